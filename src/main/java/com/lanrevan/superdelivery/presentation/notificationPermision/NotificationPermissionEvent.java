/*
 * Two-state outcome of a notification permission request; the private base constructor makes Deny
 * and Granted the only subclasses, each used through its one shared INSTANCE.
 */
package com.lanrevan.superdelivery.presentation.notificationPermision;

public abstract class NotificationPermissionEvent {

    private NotificationPermissionEvent() {
    }

    public static final class Deny extends NotificationPermissionEvent {
        public static final Deny INSTANCE = new Deny();

        private Deny() {
            super();
        }
    }

    public static final class Granted extends NotificationPermissionEvent {
        public static final Granted INSTANCE = new Granted();

        private Granted() {
            super();
        }
    }
}
