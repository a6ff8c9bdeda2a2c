package com.google.android.gms.location;

/**
 * Stand-in for the Play services LocationRequest: the wanted accuracy, number of updates and
 * interval. L5, K5 and F5 are the minified names of setPriority, setNumUpdates and setInterval
 * that com.lib.with.util.LocationRequests calls.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private int numUpdates = Integer.MAX_VALUE;
    /**
     * The interval starts at 0 here, while a Play services create() request starts at one hour.
     */
    private long interval;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest L5(int priority) {
        this.priority = priority;
        return this;
    }
    public LocationRequest K5(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }
    public LocationRequest F5(long intervalMillis) {
        this.interval = intervalMillis;
        return this;
    }
}
