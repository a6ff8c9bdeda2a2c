/*
 * Builds thumbnails from bitmaps, file paths or content URIs, either fitted inside a target box
 * with the aspect ratio kept (AspectScaler) or cut to a centred square and scaled to one edge
 * length (SquareCropper). Each load first reads only the source dimensions through
 * FindStageFactory, and measure turns them into an integer sample size held as state. The image is
 * then decoded with that size, scaled, and rotated by the orientation ImageQuery holds for the
 * source. Because sampleSize and the target sides are fields, measure must run before each decode,
 * and a helper's state carries over from call to call.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lib.with.util.ImageQuery;
import com.lib.with.util.StreamOpener;
import com.lib.with.util.StringUtil;

import java.io.InputStream;

public class ThumbnailFactory {
    public static final int LARGE = 256;
    public static final int MEDIUM = 128;
    public static final int SMALL = 96;
    public static final int TINY = 48;
    /**
     * Shared enclosing instance: both helper classes are inner (non-static) classes and need one
     * to be constructed.
     */
    private static ThumbnailFactory instance;

    private ThumbnailFactory() {
    }

    /**
     * Fits images inside targetWidth by targetHeight; measure reduces one target side so the
     * output keeps the source's aspect ratio.
     */
    public class AspectScaler {
        /**
         * Stays 1 until measure runs, and measure never leaves it below 1.
         */
        private int sampleSize = 1;
        private int sourceHeight;
        private int sourceWidth;
        private int targetHeight;
        private int targetWidth;

        public AspectScaler(int targetWidth, int targetHeight) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }

        /**
         * Scales to exactly the current target size, so measure must have adjusted the target
         * first or the aspect ratio is lost.
         */
        private Bitmap scaleBitmap(Bitmap original) {
            if (original != null) {
                return Bitmap.createScaledBitmap(original, this.targetWidth, this.targetHeight, true);
            }
            return null;
        }

        // Picks the sample size from the side that limits the fit and shrinks the other target side to keep the aspect ratio.
        private void measure(int actualWidth, int actualHeight) {
            this.sourceWidth = actualWidth;
            this.sourceHeight = actualHeight;
            if (((double) actualWidth) / ((double) this.targetWidth) > ((double) actualHeight) / ((double) this.targetHeight)) {
                this.sampleSize = actualWidth / this.targetWidth;
                this.targetHeight = (int) (((double) actualHeight) / (((double) actualWidth) / ((double) this.targetWidth)));
            } else {
                this.sampleSize = actualHeight / this.targetHeight;
                this.targetWidth = (int) (((double) actualWidth) / (((double) actualHeight) / ((double) this.targetHeight)));
            }
            if (this.sampleSize < 1) {
                this.sampleSize = 1;
            }
        }

        /**
         * When the bounds decode yields null, sizes and sample size keep their previous values.
         */
        private void measure(BitmapFactory.Options options) {
            if (options != null) {
                measure(options.outWidth, options.outHeight);
            }
        }

        /**
         * Measures the bitmap itself; sampleSize is recorded but not applied, so only
         * createScaledBitmap changes the pixels.
         */
        public Bitmap scale(Bitmap original) {
            if (original != null) {
                measure(original.getWidth(), original.getHeight());
                return scaleBitmap(original);
            }
            return null;
        }

        /**
         * A null or empty path returns null before any decoding. Bounds are decoded first so the
         * sampled decode knows its sample size, then the result is scaled to the adjusted target.
         * The orientation ImageQuery records for the path is applied by rotation, and when no
         * record is found the scaled bitmap is returned as is.
         */
        public Bitmap loadScaled(Context context, String path) {
            Bitmap bitmap = null;
            if (!StringUtil.isNotEmpty(path)) {
                return null;
            }
            measure(FindStageFactory.getInstance().decodeBounds(path));
            bitmap = scaleBitmap(FindStageFactory.getInstance().decodeSampled(path, this.sampleSize));
            ImageQuery.ImageItem item = ImageQuery.getResolver(context).getByPath(path);
            if (item != null) {
                return BitmapLoader.fromBitmap(bitmap).rotate(item.getOrientation());
            }
            return bitmap;
        }

        /**
         * Same decode and scale path as loadScaled, but the caller supplies the orientation and no
         * ImageQuery lookup is done, so no Context is needed.
         */
        public Bitmap loadScaledRotated(String path, int orientation) {
            Bitmap bitmap = null;
            if (!StringUtil.isNotEmpty(path)) {
                return null;
            }
            measure(FindStageFactory.getInstance().decodeBounds(path));
            bitmap = scaleBitmap(FindStageFactory.getInstance().decodeSampled(path, this.sampleSize));
            return BitmapLoader.fromBitmap(bitmap).rotate(orientation);
        }

        // One stream is consumed reading the bounds, the other one for decoding.
        public Bitmap decodeScaledStream(Context context, String uri) {
            Bitmap bitmap = null;
            InputStream isOpt = StreamOpener.from(context, uri).open();
            InputStream is = StreamOpener.from(context, uri).open();
            if (is != null) {
                measure(FindStageFactory.getInstance().decodeBoundsFromStream(isOpt));
                bitmap = scaleBitmap(FindStageFactory.getInstance().decodeSampledStream(is, this.sampleSize));
            }
            ImageQuery.ImageItem item = ImageQuery.getResolver(context).getByUri(uri);
            if (item != null) {
                return BitmapLoader.fromBitmap(bitmap).rotate(item.getOrientation());
            }
            return bitmap;
        }

        /**
         * Source sizes and sample size reflect the latest measure call; before any, they are 0, 0
         * and 1.
         */
        public int getSourceHeight() {
            return this.sourceHeight;
        }

        public int getSampleSize() {
            return this.sampleSize;
        }

        public int getSourceWidth() {
            return this.sourceWidth;
        }
    }

    /**
     * Produces targetSize by targetSize thumbnails by taking the centred square of the source and
     * scaling it.
     */
    public class SquareCropper {
        private int sampleSize = 1;
        private int sourceHeight;
        private int sourceWidth;
        private int targetSize;

        public SquareCropper(int targetSize) {
            this.targetSize = targetSize;
        }

        /**
         * The square's edge is the shorter side and the offset centres it along the longer one,
         * e.g. a 1200x800 input gives x = 600-400 = 200 and an 800x800 square. Integer halves keep
         * offset plus edge within the longer side, shifting the square at most one pixel toward
         * the start on odd sizes.
         */
        private Bitmap cropToSquare(Bitmap input) {
            if (input.getWidth() >= input.getHeight()) {
                return Bitmap.createBitmap(input, (input.getWidth() / 2) - (input.getHeight() / 2), 0, input.getHeight(), input.getHeight());
            }
            return Bitmap.createBitmap(input, 0, (input.getHeight() / 2) - (input.getWidth() / 2), input.getWidth(), input.getWidth());
        }

        /**
         * Cropping before scaling keeps the scale uniform; a null input returns null.
         */
        private Bitmap cropAndScale(Bitmap original) {
            if (original != null) {
                Bitmap newBitmap = cropToSquare(original);
                return Bitmap.createScaledBitmap(newBitmap, this.targetSize, this.targetSize, true);
            }
            return null;
        }

        // Picks the sample size from the shorter side, which becomes the square's edge.
        private void measure(int actualWidth, int actualHeight) {
            this.sourceWidth = actualWidth;
            this.sourceHeight = actualHeight;
            if (actualWidth > actualHeight) {
                this.sampleSize = actualHeight / this.targetSize;
            } else {
                this.sampleSize = actualWidth / this.targetSize;
            }
            if (this.sampleSize < 1) {
                this.sampleSize = 1;
            }
        }

        /**
         * Null bounds leave the previous measurements unchanged.
         */
        private void measure(BitmapFactory.Options options) {
            if (options != null) {
                measure(options.outWidth, options.outHeight);
            }
        }

        /**
         * The sample size is computed but not applied; only the crop and the scale change the
         * pixels.
         */
        public Bitmap scale(Bitmap original) {
            if (original != null) {
                measure(original.getWidth(), original.getHeight());
                return cropAndScale(original);
            }
            return null;
        }

        /**
         * A null or empty path yields null; otherwise bounds, sampled decode, crop and scale run
         * in that order, then rotation by the ImageQuery orientation when the path is known there.
         */
        public Bitmap loadScaled(Context context, String path) {
            Bitmap bitmap = null;
            if (!StringUtil.isNotEmpty(path)) {
                return null;
            }
            measure(FindStageFactory.getInstance().decodeBounds(path));
            bitmap = cropAndScale(FindStageFactory.getInstance().decodeSampled(path, this.sampleSize));
            ImageQuery.ImageItem item = ImageQuery.getResolver(context).getByPath(path);
            if (item != null) {
                return BitmapLoader.fromBitmap(bitmap).rotate(item.getOrientation());
            }
            return bitmap;
        }

        /**
         * The caller's orientation replaces the ImageQuery lookup, so no Context is needed.
         */
        public Bitmap loadScaledRotated(String path, int orientation) {
            Bitmap bitmap = null;
            if (!StringUtil.isNotEmpty(path)) {
                return null;
            }
            measure(FindStageFactory.getInstance().decodeBounds(path));
            bitmap = cropAndScale(FindStageFactory.getInstance().decodeSampled(path, this.sampleSize));
            return BitmapLoader.fromBitmap(bitmap).rotate(orientation);
        }

        // One stream is consumed reading the bounds, the other one for decoding.
        public Bitmap decodeScaledStream(Context context, String uri) {
            Bitmap bitmap = null;
            InputStream isOpt = StreamOpener.from(context, uri).open();
            InputStream is = StreamOpener.from(context, uri).open();
            if (is != null) {
                measure(FindStageFactory.getInstance().decodeBoundsFromStream(isOpt));
                bitmap = cropAndScale(FindStageFactory.getInstance().decodeSampledStream(is, this.sampleSize));
            }
            ImageQuery.ImageItem item = ImageQuery.getResolver(context).getByUri(uri);
            if (item != null) {
                return BitmapLoader.fromBitmap(bitmap).rotate(item.getOrientation());
            }
            return bitmap;
        }

        public int getTargetSize() {
            return this.sourceHeight;
        }

        /**
         * Reflects the latest measure; 1 before any.
         */
        public int getSampleSize() {
            return this.sampleSize;
        }

        public int getSourceWidth() {
            return this.sourceWidth;
        }
    }

    private AspectScaler createAspectScaler(int targetWidth, int targetHeight) {
        return new AspectScaler(targetWidth, targetHeight);
    }

    private SquareCropper createSquareCropper(int targetSize) {
        return new SquareCropper(targetSize);
    }

    /**
     * Creates the shared outer instance on first use; each call returns a new scaler, so callers
     * holding their own scaler don't share measurements.
     */
    public static AspectScaler aspectScaler(int targetWidth, int targetHeight) {
        if (instance == null) {
            instance = new ThumbnailFactory();
        }
        return instance.createAspectScaler(targetWidth, targetHeight);
    }

    /**
     * The target box is the width and height DimensionConverter reports for the context.
     */
    public static AspectScaler aspectScaler(Context context) {
        if (instance == null) {
            instance = new ThumbnailFactory();
        }
        return instance.createAspectScaler(DimensionConverter.of(context).getWidth(), DimensionConverter.of(context).getHeight());
    }

    /**
     * Each call yields a new cropper with its own sample size and measurements.
     */
    public static SquareCropper squareCropper(int size) {
        if (instance == null) {
            instance = new ThumbnailFactory();
        }
        return instance.createSquareCropper(size);
    }
}
