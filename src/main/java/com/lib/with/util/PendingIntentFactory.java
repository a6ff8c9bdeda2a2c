/*
 * Builds an Intent aimed at a class and action, and keeps a matching PendingIntent for a
 * broadcast, an activity or a service. The create... methods differ only in the type code they
 * pass, which later decides which PendingIntent.get... call is used. A single lazily made factory
 * serves as the enclosing instance for the inner builder. The builder recreates its PendingIntent
 * after every change to the Intent, always with FLAG_UPDATE_CURRENT, so getPendingIntent reflects
 * the latest extras.
 */
package com.lib.with.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PendingIntentFactory {
    /**
     * These type codes are stored in the builder's type field and select getBroadcast, getActivity
     * or getService on every rebuild.
     */
    private static final int TYPE_BROADCAST = 0;
    private static final int TYPE_ACTIVITY = 1;
    private static final int TYPE_SERVICE = 2;
    private static PendingIntentFactory instance;
    private PendingIntentFactory() {}
    private PendingIntentBuilder createBuilder(Context context, Class targetClass, String action, int type){
        return new PendingIntentBuilder(context, targetClass, action, type);
    }
    public static PendingIntentBuilder createActivity(Context context, Class targetClass, String action){
        if(instance==null){
            instance = new PendingIntentFactory();
        }
        return instance.createBuilder(context, targetClass, action, TYPE_ACTIVITY);
    }
    public static PendingIntentBuilder createBroadcast(Context context, Class targetClass, String action){
        if(instance==null){
            instance = new PendingIntentFactory();
        }
        return instance.createBuilder(context, targetClass, action, TYPE_BROADCAST);
    }
    public static PendingIntentBuilder createService(Context context, Class targetClass, String action){
        if(instance==null){
            instance = new PendingIntentFactory();
        }
        return instance.createBuilder(context, targetClass, action, TYPE_SERVICE);
    }
    public class PendingIntentBuilder
    {
        private Context context;
        private PendingIntent pendingIntent;
        private Intent intent;
        private int type;
        private PendingIntentBuilder(Context context, Class targetClass, String action, int type)
        {
            this.context = context;
            this.type = type;

            // Without a target class the Intent is implicit and carries only the action, if
            // StringUtil.isValid accepts it.
            this.intent = targetClass==null ? new Intent() : new Intent(context, targetClass);
            if(StringUtil.isValid(action)){ this.intent.setAction(action); }
            if(type==TYPE_BROADCAST){
                // Uses request code 0; with FLAG_UPDATE_CURRENT, a matching existing PendingIntent
                // keeps its identity and takes this Intent's extras.
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else if(type==TYPE_ACTIVITY){
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else if(type==TYPE_SERVICE){
                pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        /**
         * Rebuilding after the put carries the new extra into the PendingIntent, using request
         * code 0.
         */
        public PendingIntentBuilder putExtra(String key, String value){
            intent.putExtra(key, value);
            if(type==TYPE_BROADCAST){
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else if(type==TYPE_ACTIVITY){
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else if(type==TYPE_SERVICE){
                pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return this;
        }
        public Intent getIntent(){ return intent; }
        public PendingIntent getPendingIntent(){ return pendingIntent; }
        /**
         * The id serves both as an "Id" extra and as the request code, so builders with different
         * ids produce separate PendingIntents instead of updating one shared one.
         */
        public PendingIntentBuilder withId(int id){
            intent.putExtra("Id", id);
            if(type==TYPE_BROADCAST){
                pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else if(type==TYPE_ACTIVITY){
                pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else if(type==TYPE_SERVICE){
                pendingIntent = PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return this;
        }
    }
}
