/*
 * Stand-in for Google Maps' BitmapDescriptor (the Play services app is not on a Robolectric device): the image of a
 * marker or ground overlay.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
