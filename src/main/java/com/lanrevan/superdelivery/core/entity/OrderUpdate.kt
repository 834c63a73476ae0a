/*
 * Order id paired with its new status, received over the network and parcelable for bundles.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcelable
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderUpdate(val id: String, val status: OrderStatus) : NetworkReceivedModel, Parcelable
