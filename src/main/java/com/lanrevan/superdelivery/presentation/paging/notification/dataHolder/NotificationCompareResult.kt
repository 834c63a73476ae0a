/*
 * Pairs orders whose notifications must be removed with orders that must be added.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.dataHolder

import com.lanrevan.superdelivery.core.entity.OrderSummary

data class NotificationCompareResult(
    val mustRemoved: List<OrderSummary>,
    val mustAdded: List<OrderSummary>
)
