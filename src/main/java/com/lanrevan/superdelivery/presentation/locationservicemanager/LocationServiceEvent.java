/*
 * Defines the closed set of location service outcomes, each a stateless singleton via INSTANCE.
 * Unknown marks a settings failure that could not be turned into a resolution dialog.
 */
package com.lanrevan.superdelivery.presentation.locationservicemanager;

public abstract class LocationServiceEvent {
    public static final class LocationServiceEnabled extends LocationServiceEvent {
        public static final LocationServiceEnabled INSTANCE = new LocationServiceEnabled();
        private LocationServiceEnabled() {

        }
    }

    public static final class LocationServiceDisabled extends LocationServiceEvent {
        public static final LocationServiceDisabled INSTANCE = new LocationServiceDisabled();
        private LocationServiceDisabled() {

        }
    }

    public static final class LocationServiceUnknown extends LocationServiceEvent {
        public static final LocationServiceUnknown INSTANCE  = new LocationServiceUnknown();
        private LocationServiceUnknown() {

        }
    }

    /**
     * The private constructor limits subclasses to these nested types.
     */
    private  LocationServiceEvent() {

    }
}
