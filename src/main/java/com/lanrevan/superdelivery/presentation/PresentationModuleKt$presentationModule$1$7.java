package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.location.LocationListener;
import com.lanrevan.superdelivery.presentation.location.LocationListenerImpl;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;

/**
 * Each invoke constructs a new LocationListenerImpl with no arguments. Whether one instance is
 * shared depends on how this lambda is registered, not on this code.
 */
final class PresentationModuleKt$presentationModule$1$7 extends Lambda<LocationListener> implements Function2<Scope, ParametersHolder, LocationListener> {
    public static final PresentationModuleKt$presentationModule$1$7 INSTANCE = new PresentationModuleKt$presentationModule$1$7();

    public PresentationModuleKt$presentationModule$1$7() {
        super(2);
    }

    @Override
    public final LocationListener invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.f("$this$single", scope);
        Intrinsics.f("it", parameters);
        return new LocationListenerImpl();
    }
}
