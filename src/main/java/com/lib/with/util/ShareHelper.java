/*
 * Prepares one Intent, for opening the store, sharing the app or viewing a URI, and launches it
 * with start. create lazily makes a single ShareHelper to serve as the enclosing instance and
 * returns a new builder bound to the given context. Each with... call replaces the Intent
 * outright, so only the last one called takes effect.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {
    private static ShareHelper instance;
    private ShareHelper(){ }
    public class ShareIntentBuilder
    {
        private Intent intent;
        private Context context;
        private ShareIntentBuilder(Context applicationContext){
            context = applicationContext;
        }
        /**
         * Does nothing if no with... method has run. Failures from startActivity, such as no app
         * handling the Intent, are printed and swallowed.
         */
        public void start(){
            if(intent!=null){
                try{
                    context.startActivity(intent);
                }catch (Exception e){ e.printStackTrace(); }
            }
        }
        public ShareIntentBuilder withOpenStore(){
            intent = IntentFactory.get().openStore();
            return this;
        }
        public ShareIntentBuilder withAppShare(){
            intent = IntentFactory.get().openStorePage(AppInfoFactory.getAppManager(context).getOwnPackageName());
            return this;
        }
        public ShareIntentBuilder withPackage(String packageId){
            intent = IntentFactory.get().openStorePage(packageId);
            return this;
        }
        /**
         * The subject is the app label, a space and the text, with null treated as empty. The body
         * links to this package's store page, and the whole Intent is wrapped in a chooser.
         */
        public ShareIntentBuilder withShareText(String str) {
            if(str==null){ str = ""; }
            String strAppName = AppInfoFactory.getAppManager(context).getOwnAppLabel();
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT,strAppName + " "  + str);
            intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+context.getPackageName());
            Intent chooser = Intent.createChooser(intent,"공유하기");
            intent = chooser;
            return this;
        }
        public ShareIntentBuilder withUri(String uri){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            return this;
        }
    }
    private ShareIntentBuilder createBuilder(Context context)
    {
        return new ShareIntentBuilder(context);
    }
    public static ShareIntentBuilder create(Context context){
        if(instance==null){
            instance = new ShareHelper();
        }
        return instance.createBuilder(context);
    }
}
