/*
 * Makes a new ARGB_8888 bitmap the size of the source and paints the source into it as a rounded
 * rectangle, leaving the cut corners transparent. When asked, it then strokes a frame along the
 * same outline.
 */
package com.lib.with.vtil;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Copies of a bitmap with rounded corners.
 */
public class BitmapUtils {
    /** All four corners rounded. */
    public static final int DEFAULT_MODE = 0;

    private BitmapUtils() {
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        // -1 asks for no frame.
        return roundCornersWithMode(bitmap, radius, DEFAULT_MODE, -1);
    }

    /**
     * Rounds the corners by radius px; a border colour other than -1 draws a 1 px frame.
     */
    public static Bitmap roundCornersWithMode(Bitmap bitmap, int radius, int mode, int borderColor) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills the rounded rect with the bitmap's own pixels at their own positions;
        // CLAMP only matters outside the bitmap, which the rect never reaches.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // As a colour int, -1 is opaque white (0xFFFFFFFF), so that colour always means no frame.
        if (borderColor != -1) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            // The default stroke width draws a one-pixel hairline centred on the path. Moving the
            // path in by half a pixel keeps that line inside the bitmap's edge.
            rect.inset(0.5f, 0.5f);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return output;
    }
}
