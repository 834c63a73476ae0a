package com.lanrevan.superdelivery.presentation.location;

import com.google.android.gms.location.LocationRequest;
import com.lanrevan.superdelivery.presentation.ncs.IntProvider;

import i2.Preconditions;

public final class LocationRequestManager {
    public static final LocationRequestManager INSTANCE = new LocationRequestManager();

    private LocationRequestManager() {
    }

    public final LocationRequest getDefaultLocationRequest() {
        LocationRequest locationRequest = LocationRequest.l();
        IntProvider intProvider = IntProvider.INSTANCE;
        // The configured value is multiplied by 1000, so a setting of 5 gives an interval of 5000.
        long interval = intProvider.getGetTimeIntervalLocation() * 1L;
        long millisPerSecond = 1000;
        locationRequest.E(interval * millisPerSecond);
        // The fastest interval uses the same value as the regular interval, so a setting of 5 also
        // gives 5000 here.
        long fastestInterval = intProvider.getGetTimeIntervalLocation() * 1L * millisPerSecond;
        Preconditions.c(fastestInterval >= 0L, "illegal fastest interval: %d", fastestInterval);
        locationRequest.q = fastestInterval;
        locationRequest.d = 100;
        return locationRequest;
    }
}
