/*
 * Supplies a LocationPermissionManager to Koin as a LocationPermissionManagerImpl. Nothing is
 * taken from the scope or the parameters; both arguments are only checked for null.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionManager;
import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionManagerImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PresentationModuleKt$presentationModule$1$4 extends Lambda<LocationPermissionManager> implements Function2<Scope, ParametersHolder, LocationPermissionManager> {
    public static final PresentationModuleKt$presentationModule$1$4 INSTANCE = new PresentationModuleKt$presentationModule$1$4();

    public PresentationModuleKt$presentationModule$1$4() {
        super(2);
    }

    @Override
    public final LocationPermissionManager invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        // The parameters are unused; this check only rejects a null holder.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each invoke constructs a new instance, and nothing in this class keeps it for reuse.
        return new LocationPermissionManagerImpl();
    }
}
