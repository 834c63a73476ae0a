/*
 * Defines the closed set of outcomes a location permission flow reports. Each subclass is a
 * stateless singleton reached through INSTANCE, so receivers can match on type or compare by
 * identity.
 */
package com.lanrevan.superdelivery.presentation.locationPermission;

public abstract class LocationPermissionEvent {

    public static final class LocationPermissionGranted extends LocationPermissionEvent {
        public static final LocationPermissionGranted INSTANCE = new LocationPermissionGranted();
        private LocationPermissionGranted() {

        }
    }

    public static final class LocationPermissionDeny extends LocationPermissionEvent {
        public static final LocationPermissionDeny INSTANCE = new LocationPermissionDeny();
        private LocationPermissionDeny() {

        }
    }

    public static final class BackgroundLocationPermissionDeny extends LocationPermissionEvent {
        public static final BackgroundLocationPermissionDeny INSTANCE = new BackgroundLocationPermissionDeny();
        private BackgroundLocationPermissionDeny() {

        }
    }

    /**
     * The private constructor limits subclasses to the nested types above.
     */
    private LocationPermissionEvent() {

    }
}
