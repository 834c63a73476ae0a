/*
 * Stand-in for Google Maps' Marker (the Play services app is not on a Robolectric device): a marker on the
 * in-memory map, with the options it was added with, until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    final MarkerOptions options;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
