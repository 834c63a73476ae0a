/*
 * Stand-in for Google Play services' LocationSettingsResponse (the Play services app is not on a Robolectric
 * device): the answer of a settings check that the device's settings already satisfy.
 */
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
