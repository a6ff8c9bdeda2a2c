/*
 * Robolectric tests for the layer dialogs: whether back closes a button dialog, and whether a list
 * dialog bound to an empty list still sets its title.
 */
package com.comm.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayerDialogsTest {

    @Test
    public void setCancelableDecidesWhetherBackClosesTheDialog() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();

        // The animated variant with setCancelable(false) must stay open after back.
        ButtonDialogFactory.ButtonDialog blocked = ButtonDialogFactory.createAnimatedButtonDialog(act, 1)
                .setCancelable(false).show();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(blocked.isShowing());

        // The plain variant with setCancelable(true) must close on back, so the flag applies to
        // both kinds.
        ButtonDialogFactory.ButtonDialog open = ButtonDialogFactory.createPlainButtonDialog(act, 1)
                .setCancelable(true).show();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(open.isShowing());
    }

    @Test
    public void aListDialogWithoutItsListStillFillsItsHeader() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();

        // An empty item list is passed, and the title from ButtonDialogData must still reach the
        // header's first text view.
        ListDialogs2.ListDialog dialog = ListDialogs2.newDialog(act, 0)
                .bind(new ButtonDialogFactory.ButtonDialogData("Title", "Ok"), new ArrayList<ListDialogs2.ListItem>());
        assertEquals("Title", dialog.titleGroup.getTextView1().getText().toString());
    }
}
