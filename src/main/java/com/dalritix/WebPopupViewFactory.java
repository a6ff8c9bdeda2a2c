/*
 * Builds a popup that shows a web page. Four factories choose between a View or a ViewBuilder's
 * root view as anchor, and between cancelable or not. All of them end in setup, which stores the
 * anchor, the int and the flag, then styles the pop frame and its close button. show, toggle,
 * dismiss and attachTo return the popup for chaining, and loadUrl fills the web view with a search
 * for the given text.
 */
package com.dalritix;

import android.content.Context;
import android.view.View;

import com.lib.view.views.PopupViewBuilder;
import com.lib.with.util.UrlEncoder;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.WebViewBuilder;
import com.mcu.game.trip.quiz.free.R;

public class WebPopupViewFactory {
    private WebPopupViewFactory(){}

    public static WebPopupView createFromBuilder(Context context, ViewBuilders.ViewBuilder vBuilder, int basePopupY) {
        return new WebPopupView(context, vBuilder, basePopupY, false);
    }

    public static WebPopupView createCancelableFromBuilder(Context context, ViewBuilders.ViewBuilder vBuilder, int basePopupY) {
        return new WebPopupView(context, vBuilder, basePopupY, true);
    }

    public static WebPopupView create(Context context, View container2, int basePopupY) {
        return new WebPopupView(context, container2, basePopupY, false);
    }

    public static WebPopupView createCancelable(Context context, View container2, int basePopupY) {
        return new WebPopupView(context, container2, basePopupY, true);
    }

    public static class WebPopupView extends PopupViewBuilder {

        private View contentView2;
        private int layoutId;
        private boolean cancelable;

        /**
         * The third argument arrives as basePopupY from the factories and is kept as layoutId,
         * which show later passes to showAsDropDown.
         */
        private WebPopupView(Context context, View contentView2, int layoutId, boolean cancelable) {
            super(context);

            setup(contentView2, layoutId, cancelable);
        }

        private WebPopupView(Context context, ViewBuilders.ViewBuilder viewBuilder, int layoutId, boolean cancelable) {
            super(context);

            setup(viewBuilder.getRootView(), layoutId, cancelable);
        }

        private void notifyClose() {
            if (listener != null) {
                listener.onClose();
            }
        }

        public ViewBuilders.ViewBuilder closeButton;

        private void setup(View contentView2, int layoutId, boolean cancelable) {

            this.contentView2 = contentView2;
            this.layoutId = layoutId;
            this.cancelable = cancelable;

            // The same constant goes to the frame's scale animation and to the close button's
            // background.
            ViewBuilders.newBuilderType2(context, rootView, R.id.linPop).setStyleRes(0).setScaleAnimation(-1, 0xff81a8b8, 1.0f);

            ViewBuilders.newBuilderType8(context, rootView, R.id.linVisC, R.id.relC, R.id.textC, R.id.btnC)
                    .setModeOne()
                    .setAnimBackground(0xff81a8b8)
                    .setClickCallback(new ClickCallback() {
                @Override
                public void onClick2() {

                    // The close button dismisses directly, then notifies the close listener.
                    WebPopupView.this.dismiss();
                    notifyClose();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.testbody_popweb;
        }

        public interface OnWebPopupCloseListener {
            void onClose();
        }

        private OnWebPopupCloseListener listener;
        public WebPopupView setListener(OnWebPopupCloseListener listener) {

            this.listener = listener;

            return this;
        }

        /**
         * Narrows the return type to WebPopupView so dismiss can sit in a chain. toggle and the
         * close button reuse it.
         */
        @Override
        public WebPopupView dismiss() {
            super.dismiss();
            return this;
        }


        /**
         * Same narrowing as dismiss, so attachTo can be chained.
         */
        @Override
        public WebPopupView attachTo(View anchorView2) {
            super.attachTo(anchorView2);
            return this;
        }

        /**
         * Anchors to the stored view and passes the stored flag and int. This needs setup to have
         * run, which both constructors ensure.
         */
        public WebPopupView show() {
            showAsDropDown(contentView2, this.cancelable, this.layoutId);
            return this;
        }

        /**
         * isShowing picks the branch: a visible popup is dismissed, and a hidden one is shown with
         * the stored settings.
         */
        public WebPopupView toggle() {
            if (isShowing()) {
                dismiss();
            } else {
                show();
            }

            return this;
        }

        /**
         * msg is the search term, not an address. It is URL-encoded and placed as the query
         * parameter of a fixed search URL. Each call builds a new web view builder on rootView
         * with JavaScript enabled before loading the page.
         */
        public WebPopupView loadUrl(String msg) {
            String url = "https://opendict.korean.go.kr/search/searchResult?query="+ UrlEncoder.encodedUrlOf(msg).getValue()+"&dicType=1&wordMatch=Y&searchType=&currentPage=1&cateCode=&fieldCode=&spCode=&divSearch=search&infoType=confirm&rowsperPage=10&sort=W";

            WebViewBuilder.create(context, rootView, R.id.webView)
                    .setJavaScript(true)
                    .loadUrl(url);
            return this;
        }
    }
}
