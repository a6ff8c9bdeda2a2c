/*
 * Keeps a repeating alarm scheduled under one fixed request code and starts AlarmService each time
 * it fires. startAlarm cancels any current schedule and starts a new one. checkAlarm starts one
 * only when the scheduler reports none running. Both read the first delay and the repeat value
 * from the settings store. handleReceive hands the incoming intent to AlarmActionDispatcher, whose
 * elapsed callback launches the service.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.comm.game.SettingsManager;
import com.comm.service.AlarmService;
import com.lib.fram.receiver.AlarmActionDispatcher;
import com.lib.fram.receiver.AlarmActionReceiver;
import com.lib.fram.receiver.AlarmScheduler;
import com.lib.with.util.IntentHelper;
import com.lib.with.util.Logger;

public class ReceiverAlarm extends AlarmActionReceiver {

    /**
     * Every scheduler built in this class uses this request code, so cancel, isRunning and start
     * all address the same alarm.
     */
    public static final int ALARM_REQUEST_CODE = 512357552;
    public static final int DEFAULT_REPEAT = 10;

    public static void startAlarm(Context context) {
        // Cancelling first means the start on the next line begins from a cleared schedule with
        // the current settings, FIRST_DELAY_KEY defaulting to 1 and REPEAT_KEY to DEFAULT_REPEAT.
        AlarmScheduler.create(context, ReceiverAlarm.class, ALARM_REQUEST_CODE).cancel();
        AlarmScheduler.create(context, ReceiverAlarm.class, ALARM_REQUEST_CODE).start(SettingsManager.getStore(context).getInt(FIRST_DELAY_KEY, 1), SettingsManager.getStore(context).getInt(REPEAT_KEY, DEFAULT_REPEAT));
    }

    public static void checkAlarm(Context context) {
        if (AlarmScheduler.create(context, ReceiverAlarm.class, ALARM_REQUEST_CODE).isRunning()) {
            Logger.debug("AppMain - Alarm Check", "isAlive");
        } else {
            AlarmScheduler.create(context, ReceiverAlarm.class, ALARM_REQUEST_CODE).start(SettingsManager.getStore(context).getInt(FIRST_DELAY_KEY, 1), SettingsManager.getStore(context).getInt(REPEAT_KEY, DEFAULT_REPEAT));
            Logger.debug("AppMain - Alarm Check", "dead - restart Alarm");
        }
    }

    public static final String FIRST_DELAY_KEY = "SEC_FirstDelay";
    public static final String REPEAT_KEY = "SEC_Repeat";

    @Override
    public void handleReceive(Context context, Intent intent) {
        AlarmActionDispatcher.create(context, intent).onElapsed(new AlarmActionDispatcher.Handler.AlarmActionCallback() {
            @Override
            public void onAction(Context context, IntentHelper.IntentInfo action) {
                try {
                    // From API 26 an app must use startForegroundService here, and AlarmService
                    // then calls startForeground in onServiceStart; older versions use plain
                    // startService. Any exception is printed and the tick is still logged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, AlarmService.class));
                    } else {
                        context.startService(new Intent(context, AlarmService.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("Alarm onReceive", "IT_Tick: ", action.getIntent().getIntExtra("UId", 0));
            }
        });
    }

}
