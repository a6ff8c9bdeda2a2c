/*
 * Holds only the Binder callback type; the class itself cannot be made.
 */
package com.lib.with.vtil;

import android.widget.ImageView;

/**
 * A step that fills an image view of a list row; it answers whether the view is to be shown.
 */
public class ImageBinders {
    private ImageBinders() {
    }

    public interface Binder {
        boolean bind(ImageView imageView);
    }
}
