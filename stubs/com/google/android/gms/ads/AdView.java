package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for AdMob's banner AdView. There is no ad network here: a loaded banner carries its unit id as
 * its tag and shows a plain strip of its ad size's height in place of a creative. As in AdMob, a banner
 * made in code needs its size before loadAd.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * No ad request is sent here, unlike AdMob: the view only takes the unit id as its tag, a
     * banner-high minimum height and a fixed background colour.
     */
    public void loadAd(AdRequest request) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        setTag(adUnitId);
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFFB0BEC5);
    }
}
