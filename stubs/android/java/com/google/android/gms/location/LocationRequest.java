/*
 * Stand-in for Google Play services' LocationRequest (the Play services app is not on a Robolectric device): how
 * often and how precisely the fused client is asked for fixes.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** The least time between two fixes: the fastest interval, or the interval when that is shorter. */
    public long getFastestInterval() {
        return Math.min(fastestInterval, interval);
    }

    /** The LocationManager providers that serve this priority: GPS and network for high accuracy, else network. */
    String[] providers() {
        return priority == PRIORITY_HIGH_ACCURACY
                ? new String[] {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}
                : new String[] {android.location.LocationManager.NETWORK_PROVIDER};
    }
}
