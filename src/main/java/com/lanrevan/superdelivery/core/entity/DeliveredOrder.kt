/*
 * Wraps the single string code of a delivered order.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class DeliveredOrder(
    val code: String
):NetworkReceivedModel
