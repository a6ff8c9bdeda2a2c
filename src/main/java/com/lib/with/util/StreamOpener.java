/*
 * Keeps a Context and a uri text; open resolves the uri through the ContentResolver.
 */
package com.lib.with.util;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Opens a content or file uri for reading.
 */
public class StreamOpener {
    private final Context context;
    private final String uri;

    private StreamOpener(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    public static StreamOpener from(Context context, String uri) {
        return new StreamOpener(context, uri);
    }

    /** null when the uri cannot be opened. */
    public InputStream open() {
        try {
            // Any failure, such as a missing file or a provider that refuses, yields null; a
            // returned stream is the caller's to close.
            return context.getContentResolver().openInputStream(Uri.parse(uri));
        } catch (Exception e) {
            return null;
        }
    }
}
