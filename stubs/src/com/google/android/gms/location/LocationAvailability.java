/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has.
 */
package com.google.android.gms.location;

public class LocationAvailability {
    private final boolean mAvailable;

    public LocationAvailability(boolean available) {
        mAvailable = available;
    }

    public boolean isLocationAvailable() {
        return mAvailable;
    }
}
