/*
 * Holds the items and the layout type of a tag cloud; both are set once in the constructor and
 * read back unchanged.
 */
package com.lib.frag.tag;

import java.util.ArrayList;

/**
 * The items of a tag cloud: texts, or drawable names when the layout type is 1.
 */
public class TagCloudData
{
	private ArrayList<String> items;
	private int layoutType;

	public TagCloudData(ArrayList<String> items, int layoutType)
	{
		this.items = items;
		this.layoutType = layoutType;
	}

	public ArrayList<String> getItems()
	{
		return items;
	}

	public int getLayoutType()
	{
		return layoutType;
	}
}
