/*
 * Wraps a location callback so that it fires only for a real location: the generic Function1
 * invoke casts its argument, delegates to the typed invoke and returns Unit.
 */
package com.lanrevan.superdelivery.presentation.location;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class LastKnownLocationCallback extends Lambda implements Function1 {
    final Function1<Location, Unit> onLocationReady;

    LastKnownLocationCallback(Function1<? super Location, Unit> callback) {
        super(1);
        this.onLocationReady = (Function1<Location, Unit>) callback;
    }
    public final void invoke(Location obj) {
        Location location = obj;
        // A last-location lookup can succeed with null when no fix is cached, so a null value is
        // dropped here.
        if (location != null) {
            this.onLocationReady.invoke(location);
        }
    }


    @Override
    public Object invoke(Object obj) {
        invoke((Location)obj);
        return Unit.INSTANCE;
    }
}
