package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play services DataHolder: the rows a stand-in service call answered with,
 * one object a row.
 */
public final class DataHolder {
    private final List<Object> rows;
    private boolean closed;

    public DataHolder(List<?> rows) {
        this.rows = new ArrayList<>(rows);
    }

    public int getCount() {
        return closed ? 0 : rows.size();
    }

    public Object getRow(int row) {
        return rows.get(row);
    }

    public void close() {
        closed = true;
    }
}
