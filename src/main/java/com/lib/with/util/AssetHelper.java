/*
 * Collects every file under an APK asset folder as a list of path objects and lets callers find
 * one by its folder segments, read it as text or turn it into a WebView URL. The static getters
 * create one shared AssetHelper on first use and return a fresh AssetCollection on each call,
 * rooted at a_asset or at the given folder. addRoot must run before getPaths or findPath return
 * anything: it adds the root, and expandPaths walks the asset tree level by level until only leaf
 * entries remain. findPath then compares its segments against each leaf through
 * AssetPath.matchesPath.
 */
package com.lib.with.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetHelper 
{
    /**
     * Root folder used by getCollection, relative to the APK assets directory.
     */
    private static final String DEFAULT_FOLDER = "a_asset";
    /**
     * Created on first use by either static getter and kept afterwards; AssetCollection is an
     * inner class, so it can only be built from an AssetHelper object.
     */
    private static AssetHelper instance;

    
    private AssetHelper() {}
    
    private AssetCollection newCollection(Context context) 
    {
    	return new AssetCollection(context);
    }
    
    private AssetCollection newNamedCollection(Context context, String folder) 
    {
    	return new AssetCollection(context, folder);
    }

    public static AssetCollection getNamedCollection(Context context, String folder)
    {
        if(instance == null)
            instance = new AssetHelper();
            
        return instance.newNamedCollection(context, folder);
    }
    
    public static AssetCollection getCollection(Context context)
    {
        if(instance == null)
            instance = new AssetHelper();
            
        return instance.newCollection(context);
    }
    
    /**
     * A relative asset path split into leading folders and a final name; getPath joins them, so
     * folders [a_asset, img] and name a.png give a_asset/img/a.png.
     */
    public static class AssetPath
    {
    	Context context;
    	ArrayList<String> folders = new ArrayList<String>();
    	String name;
    	
    	
    	public AssetPath(Context context, String filename)
    	{
    		this.context = context;
    		name = filename;
    	}
    	
    	/**
    	 * Moves the current name onto the end of folders and makes next the new name, so a path
    	 * built from a_asset becomes folders [a_asset] and name img after addSegment("img").
    	 * Mutates and returns this.
    	 */
    	public AssetPath addSegment(String next)
    	{
    		folders.add(name);
    		name = next;
    		
    		return this;
    	}
    	
    	/**
    	 * Builds a new folders list so that addSegment on the copy leaves this path unchanged;
    	 * expandPaths relies on that when it branches one folder into several children.
    	 */
    	public AssetPath copy()
    	{
    		AssetPath copy = new AssetPath(context, name);
    		
    		ArrayList<String> copied = new ArrayList<String>();
    		for(int i=0; i < folders.size(); i++)
    		{
    			copied.add(folders.get(i));
    		}
    		copy.setFolders(copied);
    		
    		return copy;
    	}
    	
    	
    	/**
    	 * Any IOException from opening or reading is printed and gives null, so a missing asset
    	 * yields null rather than an exception.
    	 */
    	public String readText()
    	{
    		try 
    		{
                InputStream source = context.getAssets().open((getPath()));
				return StreamReaderFactory.newReader(source).readText();
			} 
    		catch (IOException e) 
    		{
				e.printStackTrace();
			}
    		
    		return null;
    	}
    	
    	public String getName()
    	{
    		return name;
    	}
    	
    	/**
    	 * Returns the live list, so changes made by the caller alter this path.
    	 */
    	public ArrayList<String> getFolders()
    	{
    		return folders;
    	}
    	
    	public String getPath()
    	{
    		String path = "";
    		for(int i=0; i < folders.size(); i++)
    		{
    			path += folders.get(i) + File.separator;
    		}
    		path += name;
    		
    		return path;
    	}
    	
    	public String getAssetUrl()
    	{
    		return "file:///android_asset/" + getPath();
    	}
    	
    	// The compared list holds every folder followed by the name
    	public boolean matchesPath(ArrayList<String> compared)
    	{
    		if(folders.size()+1 != compared.size())
    			return false;
    		
	    	// Only pairs with i == j are compared, so this amounts to an element-by-element check
	    	// of folders against the front of compared.
	    	for(int i=0; i < folders.size(); i++)
	    	{
	    		for(int j=0; j < compared.size(); j++)
	    		{
	    			if(i == j && !StringChecker.equalsNonEmpty(folders.get(i), compared.get(j)))
	    				return false;
	    		}
	    	}
	    	
	    	// The last entry must equal name: folders [a_asset, img] with name a.png match only
	    	// [a_asset, img, a.png].
	    	if(!StringChecker.equalsNonEmpty(name, compared.get(compared.size()-1)))
	    		return false;
	    	
	    	return true;
    	}
    	
    	public void setName(String name)
    	{
    		this.name = name;
    	}
    	
    	public void setFolders(ArrayList<String> folders)
    	{
    		this.folders = folders;
    	}
    }

    
	/**
	 * Holds the leaf asset paths under the root folder name; paths stays empty until addRoot runs.
	 */
	public class AssetCollection
	{
        ArrayList<AssetPath> paths = new ArrayList<AssetPath>();
        Context context;
        String name;
        
        
        private AssetCollection(Context context)
        {
        	this.context = context;
            name = DEFAULT_FOLDER;
        }
        
        private AssetCollection(Context context, String folder)
        {
        	this.context = context;
        	name = folder;
        }
        
        // Replaces each path that has children by them, level by level, until none has any
        private void expandPaths()
    	{
    		// An entry whose listing throws is not carried into the next level. Example: root
    		// a_asset holding t.txt and img/a.png becomes [a_asset/img, a_asset/t.txt], then
    		// [a_asset/img/a.png, a_asset/t.txt], after which no entry grows and the recursion
    		// stops.
    		ArrayList<AssetPath> expanded = new ArrayList<AssetPath>();
    		boolean grew = false;
    		for(int i=0; i < paths.size(); i++)
    		{
    			try 
    			{
    				AssetPath node = paths.get(i);
    				String[] files = context.getAssets().list(node.getPath());
    				// AssetManager.list gives an empty array for a plain file, so such a node is
    				// kept as a leaf.
    				if(files.length == 0)
    					expanded.add(node);
    				for(int j=0; j < files.length; j++)
    				{
    					expanded.add(node.copy().addSegment(files[j]));
    					grew = true;
    				}
    			} 
    			catch (IOException e) 
    			{
    				e.printStackTrace();
    			}
    		}
    		
    		if(grew)
    		{
    			paths = expanded;
    			expandPaths();
    		}
    	}
        
        /**
         * Each call adds another root built from the current name and expands everything again, so
         * calling it twice with the same name leaves duplicate leaves.
         */
        public AssetCollection addRoot()
        {
        	AssetPath newPath = new AssetPath(context, name);
        	paths.add(newPath);
        	
        	expandPaths();
        	
	        return this;
        }
        
    	public ArrayList<AssetPath> getPaths()
    	{
    		return paths;
    	}
    	
    	/**
    	 * Prepends the collection name to the segments, so findPath("img", "a.png") looks for
    	 * [a_asset, img, a.png] and returns the first matching leaf, or null. A name set by
    	 * setName after addRoot is used here but not in the stored paths.
    	 */
    	public AssetPath findPath(String... children)
    	{
    		 ArrayList<String> strings = ListFactory.ofStrings(children).getItems();
    		 strings.add(0, name);

    		 for(int i=0; i < paths.size(); i++)
    		 {
    			 if(paths.get(i).matchesPath(strings))
    	    		 return paths.get(i);
    		 }
    		
    		return null;
    	}
    	
    	public AssetCollection setName(String name)
    	{
    		this.name = name;
    		
    		return this;
    	}
    	
    	
	}
}
