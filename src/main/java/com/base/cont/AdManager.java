/*
 * Holds ad switches in static fields shared by the whole process and hands out one AdManager whose
 * unit-id getters read the SharedPreferences file "AdManager", falling back to fixed ids when a
 * key is absent. syncAdUnits copies the cloud node's children into that file in the background, so
 * until that read arrives the getters return the old or fixed ids. init swaps the context and sets
 * forceUpdate, which only the banner getter consults.
 */
package com.base.cont;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The app's ad switches and AdMob unit ids. forceUpdate is the debug/test switch, adsDisabled is set
 * when ads are removed, testMode turns on the test alarm. The unit ids start as AdMob's sample ids
 * and are replaced by the ones kept in the cloud node "AdUnits" by syncAdUnits.
 */
public class AdManager {

    public static boolean forceUpdate = false;
    public static boolean adsDisabled = false;
    public static boolean testMode = false;

    private static final String PREFS = "AdManager";
    private static final String KEY_BANNER = "bannerUnit";
    private static final String KEY_INTERSTITIAL = "interstitialUnit";
    private static final String KEY_REWARD = "rewardUnit";

    private static AdManager instance;

    /**
     * Not final because init may replace it; the constructor and init both keep only the
     * application context.
     */
    private Context context;

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context builds the instance and later contexts are ignored here; init is
     * the way to change it.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * debug selects the test ads (forceUpdate).
     */
    public AdManager init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        forceUpdate = debug;
        return this;
    }

    /**
     * Reads the unit ids kept in the cloud and stores those that are set.
     */
    public AdManager syncAdUnits() {
        // The read happens once and reports later, so this method returns before onDataChange has
        // stored anything.
        FirebaseDatabase.getInstance().getReference("AdUnits").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                SharedPreferences.Editor editor = prefs().edit();
                for (DataSnapshot unit : snapshot.getChildren()) {
                    if (unit.getValue() != null) {
                        // Each child's key is stored as it is and its value as text, so only
                        // children named bannerUnit, interstitialUnit or rewardUnit change what
                        // the getters return; a value 42 is stored as "42". Children with no value
                        // leave ids stored earlier in place.
                        editor.putString(unit.getKey(), String.valueOf(unit.getValue()));
                    }
                }
                editor.apply();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return this;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAdEnabled() {
        return !adsDisabled;
    }

    // 배너 광고 단위
    public String getAdId() {
        // With forceUpdate the fixed id wins even over a banner id stored from the cloud.
        return forceUpdate ? "ca-app-pub-3940256099942544/6300978111" : prefs().getString(KEY_BANNER, "ca-app-pub-3940256099942544/6300978111");
    }

    // 전면 광고 단위
    public String getInterstitialUnitId() {
        return prefs().getString(KEY_INTERSTITIAL, "ca-app-pub-3940256099942544/1033173712");
    }

    // 보상형 광고 단위
    public String getRewardUnitId() {
        return prefs().getString(KEY_REWARD, "ca-app-pub-3940256099942544/5224354917");
    }
}
