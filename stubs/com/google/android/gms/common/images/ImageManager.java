package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the Play services ImageManager: shows the image at a URI in a view (a null URI
 * clears it).
 */
public final class ImageManager {
    private ImageManager() {
    }

    public static ImageManager create(Context context) {
        return new ImageManager();
    }

    public void loadImage(ImageView imageView, Uri uri) {
        // Sets the image at once on the caller's thread with no cache, while the real manager
        // loads in the background and caches.
        imageView.setImageURI(uri);
    }
}
