package com.google.android.gms.ads;

/*
 * Stand-in for AdMob's AdSize: the height in dp that the stand-in AdView gives a banner.
 */
public final class AdSize {

    /**
     * The real BANNER size is 320 by 50 dp and also has a width; this one keeps only the height.
     */
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
