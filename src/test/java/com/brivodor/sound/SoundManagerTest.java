/*
 * Tests SoundManager's SoundController: its pools load on first use, its plays are gated by the
 * sound switch, and its music and sound switches persist. setUp clears the private static
 * controller field by reflection, so the next getInstance builds a new controller that reads its
 * state back from storage. pool() reaches the private SoundPool inside a SoundPlayer, so the
 * Robolectric shadow can report which resource ids were played.
 */
package com.brivodor.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;

import com.lib.base.cont.PrefStore;
import com.lib.with.util.SoundPoolHelper;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SoundManagerTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field controller = SoundManager.class.getDeclaredField("controller");
        controller.setAccessible(true);
        // The field is static, so the target object is null; setting it to null forces the next
        // getInstance to build a new controller.
        controller.set(null, null);
    }

    static ShadowSoundPool pool(SoundPoolHelper.SoundPlayer player) throws Exception {
        Field pool = SoundPoolHelper.SoundPlayer.class.getDeclaredField("pool");
        pool.setAccessible(true);
        // The SoundPool shadow records plays by raw resource id, which wasResourcePlayed checks.
        return shadowOf((SoundPool) pool.get(player));
    }

    @Test
    public void firstUseLoadsPoolsAndPlaysGoThroughTheSoundSwitch() throws Exception {
        SoundManager.SoundController sound = SoundManager.getInstance(context);
        sound.playAnswer1();
        sound.setPendingVolume(0.5).playResult6();
        // Idles so that queued main-looper work from loading and playing runs before the shadows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pool(sound.answerSounds).wasResourcePlayed(R.raw.ox_x_buzzer));
        assertTrue(pool(sound.resultSounds).wasResourcePlayed(R.raw.warn_short));

        // With the sound now off, playAction0 must leave no play record on actionSounds.
        sound.toggleSound();
        sound.playAction0();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pool(sound.actionSounds).wasResourcePlayed(R.raw.text_typing));
    }

    @Test
    public void musicAndSoundSwitchesPersist() throws Exception {
        SoundManager.SoundController sound = SoundManager.getInstance(context);
        // In fresh storage, music starts off.
        assertEquals("OFF", sound.musicStateLabel());
        sound.toggleMusic().toggleSound();

        // Calling setUp again drops the controller, so `again` proves that both switches were read
        // back from storage and not kept in memory.
        setUp();
        SoundManager.SoundController again = SoundManager.getInstance(context);
        assertTrue(again.isMusicOn());
        assertFalse(again.isSoundOn());
        // The music switch is stored under "music"; the default is false, so only a stored true
        // passes.
        assertTrue(new PrefStore(context).getBoolean("music", false));
        assertEquals("OFF", again.soundStateLabel());
    }
}
