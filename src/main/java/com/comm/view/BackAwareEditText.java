/*
 * EditText that hides the soft keyboard when Back is pressed while it has focus.
 */
package com.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lib.with.util.KeyboardHelper;

public class BackAwareEditText extends EditText {

    private Context context;

    public BackAwareEditText(Context context) {
        super(context);
        this.context = context;
    }

    public BackAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardHelper.obtain(context).hide(this);
        }
        // Returning false leaves the Back key unconsumed, so normal key handling continues after
        // the keyboard is hidden.
        return false;
    }

}
