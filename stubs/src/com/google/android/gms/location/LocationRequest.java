/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has: the wished accuracy and intervals of location updates.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long mInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // The stand-in always asks the platform's GPS provider, so priority and fastest interval
    // change nothing.
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
