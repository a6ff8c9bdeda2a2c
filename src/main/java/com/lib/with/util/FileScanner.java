/*
 * Wraps one File so it can be read whole or by line, searched line by line, or overwritten;
 * forFile, createWalker and from all build the same wrapper. Reading is handed to
 * StreamReaderFactory and writing to FileWriterFactory.
 */
package com.lib.with.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Reads, searches and writes one text file.
 */
public class FileScanner {
	private final File file;

	private FileScanner(File file) {
		this.file = file;
	}

	public static FileScanner forFile(File file) {
		return new FileScanner(file);
	}
	public static FileScanner createWalker(File file) {
		return new FileScanner(file);
	}
	public static FileScanner from(File file) {
		return new FileScanner(file);
	}

	/** The whole text, or null when the file cannot be opened. */
	public String readText() {
		try {
			return StreamReaderFactory.newReader(new FileInputStream(file)).readText();
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/** One entry per line; empty when the file cannot be opened. */
	public ArrayList<String> readLines() {
		try {
			return StreamReaderFactory.newReader(new FileInputStream(file)).readLines();
		} catch (FileNotFoundException e) {
			return new ArrayList<String>();
		}
	}

	/** True when some line contains text. */
	public boolean search(String text) {
		// Reads line by line and stops at the first hit; an empty text matches any line, but an
		// empty file has no lines and gives false.
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.contains(text)) return true;
			}
		} catch (Exception e) {
			// Any read failure also gives false, so a missing file and a missing text look the
			// same to the caller.
			return false;
		}
		return false;
	}

	/** Replaces the file's content with data. */
	public boolean write(String data) {
		return FileWriterFactory.forFile(file).overwrite(data);
	}
}
