/*
 * Builder collects drawables, each with a display time, in one AnimationDrawable set to play once,
 * and adds up the times as it goes. play puts the drawable on an image view and restarts it from
 * the first frame. Given a callback, it posts that callback on the main thread after the summed
 * time.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * A frame-by-frame animation of drawables played once on an image view.
 */
public class FrameAnimator {
    private FrameAnimator() {
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public interface Callback {
            /** Called when the last frame has had its time; frames is the number played. */
            void onDone(int frames);
        }

        private final Context context;
        private final AnimationDrawable frames = new AnimationDrawable();
        /**
         * Starts at 100 ms, so addFrames before any addFrame shows each frame for 0.1 s.
         */
        private int lastMillis = 100;
        private int totalMillis;

        private Builder(Context context) {
            this.context = context;
            frames.setOneShot(true);
        }

        /** A frame shown for the given seconds. */
        public Builder addFrame(int drawableId, double seconds) {
            // The cast drops fractions of a millisecond: 0.2505 s gives 250 ms.
            lastMillis = (int) (seconds * 1000);
            frames.addFrame(ContextCompat.getDrawable(context, drawableId), lastMillis);
            totalMillis += lastMillis;
            return this;
        }

        /** Frames each shown as long as the frame added before them. */
        public Builder addFrames(int... drawableIds) {
            for (int id : drawableIds) {
                // After a 0.25 s frame, addFrames(b, c) adds two more 250 ms frames, making
                // totalMillis 750.
                addFrame(id, lastMillis / 1000.0);
            }
            return this;
        }

        public Builder play(ImageView imageView, final Callback callback) {
            imageView.setImageDrawable(frames);
            // Stopping first makes start begin again at the first frame when the animation has run
            // before or is running.
            frames.stop();
            frames.start();
            if (callback != null) {
                // The callback is timed by the sum of the frame times, not by the drawable. It
                // fires after totalMillis even if the view is gone, and each play posts its own.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDone(frames.getNumberOfFrames());
                    }
                }, totalMillis);
            }
            return this;
        }
    }
}
