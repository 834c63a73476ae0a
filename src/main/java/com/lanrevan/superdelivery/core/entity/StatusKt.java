/*
 * Classifies a RiderStatus into two overlapping sets; null or any unlisted value is false for
 * both.
 */
package com.lanrevan.superdelivery.core.entity;

public final class StatusKt {
    public static final boolean isActiveMode(RiderStatus status) {
        return status == RiderStatus.CheckIn || status == RiderStatus.Available || status == RiderStatus.Busy;
    }

    /**
     * Same set as isActiveMode, minus Busy.
     */
    public static final boolean isAllowToReceiveNewOrderNotification(RiderStatus status) {
        return status == RiderStatus.CheckIn || status == RiderStatus.Available;
    }
}
