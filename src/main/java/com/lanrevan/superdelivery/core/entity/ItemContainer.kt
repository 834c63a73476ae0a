/*
 * Wraps a list of any network-received model type as one model.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class ItemContainer<T:NetworkReceivedModel>(
    val items:List<T>
):NetworkReceivedModel {
}
