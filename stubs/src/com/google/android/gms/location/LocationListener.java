/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has: receives fixes from FusedLocationProviderApi.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
