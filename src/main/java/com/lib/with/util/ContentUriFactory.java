/*
 * Watches and signals changes on a content URI built from the package name reported by
 * AppInfoFactory's manager. register attaches a ContentObserver that forwards onChange to a
 * ChangeListener. notifyChanged fires a change on the same URI, and unregister detaches the
 * observer.
 */
package com.lib.with.util;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentUriFactory {
    private ContentUriFactory(){}
    public static UriObserver forContext(Context context) {
        return new UriObserver(context);
    }
    public static UriObserver forContextPath(Context context, String path) {
        return new UriObserver(context, path);
    }

    public static class UriObserver {
        private Context context;
        private ContentObserver observer;
        private ChangeListener listener;
        private Uri uri;
        private UriObserver(Context context) {
            this.context = context;
            uri = Uri.parse("content://" + AppInfoFactory.getAppManager(context).getOwnPackageName());
        }
        private UriObserver(Context context, String path) {
            this.context = context;
            uri = Uri.parse("content://" + AppInfoFactory.getAppManager(context).getOwnPackageName() + path);
        }
        public UriObserver unregister() {
            // Removes only the observer stored by the most recent register call.
            context.getContentResolver().unregisterContentObserver(observer);
            return this;
        }
        public void notifyChanged() {
            context.getContentResolver().notifyChange(uri, null);
        }

        public UriObserver register(ChangeListener listener) {
            this.listener = listener;
            // new Handler() binds to the calling thread's Looper, so register must run on a thread
            // that has one, and onChange is delivered there. Calling register again replaces the
            // stored observer without unregistering the earlier one.
            observer = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    if (UriObserver.this.listener != null) {
                        UriObserver.this.listener.onChanged();
                    }
                }
            };
            context.getContentResolver()
                .registerContentObserver(uri, false, observer);
            return this;

        }
        public interface ChangeListener {
            void onChanged();
        }
    }
}
