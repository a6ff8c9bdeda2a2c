/*
 * Fetches the app list in the background. start reads the address from preferences, a new thread
 * downloads and parses it, and the result is posted to the main looper for the callback. Any
 * failure along the way yields null instead of a partial list.
 */
package com.lib.google.git;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the developer's app list: a JSON array of {link, title, subtitle, alias, new}. The
 * address is the preference "appListUrl" (file "AppListing"), by default a server on this machine.
 */
public class AppListing {

    public static final String DEFAULT_URL = "http://127.0.0.1:8080/apps.json";

    private AppListing() {
    }

    public static Loader fetch(Context context) {
        return new Loader(context);
    }

    public static class AppItem {
        private final String link;
        private final String title;
        private final String subtitle;
        private final String alias;
        private final int newFlag;

        /**
         * optString gives "" and optInt gives 0 for a missing key, so an entry with absent fields
         * still becomes an item.
         */
        private AppItem(JSONObject o) {
            link = o.optString("link");
            title = o.optString("title");
            subtitle = o.optString("subtitle");
            alias = o.optString("alias");
            newFlag = o.optInt("new");
        }

        public String getLink() {
            return link;
        }

        /** The app's title. */
        public String getFontFamily() {
            return title;
        }

        /** The app's subtitle. */
        public String getImageUrl() {
            return subtitle;
        }

        public String getTextAlias() {
            return alias;
        }

        /** 1 marks a new app. */
        public int getNewFlag() {
            return newFlag;
        }
    }

    public static class Loader {

        /**
         * apps is null when the list could not be read.
         */
        public interface Callback {
            void onLoaded(ArrayList<AppItem> apps);
        }

        private final Context context;
        /**
         * Read when the result is delivered on the main thread, not when start runs, so a callback
         * set later on the main thread but before delivery still receives it.
         */
        private Callback callback;

        private Loader(Context context) {
            this.context = context;
        }

        public Loader setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call starts its own thread and download, so calling start twice delivers two
         * results.
         */
        public Loader start() {
            // The preference is read once per start, on the calling thread, before the worker
            // thread is spawned.
            final String url = context.getSharedPreferences("AppListing", Context.MODE_PRIVATE)
                    .getString("appListUrl", DEFAULT_URL);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<AppItem> apps = download(url);
                    // Posting to the main looper makes onLoaded run on the main thread, whichever
                    // thread did the download.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onLoaded(apps);
                        }
                    });
                }
            }).start();
            return this;
        }

        private static ArrayList<AppItem> download(String address) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Both the connect and each read give up after 5000 ms. A timeout surfaces as an
                // exception and so as a null result.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    JSONArray array = new JSONArray(out.toString("UTF-8"));
                    ArrayList<AppItem> apps = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws for an element that is not an object, which
                        // discards the whole list, not just that entry.
                        apps.add(new AppItem(array.getJSONObject(i)));
                    }
                    return apps;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
