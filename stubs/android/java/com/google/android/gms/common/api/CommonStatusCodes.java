/*
 * Stand-in for Google Play services' CommonStatusCodes (the Play services app is not on a Robolectric device):
 * the status code the settings check fails with when the user can fix the settings.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;

    protected CommonStatusCodes() {
    }
}
