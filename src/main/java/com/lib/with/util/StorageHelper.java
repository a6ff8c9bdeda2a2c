/*
 * Resolves a directory in app-internal or external storage, creating it when needed, and wraps it
 * in a StorageDir that reads, writes, renames, lists, deletes and media-scans files in it by name.
 * The static getters create one shared StorageHelper on first use and build a new StorageDir per
 * call. The constructors that check mount state or create folders report failure by throwing a
 * bare Exception, so the getters that use them declare throws Exception. Most file operations
 * resolve the name against the stored path through FileFactory.fileIn and return its result.
 */
package com.lib.with.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.lib.with.vtil.BitmapLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class StorageHelper
{
	/**
	 * Created on first use and kept; StorageDir is an inner class, so every directory object is
	 * built from this instance.
	 */
	private static StorageHelper instance;
	
	
	private StorageHelper() {}
	
	private StorageDir newExternalDirectory(Context context) throws Exception
	{
		return new StorageDir(context, true);
	}
	
	private StorageDir newFilesDirectory(Context context)
	{
		return new StorageDir(context);
	}
	
	private StorageDir newDirectory(String first, String second, String third, boolean asExternal, Context context) throws Exception
	{
		return new StorageDir(first, second, third, asExternal, context);
	}
	
	
	/**
	 * The app files directory itself; nothing is created and this getter does not throw.
	 */
	public static StorageDir getFilesDirectory(Context context)
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newFilesDirectory(context);
	}
	
	/**
	 * External DCIM/Camera folder, created when missing; throws when external storage is not
	 * mounted or the folder cannot be made.
	 */
	public static StorageDir getExternalDirectory(Context context) throws Exception
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newExternalDirectory(context);
	}

	/**
	 * The internal files directory plus one segment; the two getters below add two or three, and
	 * each creates the folder when missing.
	 */
	public static StorageDir getDirectory(Context context, String first) throws Exception
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newDirectory(first, null, null, false, context);
	}
	
	public static StorageDir getSubDirectory(Context context, String first, String second) throws Exception
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newDirectory(first, second, null, false, context);
	}
	
	public static StorageDir getNestedDirectory(Context context, String first, String second, String third) throws Exception
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newDirectory(first, second, third, false, context);
	}
	
	/**
	 * The external variants pass a null context, so scanMedia and scanMediaFile cannot be used on
	 * the result.
	 */
	public static StorageDir getExternalDirectory(String first) throws Exception
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newDirectory(first, null, null, true, null);
	}
	
	public static StorageDir getExternalSubDirectory(String first, String second) throws Exception
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newDirectory(first, second, null, true, null);
	}
	
	public static StorageDir getExternalNestedDirectory(String first, String second, String third) throws Exception
	{
		if(instance == null)
			instance = new StorageHelper();

		return instance.newDirectory(first, second, third, true, null);
	}
	
	
	public class StorageDir 
	{
		/**
		 * Suffixes that stripExtensions removes; hasMediaFiles checks the same three as literals.
		 */
		public static final String TXT_EXTENSION = ".txt", JPG_EXTENSION = ".jpg", PNG_EXTENSION = ".png";
		
		/**
		 * Directory path that every file name is resolved against.
		 */
		private String  path;
		private Context context;


		/**
		 * Path is the app files directory and no directory is checked or created.
		 */
		private StorageDir(Context context)
		{
			this.context = context;
			path = context.getFilesDir().getPath();
		}
		
		/**
		 * Requires mounted external storage, then points at the external DCIM/Camera folder and
		 * creates it if needed; a bare Exception reports either failure.
		 */
		private StorageDir(Context context, boolean isExternal) throws Exception
		{
			this.context = context;
			path = "file://android_asset/";
			
			if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				throw new Exception();
			
			path = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
			if(!FileFactory.directory(path).ensureExists())
				throw new Exception();
		}
		
		private StorageDir(String first, String second, String third, boolean asExternal, Context context) throws Exception
		{
			this.context = context;
			
			File root;
			// Internal directories need a non-null context for getFilesDir; external ones need
			// mounted storage.
			if(asExternal)
			{
				if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
					throw new Exception();
				
				root = Environment.getExternalStorageDirectory();
			}
			else
				root = context.getFilesDir();
			
			path = root.getPath();
			
			// Segments are appended only while they are non-null from first onward: first a,
			// second null, third c gives root/a, and a null first appends nothing.
			if(third != null && second != null && first != null)
				path += File.separator + first + File.separator + second + File.separator + third;
			else if(second != null && first != null)
				path += File.separator + first + File.separator + second;
			else if(first != null)
				path += File.separator + first;
			
			// Throws when the folder cannot be created, so an object from this constructor refers
			// to a directory that ensureExists reported present.
			if(!FileFactory.directory(path).ensureExists())
				throw new Exception();
		}
		
		/**
		 * Reads a {@code Bitmap} from the {@code StorageDir}
		 * */
		public Bitmap readBitmap(String fileName)
    	{
			return BitmapLoader.fromPath(
				FileFactory.fileIn(path, fileName).getPath()
			).getBitmap2();
    	}
		
		/**
		 * Saves a {@code Bitmap} to the {@code StorageDir}
		 * */
		public boolean saveBitmap(String fileName, Bitmap bitmap)
    	{
    		return BitmapLoader.fromBitmap(bitmap).saveJpegDefault(
    			FileFactory.fileIn(path, fileName).getPath()
    		);
    	}
		
		/**
		 * Writes a {@code Bitmap} to the {@code StorageDir}
		 * */
		public boolean writeBitmap(String fileNmae, Bitmap image)
    	{
    		return BitmapLoader.fromBitmap(image).savePngDefault(
    			FileFactory.fileIn(path, fileNmae).getPath()
    		);
    	}
		
		public boolean isReadable(String fileName)
    	{
    		return FileFactory.fileIn(path, fileName).isReadableFile();
    	}
    	
    	public boolean isWritable(String fileName)
    	{
    		return FileFactory.fileIn(path, fileName).canWrite();
    	}
		
		
		/**
		 * Checks the directory itself through filePath rather than a name inside it.
		 */
		public boolean hasFiles()
		{
			return FileFactory.filePath(path).hasFiles();
		}
		
		public boolean isFile(String fileName)
		{
			return FileFactory.fileIn(path, fileName).isFile();
		}
		
		/**
		 * Checks a full path rather than a name inside this directory
		 * */
		public boolean isExistingPath(String path)
		{
			return FileFactory.filePath(path).isFile();
		}
		
		public boolean renameFile(String fileName, String newName)
		{
			return FileFactory.fileIn(path, fileName).moveToChild(newName);
		}
		
		public boolean copyTo(String fileName, String destination)
		{
			return FileFactory.fileIn(path, fileName).copyIntoDir(destination);
		}
		
		public String getFileName(String fileName)
		{
			return FileFactory.fileIn(path, fileName).getName();
		}
		
		public ArrayList<String> listChildren(String fileName)
		{
			return FileFactory.fileIn(path, fileName).listNames();
		}
		
		
		/**
		 * Names are matched with contains, in the order .txt, .jpg, .png, and only the first
		 * suffix found is removed, wherever it occurs: a.jpg.png becomes a.png and notes.txt
		 * becomes notes.
		 */
		public void stripExtensions()
		{
			ArrayList<String> names = listNames();
			for(int i=0; i < names.size(); i++)
			{
				String extension;
				if(names.get(i).contains(TXT_EXTENSION))
					extension = TXT_EXTENSION;
				else if(names.get(i).contains(JPG_EXTENSION))
					extension = JPG_EXTENSION;
				else if(names.get(i).contains(PNG_EXTENSION))
					extension = PNG_EXTENSION;
				else
					continue;
				
				renameFile(names.get(i), names.get(i).replace(extension, ""));
			}
		}
		
		
		public boolean writeText(String fileName, String text)
		{
			return FileFactory.fileIn(path, fileName).createChild(text);
		}

		public String writeBytes(String fileName, byte[] bytes)
	    {
	    	// getFile can give null, in which case nothing is written and null is returned.
	    	File out = getFile(fileName);
	    	if(out != null)
	    	{
	    		OutputStream os = null;
	    		try 
	    		{
	    			// FileOutputStream replaces any existing content of the file.
	    			os = new FileOutputStream(out);
	        
	    			os.write( bytes );
		    		os.close();
				} 
	    		catch (Exception e) 
				{
					e.printStackTrace();
					try 
					{
						if(os != null)
							os.close();
					} 
					catch (IOException e1) 
					{
						e1.printStackTrace();
					}
				}
	        
        		// Reached after a failed write as well, so a non-null result does not by itself
        		// confirm the bytes were stored.
        		return out.getAbsolutePath();
	    	}
	    	else
				return null;
	    }
		
		/**
		 * Takes a full path and scans it through the application context; scanFile runs
		 * asynchronously and the empty listener ignores the result.
		 */
		public void scanMedia(String filePath)
	    {
	        MediaScannerConnection.scanFile(
					context.getApplicationContext(), 
					new String[]{ filePath }, 
					null,
	                new MediaScannerConnection.OnScanCompletedListener() 
	        {
	            @Override
	            public void onScanCompleted(String path, Uri uri) {}
	        });
	    }
		
		/**
		 * Same scan, but for a name inside this directory and with the stored context.
		 */
		public void scanMediaFile(String fileName)
		{
			MediaScannerConnection.scanFile(
				context, 
				new String[] { FileFactory.fileIn(path, fileName).getPath() },
                null,
                new MediaScannerConnection.OnScanCompletedListener()
                {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {}
                }
            );

		}
		
		
	    public File getFile(String fileName)
	    {
	    	return FileFactory.fileIn(path, fileName).getFile();
	    }
		
		/**
		 * Gets the full path to a file
		 * */
		public String getFilePath(String fileName)
		{
			return FileFactory.fileIn(path, fileName).getPath();
		}
		
		/**
		 * Gets the full path to this directory
		 * */
		public String getDirectoryPath()
		{
			return new File(path).getPath();
		}
	    
	    public File getDirectory()
	    {
	    	return new File(path);
	    }
	    
	    public ArrayList<String> listNames()
		{
			ArrayList<String> names = new ArrayList<String>();

			try 
			{
				// listFiles gives null when the path is not a readable directory; the resulting
				// exception is caught and an empty list returned.
				File[] children = (getDirectory()).listFiles();
				for(int i=0; i < children.length; i++)
				{
					names.add(children[i].getName());
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return names;
		}
	    
	    /**
	     * Returns an empty string when the platform call throws.
	     */
	    public String getExternalPath()
	    {
	    	try 
	    	{
				return Environment.getExternalStorageDirectory().getPath();
			} 
	    	catch (Exception e) 
			{
				e.printStackTrace();
				return "";
			}
	    }
	    
		/**
		 * Removes this directory path, then every separator: with path /d/files, /d/files/a/b.txt
		 * gives ab.txt. Input outside this directory only loses its separators.
		 */
		public String getRelativePath(String path)
		{
			return path.replace(this.path, "").replace(File.separator, "");
		}
	    
	    /**
	     * Any name containing one of the three suffixes counts, including x.txt.bak.
	     */
	    public boolean hasMediaFiles()
	    {
	    	ArrayList<String> list = listNames();
	    	for(int i=0; i < list.size(); i++)
	    	{
	    		if(list.get(i).contains(".txt") || list.get(i).contains(".jpg") || list.get(i).contains(".png"))
	    			return true;
	    	}
	    	
	    	return false;
	    }
		
		public boolean deleteFile(String fileName)
		{
			return FileFactory.fileIn(path, fileName).deleteFile();
		}
	}
}
