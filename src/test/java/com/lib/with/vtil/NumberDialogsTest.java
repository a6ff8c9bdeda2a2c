/*
 * Checks that number dialogs start their seek bars at the given value, including values above 100.
 */
package com.lib.with.vtil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberDialogsTest {

    @Test
    public void theBarStartsAtTheValueAboveAHundred() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();

        // A value of 300 with a maximum of 500 must put the bar at 300.
        NumberDialogs.create(act, "Speed", 300, 500).show4(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(300, ((SeekBar) dialog.findViewById(R.id.number_selector_seek)).getProgress());

        // Each bar of the two-bar dialog takes its own value: 150 for the first and 250 for the
        // second, both within a maximum of 400.
        NumberDialogs.createTwoSeekBar(act, "From", 150, 400, 0, "To", 250, 400, 0).show5(null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(150, ((SeekBar) dialog.findViewById(R.id.number_selector_seek)).getProgress());
        assertEquals(250, ((SeekBar) dialog.findViewById(R.id.number_selector_seek_2)).getProgress());
    }
}
