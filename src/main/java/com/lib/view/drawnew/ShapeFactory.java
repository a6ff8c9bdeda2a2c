/*
 * Turns ShapeBounds into paint-ready shapes for the drawing views. newDrawView lazily creates one
 * factory instance and returns a new ShapeBuilder, which must have init called before any add or
 * get method, because its three lists are created there. Each add method wraps the given bounds,
 * by reference, in a Shape subtype whose constructor configures the Paint. The lists are then
 * handed to a view such as ShapeOverlayView through its setters.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Paint;

import com.lib.with.vtil.DimensionConverter;

import java.util.ArrayList;

public class ShapeFactory {

    private static ShapeFactory instance;

    private ShapeFactory() {
    }

    /**
     * Pairs bounds with a Paint; each init method replaces the paint with a new anti-aliased one.
     */
    public static class Shape {
        public ShapeBounds bounds;
        public Paint paint;

        public void initFill(int color) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        public void initStroke(int color, int size) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size);
        }

        public void initRoundStroke(int color, int size) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        /**
         * Sets no style, so the paint keeps Paint's default FILL style.
         */
        public void initSolid(int color) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
        }

        public ShapeBounds getBounds() {
            return bounds;
        }

        public Paint getPaint() {
            return paint;
        }

        public void setBounds(ShapeBounds bounds) {
            this.bounds = bounds;
        }
    }

    /**
     * round selects round joins and caps, so line ends are drawn as semicircles.
     */
    public static class StrokeShape extends Shape {
        public StrokeShape(int color, int strokeSize, boolean round) {
            super();
            if (round) {
                initRoundStroke(color, strokeSize);
            } else {
                initStroke(color, strokeSize);
            }
        }
    }

    public static class SolidShape extends Shape {
        public SolidShape(int color) {
            super();
            initSolid(color);
        }
    }

    public static class FillShape extends Shape {
        public FillShape(int color) {
            super();
            initFill(color);
        }
    }

    /**
     * An inner, non-static class, so it can only be created through a factory instance, which
     * newDrawView supplies.
     */
    public class ShapeBuilder {
        Context context;
        ArrayList<StrokeShape> strokes;
        ArrayList<SolidShape> solids;
        ArrayList<FillShape> fills;

        private ShapeBuilder(Context ctx) {
            context = ctx;
        }

        /**
         * The paint colour is taken from the bounds' alpha value, not from its colour field;
         * addStroke, addSolid and addFill do the same.
         */
        public ShapeBuilder addRoundStroke(ShapeBounds bounds) {
            // The stroke width is converted through DimensionConverter for the paint only; the bounds
            // keep the unconverted value.
            StrokeShape shape = new StrokeShape(bounds.getAlpha(),
                    DimensionConverter.of(context).convert(bounds.getStrokeWidth()), true);
            shape.setBounds(bounds);
            strokes.add(shape);
            return this;
        }

        /**
         * Adds the shapes in list order; an empty list adds nothing.
         */
        public ShapeBuilder addRoundStrokes(ArrayList<ShapeBounds> shapeBounds) {
            for (int i = 0; i < shapeBounds.size(); i++) {
                addRoundStroke(shapeBounds.get(i));
            }
            return this;
        }

        public ShapeBuilder addStroke(ShapeBounds bounds) {
            StrokeShape shape = new StrokeShape(bounds.getAlpha(),
                    DimensionConverter.of(context).convert(bounds.getStrokeWidth()), false);
            shape.setBounds(bounds);
            strokes.add(shape);
            return this;
        }

        public ShapeBuilder addSolid(ShapeBounds bounds) {
            SolidShape shape = new SolidShape(bounds.getAlpha());
            shape.setBounds(bounds);
            solids.add(shape);
            return this;
        }

        /**
         * Replaces the lists with empty ones, so calling it again discards the shapes added so
         * far. Lists already returned by the getters keep their contents.
         */
        public ShapeBuilder init() {
            strokes = new ArrayList<>();
            solids = new ArrayList<>();
            fills = new ArrayList<>();
            return this;
        }

        public ShapeBuilder addFill(ShapeBounds bounds) {
            FillShape shape = new FillShape(bounds.getAlpha());
            shape.setBounds(bounds);
            fills.add(shape);
            return this;
        }

        public ArrayList<FillShape> getFills() {
            return fills;
        }

        /**
         * Returns the alpha value of the first fill's bounds, which that fill also used as its
         * paint colour, or 0 when there are no fills.
         */
        public int getFirstColor() {
            if (fills.size() > 0) {
                return fills.get(0).getBounds().getAlpha();
            }
            return 0;
        }

        public ArrayList<StrokeShape> getStrokes() {
            return strokes;
        }

        public ArrayList<SolidShape> getSolids() {
            return solids;
        }
    }

    private ShapeBuilder buildView(Context ctx) {
        return new ShapeBuilder(ctx);
    }

    /**
     * Each call returns a new builder bound to the given context; only the factory itself is
     * shared.
     */
    public static ShapeBuilder newDrawView(Context ctx) {
        if (instance == null) {
            instance = new ShapeFactory();
        }
        return instance.buildView(ctx);
    }
}
