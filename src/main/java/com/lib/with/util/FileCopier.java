/*
 * Copies a file's bytes to another file or to a stream. forFile and forPath create a FileCopyTask
 * that opens its source stream immediately. copyToFile and copyToPath open the destination and
 * delegate to copyTo, which streams the data and closes both ends on success, so each task copies
 * only once.
 */
package com.lib.with.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FileCopier {

	private static FileCopier instance;

	private FileCopier() {

	}

	private FileCopyTask newCopyTask(File file, String path) {

		return new FileCopyTask(file, path);
	}

	public static FileCopyTask forFile(File file) {

		if (instance == null)
			instance = new FileCopier();

		return instance.newCopyTask(file, null);
	}

	public static FileCopyTask forPath(String inputFilePath) {

		if (instance == null)
			instance = new FileCopier();

		return instance.newCopyTask(null, inputFilePath);
	}

	public class FileCopyTask {

		private FileInputStream input;

		private FileCopyTask(File srcFile, String inputFilePath) {

			// When both arguments are non-null, the stream opened from the path is the one kept;
			// if opening fails, input stays null and the later copy returns false.
			try {
				if (srcFile != null)
					input = new FileInputStream(srcFile);

				if (inputFilePath != null)
					input = new FileInputStream(inputFilePath);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public boolean copyTo(FileOutputStream output) {

			try {
				byte[] buf = new byte[1024];
				int len;

				// Reads up to 1024 bytes at a time and writes only the count actually read, so the
				// final partial chunk is copied exactly.
				while ((len = input.read(buf, 0, 1024)) != -1)
					output.write(buf, 0, len);

				input.close();
				output.close();

			} catch (Exception e) {
				e.printStackTrace();

				// Any failure, including a null input, closes the output and reports false; the
				// input is not closed on this path.
				try {
					output.close();

				} catch (Exception e2) {
					e2.printStackTrace();
				}

				return false;

			}

			return true;
		}

		public boolean copyToFile(File dstFile) {

			FileOutputStream output;

			try {
				// Opening the stream creates or truncates the destination; if that fails, false is
				// returned before any byte is read.
				output = new FileOutputStream(dstFile);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			}

			return copyTo(output);
		}

		public boolean copyToPath(String outputFilePath) {

			FileOutputStream output;;

			try {
				output = new FileOutputStream(outputFilePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			}

			return copyTo(output);
		}
	}
}
