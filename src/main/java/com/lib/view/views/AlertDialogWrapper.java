/*
 * Inflates a layout once at construction and shows it in a platform AlertDialog that is built on
 * the first show() and reused by later calls. Subclasses override onCancelled to react when the
 * user cancels. show and dismiss catch exceptions and print them instead of throwing.
 */
package com.lib.view.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lib.with.vtil.LayoutFactory;

public class AlertDialogWrapper {
    public Context context;
    public ViewGroup contentView;
    private AlertDialog dialog;
    public boolean cancelable;

    public AlertDialogWrapper(Context context, int layoutId, boolean cancelable) {
        this.context = context;
        contentView = LayoutFactory.from(context).inflate(layoutId);
        this.cancelable = cancelable;
    }

    public void onCancelled() {
    }

    /**
     * Before the first show() the dialog is null, and the resulting exception is caught and
     * printed.
     */
    public void dismiss() {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            // The dialog is built only once, so changes to cancelable or contentView after the
            // first show do not reach it.
            if (this.dialog == null) {
                this.dialog = new AlertDialog.Builder(context)
                        .setView(this.contentView)
                        .setCancelable(this.cancelable)
                        .show();

                // Keeps the soft keyboard visible while the dialog window has focus.
                this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // A cancel, from the back key or from an outside touch while cancelable, reaches
                // the overridable onCancelled hook; a plain dismiss() does not.
                this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        AlertDialogWrapper.this.onCancelled();
                    }
                });
            } else {
                this.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }
}
