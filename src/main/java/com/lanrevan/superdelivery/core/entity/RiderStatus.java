/*
 * Enumerates rider check-in and availability states; StatusKt groups them into sets.
 */
package com.lanrevan.superdelivery.core.entity;

public enum RiderStatus {
    None,
    CheckIn,
    ManualCheckout,
    SystematicTooLateCheckIn,
    SystematicTooLateExit,
    Available,
    Unavailable,
    Busy,
    Undifinded
}
