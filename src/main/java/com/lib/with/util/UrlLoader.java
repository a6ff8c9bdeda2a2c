/*
 * from keeps a URL text, and each fetch starts its own thread that makes a GET request, reads the
 * body only on status 200, then posts one callback to the main looper. Exactly one of onLoaded and
 * onError runs per fetch.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the text at a URL on a background thread and reports on the main thread.
 */
public class UrlLoader {
    private final String url;

    private UrlLoader(String url) {
        this.url = url;
    }

    public static UrlLoader from(String url) {
        return new UrlLoader(url);
    }

    public static class Request {
        public interface Callback {
            void onLoaded(String data);
            /** code is the HTTP status, or -1 when the request could not be made */
            void onError(int code);
        }
    }

    public void fetch(final Request.Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless a response arrives; data stays null unless the body is read.
                int code = -1;
                String data = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    code = connection.getResponseCode();
                    // Any other status reaches onError with that code.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                        in.close();
                        // Decoded as UTF-8 whatever charset the server names; an empty 200 body
                        // gives "" and so still reaches onLoaded.
                        data = out.toString("UTF-8");
                    }
                } catch (Exception e) {
                    // Any exception, even during reading, turns a received 200 into -1, and data
                    // stays null because it is set last.
                    code = -1;
                } finally {
                    // Runs on every path, so the connection is released even after a failure.
                    if (connection != null) connection.disconnect();
                }
                // Final copies let the main-thread Runnable read the results.
                final String result = data;
                final int status = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null result decides success, so the status is used only for
                        // errors.
                        if (result != null) callback.onLoaded(result);
                        else callback.onError(status);
                    }
                });
            }
        }).start();
    }
}
