/*
 * Stand-in for Google Play services' ResolvableApiException (the Play services app is not on a Robolectric
 * device): a failure the user can fix through the screen its PendingIntent opens.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {
    private final PendingIntent resolution;

    public ResolvableApiException(PendingIntent resolution, String message) {
        super(CommonStatusCodes.RESOLUTION_REQUIRED, message);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
