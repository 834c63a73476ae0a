package com.lanrevan.superdelivery.presentation.location;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * In LocationListenerImpl, getLastKnowLocation throws if initialize has not run first, and a new
 * change listener replaces the previous one.
 */
public interface LocationListener {
    /**
     * Gets the last known location if exists
     * @param onLocationReady the callback of the location
     */
    void getLastKnowLocation(Function1<? super Location, Unit> onLocationReady);

    /**
     * Sets up the listener for current location changes
     * @param lifecycleOwner the user lifecycle owner
     * @param context the user context
     */
    void initialize(Lifecycle lifecycleOwner, Context context);

    /**
     * Registers a callback when location changes
     */
    void registerLocationChangeListener(LocationChangeListener locationChangeListener);
}
