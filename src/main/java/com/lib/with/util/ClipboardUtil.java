/*
 * Copies plain text to the system clipboard. helperFor lazily makes one shared ClipboardUtil,
 * which ClipboardHelper needs because it is an inner class. It then returns a new helper bound to
 * the ClipboardManager of the given Context.
 */
package com.lib.with.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    private ClipboardUtil() {}

    private static ClipboardUtil instance;
    private ClipboardHelper newHelper(Context context) {
        return new ClipboardHelper(context);
    }
    public static ClipboardHelper helperFor(Context context) {
        if (instance == null) instance = new ClipboardUtil();
        return instance.newHelper(context);
    }

    public class ClipboardHelper {
        private ClipboardManager clipboardManager;
        private ClipboardHelper(Context context) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        public void copyText(String text) {
            // Uses the fixed label Copied Text; setting a primary clip replaces whatever the
            // clipboard held.
            ClipData clipData = ClipData.newPlainText("Copied Text", text);
            clipboardManager.setPrimaryClip(clipData);
        }
        public void copyLabeledText(String label, String text) {
            ClipData clipData = ClipData.newPlainText(label, text);
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}
