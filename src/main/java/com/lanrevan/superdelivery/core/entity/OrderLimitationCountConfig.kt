/*
 * Groups a warning item and a limitation item, both of the same count-and-message type.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcelable

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderLimitationCountConfig(
    val warning: OrderLimitationCountConfigItem,
    val limitation: OrderLimitationCountConfigItem
): NetworkReceivedModel, Parcelable
