package com.base.main;

import android.app.Application;

import com.base.cont.AdManager;
import com.base.cont.DatabaseManager;
import com.comm.init.AppInitializer;
import com.comm.receiver.ReceiverAlarm;

public class AppMain extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

        // The tables exist before any screen opens, also one that a launcher starts by name.
        DatabaseManager.getInstance(this).refreshIfNeeded();

        AppInitializer.getStarter(this).start();

        // Only in test mode is the alarm checked; an Error thrown here is printed so app start
        // still completes.
        try {
            if(AdManager.testMode) {
                ReceiverAlarm.checkAlarm(this.getApplicationContext());
            }
        }catch(Error e){

            e.printStackTrace();
        }
    }
}
