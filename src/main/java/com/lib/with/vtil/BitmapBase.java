/*
 * Turns an image file into a bitmap, makes recoloured copies of it and writes bitmaps to disk.
 * Each filter builds a 4x5 colour matrix from its 0 to 100 strength and hands it to filter. filter
 * draws the source through that matrix onto a new ARGB_8888 bitmap of the same size, so the source
 * itself is left as it was. Both save methods share one writer that answers false on any failure
 * instead of throwing.
 */
package com.lib.with.vtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.io.FileOutputStream;

/**
 * What BitmapLoader builds on: loading a file, four colour filters whose strength start runs from
 * 0 to 100 (grey, sepia, brightness, inversion), and saving as JPEG or PNG.
 */
public abstract class BitmapBase {

    /**
     * Returns null when the file is missing or is not a decodable image, so callers must check
     * before filtering.
     */
    protected Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    private Bitmap filter(Bitmap source, ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Drawing at 0,0 onto a bitmap of the same size copies every pixel once, each passed
        // through the paint's matrix.
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    // grey: start 100 takes all colour away
    protected Bitmap filterBitmapOne(Bitmap source, int start) {
        ColorMatrix matrix = new ColorMatrix();
        // start 40 gives saturation 0.6, keeping 60% of the colour; start 0 leaves the image
        // unchanged.
        matrix.setSaturation(1f - start / 100f);
        return filter(source, matrix);
    }

    // sepia: grey, then tinted brown by start percent
    protected Bitmap filterBitmapTwo(Bitmap source, int start) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        ColorMatrix tint = new ColorMatrix();
        float s = start / 100f;
        tint.setScale(1f + 0.2f * s, 1f + 0.05f * s, 1f - 0.2f * s, 1f);
        // postConcat applies the tint after the grey step. At start 100, red is scaled by 1.2,
        // green by 1.05 and blue by 0.8, so grey pixels lean brown.
        matrix.postConcat(tint);
        return filter(source, matrix);
    }

    // brightness: each channel raised by start percent of full scale
    protected Bitmap filterBitmapThree(Bitmap source, int start) {
        // The offset column adds this to each channel. start 20 gives 51, and results above 255
        // clamp to full.
        float shift = 255f * start / 100f;
        return filter(source, new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0}));
    }

    // inversion: start 100 inverts fully, 50 gives mid grey
    protected Bitmap filterBitmapFour(Bitmap source, int start) {
        float s = start / 100f;
        // Each channel becomes c * k + 255 * s. At start 100 that is 255 - c, at start 50 it is
        // 127.5 for every input, and at start 0 the pixel is unchanged.
        float k = 1f - 2f * s;
        return filter(source, new ColorMatrix(new float[]{
                k, 0, 0, 0, 255f * s,
                0, k, 0, 0, 255f * s,
                0, 0, k, 0, 255f * s,
                0, 0, 0, 1, 0}));
    }

    private boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        // try-with-resources closes the file whether compress succeeds or not. A failure to open
        // or write prints the stack trace and answers false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected boolean saveJpegFile(Bitmap bitmap, String path, int quality) {
        return save(bitmap, path, Bitmap.CompressFormat.JPEG, quality);
    }

    protected boolean savePngFile(Bitmap bitmap, String path, int quality) {
        // PNG is lossless, so compress ignores quality here.
        return save(bitmap, path, Bitmap.CompressFormat.PNG, quality);
    }
}
