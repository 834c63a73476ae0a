/*
 * Stand-in for Google Play services' LocationCallback (the Play services app is not on a Robolectric device): what
 * the fused client calls with each batch of fixes.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
