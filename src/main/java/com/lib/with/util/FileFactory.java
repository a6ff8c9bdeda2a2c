/*
 * Wraps java.io.File work behind two helper types: FileWrapper for single files (create, read,
 * copy, move, delete, search) and DirectoryWrapper for making folders. Static entry points lazily
 * create one shared FileFactory, which the inner wrapper classes need, and return a new wrapper on
 * each call. Reading, writing, copying and searching are handed to FileScanner, FileWriterFactory
 * and FileCopier. The wrappers guard on existence and turn caught exceptions into a false return
 * after printing the stack trace.
 */
package com.lib.with.util;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * Factory for creating file wrappers
 * Wraps a single file model to provide named methods for common operations
 */
public class FileFactory {
	private static FileFactory instance;
	
	private FileFactory(){}
	
	private FileWrapper wrapFile(File file) {
		return new FileWrapper(file);
	}
	
	private FileWrapper wrapPath(String path) {
		return new FileWrapper(path);
	}
	
	private FileWrapper wrapChild(String parent, String child) {
		return new FileWrapper(parent, child);
	}
	
	private DirectoryWrapper wrapDirPath(String parent) {
		return new DirectoryWrapper(parent);
	}
	
	private DirectoryWrapper wrapDirChild(String parent, String child) {
		return new DirectoryWrapper(parent, child);
	}
	
	
	/**
	 * Which fields are set depends on the constructor: path stays null when built from a path
	 * string, and parent is set only by the two-string constructor.
	 */
	public class FileWrapper {
		private File file;
		private String path;
		private String parent;
		private String child;

		private FileWrapper(File file) {
			this.file = file;
			path = file.getPath();
		}

		private FileWrapper(String path) {
			try {
				file = new File(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private FileWrapper(String parent, String child) {
			this.parent = parent;
			this.child = child;
			if (parent != null && child != null) {
				// Joins the two parts with the platform separator, so fileIn("/sdcard", "a.txt")
				// targets /sdcard/a.txt; if either argument is null, file stays null.
				file = new File(parent + File.separator + child);
				path = file.getPath();
			}
		}


		/**
		 * Depth-first: children are deleted before their directory, because File.delete fails on a
		 * non-empty directory.
		 */
		private void deleteRecursive(File fileOrDirectory) throws Exception {
			if (fileOrDirectory.isDirectory())
				for (File child : fileOrDirectory.listFiles())
					deleteRecursive(child);
			fileOrDirectory.delete();
		}
		
		public boolean createChild(String txt) {
			if (file == null) {
				createIfMissing();
			}
			// The write of txt is delegated to FileWriterFactory's overwrite, and its boolean is
			// returned unchanged.
			return FileWriterFactory.forFile(file).overwrite(txt);
		}
		
		
		public boolean copyTo(File to) {
			if (file != null && file.exists()) {
				return FileCopier.forFile(file).copyToFile(to);
			}
			return false;
		}
		
		public boolean copyToChild(String child) {
			if (file != null && file.exists()) {
				// Uses the source file's own parent folder. The copy lands
				// beside the source.
				return FileCopier.forFile(file).copyToFile(new File(file.getParent(), child));
			}
			return false;
		}

		/**
		 * Keeps the source's name, so copying /a/x.jpg into /b targets /b/x.jpg.
		 */
		public boolean copyIntoDir(String path) {
			if (file != null && file.exists()) {
				return FileCopier.forFile(file).copyToFile(new File(path, file.getName()));
			}
			return false;
		}

		/**
		 * Deletes the file and then creates it empty; returns false if the delete fails, otherwise
		 * the result of createNewFile.
		 */
		public boolean recreate() {
			try {
				if (file != null && file.exists()) {
					if (!file.delete()) {
						return false;
					}
				}
				return file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		
		public boolean createIfMissing() {
			try {
				if (file != null && file.exists()) {
					return true;
				} else {
					// createNewFile throws IOException when the parent folder is missing; that
					// exception is caught below and the method returns false.
					return file.createNewFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		
		/**
		 * A file that doesn't exist counts as deleted and gives true; a null file gives false.
		 */
		public boolean deleteFile() {
			if (file != null) {
				if (file.exists()) {
					try {
						return file.delete();
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				}
				return true;
			}
			return false;
		}
		
		public boolean deleteTree() {
			try {
				// Any exception thrown during the walk ends with false; it is printed and not
				// rethrown.
				deleteRecursive(file);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		
		public File getFile() {
			return file;
		}
		
		public String getPath() {
			return path;
		}
		
		public String getParent() {
			return parent;
		}
		
		public boolean exists() {
			return file.exists();
		}
		
		public boolean isReadableFile() {
			return file.exists() && file.isFile() && file.canRead();
		}

		public boolean canWrite() {
			return file.canWrite();
		}

		public boolean isFile() {
			return file.isFile();
		}

		/**
		 * True for a directory with at least one entry.
		 */
		public boolean hasFiles() {
			// File.list returns null for a plain file or an unreadable path, so those cases give
			// false.
			String[] names = file.list();
			return names != null && names.length > 0;
		}

		public String getName() {
			return file.getName();
		}
		
		public String readText() {
			if (file == null) {
				createIfMissing();
			}
			return FileScanner.forFile(file).readText();
		}
		
		public ArrayList<String> listNames() {
			if (file == null) {
				createIfMissing();
			}
			return FileScanner.forFile(file).readLines();
		}
		
		public boolean moveTo(File dest) {
			// renameTo reports failure by returning false, not by throwing, for example when
			// moving across file systems.
			return file.renameTo(dest);
		}
		
		/**
		 * Renames within the file's own parent folder.
		 */
		public boolean moveToChild(String child) {
			return file.renameTo(new File(file.getParent(), child));
		}
		
		public boolean moveToPath(String path) {
			return file.renameTo(new File(path));
		}
		
		public boolean searchFor(String txt) {
			if (file == null) {
				createIfMissing();
			}
			// The search runs through FileScanner's walker rather than the single-file reader used
			// by readText.
			return FileScanner.createWalker(file).search(txt);
		}
	}
	
	
	/**
	 * Can only create its folder; parent stays null when built from a single path.
	 */
	public class DirectoryWrapper {
		private File dir;
		private String parent;
		private String child;
		private String path;
		
		private DirectoryWrapper(String parent) {
			dir = new File(parent);
			path = parent;
		}
		
		private DirectoryWrapper(String parent, String child) {
			this.parent = parent;
			this.child = child;
			if (parent != null && child != null) {
				dir = new File(this.parent + File.separator + this.child);
				path = dir.getPath();
			}
		}
		
		public boolean ensureExists() {
			if (!dir.exists()) {
				// mkdirs also creates missing ancestors, so directoryIn("/sdcard", "a/b") creates
				// both a and b.
				return dir.mkdirs();
			} else {
				return true;
			}
		}
		
		public String getPath() {
			return path;
		}
		
		public String getParent() {
			return parent;
		}
		
	}
	
	/**
	 * Each static entry point lazily creates the shared instance without locking and returns a
	 * fresh wrapper.
	 */
	public static DirectoryWrapper directory(String path) {
		if (instance == null) {
			instance = new FileFactory();
		}
		return instance.wrapDirPath(path);
	}
	
	public static DirectoryWrapper directoryIn(String parent, String child) {
		if (instance == null) {
			instance = new FileFactory();
		}
		return instance.wrapDirChild(parent, child);
	}

	public static FileWrapper file(File file) {
		if (instance == null) {
			instance = new FileFactory();
		}
		return instance.wrapFile(file);
	}
	
	public static FileWrapper filePath(String path) {
		if (instance == null) {
			instance = new FileFactory();
		}
		return instance.wrapPath(path);
	}
	
	public static FileWrapper fileIn(String parent, String child) {
		if (instance == null) {
			instance = new FileFactory();
		}
		return instance.wrapChild(parent, child);
	}
}
