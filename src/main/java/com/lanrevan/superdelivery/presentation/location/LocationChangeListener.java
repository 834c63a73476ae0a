package com.lanrevan.superdelivery.presentation.location;

import android.location.Location;

/**
 * Called once for each location in an update batch, on the main looper.
 */
public interface LocationChangeListener {
    /**
     * Called when the current location changes
     */
    void onLocationChangeListener(Location location);
}
