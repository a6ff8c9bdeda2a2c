/*
 * Makes a short Toast when the builder is created and shows it when show is called; make,
 * makeToast and of are the same factory under three names.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.widget.Toast;

/**
 * A short Toast with the given text: make(context, text).show().
 */
public class ToastBuilder {
    private final Toast toast;

    private ToastBuilder(Context context, String text) {
        // Built at once, so the text is fixed from here on.
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static ToastBuilder make(Context context, String text) {
        return new ToastBuilder(context, text);
    }

    public static ToastBuilder makeToast(Context context, String text) {
        return make(context, text);
    }

    public static ToastBuilder of(Context context, String text) {
        return make(context, text);
    }

    public void show() {
        toast.show();
    }
}
