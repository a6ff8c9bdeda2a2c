/*
 * A lazily made singleton hands out Binder steps; forText makes one that writes a fixed string
 * into whatever text view it is given.
 */
package com.lib.with.vtil;

import android.widget.TextView;

/**
 * A step that fills a text view of a list row; it answers whether the view is to be shown.
 */
public class TextBinders {
    private static TextBinders instance;

    private TextBinders() {
    }

    public static TextBinders getInstance() {
        if (instance == null) instance = new TextBinders();
        return instance;
    }

    public interface Binder {
        boolean bind(TextView textView);
    }

    /** Sets the text; an empty text leaves the view as it is. */
    public Binder forText(final String text) {
        return new Binder() {
            @Override
            public boolean bind(TextView textView) {
                // Null counts as empty; the false answer tells the caller to hide the view, and
                // the view keeps its earlier text.
                if (text == null || text.isEmpty()) {
                    return false;
                }
                textView.setText(text);
                return true;
            }
        };
    }
}
