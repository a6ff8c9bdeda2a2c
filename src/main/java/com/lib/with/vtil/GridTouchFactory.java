/*
 * GridTouch holds the target's root view, the grid size and one list of visited cells that lives
 * across touch events. track records the grid and installs a touch listener. On each first finger
 * down the listener clears the list; on every event it maps the position to a cell id, adds it
 * when it differs from the last entry, and passes a copy with the action to the listener.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Follows a finger over a view split into columns x rows equal cells. Cell ids go row by row:
 * row * columns + column. Each touch event reports the cells the finger has passed since it went
 * down, in order, with the event's action (0 down, 2 move, 1 up).
 */
public class GridTouchFactory {

    private GridTouchFactory() {}

    public static GridTouch attach(Context context, ViewBuilders.ViewBuilder target) {
        return new GridTouch(target.getRootView());
    }

    public static class GridTouch {
        private View view;
        private int columns, rows;
        private OnCellListener listener;
        private ArrayList<Integer> cellIds = new ArrayList<>();

        public interface OnCellListener {
            void onCells(int action, ArrayList<Integer> cellIds);
        }

        private GridTouch(View view) {
            this.view = view;
        }

        /**
         * Consumes every touch on the view. The list handed to the listener is a copy, so the
         * listener may change it.
         */
        public GridTouch track(int cols, int r, OnCellListener cellListener) {
            // The grid size is read at every event, so a later track call changes it from the next
            // event on. It also replaces any touch listener set on the view before.
            columns = cols;
            rows = r;
            listener = cellListener;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN) {
                        cellIds.clear();
                    }
                    // Only the first pointer's position is used.
                    int id = cellAt(v, event.getX(), event.getY());
                    // A cell is added when the finger enters it, not again while it stays there.
                    if (id >= 0 && (cellIds.isEmpty() || cellIds.get(cellIds.size() - 1) != id)) {
                        cellIds.add(id);
                    }
                    if (listener != null) {
                        listener.onCells(action, new ArrayList<>(cellIds));
                    }
                    // Consuming every event keeps MOVE and UP coming to this listener, and the
                    // view gets no click of its own.
                    return true;
                }
            });
            return this;
        }

        /**
         * -1 outside the view or when it has no size yet.
         */
        private int cellAt(View v, float x, float y) {
            if (v.getWidth() <= 0 || v.getHeight() <= 0 || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
                return -1;
            }
            // On a 300 by 200 view with 3 columns and 2 rows, x 150 and y 50 give column 1, row 0,
            // so cell 1. The bounds check keeps column below columns.
            int column = (int) (x * columns / v.getWidth());
            int row = (int) (y * rows / v.getHeight());
            return row * columns + column;
        }
    }
}
