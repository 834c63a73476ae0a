/*
 * Holds one shared LocationRequest for high-accuracy updates about every 60 s and at most every 30
 * s. Each getter call returns that same object.
 */
package com.lanrevan.superdelivery.presentation.locationservicemanager;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestManager {
    public static final LocationRequestManager INSTANCE = new LocationRequestManager();
    private static final LocationRequest DefaultLocationRequest = LocationRequest.create().setInterval(60000L)
            .setFastestInterval(30000L)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    private LocationRequestManager() {

    }

    public final LocationRequest getDefaultLocationRequest() {
        return DefaultLocationRequest;
    }
}
