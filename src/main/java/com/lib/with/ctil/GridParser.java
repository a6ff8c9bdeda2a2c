/*
 * read stores the text (null becomes empty) and parse splits it, so parse must follow read. Before
 * any read, parse yields an empty list.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Reads the numbers of a rows x cols grid from text, row by row. Any non-digit text separates
 * numbers ("3,1/4 1" gives 3, 1, 4, 1); numbers past rows * cols are ignored.
 */
public class GridParser {
    private final int rows;
    private final int cols;
    private String text = "";
    private final ArrayList<Integer> values = new ArrayList<Integer>();

    private GridParser(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    public static GridParser create(int rows, int cols) {
        return new GridParser(rows, cols);
    }

    public GridParser read(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public GridParser parse() {
        values.clear();
        // A minus sign is a separator too, so "-3" reads as 3. A digit run too long for int makes
        // parseInt throw NumberFormatException.
        for (String part : text.split("[^0-9]+")) {
            // The empty part that split gives for leading non-digits is skipped here.
            if (part.length() > 0 && values.size() < rows * cols) {
                values.add(Integer.parseInt(part));
            }
        }
        return this;
    }

    public ArrayList<Integer> toIntList() {
        return new ArrayList<Integer>(values);
    }
}
