/*
 * One shared instance serves the two decode steps of a thumbnail: first read only the image size,
 * then decode a reduced copy. Each step has a file-path form and a stream form. Each call builds
 * fresh Options, so settings never carry over from one call to the next.
 */
package com.lib.with.vtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmap decoding for ThumbnailFactory: a bounds-only decode that reads the size, and a decode
 * at a sample size. A failed decode gives null.
 */
public class FindStageFactory {
    private static FindStageFactory instance;

    private FindStageFactory() {
    }

    public static FindStageFactory getInstance() {
        if (instance == null) instance = new FindStageFactory();
        return instance;
    }

    private static BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag the decode returns no bitmap and only fills outWidth, outHeight and
        // outMimeType, which is what the bounds methods hand back.
        options.inJustDecodeBounds = true;
        return options;
    }

    private static BitmapFactory.Options sampled(int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a quarter of the width and height, a sixteenth of the pixels.
        options.inSampleSize = sampleSize;
        return options;
    }

    public BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = bounds();
        // The bitmap returned here is null, so only the filled options matter.
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public Bitmap decodeSampled(String path, int sampleSize) {
        return BitmapFactory.decodeFile(path, sampled(sampleSize));
    }

    public BitmapFactory.Options decodeBoundsFromStream(InputStream is) {
        BitmapFactory.Options options = bounds();
        // This reads the stream, so decodeSampledStream needs a new or reset stream afterwards.
        BitmapFactory.decodeStream(is, null, options);
        return options;
    }

    public Bitmap decodeSampledStream(InputStream is, int sampleSize) {
        return BitmapFactory.decodeStream(is, null, sampled(sampleSize));
    }
}
