/*
 * Foreground service started by ReceiverAlarm; on start it builds a notification from the launcher
 * icon and MainAct and promotes itself to the foreground with it.
 */
package com.comm.service;

import android.content.Context;
import android.content.Intent;

import com.base.cont.AdManager;
import com.base.main.MainAct;
import com.lib.fram.service.BaseForegroundService;
import com.lib.with.util.Logger;
import com.lib.with.vtil.NotificationHelper;
import com.mcu.game.trip.quiz.free.R;

public class AlarmService extends BaseForegroundService {

    @Override
    public int getStartMode() {
        // The value 1 equals Android's Service.START_STICKY constant.
        return 1;
    }

    @Override
    public Context getServiceContext() {
        return this;
    }

    @Override
    public void onCloseService() {
        Logger.debug("AlarmService", "CloseService");
    }

    @Override
    public void onServiceStart(Intent intent) {
        NotificationHelper.ForegroundNotificationBuilder builder = NotificationHelper.obtainNotificationBuilder(serviceContext, R.mipmap.ic_launcher, MainAct.class).asForeground();
        // After startForegroundService on API 26 and later, startForeground must follow promptly
        // or the system stops the app. The id and the notification come from the same builder.
        startForeground(builder.getNotificationId(), builder.getNotification());
        logDebugFlag();
    }

    private void logDebugFlag() {
        boolean isTest = AdManager.forceUpdate;
    }

}
