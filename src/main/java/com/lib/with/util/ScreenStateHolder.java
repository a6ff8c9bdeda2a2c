/*
 * Reports whether the device screen is on, either as a boolean or as SCREEN_ON or SCREEN_OFF.
 * getInstance is synchronized and builds the checker once, taking the PowerManager from the first
 * Context passed; later Context arguments are ignored.
 */
package com.lib.with.util;

import android.content.Context;
import android.os.PowerManager;

// 기기의 화면 사용 여부를 판단
public class ScreenStateHolder {

    private ScreenStateHolder() {}
    private static ScreenStateChecker instance;
    public synchronized static ScreenStateChecker getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenStateChecker(context);
        }
        return instance;
    }

    public static final int SCREEN_OFF = 0;
    public static final int SCREEN_ON = 1;
    public static final String SCREEN_NAME = "Screen";


    public static class ScreenStateChecker {
        private PowerManager powerManager;
        private ScreenStateChecker(Context context) {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
        public int getScreenState() {
            // Maps false to SCREEN_OFF (0) and true to SCREEN_ON (1).
            return (!isScreenOn()) ? SCREEN_OFF : SCREEN_ON;
        }
        public boolean isScreenOn() {
            return powerManager.isScreenOn();
        }
    }
}
