/*
 * Reads all text from an InputStream in one of three shapes: lines joined with no separator, a
 * list of lines, or lines each followed by "\n". Each StreamTextReader wraps one stream, and every
 * read method reads it to the end and closes it, so a reader is good for one read.
 * InputStreamReader is built with no charset given, so the platform default charset is used for
 * decoding.
 */
package com.lib.with.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class StreamReaderFactory {
	
	private static StreamReaderFactory instance;
	
	private StreamReaderFactory(){}
	
	private StreamTextReader createReader(InputStream stream){
		return new StreamTextReader(stream);
	}
	
	public static StreamTextReader newReader(InputStream stream){
		if(instance == null) instance = new StreamReaderFactory();
		return instance.createReader(stream);
	}
	
	public class StreamTextReader{
		
		private InputStream stream;
		
		private StreamTextReader(InputStream stream){
			this.stream = stream;
		}
		
		/**
		 * readLine strips line terminators and they are not put back, so "a\nb" comes back as
		 * "ab". A read error is logged, and whatever was read up to that point is returned.
		 */
		public String readText(){
			StringBuilder result = new StringBuilder();
			InputStreamReader streamReader = null;
			BufferedReader reader = null;
			try {
				streamReader = new InputStreamReader(stream);
				reader = new BufferedReader(streamReader);
				String line = null;
				while((line = reader.readLine()) != null){
					result.append(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// Closes the wrapped stream in finally whatever the outcome, even though the
				// caller supplied it, so the caller must not use that stream again.
				try {
					if(streamReader != null) streamReader.close();
					if(stream != null) stream.close();
					if(reader != null)reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result.toString();
		}
		
		/**
		 * Returns an empty list when the stream is empty or the first read fails, and the lines
		 * keep no terminators.
		 */
		public ArrayList<String> readLines(){
			ArrayList<String> lines = new ArrayList<String>();
			InputStreamReader streamReader = null;
			BufferedReader reader = null;
			try {
				streamReader = new InputStreamReader(stream);
				reader = new BufferedReader(streamReader);
				String line = null;
				while((line = reader.readLine()) != null){
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				try {
					if(streamReader != null) streamReader.close();
					if(stream != null) stream.close();
					if(reader != null)reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return lines;
		}
		
		/**
		 * Adds "\n" after every line, the last one included, so "a\nb" yields "a\nb\n" and "\r\n"
		 * endings come out as plain "\n".
		 */
		public String readTextWithNewlines(){
			StringBuilder result = new StringBuilder();
			InputStreamReader streamReader = null;
			BufferedReader reader = null;
			try {
				streamReader = new InputStreamReader(stream);
				reader = new BufferedReader(streamReader);
				String line = null;
				while((line = reader.readLine()) != null){
					result.append(line + "\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				try {
					if(streamReader != null) streamReader.close();
					if(stream != null) stream.close();
					if(reader != null)reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result.toString();
		}
	}

}
