/*
 * Receives system broadcasts and only logs which of three events arrived: the app's package being
 * replaced, boot completed, or power connected.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;

import com.lib.fram.receiver.SystemEventDispatcher;
import com.lib.fram.receiver.SystemEventReceiver;
import com.lib.with.util.IntentHelper;
import com.lib.with.util.Logger;

public class ReceiverExport extends SystemEventReceiver {

    @Override
    public void handleReceive(Context context, Intent intent) {
        // A separate dispatcher is built from the same context and intent for each event type, and
        // each registers one callback. None of the callbacks does more than write a debug log
        // line, so adding real work means filling in these onAction bodies.
        SystemEventDispatcher.create(context, intent).onPackageReplaced(new SystemEventDispatcher.Handler.Callback() {
            @Override
            public void onAction(Context context, IntentHelper.IntentInfo action) {
                Logger.debug("ReceiverExport", "forPackage_replaced_My");
            }
        });

        SystemEventDispatcher.create(context, intent).onBootCompleted(new SystemEventDispatcher.Handler.Callback() {
            @Override
            public void onAction(Context context, IntentHelper.IntentInfo action) {
                Logger.debug("ReceiverExport", "forBoot_completed");
            }
        });

        SystemEventDispatcher.create(context, intent).onPowerConnected(new SystemEventDispatcher.Handler.Callback() {
            @Override
            public void onAction(Context context, IntentHelper.IntentInfo action) {
                Logger.debug("ReceiverExport", "forPower_connected");
            }
        });
    }

}
