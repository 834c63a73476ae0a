/*
 * Stand-in for Google Maps' OnMapReadyCallback (the Play services app is not on a Robolectric device): called
 * with the map once the map fragment's view exists.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
