/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has. It hands on to the platform's LocationManager and its
 * GPS provider: updates are delivered on the main thread, and a request that the platform refuses
 * gives a failure Status.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> mListeners =
            new HashMap<LocationListener, android.location.LocationListener>();

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client,
            LocationRequest request, final LocationListener listener) {
        // A new request for a listener replaces the one it had.
        removeLocationUpdates(client, listener);
        android.location.LocationListener platformListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            locationManager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    request.getInterval(), 0, platformListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            return new PendingResult<Status>(new Status(Status.ERROR, e.getMessage()));
        }
        synchronized (mListeners) {
            mListeners.put(listener, platformListener);
        }
        return new PendingResult<Status>(new Status(Status.SUCCESS, null));
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platformListener;
        synchronized (mListeners) {
            platformListener = mListeners.remove(listener);
        }
        if (platformListener != null) {
            locationManager(client).removeUpdates(platformListener);
        }
    }

    public Location getLastLocation(GoogleApiClient client) {
        // Only the platform GPS provider's last fix is returned here, whereas the fused provider
        // may return a fix from any of its sources, such as the network.
        return locationManager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public LocationAvailability getLocationAvailability(GoogleApiClient client) {
        // Here availability means only that the GPS provider is enabled, not that the fused
        // provider currently has fixes.
        return new LocationAvailability(
                locationManager(client).isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
