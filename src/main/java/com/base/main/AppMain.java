package com.base.main;

import android.app.Application;

import com.base.cont.AdManager;
import com.comm.init.AppInitializer;
import com.comm.receiver.ReceiverAlarm;

public class AppMain extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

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
