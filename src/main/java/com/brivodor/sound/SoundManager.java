/*
 * Holds one process-wide SoundController that plays short effects from five sound pools and one
 * background track. getInstance creates the controller once, which loads all pools, and on every
 * call points the controller's context and playback gate at the caller. Pool playback goes through
 * playFromPool, which plays only while the gate is open and the sound preference is on, and then
 * clears the one-shot volume and rate. The music and sound switches are stored as preferences and
 * shown on two bound buttons.
 */
package com.brivodor.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.lib.base.cont.PrefStore;
import com.lib.frag.parent.PlaybackGate;
import com.lib.with.util.BgmPlayer;
import com.lib.with.util.SoundPoolHelper;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * =============================================================
 * Static Methods to Interact with the Audio Context
 * =============================================================
 */
public class SoundManager {

    /**
     * Shared by all callers; getInstance creates it on the first call and never replaces it
     * afterwards.
     */
    private static SoundController controller;
    /**
     * SoundController is an inner class, so an outer instance must exist before a controller can
     * be made.
     */
    private static SoundManager instance;

    private SoundManager() {
    }

    public static SoundController getInstance(Context context) {

        if (instance == null) {
            instance = new SoundManager();
        }
        if (controller == null) {
            // loadSounds returns the controller, so creating and loading happen in one step; later
            // calls reuse the loaded pools.
            controller = instance.createController(context).loadSounds();
        }
        // Every call overwrites context, so later loadSounds or loadRawSounds calls use the most
        // recent caller's context.
        controller.context = context;
        // The gate follows the caller too, so a paused earlier screen does not silence this one.
        controller.gate = PlaybackGate.getGate(context);
        return controller;
    }

    private SoundController createController(Context context) {
        return new SoundController(context);
    }

    // ---------------------------------------------------------
    // Inner Class Start
    // ---------------------------------------------------------

    public class SoundController extends PrefStore {

        /**
         * loadSounds fills all five pools; loadRawSounds rebuilds only typingSounds.
         */
        SoundPoolHelper.SoundPlayer actionSounds;
        SoundPoolHelper.SoundPlayer typingSounds;
        SoundPoolHelper.SoundPlayer answerSounds;
        SoundPoolHelper.SoundPlayer resultSounds;
        SoundPoolHelper.SoundPlayer ambientSounds;
        /**
         * Null until getInstance or loadSounds sets it; a null gate blocks all pool playback.
         */
        PlaybackGate.Gate gate;
        BgmPlayer.BgmTrack bgmPlayer;
        ViewBuilders.ViewBuilder musicButton;
        ViewBuilders.ViewBuilder soundButton;
        /**
         * One-shot volume for the next play call. Each play resets it to 0.0, so it must be set
         * again before every play.
         */
        double pendingVolume;
        /**
         * One-shot playback rate (1.0 normal, 0.5 half speed): the next pool sound uses it, and
         * it is reset to 1.0 afterwards.
         */
        double pendingRate = 1.0;

        private SoundController(Context context) {
            super(context);
        }

        /**
         * Music defaults to off and sound defaults to on when no preference is stored.
         */
        public boolean isMusicOn() {
            return getBoolean("music", false);
        }

        public void setMusicEnabled(boolean enabled) {
            putBoolean("music", enabled);
            // Turning music on starts it at once; turning it off stops the track rather than
            // pausing it.
            if (enabled) {
                playBgm();
            } else {
                stopBgm();
            }
        }

        public SoundController toggleMusic() {
            setMusicEnabled(!isMusicOn());
            return this;
        }

        public SoundController playTypingAt(int rawId) {
            // Unlike playFromPool, the typing path ignores pendingRate and leaves it set for the
            // next pool sound.
            if (gate != null && !gate.isClosed() && isSoundOn()) {
                typingSounds.playDelayed(pendingVolume, rawId);
            }
            // The volume is cleared even when nothing played, so a value set while sound is off
            // does not carry over.
            pendingVolume = 0.0;
            return this;
        }

        public boolean isSoundOn() {
            return getBoolean("sound", true);
        }

        public void setSoundEnabled(boolean enabled) {
            putBoolean("sound", enabled);
            // Turning sound off stops every pool but keeps it loaded, so sounds play again once
            // sound is turned back on.
            if (!enabled) {
                typingSounds.stopAll();
                actionSounds.stopAll();
                answerSounds.stopAll();
                resultSounds.stopAll();
                ambientSounds.stopAll();
            }
        }

        public SoundController toggleSound() {
            setSoundEnabled(!isSoundOn());
            return this;
        }

        /**
         * Stops and releases every pool; loadSounds creates new pool objects, and bindButtons
         * calls it.
         */
        public void stopAllPools() {
            typingSounds.stopAll().release();
            actionSounds.stopAll().release();
            answerSounds.stopAll().release();
            resultSounds.stopAll().release();
            ambientSounds.stopAll().release();
        }

        /**
         * Playback needs a gate, an open gate and the sound preference on; otherwise the call is
         * skipped, but the one-shot values are still reset.
         */
        private void playFromPool(SoundPoolHelper.SoundPlayer pool, int rawId) {
            if (gate != null && !gate.isClosed() && isSoundOn()) {
                pool.playDelayed(pendingVolume, rawId, (float) pendingRate);
            }
            // Example: setPendingVolume(0.5).setRate(2.0).playAction1() uses both values once; the
            // next play gets volume 0.0 and rate 1.0 unless they are set again.
            pendingVolume = 0.0;
            pendingRate = 1.0;
        }

        /**
         * Returns this, so a volume can be chained before a play call.
         */
        public SoundController setPendingVolume(double volume) {
            this.pendingVolume = volume;
            return this;
        }

        public SoundController setRate(double rate) {
            this.pendingRate = rate;
            return this;
        }

        /**
         * Stops the track without releasing it, then stops and releases all pools.
         */
        public void stopEverything() {
            stopBgm();
            stopAllPools();
        }

        public SoundController playBgm() {
            // With music off or no track loaded, nothing plays and no listener is set.
            if (!isMusicOn() || bgmPlayer == null) {
                return this;
            }
            // When the track completes it is paused.
            bgmPlayer.setOnCompletionListener(new BgmPlayer.BgmTrack.CompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pauseBgm();
                }
            });
            bgmPlayer.play();
            return this;
        }

        public SoundController pauseBgm() {
            // Guarded by the music preference, so this does nothing while music is off;
            // setMusicEnabled(false) uses stopBgm, which has no such guard.
            if (!isMusicOn() || bgmPlayer == null) {
                return this;
            }
            bgmPlayer.pause();
            return this;
        }

        public void stopBgm() {
            // A null player is skipped; loadSounds is what creates it.
            if (bgmPlayer != null) {
                bgmPlayer.stop();
            }
        }

        public void releaseBgm() {
            if (bgmPlayer != null) {
                bgmPlayer.release();
            }
        }

        public SoundController bindButtons(ViewBuilders.ViewBuilder musicToggle
                , ViewBuilders.ViewBuilder soundToggle) {

            // Reloads every pool and the background track on each call, replacing the objects that
            // getInstance loaded.
            loadSounds();

            this.musicButton = musicToggle;
            this.soundButton = soundToggle;

            musicToggle.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    // Each toggle flips and stores its preference, starts or stops music or sound,
                    // and then redraws both icons.
                    toggleMusic().refreshToggleIcons();
                }
            });

            soundButton.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    toggleSound().refreshToggleIcons();
                }
            });

            return this;
        }

        /**
         * Buttons that are still null before bindButtons are skipped; each bound button shows the
         * on or off drawable for its current preference.
         */
        public SoundController refreshToggleIcons() {
            if (musicButton != null) {
                if (isMusicOn()) {
                    musicButton.setBackgroundColor(R.drawable.dit_music_on);
                } else {
                    musicButton.setBackgroundColor(R.drawable.dit_music_off);
                }
            }
            if (soundButton != null) {
                if (isSoundOn()) {
                    soundButton.setBackgroundColor(R.drawable.dit_sound_on);
                } else {
                    soundButton.setBackgroundColor(R.drawable.dit_sound_off);
                }
            }
            return this;
        }

        /**
         * The action pool is built from three resources in loadSounds, and playAction0 to
         * playAction2 pass indices 0 to 2.
         */
        public void playAction0() {
            playFromPool(actionSounds, 0);
        }

        public void playAction1() {
            playFromPool(actionSounds, 1);
        }

        public void playAction2() {
            playFromPool(actionSounds, 2);
        }

        /**
         * The ambient pool is built from 41 resources, and playAmbient0 to playAmbient40 pass
         * indices 0 to 40 through the same gate and one-shot values.
         */
        public void playAmbient0() {
            playFromPool(ambientSounds, 0);
        }

        public void playAmbient1() {
            playFromPool(ambientSounds, 1);
        }

        public void playAmbient2() {
            playFromPool(ambientSounds, 2);
        }

        public void playAmbient3() {
            playFromPool(ambientSounds, 3);
        }

        public void playAmbient4() {
            playFromPool(ambientSounds, 4);
        }

        public void playAmbient5() {
            playFromPool(ambientSounds, 5);
        }

        public void playAmbient6() {
            playFromPool(ambientSounds, 6);
        }

        public void playAmbient7() {
            playFromPool(ambientSounds, 7);
        }

        public void playAmbient8() {
            playFromPool(ambientSounds, 8);
        }

        public void playAmbient9() {
            playFromPool(ambientSounds, 9);
        }

        public void playAmbient10() {
            playFromPool(ambientSounds, 10);
        }

        public void playAmbient11() {
            playFromPool(ambientSounds, 11);
        }

        public void playAmbient12() {
            playFromPool(ambientSounds, 12);
        }

        public void playAmbient13() {
            playFromPool(ambientSounds, 13);
        }

        public void playAmbient14() {
            playFromPool(ambientSounds, 14);
        }

        public void playAmbient15() {
            playFromPool(ambientSounds, 15);
        }

        public void playAmbient16() {
            playFromPool(ambientSounds, 16);
        }

        public void playAmbient17() {
            playFromPool(ambientSounds, 17);
        }

        public void playAmbient18() {
            playFromPool(ambientSounds, 18);
        }

        public void playAmbient19() {
            playFromPool(ambientSounds, 19);
        }

        public void playAmbient20() {
            playFromPool(ambientSounds, 20);
        }

        public void playAmbient21() {
            playFromPool(ambientSounds, 21);
        }

        public void playAmbient22() {
            playFromPool(ambientSounds, 22);
        }

        public void playAmbient23() {
            playFromPool(ambientSounds, 23);
        }

        public void playAmbient24() {
            playFromPool(ambientSounds, 24);
        }

        public void playAmbient25() {
            playFromPool(ambientSounds, 25);
        }

        public void playAmbient26() {
            playFromPool(ambientSounds, 26);
        }

        public void playAmbient27() {
            playFromPool(ambientSounds, 27);
        }

        public void playAmbient28() {
            playFromPool(ambientSounds, 28);
        }

        public void playAmbient29() {
            playFromPool(ambientSounds, 29);
        }

        public void playAmbient30() {
            playFromPool(ambientSounds, 30);
        }

        public void playAmbient31() {
            playFromPool(ambientSounds, 31);
        }

        public void playAmbient32() {
            playFromPool(ambientSounds, 32);
        }

        public void playAmbient33() {
            playFromPool(ambientSounds, 33);
        }

        public void playAmbient34() {
            playFromPool(ambientSounds, 34);
        }

        public void playAmbient35() {
            playFromPool(ambientSounds, 35);
        }

        public void playAmbient36() {
            playFromPool(ambientSounds, 36);
        }

        public void playAmbient37() {
            playFromPool(ambientSounds, 37);
        }

        public void playAmbient38() {
            playFromPool(ambientSounds, 38);
        }

        public void playAmbient39() {
            playFromPool(ambientSounds, 39);
        }

        public void playAmbient40() {
            playFromPool(ambientSounds, 40);
        }

        /**
         * Three answer resources and seven result resources are loaded, matching indices 0 to 2
         * here and 0 to 6 in playResult0 to playResult6.
         */
        public void playAnswer0() {
            playFromPool(answerSounds, 0);
        }

        public void playAnswer1() {
            playFromPool(answerSounds, 1);
        }

        public void playAnswer2() {
            playFromPool(answerSounds, 2);
        }

        public void playResult0() {
            playFromPool(resultSounds, 0);
        }

        public void playResult1() {
            playFromPool(resultSounds, 1);
        }

        public void playResult2() {
            playFromPool(resultSounds, 2);
        }

        public void playResult3() {
            playFromPool(resultSounds, 3);
        }

        public void playResult4() {
            playFromPool(resultSounds, 4);
        }

        public void playResult5() {
            playFromPool(resultSounds, 5);
        }

        public void playResult6() {
            playFromPool(resultSounds, 6);
        }

        /**
         * Returns "ON" or "OFF" from the stored music preference.
         */
        public String musicStateLabel() {
            if (isMusicOn()) {
                return "ON";
            } else {
                return "OFF";
            }
        }

        public String soundStateLabel() {
            if (isSoundOn()) {
                return "ON";
            } else {
                return "OFF";
            }
        }

        /**
         * Pauses every pool without stopping or releasing it, unlike stopAllPools.
         */
        public void releasePools() {
            typingSounds.pauseAll();
            actionSounds.pauseAll();
            answerSounds.pauseAll();
            resultSounds.pauseAll();
            ambientSounds.pauseAll();
        }

        /**
         * Delegates to pauseBgm, so it has no effect while music is off.
         */
        public void suspendBgm() {
            pauseBgm();
        }

        /**
         * Fetches the gate again, builds all five pools and the track, and returns this so
         * getInstance can chain it. The typing pool holds one resource, which playTypingAt reaches
         * at index 0 until loadRawSounds replaces the pool.
         */
        public SoundController loadSounds() {

            gate = PlaybackGate.getGate(context);

            typingSounds = SoundPoolHelper.fromIds(context, R.raw.text_typing);

            actionSounds = SoundPoolHelper.fromIds(context, R.raw.text_typing
                    , R.raw.bomb_water, R.raw.gone_whip);

            resultSounds = SoundPoolHelper.fromIds(context, R.raw.end_applause
                    , R.raw.wind_hoo, R.raw.end_victory, R.raw.wind_long
                    , R.raw.mid_strange_short, R.raw.mid_headphone_short, R.raw.warn_short);

            answerSounds = SoundPoolHelper.fromIds(context, R.raw.ox_o_dingdong_short
                    , R.raw.ox_x_buzzer, R.raw.ox_x_dding_short);

            ambientSounds = SoundPoolHelper.fromIds(context, R.raw.human_yawn, R.raw.human_hungry, R.raw.life_ambulance
                    , R.raw.car_blinker, R.raw.animal_bird, R.raw.water_drop_short, R.raw.car_ding, R.raw.car_engine
                    , R.raw.car_wiper, R.raw.bomb_punck, R.raw.water_balloon, R.raw.life_door, R.raw.bomb_drum
                    , R.raw.wind_wheeip, R.raw.gone_eing, R.raw.life_fire_gone, R.raw.human_ohmy, R.raw.gone_laser
                    , R.raw.life_fire_new, R.raw.car_break, R.raw.human_sleep, R.raw.life_salt, R.raw.life_frying
                    , R.raw.life_tvon, R.raw.gone_wheeing, R.raw.life_thunder, R.raw.gone_oing, R.raw.bomb_water_small
                    , R.raw.life_fog, R.raw.life_wind_calm, R.raw.life_machine, R.raw.animal_dog_baby, R.raw.life_camera
                    , R.raw.life_glass_clean, R.raw.animal_cat, R.raw.human_ohno, R.raw.human_smell, R.raw.human_hmm
                    , R.raw.life_whistle, R.raw.bomb_explosion, R.raw.life_wind_calm_shrot);

            bgmPlayer = BgmPlayer.create(context, R.raw.bgm_low);
            return this;
        }

        public SoundController loadRawSounds(ArrayList<String> str) {

            gate = PlaybackGate.getGate(context);

            // Every field name of R.raw is logged first, whatever names were passed in.
            Field[] fields = R.raw.class.getFields();
            for (int count = 0; count < fields.length; count++) {
                Log.i("Raw Asset: ", fields[count].getName());
            }

            ArrayList<Integer> arrayIds = new ArrayList<Integer>();
            int resID = 0;
            for (int i = 0; i < str.size(); i++) {
                try {
                    // getIdentifier returns 0 when no raw resource has that name, so an unknown
                    // name still adds an entry; a thrown exception skips the name and shifts the
                    // later indices down by one.
                    resID = context.getResources().
                            getIdentifier(str.get(i), "raw", context.getPackageName());
                    arrayIds.add(resID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the typing pool is replaced; the other four pools and the track keep what
            // loadSounds built.
            typingSounds = SoundPoolHelper.fromList(context, arrayIds);
            return this;
        }

    }
}
