/*
 * Network-received event that carries only the rider's new RiderStatus value.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class RiderStatusChanged(val status: RiderStatus) : NetworkReceivedModel
