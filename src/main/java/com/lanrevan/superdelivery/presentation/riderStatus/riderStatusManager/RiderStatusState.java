/*
 * Lists three rider status values, declared as Stop, Loading, Done.
 */
package com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager;

public enum RiderStatusState {
    Stop,
    Loading,
    Done
}
