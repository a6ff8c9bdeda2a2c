/*
 * Shows a non-cancelable AlertDialog holding a loading view and closes it by timing rules. Each
 * LoadingDialog starts two countdowns when it is constructed. The show timer holds off any
 * requested dismissal until it ends, and the hide timer forces a dismissal when it ends.
 * checkTimers signals that loading is done: while the show timer runs, the dismissal is deferred,
 * and otherwise the dialog closes at once. Every dismissal path notifies the listener stored by
 * show.
 */
package com.lib.with.vtil;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lib.view.views.LayoutViewBuilder;
import com.lib.with.util.DelayTimers;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;

import res.R;

public class LoadingDialogs {

    private LoadingDialogs () {}

    public static LoadingDialog create(Context context, int autoShowDuration, int autoHideDuration) {
        return new LoadingDialog(context, null, autoShowDuration, autoHideDuration);
    }

    public static LoadingDialog createWithMessage(Context context, String message, int autoShowDuration, int autoHideDuration) {
        return new LoadingDialog(context, message, autoShowDuration, autoHideDuration);
    }

    public static class LoadingView extends LayoutViewBuilder {

        private ViewBuilder icon;
        private ViewBuilder messageView;
        private ViewBuilder progressView;

        /**
         * Looked up directly, not through a builder, because hideProgressBar only changes its
         * visibility.
         */
        private ProgressBar progressBar;

        private LoadingView(Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            icon = ViewBuilders.newBuilderType2(context, rootView, R.id.image_description_2);
            // The message starts as the default text resource; setMessage replaces it only with a
            // non-empty string.
            messageView = ViewBuilders.newBuilderType5(context, rootView, R.id.font_description_2, R.id.font_description_view_3).
                    setTextResource(TextResources.getInstance().getDefault());
            progressView = ViewBuilders.newBuilderType4(context, rootView, R.id.image_spinner_2, R.id.ren_image_view);
            progressBar = (ProgressBar) rootView.findViewById(R.id.globe_progress_bar);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ren_round_green;
        }

        public LoadingView setMessage(String message) {
            // A null or empty message keeps the default text, which is what create, passing null,
            // relies on.
            if (com.lib.with.util.StringUtil.isNotEmpty(message))
                messageView.setText(message);
            return this;
        }

        public LoadingView setProgress(int imageRes) {
            progressView.setImageRes(imageRes);
            return this;
        }

        public LoadingView hideProgressBar(int value) {
            // GONE also removes the bar from layout, so it takes no space, unlike INVISIBLE.
            progressBar.setVisibility(View.GONE);
            return this;
        }

        public LoadingView setTotal(int gravity) {
            messageView.setTextAlign(gravity);
            return this;
        }
    }

    public static class LoadingDialog {

        private Context context;

        private LoadingView loadingView;
        private ViewGroup container;
        private AlertDialog.Builder dialogBuilder;
        private AlertDialog dialog;

        private DelayTimers.CountingTimer showTimer;
        private DelayTimers.CountingTimer hideTimer;

        /**
         * Set by checkTimers when loading finishes while the show timer still runs; the show
         * timer's onFinished reads it.
         */
        private boolean dismissPending;
        private DismissListener dismissListener;

        private LoadingDialog(Context context, String message, int autoShowDuration, int autoHideDuration) {
            this.context = context;
            this.loadingView = new LoadingView(context).setMessage(message);
            this.container = loadingView.getRootView();
            this.dialogBuilder = new AlertDialog.Builder(context);
            // Non-cancelable, so back presses and outside taps don't close it; only the timer
            // paths and checkTimers do.
            dialogBuilder.setView(container).setCancelable(false);
            this.dialog = dialogBuilder.create();

            // Both timers start here, in the constructor, so their periods run from creation and
            // not from show.
            showTimer = DelayTimers.countSeconds(1, autoShowDuration).start(new DelayTimers.CountingTimer.CountListener() {

                @Override
                public void onTick(int secondsLeft) {}

                @Override
                public void onFinished() {
                    // Acts only if checkTimers asked for a dismissal earlier. It stops hideTimer
                    // so that timer's own finish path doesn't dismiss and notify a second time.
                    if (dismissPending) {
                        try {
                            dialog.dismiss();
                            hideTimer.stop();
                            if (dismissListener != null) dismissListener.onDismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            hideTimer = DelayTimers.countSeconds(1, autoHideDuration).start(new DelayTimers.CountingTimer.CountListener() {

                @Override
                public void onTick(int secondsLeft) {}

                @Override
                public void onFinished() {
                    // The forced dismissal, reached when checkTimers never closed the dialog
                    // before the hide period ended.
                    dialog.dismiss();
                    if (dismissListener != null) dismissListener.onDismiss();
                }
            });
        }

        /**
         * For example, with show 2 and hide 10: a call at 1 defers, and the dialog closes when the
         * show timer ends. A call at 5 closes it now, and with no call the hide timer closes it at
         * 10.
         */
        public LoadingDialog checkTimers() {
            try {
                if (showTimer.isRunning()) {
                    dismissPending = true;
                } else if (hideTimer.isRunning()) {
                    dialog.dismiss();
                    hideTimer.stop();
                    if (dismissListener != null) dismissListener.onDismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * The listener is stored before showing so every later dismissal path can notify it; a
         * failure to show is printed and ignored.
         */
        public LoadingDialog show(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public LoadingDialog setProgress(int resourceId) {
            loadingView.setProgress(resourceId);
            return this;
        }

        public LoadingDialog setGravity(int gravity) {
            // Writes gravity straight into the dialog window's layout attributes.
            dialog.getWindow().getAttributes().gravity = gravity;
            return this;
        }

        public LoadingDialog hideProgress(int value) {
            loadingView.hideProgressBar(value);
            return this;
        }

        public LoadingDialog setTotal(int gravity) {
            loadingView.setTotal(gravity);
            return this;
        }

        public interface DismissListener {
            public void onDismiss();
        }
    }
}
