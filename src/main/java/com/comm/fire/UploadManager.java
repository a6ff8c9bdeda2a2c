/*
 * Stores one Firebase Realtime Database record per install and reports back through an optional
 * listener. from() wraps a Context in an Uploader. start() writes a map holding only the current
 * time to Uploads/<package name>/<client id>. Because it uses setValue, a later start() for the
 * same install replaces the earlier record, while other installs stay under their own keys.
 */
package com.comm.fire;

import android.content.Context;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lib.base.cont.PrefStore;
import com.lib.with.util.AppInfoFactory;

import java.util.HashMap;

/**
 * Opens an upload session in the cloud: records this install (its client id, under the app's
 * package) and the time under "Uploads", and tells the listener whether the cloud took it.
 */
public class UploadManager {

    private UploadManager() {
    }

    public static Uploader from(Context context) {
        return new Uploader(context);
    }

    public static class Uploader extends PrefStore {

        public interface UploadListener {
            void onUploadResult(boolean success, int result);
        }

        private Uploader(Context context) {
            super(context);
        }

        /**
         * Returns at once, before the database confirms the write; the outcome arrives later
         * through the completion callback.
         */
        public Uploader start(final UploadListener listener) {
            HashMap<String, Object> session = new HashMap<>();
            session.put("time", System.currentTimeMillis());

            FirebaseDatabase.getInstance().getReference("Uploads").child(context.getPackageName())
                    .child(AppInfoFactory.getAppManager(context).getClientId())
                    .setValue(session, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError error, DatabaseReference ref) {
                            // A null listener is allowed, and then the outcome is simply dropped.
                            if (listener != null) {
                                // Success reports 0; a failure reports the DatabaseError code, so
                                // a caller can tell failures apart but must read the boolean to
                                // tell success from a code of 0.
                                listener.onUploadResult(error == null, error == null ? 0 : error.getCode());
                            }
                        }
                    });
            return this;
        }
    }
}
