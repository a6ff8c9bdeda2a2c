/*
 * Reports which of several other views overlap one view's rectangle. A detector is bound to one
 * view of a holder chosen by part index; setTargets records a listener and takes the same kind of
 * view from each other holder. Each check compares rectangles built from getX, getY, width and
 * height, and calls the listener once per overlapping view with its position in the argument
 * order. setTargets must run before a check, since the check walks the list it builds; an optional
 * margin resolved through DimensionConverter shrinks the bound view's rectangle on both axes
 * first.
 */
package com.lib.fram.animator;

import android.content.Context;
import android.view.View;

import com.lib.with.util.ListFactory;
import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

public class OverlapDetectorFactory {
    private OverlapDetectorFactory() {

    }

    public static class OverlapDetector {
        ViewBuilders.ViewBuilder holder;
        ArrayList<ViewBuilders.ViewBuilder> otherHolders;
        View view;
        ArrayList<View> otherViews;
        OnOverlapListener overlapListener;

        private OverlapDetector(ViewBuilders.ViewBuilder builder, int partIndex) {
            this.holder = builder;
            switch (partIndex) {
                case 0:
                    this.view = builder.getRootView();
                    break;
                case 1:
                    this.view = builder.getTextView1();
                    break;
                case 2:
                    this.view = builder.getImageView();
                    break;
                case 3:
                    this.view = builder.getButtonView();
                    break;
            }
        }

        private void notifyOverlap(int index) {
            if(overlapListener != null) {
                overlapListener.onOverlap(index);
            }
        }

        /**
         * Margins stay 0 when context is null, which is how checkOverlapsDefault tests the plain
         * rectangles.
         */
        private void computeOverlaps(Context context, int minX, int minY) {
            float marginX = 0;
            float marginY = 0;

            if(context != null) {
                marginX = DimensionConverter.of(context).resolve(minX);
                marginY = DimensionConverter.of(context).resolve(minY);
            }

            // A view whose width and height are both zero is skipped entirely; one zero side alone
            // still goes through the test.
            if(view.getWidth() == 0 && view.getHeight() == 0) {
                return;
            }

            // getX and getY include translation, so views moved by an animator are compared where
            // they are drawn.
            float aX1 = view.getX();
            float aX2 = view.getX() + view.getWidth();

            float aY1 = view.getY();
            float aY2 = view.getY() + view.getHeight();

            for(int i = 0; i < otherViews.size(); i ++) {
                float bX1 = otherViews.get(i).getX();
                float bX2 = otherViews.get(i).getX() + otherViews.get(i).getWidth();

                float bY1 = otherViews.get(i).getY();
                float bY2 = otherViews.get(i).getY() + otherViews.get(i).getHeight();

                // Each axis is a separation test: the other view is skipped if it ends before the
                // shrunk left edge or starts after the shrunk right edge. With the bound view at x
                // 100 to 200 and a margin of 10, a view at 185 to 260 overlaps on x while one at
                // 195 to 260 does not; because the comparisons are strict, touching edges count as
                // overlap.
                if(bX2 < aX1 + marginX || bX1 > aX2 - marginX) {
                    continue;
                }

                if(bY2 < aY1 + marginY || bY1 > aY2 - marginY) {
                    continue;
                }
                notifyOverlap(i);
            }
        }

        public OverlapDetector setTargetsDefault(OnOverlapListener listener, ViewBuilders.ViewBuilder... others) {
            return setTargets(0, listener, others);
        }

        /**
         * partIndex applies to every other holder: 0 root, 1 first text view, 2 image view, 3
         * button view. Any other value adds no views, so no overlap can be reported. The list is
         * rebuilt on each call, replacing earlier targets, and the indexes passed to onOverlap
         * follow the order of others.
         */
        public OverlapDetector setTargets(int partIndex, OnOverlapListener listener, ViewBuilders.ViewBuilder... others) {
            this.overlapListener = listener;
            this.otherHolders = ListFactory.ofObjects(others).getItems();
            otherViews = new ArrayList<>();
            for(int i = 0; i < otherHolders.size(); i++) {
                switch (partIndex) {
                    case 0:
                        this.otherViews.add(otherHolders.get(i).getRootView());
                        break;
                    case 1:
                        this.otherViews.add(otherHolders.get(i).getTextView1());
                        break;
                    case 2:
                        this.otherViews.add(otherHolders.get(i).getImageView());
                        break;
                    case 3:
                        this.otherViews.add(otherHolders.get(i).getButtonView());
                        break;
                }
            }
            return this;
        }

        public OverlapDetector checkOverlaps(Context context, int minX, int minY) {
            computeOverlaps(context, minX, minY);
            return this;
        }

        public OverlapDetector checkOverlapsDefault() {
            computeOverlaps(null, 0, 0);
            return this;
        }

        public interface OnOverlapListener {
            public void onOverlap(int overlappedIndex);
        }
    }

    public static OverlapDetector forHolder(ViewBuilders.ViewBuilder holder) {
        return new OverlapDetector(holder, 0);
    }

    public static OverlapDetector forHolderPartOne(ViewBuilders.ViewBuilder holder) {
        return new OverlapDetector(holder, 1);
    }

    public static OverlapDetector forHolderPartTwo(ViewBuilders.ViewBuilder holder) {
        return new OverlapDetector(holder, 2);
    }

    public static OverlapDetector forHolderPartThree(ViewBuilders.ViewBuilder holder) {
        return new OverlapDetector(holder, 3);
    }
}
