/*
 * Light-themed dialog that looks up its layout groups by id in the wrapper's contentView and
 * exposes them as public builders for callers to fill in.
 */
package com.comm.view;

import android.content.Context;

import com.lib.view.views.DialogWrapper;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

public class ConfirmDialogView extends DialogWrapper {

    public ViewBuilder mainGroup;
    public ViewBuilder topGroup, closeGroup;
    public ViewBuilder titleGroup;
    public ViewBuilder noGroup, yesGroup;

    public ConfirmDialogView(Context context, int cancelableAction, int selfUid) {
        super(context, cancelableAction, selfUid);
        setThemeLight();

        mainGroup = ViewBuilders.newBuilder(context, contentView, R.id.groMain);
        topGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groTop);
        // closeGroup is configured with setScaleDown, while the answer groups below use
        // setScaleUp.
        closeGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose).setScaleDown();

        titleGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle);

        // If building either answer group throws, the exception is swallowed, that field stays
        // null and construction goes on. Callers must therefore null-check noGroup and yesGroup
        // before use.
        try {
            noGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groNo).setScaleUp();
        } catch (Exception e) {
        }

        try {
            yesGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groYes).setScaleUp();
        } catch (Exception e) {
        }
    }

}
