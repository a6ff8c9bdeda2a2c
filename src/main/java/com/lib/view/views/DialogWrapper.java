/*
 * Wraps a layout inflated at construction in a platform Dialog that is created on the first show()
 * and reused afterwards. Setters store theme, soft-input and cancel settings in fields, and show
 * reads them only while building that first dialog, so they must be set before the first show.
 * cancelMode 0 makes the dialog cancelable and 1 blocks cancelling. Mode 2 also blocks cancelling
 * but routes the back key to onCancelled, which subclasses override. show and dismiss print
 * exceptions instead of throwing them.
 */
package com.lib.view.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lib.with.vtil.Animations;
import com.lib.with.vtil.LayoutFactory;

public class DialogWrapper {
    public Context context;
    public ViewGroup contentView;

    private Dialog dialog;
    private int themeResId;
    public boolean adjustSoftInput;
    private int cancelMode;
    public boolean cancelable;

    /**
     * Mode 2 can be reached only through this constructor. Here cancelable stays false, so for a
     * mode outside 0 to 2 the dialog ends up non-cancelable unless setCancelable changes it later.
     */
    public DialogWrapper(Context context, int layoutId, int cancelMode) {
        this.context = context;
        this.contentView = LayoutFactory.from(context).inflate(layoutId);
        this.cancelMode = cancelMode;
    }
    public DialogWrapper(Context context, int layoutId, boolean cancelable) {
        this.context = context;
        this.contentView = LayoutFactory.from(context).inflate(layoutId);
        this.cancelable = cancelable;
        // Keeps cancelMode in step with the flag, so the mode checks in show agree with it.
        this.cancelMode = cancelable ? 0 : 1;
    }

    public void onCancelled() {
    }

    public void dismiss() {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableSoftInputAdjust() {
        this.adjustSoftInput = false;
    }
    /**
     * Only sets the flag and starts the given pulse; the flag matters only if the dialog has not
     * been built yet.
     */
    public void enableSoftInputAdjust(Animations.Pulse pulse) {
        this.adjustSoftInput = true;
        pulse.startPulse();
    }

    public DialogWrapper show() {
        try {
            if (this.dialog == null) {
                // -1 selects the built-in fullscreen theme, 0 the default one
                if (this.themeResId == 0) {
                    this.dialog = new Dialog(this.context);
                } else if (this.themeResId == -1) {
                    this.dialog = new Dialog(this.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                } else {
                    // Any other non-zero value is used as a style resource id, as stored by the
                    // theme setters.
                    this.dialog = new Dialog(this.context, this.themeResId);
                }

                // The platform requires the title feature to be requested before setContentView,
                // hence this order.
                this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.dialog.setContentView(this.contentView);
                this.dialog.setCancelable(this.cancelable);

                if (this.adjustSoftInput) {
                    this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                // A transparent window background means only the inflated layout's own background
                // shows.
                this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Cancels from the back key or an outside touch reach onCancelled; dismiss() does
                // not.
                this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        DialogWrapper.this.onCancelled();
                    }
                });

                // This overrides the setCancelable call above, so for modes 0 to 2 cancelMode
                // decides over the cancelable field.
                if (this.cancelMode == 0) {
                    this.dialog.setCancelable(true);
                } else if (this.cancelMode == 1) {
                    this.dialog.setCancelable(false);
                } else if (this.cancelMode == 2) {
                    this.dialog.setCancelable(false);
                    // In mode 2 the back key is consumed and only onCancelled runs, so the dialog
                    // stays open unless that hook dismisses it.
                    this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                DialogWrapper.this.onCancelled();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                }
            }
            // Runs on every call, which re-shows the existing dialog after a dismiss.
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public boolean isAdjustSoftInput() {
        return this.adjustSoftInput;
    }

    public boolean isShowing() {
        // False before the first show, while dialog is still null.
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * Each theme setter stores a style id that show uses only when it first builds the dialog.
     */
    public DialogWrapper setThemeLight() {
        this.themeResId = resources.R.style.DialogLight;
        return this;
    }
    public DialogWrapper setThemeDark() {
        this.themeResId = resources.R.style.DialogDark;
        return this;
    }
    public DialogWrapper setThemeFullscreen() {
        this.themeResId = resources.R.style.DialogFullscreen;
        return this;
    }
    public DialogWrapper setThemeTransparent() {
        this.themeResId = resources.R.style.DialogTransparent;
        return this;
    }
    public DialogWrapper setThemeNoTitle() {
        this.themeResId = resources.R.style.DialogNoTitle;
        return this;
    }
    public DialogWrapper setThemeBlackFullscreen() {
        this.themeResId = -1;
        return this;
    }

    public void setAdjustSoftInput(boolean b) {
        this.adjustSoftInput = b;
    }

    /**
     * Same as the boolean constructor's flag: true makes the dialog cancelable, false blocks it.
     */
    public DialogWrapper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        this.cancelMode = cancelable ? 0 : 1;
        return this;
    }

    /**
     * Replaces contentView only; a dialog that is already built keeps the old view.
     */
    public void setLayoutId(int layoutId) {
        this.contentView = LayoutFactory.from(this.context).inflate(layoutId);
    }
}
