/*
 * Holds one group of a grouped list: a title, a subtitle and the rows under them. All three are
 * set once in the constructor and read through getters.
 */
package com.lib.frag.list;

import java.util.ArrayList;

/**
 * One group of GroupListFragment2: a header title and subtitle over its rows.
 */
public class GroupItem {
    private String primaryText;
    private String secondaryText;
    private ArrayList<ListItem> rows;

    public GroupItem(String primaryText, String secondaryText, ArrayList<ListItem> rows) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.rows = rows;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    /**
     * This is the list given to the constructor itself, so later changes to that list show here.
     */
    public ArrayList<ListItem> getRows() {
        return rows;
    }
}
