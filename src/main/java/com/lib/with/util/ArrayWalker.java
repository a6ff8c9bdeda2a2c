/*
 * Visits every element of a two-dimensional Object array row by row. Each element is passed to a
 * callback along with its row, column and a flat index. create wraps the array, and forEachElement
 * runs the walk synchronously and returns the Walker so calls can chain.
 */
package com.lib.with.util;

public class ArrayWalker {
    public static class Walker {
        public interface ElementListener {
            void onElement(int row, int index, int itemIndex, Object element, Object[][] array);
        }

        private Object[][] array;
        private ElementListener listener;

        private Walker(Object[][] array) {
            this.array = array;
        }

        private void notifyElement(int i, int i2, int index, Object element, Object[][] array) {
            if(listener != null) {
                listener.onElement(i, i2, index, element, array);
            }
        }

        public Walker forEachElement(ElementListener listener) {
            this.listener = listener;

            // A null array produces no callbacks.
            if(array != null) {
                for(int i=0; i<array.length; i++) {
                    for(int i2=0; i2<array[i].length; i2++) {
                        // The flat index uses the current row's own length: in a 2-by-3 array,
                        // element [1][2] gets 1*3+2 = 5. It matches the row-major position only
                        // when all rows share one length.
                        notifyElement(i, i2, i*array[i].length+i2, array[i][i2], array);
                    }
                }
            }
            return this;
        }
    }

    private ArrayWalker() {
    }

    public static Walker create(Object[][] array) {
        return new Walker(array);
    }
}
