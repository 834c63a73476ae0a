@file:JvmName("StatusExtensions")

package com.lanrevan.superdelivery.core.entity

/**
 * Kotlin forms of the checks in StatusKt (one definition there): `isActiveMode(status)`,
 * `status.isActiveMode()` and `status.isActiveMode`; the same for isAllowToReceiveNewOrderNotification.
 */
fun isActiveMode(status: RiderStatus?): Boolean = StatusKt.isActiveMode(status)

@JvmName("isActiveModeOf")
fun RiderStatus?.isActiveMode(): Boolean = StatusKt.isActiveMode(this)

val RiderStatus?.isActiveMode: Boolean
    @JvmName("getActiveMode") get() = StatusKt.isActiveMode(this)

fun isAllowToReceiveNewOrderNotification(status: RiderStatus?): Boolean =
    StatusKt.isAllowToReceiveNewOrderNotification(status)
