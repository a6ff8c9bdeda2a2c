package com.lib.with.ctil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Shortest paths over a board of rows by cols cells, moving up, down, left or right.
 */
public class GridPaths {
    private final int rows;
    private final int cols;

    private GridPaths(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    public static GridPaths getInstance(int rows, int cols) {
        return new GridPaths(rows, cols);
    }

    /** The cells from from to to, both included; empty when to cannot be reached. */
    public ArrayList<Integer> findPath(int from, int to) {
        HashMap<Integer, Integer> previous = new HashMap<Integer, Integer>();
        LinkedList<Integer> queue = new LinkedList<Integer>();
        previous.put(from, -1);
        queue.add(from);
        GridNeighbors neighbors = GridNeighbors.getInstance(rows, cols);
        while (!queue.isEmpty() && !previous.containsKey(to)) {
            int cell = queue.poll();
            for (int next : neighbors.getNeighbors(cell)) {
                if (!previous.containsKey(next)) {
                    previous.put(next, cell);
                    queue.add(next);
                }
            }
        }
        ArrayList<Integer> path = new ArrayList<Integer>();
        if (!previous.containsKey(to)) return path;
        for (int cell = to; cell != -1; cell = previous.get(cell)) {
            path.add(0, cell);
        }
        return path;
    }
}
