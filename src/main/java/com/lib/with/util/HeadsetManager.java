/*
 * Reports whether a wired headset is plugged in, through one shared AudioManager wrapper. The
 * first getInstance call creates that wrapper from its context, and later calls return the same
 * wrapper.
 */
package com.lib.with.util;

import android.content.Context;
import android.media.AudioManager;

public class HeadsetManager {
    public static final String HEADSET_NAME = "Headset";
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    private static HeadsetState instance;

    private HeadsetManager() { }

    /**
     * Synchronized lazy creation. A context passed after the first call is ignored.
     */
    public static synchronized HeadsetState getInstance(Context context) {
        if (instance == null) {
            instance = new HeadsetState(context);
        }
        return instance;
    }

    public static class HeadsetState {
        private AudioManager audioManager;
        private HeadsetState(Context context) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        public int getState() {
            if (!isConnected()) {
                return STATE_DISCONNECTED;
            }
            return STATE_CONNECTED;
        }
        /**
         * Reads AudioManager.isWiredHeadsetOn, so headsets that are not wired are not counted.
         */
        public boolean isConnected() {
            if (audioManager.isWiredHeadsetOn()) {
                return true;
            }
            return false;
        }
    }

}
