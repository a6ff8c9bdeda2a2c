/*
 * Sets each text view's text from items and hands the views to TagLayout to be placed on the
 * sphere; items needs at least as many entries as there are views.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tag sphere of texts: text view i shows item i.
 */
public class TextTagLayout extends TagLayout
{
	public TextTagLayout(Context context, boolean showAnim, float speed)
	{
		super(context, showAnim, speed);
	}

	public void layoutTexts(ArrayList<String> items, ArrayList<TextView> views, ArrayList<RelativeLayout.LayoutParams> params, int width, int height)
	{
		for(int i = 0; i < views.size(); i++)
		{
			views.get(i).setText(items.get(i));
		}
		layoutViews(views, params, width, height);
	}
}
