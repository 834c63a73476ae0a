/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (the Play services app is not on a Robolectric device): wraps a
 * bitmap as a marker or overlay image.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
