/*
 * Robolectric test of the sound list screen. It first clears the SoundManager singleton through
 * SoundManagerTest.setUp so the activity builds fresh pools. It then checks that the list has 55
 * rows and that tapping row 7 plays the raw resource named by that row's title.
 */
package com.brivodor.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SoundActTest {

    @Test
    public void listsEveryRawSoundAndPlaysTheTappedOne() throws Exception {
        // setUp is called by hand because it runs outside its own class: it clears the static
        // controller field so getInstance builds new pools for this test.
        new SoundManagerTest().setUp();
        SoundAct act = Robolectric.buildActivity(SoundAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ListView list = act.findViewById(R.id.listView);
        assertEquals(55, list.getAdapter().getCount());
        // getView builds row 7 directly, so the list needs no layout before the row is clicked.
        View row = list.getAdapter().getView(7, null, list);
        String name = ((TextView) row.findViewById(R.id.textTitle)).getText().toString();
        row.findViewById(R.id.groMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getIdentifier returns 0 for an unknown name, so this proves the row title is the name of
        // a raw resource.
        int id = act.getResources().getIdentifier(name, "raw", act.getPackageName());
        assertTrue(id != 0);
        // The play is looked up on the shadow of typingSounds' pool, matched by raw resource id.
        assertTrue(SoundManagerTest.pool(SoundManager.getInstance(act).typingSounds).wasResourcePlayed(id));
    }
}
