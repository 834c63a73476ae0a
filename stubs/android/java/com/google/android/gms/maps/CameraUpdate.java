/*
 * Stand-in for Google Maps' CameraUpdate (the Play services app is not on a Robolectric device): a camera move to a
 * point at a zoom, or to the highest zoom (Web Mercator, 256 dp world at zoom 0) that shows given bounds inside the
 * map less a padding in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MAX_ZOOM = 21f;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(int widthPx, int heightPx, float density) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(target, Math.max(0f, Math.min(MAX_ZOOM, zoom)));
        }
        double widthDp = (widthPx - 2.0 * padding) / density;
        double heightDp = (heightPx - 2.0 * padding) / density;
        if (widthDp <= 0 || heightDp <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double west = bounds.southwest.longitude;
        double lngSpan = bounds.northeast.longitude - west;
        double south = mercatorY(bounds.southwest.latitude);
        double north = mercatorY(bounds.northeast.latitude);
        double zoomX = Math.log(widthDp * 360.0 / (256.0 * lngSpan)) / Math.log(2);
        double zoomY = Math.log(heightDp * 2 * Math.PI / (256.0 * (north - south))) / Math.log(2);
        float fit = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        double centerLat = Math.toDegrees(Math.atan(Math.sinh((south + north) / 2)));
        return CameraPosition.fromLatLngZoom(new LatLng(centerLat, west + lngSpan / 2), fit);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
