/*
 * Loads a fixed list of sound resources into an Android SoundPool and plays them by their position
 * in that list. load() builds a new pool, releasing the old one, and stores the id returned for
 * each loaded resource in streamIds, which the play calls read by index. The playing map records
 * the last value returned by play for each index, so stop and stopAll can address it. A play()
 * that fails calls load() again, so the pool and streamIds can be replaced during playback.
 */
package com.lib.with.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import java.util.ArrayList;

public class SoundPoolHelper {

    private static SoundPoolHelper instance;

    private SoundPoolHelper() {

    }

    private SoundPlayer buildFromList(Context context, ArrayList<Integer> resourceList) {
        return new SoundPlayer(context, resourceList);
    }

    private SoundPlayer buildFromIds(Context context, int... resourceIds) {
        return new SoundPlayer(context, resourceIds);
    }

    public static SoundPlayer fromList(Context context, ArrayList<Integer> resourceList) {
        if (instance == null) {
            instance = new SoundPoolHelper();
        }
        return instance.buildFromList(context, resourceList);
    }

    public static SoundPlayer fromIds(Context context, int... resourceIds) {
        if (instance == null) {
            instance = new SoundPoolHelper();
        }
        return instance.buildFromIds(context, resourceIds);
    }

    public class SoundPlayer {

        private Context context;
        private SoundPool pool;
        private ArrayList<Integer> resourceIds;
        private ArrayList<Integer> streamIds;
        /**
         * Maps each index to the value returned by the most recent play for that index; entries
         * are overwritten, never removed.
         */
        private final SparseIntArray playing = new SparseIntArray();

        private int track(int index, int streamId) {
            this.playing.put(index, streamId);
            return streamId;
        }

        /**
         * Keeps the caller's list itself, so each later load() reloads whatever the list holds at
         * that time.
         */
        private SoundPlayer(Context context, ArrayList<Integer> resourceList) {
            this.context = context;
            this.resourceIds = resourceList;
            load();
        }

        private SoundPlayer(Context context, int... resourceIds) {
            this.context = context;
            this.resourceIds = new ArrayList<>();
            for (int id : resourceIds) {
                this.resourceIds.add(id);
            }
            load();
        }

        public SoundPlayer pauseAll() {
            try {
                for (int i = 0; i < this.streamIds.size(); i++) {
                    this.pool.pause(this.streamIds.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Each attempt is recorded by track, so playing keeps the last attempt's result. A result
         * of 0 leads to load(), which rebuilds the whole pool. An index outside streamIds throws,
         * and the exception is printed and ignored.
         */
        public void play(int index) {
            try {
                // 재생에 실패하면 다시 로드한 뒤 최대 두 번 더 시도한다
                if (track(index, this.pool.play(this.streamIds.get(index),
                        1.0F, 1.0F, 0, 0, 1.0F)) == 0) {
                    load();
                    if (track(index, this.pool.play(this.streamIds.get(index),
                            1.0F, 1.0F, 0, 0, 1.0F)) == 0) {
                        load();
                        track(index, this.pool.play(this.streamIds.get(index),
                                1.0F, 1.0F, 0, 0, 1.0F));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Volume is a percentage: 50 becomes 0.5 on both channels.
         */
        public void playWithVolume(int index, float volume) {
            try {
                track(index, this.pool.play(this.streamIds.get(index),
                        volume / 100.0F, volume / 100.0F, 0, 0, 1.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * loops and speed go straight to SoundPool.play as its loop count and playback rate; 0
         * loops plays the sound once.
         */
        public void playLooped(int index, int loops, float speed) {
            try {
                track(index, this.pool.play(this.streamIds.get(index),
                        1.0F, 1.0F, 0, loops, speed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * When the DelayTimers delay finishes, onFinished calls play(index), so the delayed sound
         * gets the same retries.
         */
        public void playDelayed(double seconds, final int index) {
            DelayTimers.delayFractionalSeconds(seconds)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            SoundPlayer.this.play(index);
                        }
                    });
        }

        /**
         * As playDelayed, at the given playback rate; 1.0 goes through play() with its retries.
         * SoundPool takes rates from 0.5 to 2.0.
         */
        public void playDelayed(double seconds, final int index, final float rate) {
            // This is an exact compare: only 1.0F takes the retrying path, and any other rate
            // plays once through playLooped with no retry.
            if (rate == 1.0F) {
                playDelayed(seconds, index);
                return;
            }
            DelayTimers.delayFractionalSeconds(seconds)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            playLooped(index, 0, rate);
                        }
                    });
        }

        public SoundPlayer release() {
            try {
                this.pool.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * SparseIntArray.get returns 0 for an index that was never played, and that 0 is passed to
         * stop.
         */
        public void stop(int index) {
            try {
                this.pool.stop(this.playing.get(index));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops every recorded stream without clearing the map.
         */
        public SoundPlayer stopAll() {
            try {
                for (int i = 0; i < this.playing.size(); i++) {
                    this.pool.stop(this.playing.valueAt(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public ArrayList<Integer> getStreamIds() {
            return this.streamIds;
        }

        /**
         * The pool allows ten streams at most. If loading a resource throws, the loop stops there,
         * so streamIds holds entries only for the resources before it and later indexes fail in
         * play.
         */
        public void load() {
            // SoundPool 을 새로 만들고 모든 리소스를 다시 로드한다
            this.streamIds = new ArrayList();
            if (this.pool != null) {
                this.pool.release();
            }
            // API 21 and later use the builder; older versions use the legacy constructor with the
            // music stream.
            this.pool = (Build.VERSION.SDK_INT >= 21)
                    ? new SoundPool.Builder().setMaxStreams(10).build()
                    : new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
            try {
                for (int j = 0; j < this.resourceIds.size(); j++) {
                    this.streamIds.add(Integer.valueOf(this.pool.load(this.context,
                            this.resourceIds.get(j).intValue(), 1)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
