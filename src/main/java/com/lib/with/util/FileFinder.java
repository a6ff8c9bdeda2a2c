/*
 * Builds FileEntry snapshots of files and folders on disk. A shared FileFinder, created on first
 * use, hands out FileScanner objects rooted at external storage or at a given path. A scanner
 * either walks the whole tree, keeping only directories, or lists the root's direct children,
 * converting each File into a FileEntry. Each scan or listChildren call replaces the scanner's
 * results list, so lists returned earlier are left unchanged. FileEntry's sort helpers reorder a
 * caller's list in place, and several can be chained.
 */
package com.lib.with.util;

import android.os.Environment;

import java.io.File;
import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileFinder {

	private static FileFinder instance = null;
	
	private FileFinder(){
	}
	
	
	private FileScanner createDefaultScanner() throws Exception {
		return new FileScanner();
	}

	private FileScanner createScanner(String rootPath) throws Exception {
		return new FileScanner(rootPath);
	}
	
	public class FileScanner {
		
		private ArrayList<FileEntry> results;
		
		private String rootPath;
		private File rootDir;
		
		private FileScanner() throws Exception {
			// Throws a bare Exception unless external storage reports the mounted state, so
			// callers of getDefaultScanner must catch it.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				rootPath = Environment.getExternalStorageDirectory().getPath();
				rootDir = new File(rootPath);
			} else throw new Exception();
		}

		private FileScanner(String path) throws Exception {
			rootPath = path;
			rootDir = new File(rootPath);
			// Only existence is checked: a path naming a plain file passes, and its listFiles
			// returns null, so scan and listChildren then return an empty list.
			if (!rootDir.exists()) throw new Exception();
		}
		
		/**
		 * Depth-first walk that records each directory before recursing into it, so a parent
		 * always precedes its descendants. Plain files are skipped, and an unreadable directory
		 * (null listing) adds nothing below itself.
		 */
		private void scanDirectories(File rootDir, int depth){
			File [] files = rootDir.listFiles();
			if (files != null){
				for (File file : files){
					if (file.isDirectory()){
						results.add(toFileEntry(file, depth));
						/* Recursively scan deeper directories */
						scanDirectories(file, depth + 1);
					}
				}
			}
		}

		private FileEntry toFileEntry(File file, int depth){
			FileEntry entry = new FileEntry();
			entry.setDepth(depth);
			entry.setName(file.getName());
			entry.setPath(file.getPath());
			// Directories get type 0, the marker that sortFoldersFirst relies on.
			entry.setFileType((file.isDirectory()) ? 0 : FileTypes.fromPath(file.getPath()).detectType());
			// An entry is flagged inaccessible only when it is neither readable nor writable.
			if (file.canRead() || file.canWrite()) {} else entry.setInaccessible(true);
			entry.setSize(file.length());
			DateHelper.DateTime modified = DateHelper.fromMillis(file.lastModified());
			entry.setModified(modified.truncateToDate());
			return entry;
		}
		
		/**
		 * The root itself is not included; its subdirectories start at depth 1.
		 */
		public ArrayList<FileEntry> scan(){
			results = new ArrayList<FileEntry>();
			scanDirectories(rootDir, 1);
			return results;
		}

		/**
		 * Unlike scan, this keeps both files and folders, does not recurse, and gives every entry
		 * depth 0.
		 */
		public ArrayList<FileEntry> listChildren(){
			results = new ArrayList<FileEntry>();
			File [] files = rootDir.listFiles();
			if (files != null){
				for (int i = 0; i < files.length; i++){
					results.add(toFileEntry(files[i], 0));
				}
			}
			return results;
		}
		
	}
	
	public static class FileEntry implements Serializable {
		
		private static final long serialVersionUID = -8501133932345126329L;
		
		private String name;
		private boolean hidden;
		private String path;
		private int fileType;
		private String modified;
		private long size;
		private boolean inaccessible;
		private long lastModified;
		private int depth;
		private boolean checked;
		
		/**
		 * Returns a string of howMany zeroes, or an empty string for zero or a negative count.
		 */
		private String zeroPad(int howMany){
			String zeroes = "";
			for (int i = 0; i < howMany; i++){
				zeroes = zeroes + "0";
			}
			return zeroes;
		}
		
		public void sortBySize(ArrayList<FileEntry> entries){
			if (entries != null){
				Collections.sort(entries, new Comparator<FileEntry>() {
					private final Collator collator = Collator.getInstance();
					// Sizes are compared as text, so the shorter number is left-padded to equal
					// length first. For example, 95 and 1200 become "0095" and "1200", and 95
					// sorts first.
					@Override public int compare(FileEntry entry1, FileEntry entry2){
						/* 
						 * To sort numerically, we are going to pad the shorter element with zeroes for comparison
						 */
						String size1 = entry1.getSize() + "";
						String size2 = entry2.getSize() + "";
						if (size1.length() > size2.length()){
							int zeroes = size1.length() - size2.length();
							size2 = zeroPad(zeroes) + size2;
						} else {
							int zeroes = size2.length() - size1.length();
							size1 = zeroPad(zeroes) + size1;
						}
						return collator.compare(size1, size2);
					}
				});
			}
		}
		
		public void reverseOrder(ArrayList<FileEntry> entries){
			Collections.reverse(entries);
		}
		
		public String getModified(){
			return modified;
		}
		
		public int getFileType(){
			return fileType;
		}
		
		public int getDepth(){
			return depth;
		}
		
		public long getLastModified(){
			return lastModified;
		}
		
		public String getName(){
			return name;
		}
		
		public String getPath(){
			return path;
		}
		
		public long getSize(){
			return size;
		}
		
		public boolean isHidden(){
			return hidden;
		}
		
		public boolean isInaccessible(){
			return inaccessible;
		}
		
		public boolean isChecked(){
			return checked;
		}
		
		public void setModified(String modified){
			this.modified = modified;
		}
		
		public void setFileType(int fileType){
			this.fileType = fileType;
		}
		
		public void setHidden(boolean hidden){
			this.hidden = hidden;
		}
		
		public void setDepth(int depth){
			this.depth = depth;
		}
		
		public void setLastModified(long lastModified){
			this.lastModified = lastModified;
		}
		
		/**
		 * Hidden is set when the name starts with a dot, but a later name without a dot never
		 * clears it.
		 */
		public void setName(String name){
			this.name = name;
			/* Is the file a hidden file (does it start with a dot) ? */
			if (name != null && name.length() > 0){
				if (name.substring(0, 1).equals(".")) setHidden(true);
			}
		}
		
		public void setPath(String path){
			this.path = path;
		}
		
		public void setInaccessible(boolean inaccessible){
			this.inaccessible = inaccessible;
		}
		
		public void setChecked(boolean checked){
			this.checked = checked;
		}
		
		public void setSize(long size){
			this.size = size;
		}
		
		/**
		 * Orders by the text produced by DateHelper's truncateToDate, not by the numeric
		 * lastModified field.
		 */
		public void sortByModified(ArrayList<FileEntry> entries){
			if (entries != null){
				Collections.sort(entries, new Comparator<FileEntry>() {
					private final Collator collator = Collator.getInstance();
					@Override public int compare(FileEntry entry1, FileEntry entry2){
						String date1 = entry1.getModified();
						String date2 = entry2.getModified();
						return collator.compare(date1, date2);
					}
				});
			}
		}
		
		/**
		 * Directories sort before non-directories, and any two entries of the same kind compare
		 * equal. Because Collections.sort is stable, running this after sortByName keeps names
		 * ordered within each group.
		 */
		public void sortFoldersFirst(ArrayList<FileEntry> entries){
			if (entries != null){
				Collections.sort(entries, new Comparator<FileEntry>() {
					private final Collator collator = Collator.getInstance();
					@Override public int compare(FileEntry entry1, FileEntry entry2){
						// These starting values are overwritten in every branch below.
						String file1 = "1";
						String file2 = "0";
						/* File type 0 marks a directory */
						if (entry1.getFileType() != 0 && entry2.getFileType() == 0){
							file1 = "1";
							file2 = "0";
						} else if (entry1.getFileType() == 0 && entry2.getFileType() != 0){
							file1 = "0";
							file2 = "1";
						} else {
							file1 = "1";
							file2 = "1";
						}
						return collator.compare(file1, file2);
					}
				});
			}
		}
		
		public void sortByName(ArrayList<FileEntry> entries){
			if (entries != null){
				Collections.sort(entries, new Comparator<FileEntry>() {
					private final Collator collator = Collator.getInstance();
					@Override public int compare(FileEntry entry1, FileEntry entry2){
						String file1 = entry1.getName();
						String file2 = entry2.getName();
						return collator.compare(file1, file2);
					}
				});
			}
		}
		
		public void sortByPath(ArrayList<FileEntry> entries){
			if (entries != null){
				Collections.sort(entries, new Comparator<FileEntry>() {
					private final Collator collator = Collator.getInstance();
					@Override public int compare(FileEntry entry1, FileEntry entry2){
						String file1 = entry1.getPath();
						String file2 = entry2.getPath();
						return collator.compare(file1, file2);
					}
				});
			}
		}
		
	}
	
	
	/**
	 * Return a file crawler instance based on the supplied path
	 * 
	 * @param path
	 *            the absolute path to the directory to crawl
	 */
	public static FileFinder.FileScanner getScanner(String path) throws Exception {
		// Each call creates a new scanner, but all scanners share one lazily created FileFinder.
		// That creation is not synchronized.
		if (instance == null) instance	= new FileFinder();
		return instance.createScanner(path);
	}

	/**
	 * Return a file crawler instance rooted at the external storage directory
	 */
	public static FileScanner getDefaultScanner() throws Exception {
		// Propagates the scanner's exception when external storage is not mounted.
		if (instance == null) instance	= new FileFinder();
		return instance.createDefaultScanner();
	}
	
}
