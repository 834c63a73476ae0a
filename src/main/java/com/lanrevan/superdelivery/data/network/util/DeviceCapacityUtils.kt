package com.lanrevan.superdelivery.data.network.util

/**
 * Device capacity helper; nothing reads from it yet.
 */
class DeviceCapacityUtils
