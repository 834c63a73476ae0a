/*
 * Part of the Google Maps stand-in (the Play services app is not on a Robolectric device): draws the map's ground
 * overlays and markers on its view where the camera puts them (Web Mercator, a 256 dp world at zoom 0), so that a
 * picture of the screen shows them.
 */
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public final class MapDrawing {
    private MapDrawing() {
    }

    public static void draw(Canvas canvas, CameraPosition camera, float density, List<GroundOverlay> overlays, List<Marker> markers) {
        double world = 256 * density * Math.pow(2, camera.zoom);
        double[] centre = project(camera.target, world);
        float dx = (float) (canvas.getWidth() / 2.0 - centre[0]), dy = (float) (canvas.getHeight() / 2.0 - centre[1]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (GroundOverlay overlay : overlays) {
            GroundOverlayOptions o = overlay.options;
            double[] at = project(o.location, world);
            float perMetre = (float) (world / (2 * Math.PI * 6378137 * Math.cos(Math.toRadians(o.location.latitude))));
            float w = o.width * perMetre / 2, h = (o.height > 0 ? o.height : o.width) * perMetre / 2;
            paint.setAlpha(Math.round((1 - o.transparency) * 255));
            float x = (float) at[0] + dx, y = (float) at[1] + dy;
            canvas.drawBitmap(o.image.bitmap, null, new RectF(x - w, y - h, x + w, y + h), paint);
        }
        paint.setAlpha(255);
        for (Marker marker : markers) {
            MarkerOptions m = marker.options;
            double[] at = project(m.position, world);
            float x = (float) at[0] + dx, y = (float) at[1] + dy;
            if (m.icon == null) {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y - 8 * density, 8 * density, paint);
            } else {
                canvas.drawBitmap(m.icon.bitmap, x - m.anchorU * m.icon.bitmap.getWidth(), y - m.anchorV * m.icon.bitmap.getHeight(), paint);
            }
        }
    }

    /** The point's pixel position in a world of the given size. */
    private static double[] project(LatLng point, double world) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[] {(point.longitude + 180) / 360 * world, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }
}
