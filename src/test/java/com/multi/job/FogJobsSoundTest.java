/*
 * Checks that fog choices 0 and 1 both play their car sounds. It drops the static SoundManager
 * controller, makes both choices and runs the main looper. It then reaches by reflection into the
 * SoundPool behind the ambient player and asks Robolectric's shadow which resources it played.
 */
package com.multi.job;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;

import com.brivodor.sound.SoundManager;
import com.lib.with.util.SoundPoolHelper;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FogJobsSoundTest {

    @Test
    public void fogChoicesPlayTheirCarSounds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field controller = SoundManager.class.getDeclaredField("controller");
        controller.setAccessible(true);
        // Setting the private static controller to null means the test does not start from a
        // controller left by an earlier test in the same JVM.
        controller.set(null, null);
        FogJobs.getInstance(context).onChoice(0);
        FogJobs.getInstance(context).onChoice(1);
        // Playback may be posted to the main looper, so the looper is idled before the pool is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Field ambient = SoundManager.SoundController.class.getDeclaredField("ambientSounds");
        ambient.setAccessible(true);
        Field pool = SoundPoolHelper.SoundPlayer.class.getDeclaredField("pool");
        pool.setAccessible(true);
        // The path is SoundManager instance, its ambientSounds player, then that player's pool
        // field; renaming either private field breaks this reflection.
        SoundPool sounds = (SoundPool) pool.get(ambient.get(SoundManager.getInstance(context)));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.car_engine));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.car_ding));
    }
}
