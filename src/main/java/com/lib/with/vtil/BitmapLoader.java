/*
 * Wraps a Bitmap taken from one of several sources (pixel array, resource, media thumbnail,
 * existing Bitmap or BitmapDrawable, stream, file path, encoded bytes) in a BitmapHolder. The
 * holder then offers filters, rotation, scaling, centered padding, and JPEG/PNG encoding and
 * saving. Each static from* call lazily creates the single shared BitmapLoader and uses it as the
 * enclosing instance. This is needed because BitmapHolder is an inner class that calls helpers
 * such as loadBitmap, the filterBitmap* methods and the save*File methods, inherited through
 * BitmapBase. The holder's bitmap field is set only in the constructors, so transforms return
 * their result instead of updating the holder.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图像读取器类
 */
final public class BitmapLoader extends BitmapBase {
    /**
     * Shared enclosing instance for every BitmapHolder; it is created on the first from* call and
     * never replaced.
     */
    private static BitmapLoader instance;

    private BitmapHolder createFromPixels(int width, int height, int[] pixels) {
        return new BitmapHolder(width, height, pixels);
    }

    private BitmapHolder createFromResource(Context context, int resource) {
        return new BitmapHolder(context, resource);
    }

    private BitmapHolder createFromThumbnail(Context context, long id) {
        return new BitmapHolder(context, id);
    }

    private BitmapHolder createFromBitmap(Bitmap bitmap) {
        return new BitmapHolder(bitmap);
    }

    private BitmapHolder createFromDrawable(BitmapDrawable drawable) {
        return new BitmapHolder(drawable);
    }

    private BitmapHolder createFromStream(InputStream stream) {
        return new BitmapHolder(stream);
    }

    private BitmapHolder createFromPath(String path) {
        return new BitmapHolder(path);
    }

    private BitmapHolder createFromBytes(byte[] bytes) {
        return new BitmapHolder(bytes);
    }


    /**
     * pixels is read row by row with a stride of width, so it needs at least width * height ARGB
     * entries; for example, 4 x 3 needs 12.
     */
    public static BitmapHolder fromPixels(int width, int height, int[] pixels) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromPixels(width, height, pixels);
    }

    public static BitmapHolder fromResource(Context context, int resource) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromResource(context, resource);
    }

    public static BitmapHolder fromThumbnail(Context context, long id) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromThumbnail(context, id);
    }

    /**
     * The holder keeps this same Bitmap object, so recycling or changing it elsewhere affects the
     * holder.
     */
    public static BitmapHolder fromBitmap(Bitmap bitmap) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromBitmap(bitmap);
    }

    public static BitmapHolder fromDrawable(BitmapDrawable drawable) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromDrawable(drawable);
    }

    public static BitmapHolder fromStream(InputStream stream) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromStream(stream);
    }

    public static BitmapHolder fromPath(String path) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromPath(path);
    }

    public static BitmapHolder fromBytes(byte[] bytes) {
        if(instance == null)
            instance = new BitmapLoader();
        return instance.createFromBytes(bytes);
    }

    public class BitmapHolder {
        private Bitmap bitmap;

        public BitmapHolder(int width, int height, int[] pixels) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        public BitmapHolder(Context context, int resource) {
            // Only resources that load as a BitmapDrawable work; any other drawable type makes the
            // cast throw ClassCastException.
            Drawable tempBitmap = context.getResources().getDrawable(resource);
            bitmap = ((BitmapDrawable) tempBitmap).getBitmap();
        }

        public BitmapHolder(Context context, long id) {
            // Asks the media store for the MICRO_KIND thumbnail of the image with this id; the
            // result can be null when no thumbnail is available.
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
        }

        public BitmapHolder(Bitmap source) {
            bitmap = source;
        }

        public BitmapHolder(BitmapDrawable drawable) {
            bitmap = drawable.getBitmap();
        }

        public BitmapHolder(InputStream stream) {
            // decodeStream returns null for data it can't decode, and the holder's bitmap is then
            // null; the same holds for decodeByteArray below.
            bitmap = BitmapFactory.decodeStream(stream);
        }

        public BitmapHolder(String path) {
            bitmap = loadBitmap(path);
        }

        public BitmapHolder(byte[] data) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        public Bitmap applyFilterOne(int start) {
            return filterBitmapOne(bitmap, start);
        }

        public Bitmap applyFilterTwo(int start) {
            return filterBitmapTwo(bitmap, start);
        }

        public Bitmap applyFilterThree(int start) {
            return filterBitmapThree(bitmap, start);
        }

        public Bitmap applyFilterFour(int start) {
            return filterBitmapFour(bitmap, start);
        }

        // turned clockwise by degrees (an image's orientation); 0 keeps the bitmap itself
        public Bitmap rotate(int degrees) {
            if (degrees == 0) return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The result is sized to the bounding box of the turned image, so 90 degrees swaps
            // width and height; filtering is on, which smooths the resampled pixels.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        public Bitmap getBitmap2() {
            return bitmap;
        }

        public Drawable toDrawable() {
            return new BitmapDrawable(bitmap);
        }

        public Drawable toScaledDrawable(int width, int height) {
            // Scales to exactly width x height before wrapping, without keeping the aspect ratio.
            return new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, false));
        }

        // 输出jpeg位元组
        public byte[] toJpegBytes(int quality) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

            return stream.toByteArray();
        }

        // 输出png位元组
        public byte[] toPngBytes(int quality) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the platform ignores quality for this format; the value only
            // matters for JPEG.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);

            return stream.toByteArray();
        }

        // 保存jpeg
        public boolean saveJpeg(String path, int quality) {
            return saveJpegFile(bitmap, path, quality);
        }

        // 保存jpeg，预设90%品质
        public boolean saveJpegDefault(String path) {
            return saveJpegFile(bitmap, path, 90);
        }

        // 保存png
        public boolean savePng(String path, int quality) {
            return savePngFile(bitmap, path, quality);
        }

        // 保存png
        public boolean savePngDefault(String path) {
            return savePngFile(bitmap, path, 100);
        }

        /**
         * Uses neither the holder's bitmap nor any decode settings from options, only its outWidth
         * and outHeight, which an earlier decode with inJustDecodeBounds fills. The longer side
         * alone picks the sample size: a 4000 x 3000 source with reqWidth 1000 gives 4000 / 1000 =
         * 4, a quarter of each side. A result of 0 (e.g. 800 / 1000) is treated as 1 by
         * BitmapFactory, and values that are not powers of two are rounded down, so 3 acts as 2. A
         * 0 request on the side used throws ArithmeticException.
         */
        public Bitmap decodeSampled(InputStream is, BitmapFactory.Options options, int reqWidth, int reqHeight) {
            if (is == null)
                return null;

            int sampleSize = 1;
            if (options.outWidth > options.outHeight) {
                sampleSize = options.outWidth / reqWidth;
            } else {
                sampleSize = options.outHeight / reqHeight;
            }

            BitmapFactory.Options outOptions = new BitmapFactory.Options();
            outOptions.inSampleSize = sampleSize;
            outOptions.inJustDecodeBounds = false;
            outOptions.inPurgeable = true; // 允许可清除
            outOptions.inDither = true;
            outOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // A failure inside decodeStream is printed and turned into null, the same result as a
            // null stream.
            try {
                return BitmapFactory.decodeStream(is, null, outOptions);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public Bitmap scaleTo(int width, int height) {
            // Stretches to exactly width x height without keeping the aspect ratio; filtering is
            // off, so pixels are picked nearest-neighbour.
            return Bitmap.createScaledBitmap(bitmap, width, height, false);
        }

        public Bitmap padToCenter(int width, int height, int padcolor) {
            Bitmap padded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(padded);
            // Fills the whole new bitmap with padcolor (an ARGB int) before drawing, so every area
            // the source doesn't cover shows that color.
            padded.eraseColor(padcolor);

            int dx = bitmap.getWidth();
            int dy = bitmap.getHeight();

            // Offsets center the source: a 150 x 50 bitmap on a 200 x 100 canvas is drawn at (25,
            // 25), and an odd difference such as 49 is truncated to 24. A source larger than the
            // canvas gets negative offsets and is cropped equally on both sides.
            canvas.drawBitmap(bitmap, (int) ((width - dx) / 2D), (int) ((height - dy) / 2D), null);
            return padded;
        }
    }
}
