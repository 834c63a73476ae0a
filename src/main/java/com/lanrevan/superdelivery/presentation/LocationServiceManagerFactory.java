package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManager;
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManagerImpl;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;

/**
 * Provides LocationServiceManager as LocationServiceManagerImpl, so callers depend only on the
 * interface.
 */
final class LocationServiceManagerFactory extends Lambda<LocationServiceManager> implements Function2<Scope, ParametersHolder, LocationServiceManager> {
    public static final LocationServiceManagerFactory INSTANCE = new LocationServiceManagerFactory();

    public LocationServiceManagerFactory() {
        super(2);
    }

    @Override
    public final LocationServiceManager invoke(Scope module, ParametersHolder it) {
        Intrinsics.f("$this$factory", module);
        Intrinsics.f("it", it);

        // Each call builds a fresh instance with no dependencies from the scope.
        return new LocationServiceManagerImpl();
    }
}
