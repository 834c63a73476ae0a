/*
 * Provides a LocationListener to Koin as a LocationListenerImpl created with no arguments. Both
 * invoke arguments are null-checked and then ignored.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.location.LocationListener;
import com.lanrevan.superdelivery.presentation.location.LocationListenerImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PresentationModuleKt$presentationModule$1$7 extends Lambda<LocationListener> implements Function2<Scope, ParametersHolder, LocationListener> {
    public static final PresentationModuleKt$presentationModule$1$7 INSTANCE = new PresentationModuleKt$presentationModule$1$7();

    public PresentationModuleKt$presentationModule$1$7() {
        super(2);
    }

    @Override
    public final LocationListener invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        // The label in each check only names the argument in the message thrown on null.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each invoke constructs a fresh listener; nothing here stores it.
        return new LocationListenerImpl();
    }
}
