/*
 * create wraps MediaPlayer.create, which returns null when the resource cannot be played, and
 * every BgmTrack method checks for that null first. release sets the field back to null, so a
 * released track behaves as an empty one.
 */
package com.lib.with.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: one MediaPlayer over a raw resource. A track the platform cannot open is
 * kept as an empty track, so every call on it does nothing.
 */
public class BgmPlayer {

    private BgmPlayer() {
    }

    public static BgmTrack create(Context context, int rawId) {
        return new BgmTrack(MediaPlayer.create(context, rawId));
    }

    public static class BgmTrack {

        private MediaPlayer player;

        private BgmTrack(MediaPlayer player) {
            this.player = player;
        }

        public void setOnCompletionListener(final CompletionListener listener) {
            // On an empty track the listener is dropped, not kept for later.
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        listener.onCompletion(mp);
                    }
                });
            }
        }

        public void play() {
            // The isPlaying checks make repeated play or pause calls harmless; a second play does
            // not restart the track.
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        }

        public void pause() {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        /**
         * Pauses and rewinds, so a later play starts the track from the beginning.
         */
        public void stop() {
            if (player != null) {
                pause();
                player.seekTo(0);
            }
        }

        public void release() {
            if (player != null) {
                player.release();
                // Clearing the field lets release be called again without touching the freed
                // player.
                player = null;
            }
        }

        public interface CompletionListener {
            void onCompletion(MediaPlayer mp);
        }
    }
}
