/*
 * A LinearLayout that reports each back-key press to an optional listener and then carries on with
 * normal key dispatch, so children and the framework still receive the press.
 */
package com.lib.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class BackKeyLinearLayout extends LinearLayout {
    private OnBackListener backListener;

    public BackKeyLinearLayout(Context context) {
        super(context);
    }

    public BackKeyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackKeyLinearLayout setOnBackListener(OnBackListener l) {
        this.backListener = l;
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN matches, so one press fires onBack once and not again on ACTION_UP.
        if(event.getAction() ==KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(this.backListener != null) {
                this.backListener.onBack();
            }
        }
        // Every path passes the event on, so the listener can observe the back press but cannot
        // consume it.
        return super.dispatchKeyEvent(event);
    }

    public interface OnBackListener {
        void onBack();
    }
}
