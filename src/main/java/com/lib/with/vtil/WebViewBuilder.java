/*
 * Wraps a WebView found under the parent by id; its setters return this for chaining. An id that
 * names another kind of view throws ClassCastException in create, and an id that finds nothing
 * throws NullPointerException at setWebViewClient in the constructor.
 */
package com.lib.with.vtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView found by id and loads pages in it.
 */
public class WebViewBuilder {
    private final WebView webView;

    private WebViewBuilder(WebView webView) {
        this.webView = webView;
        // Links open in the same view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public static WebViewBuilder create(Context context, View parent, int webViewId) {
        return new WebViewBuilder((WebView) parent.findViewById(webViewId));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewBuilder setJavaScript(boolean enabled) {
        // WebView starts with JavaScript off; this switches it on or off.
        webView.getSettings().setJavaScriptEnabled(enabled);
        return this;
    }

    public WebViewBuilder loadUrl(String url) {
        webView.loadUrl(url);
        return this;
    }
}
