/*
 * Supplies a LocationServiceManager for a Koin factory definition by creating a new
 * LocationServiceManagerImpl each time invoke runs. Nothing is resolved from the scope, and the
 * parameters are ignored.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManager;
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManagerImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LocationServiceManagerFactory extends Lambda<LocationServiceManager> implements Function2<Scope, ParametersHolder, LocationServiceManager> {
    public static final LocationServiceManagerFactory INSTANCE = new LocationServiceManagerFactory();

    public LocationServiceManagerFactory() {
        super(2);
    }

    @Override
    public final LocationServiceManager invoke(Scope module, ParametersHolder it) {
        // This label names the factory receiver in the NullPointerException message if the scope
        // is null.
        Intrinsics.checkNotNullParameter(module, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");

        return new LocationServiceManagerImpl();
    }
}
