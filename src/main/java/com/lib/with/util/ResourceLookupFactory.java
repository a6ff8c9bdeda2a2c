/*
 * Looks up the app's resource ids by name and type through Resources.getIdentifier, and reads
 * string values by name. The factory keeps one lazily created instance, and each create call
 * returns a new ResourceLookup bound to the given Context. getStringEntries walks the public
 * fields of the generated R.string class and resolves each field name to its text.
 */
package com.lib.with.util;

import com.mcu.game.trip.quiz.free.R;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ResourceLookupFactory {
	
	private static ResourceLookupFactory instance;
	private ResourceLookupFactory(){}
	private ResourceLookup createLookup(Context context){
		 return new ResourceLookup(context);
	}
	
	public static ResourceLookup create(Context context){
		if(instance == null){
			instance = new ResourceLookupFactory();
		}
		return instance.createLookup(context);
	}
	
	
	public class ResourceLookup{
		private Context context;
		
		private ResourceLookup(Context context){
			this.context = context;
		};
		
		/**
		 * Returns this unchanged, so calls can be chained on it.
		 */
		public ResourceLookup init(){
			return this;
		}
		
		public ArrayList<String[]> getStringEntries(){
			ArrayList<String[]> result = new ArrayList<String[]>();
			Field[] fields = R.string.class.getFields();
			for(int i=0; i<fields.length; i++){
				// Builds a new lookup with the same Context for each field and resolves the field
				// name. Each entry is {name, value}, and the value is null when the lookup fails.
				result.add(new String[]{fields[i].getName(),ResourceLookupFactory.create(context).getString2(fields[i].getName())});
			}
			
			return result;
		}
		
		/**
		 * getIdentifier returns 0 when the Context's package has no resource of that name and
		 * type, and 0 is also returned if the call throws.
		 */
		public int getColorId(String identifier){
			int colorId = 0;
			try{
				colorId = context.getResources().getIdentifier(identifier, "color", context.getPackageName());
			}catch(Exception e){
				e.printStackTrace();
			}
			return colorId;
		}
		
		
		public int getViewId(String identifier){
			int viewId = 0;
			try{
				viewId = context.getResources().getIdentifier(identifier, "id", context.getPackageName());
			}catch(Exception e){
				e.printStackTrace();
			}
			return viewId;
		}
		
		public int getLayoutId(String identifier){
			int layoutId = 0;
			try{
				layoutId = context.getResources().getIdentifier(identifier, "layout", context.getPackageName());
			}catch(Exception e){
				e.printStackTrace();
			}
			return layoutId;
		}
		
		public int getDrawableId(String identifier){
			int drawableId = 0;
			try{
				drawableId = context.getResources().getIdentifier(identifier, "drawable", context.getPackageName());
			}catch(Exception e){
				e.printStackTrace();
			}
			return drawableId;
		}
		
		public int getStringId(String identifier){
			int drawableId = 0;
			try{
				drawableId = context.getResources().getIdentifier(identifier, "string", context.getPackageName());
			}catch(Exception e){
				e.printStackTrace();
			}
			return drawableId;
		}
		
		/**
		 * Resolves the name to a string id first. An unknown name gives id 0, getString then
		 * throws, the exception is logged, and null is returned.
		 */
		public String getString2(String identifier){
			String stringValue = null;
			try{
				stringValue = context.getResources().getString(getStringId(identifier));
			}catch(Exception e){
				e.printStackTrace();
			}
			return stringValue;
		}
		
		
	}

}
