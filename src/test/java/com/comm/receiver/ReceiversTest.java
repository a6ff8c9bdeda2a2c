/*
 * Tests the app's background wiring. The first test runs AppMain.onCreate with AdManager.testMode
 * set, finds the repeating alarm it schedules and fires it. It then follows the started
 * AlarmService to its foreground notification, which opens MainAct. The second test sends three
 * system broadcasts and reads ShadowLog to check that each one reaches its own handler exactly
 * once, identified by a tag string in the log message.
 */
package com.comm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.base.cont.AdManager;
import com.base.main.AppMain;
import com.base.main.MainAct;
import com.comm.service.AlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void alarmTickInTestModeStartsServiceAndNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // testMode is static and is true only across onCreate; resetting it keeps later code from
        // seeing it.
        AdManager.testMode = true;
        ((AppMain) app).onCreate();
        AdManager.testMode = false;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // In test mode, onCreate schedules a repeat interval of 10 000 ms.
        assertEquals(10000L, alarm.interval);

        // send() fires the PendingIntent as the alarm would; idling then delivers it so the
        // receiver starts the service.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) passes flags 0 and start id 1, and the notification is checked right
        // after it.
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // getSavedIntent gives the intent wrapped inside the notification's content PendingIntent.
        assertEquals(MainAct.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachSystemEventReachesReceiverExport() {
        Application app = RuntimeEnvironment.getApplication();
        String[][] events = {
                {Intent.ACTION_MY_PACKAGE_REPLACED, "forPackage_replaced_My"},
                {Intent.ACTION_BOOT_COMPLETED, "forBoot_completed"},
                {Intent.ACTION_POWER_CONNECTED, "forPower_connected"}};
        for (String[] event : events) {
            // The log is cleared for each event so that hits counts only lines from this
            // broadcast.
            ShadowLog.clear();
            app.sendBroadcast(new Intent(event[0]));
            shadowOf(Looper.getMainLooper()).idle();
            int hits = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // Any of the three tags counts as a hit, so a broadcast that reaches the wrong
                // handler fails the next assert instead of going unnoticed.
                if (item.msg.contains("forPackage_replaced_My") || item.msg.contains("forBoot_completed") || item.msg.contains("forPower_connected")) {
                    assertTrue(item.msg, item.msg.contains(event[1]));
                    hits++;
                }
            }
            // Exactly one matching line is required: the event may be neither missed nor handled
            // twice.
            assertEquals(event[0], 1, hits);
        }
    }
}
