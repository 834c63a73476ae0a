/*
 * After a completed first start, builds an IconView for "Settings" as an exact 96 px square and
 * checks its first child: it spans the full width, paints in the expected colour, and its path has
 * the 24-unit diamond's corners scaled by four. The path fills in later, so the test polls for it.
 */
package com.lanrevan.LanrevanUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.icon.ResourceIconView;

import com.lanrevan.superdelivery.presentation.component.IconView;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job: an icon the app names is drawn from the downloaded icon file, fitted to the view, in the resource's colour. */
public class IconShapeTest extends RuntimeJobTest {

    @Test
    public void iconShowsItsShape() throws Exception {
        MainActivity activity = firstStart().get();
        IconView icon = new IconView(activity);
        icon.setIcon("Settings"); // the diamond (12,2) (22,12) (12,22) (2,12) in 24 x 24, colour 333333FF
        int size = View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY);
        icon.measure(size, size);
        icon.layout(0, 0, 96, 96);
        ResourceIconView drawn = (ResourceIconView) icon.getChildAt(0);
        assertEquals("the icon does not fill its IconView", 96, drawn.getWidth());

        assertTrue("no icon drawn", waitFor(() -> !drawn.scaledPath.isEmpty(), 10_000));
        // Paint colours are ARGB, so 333333FF, written with alpha last, reads here as 0xFF333333.
        assertEquals(0xFF333333, drawn.fillPaint.getColor());
        List<String> corners = new ArrayList<>();
        float[] points = drawn.scaledPath.approximate(0.5f); // fraction, x, y, ...
        for (int i = 0; i + 2 < points.length; i += 3) corners.add(Math.round(points[i + 1]) + "," + Math.round(points[i + 2]));
        // Each 24 units become 96 px, a factor of four, so (12,2) maps to 48,8 and (22,12) to
        // 88,48. Rounding absorbs the approximation's float error.
        for (String corner : new String[] {"48,8", "88,48", "48,88", "8,48"}) {
            assertTrue("corner " + corner + " missing from " + corners, corners.contains(corner));
        }
    }
}
