/*
 * Stand-in for Google Maps' GroundOverlay (the Play services app is not on a Robolectric device): an image laid on
 * the in-memory map, with the options it was added with, until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {
    final GroundOverlayOptions options;
    private final List<GroundOverlay> map;

    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
