/*
 * Builds the request used for continuous updates: IntProvider's interval, taken as seconds,
 * becomes milliseconds for both the normal and the fastest interval, at high-accuracy priority,
 * with a new request on each call.
 */
package com.lanrevan.superdelivery.presentation.location;

import com.google.android.gms.location.LocationRequest;
import com.lanrevan.superdelivery.presentation.ncs.IntProvider;

public final class LocationRequestManager {
    public static final LocationRequestManager INSTANCE = new LocationRequestManager();

    private LocationRequestManager() {
    }

    public final LocationRequest getDefaultLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        IntProvider intProvider = IntProvider.INSTANCE;
        // Multiplying by 1L widens the int to long before scaling, so 5 becomes 5000 ms and large
        // values cannot overflow int.
        long interval = intProvider.getGetTimeIntervalLocation() * 1L;
        long millisPerSecond = 1000;
        locationRequest.setInterval(interval * millisPerSecond);
        long fastestInterval = intProvider.getGetTimeIntervalLocation() * 1L * millisPerSecond;
        locationRequest.setFastestInterval(fastestInterval);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }
}
