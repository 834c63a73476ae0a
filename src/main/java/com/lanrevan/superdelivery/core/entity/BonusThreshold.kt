/*
 * Pairs an extra money amount with an order count, both plain integers.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class BonusThreshold(
    val extraMoney: Int,
    val orderCount: Int
):NetworkReceivedModel
