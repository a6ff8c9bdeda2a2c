/*
 * Fills image views from drawable names and hands them to TagLayout to be placed on the sphere.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lib.with.util.ResourceLookupFactory;

import java.util.ArrayList;

/**
 * Tag sphere of images: image view i shows the drawable named by item i.
 */
public class ImageTagLayout extends TagLayout
{
	public ImageTagLayout(Context context, boolean showAnim, float speed)
	{
		super(context, showAnim, speed);
	}

	public void layoutImages(ArrayList<String> items, ArrayList<ImageView> views, ArrayList<RelativeLayout.LayoutParams> params, int width, int height)
	{
		// items needs at least as many entries as there are views, and any extra items are
		// ignored. Each name goes through ResourceLookupFactory to get a drawable id.
		for(int i = 0; i < views.size(); i++)
		{
			views.get(i).setImageResource(ResourceLookupFactory.create(context).getDrawableId(items.get(i)));
		}
		layoutViews(views, params, width, height);
	}
}
