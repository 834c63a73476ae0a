/*
 * Contract for storing order summaries by order id, looking up an int notification id per order,
 * removing entries, and syncing the store against a fresh list.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.dataHolder;

import android.content.Context;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import java.util.List;

public interface PagingNotificationDataHolder {
    void addNotification(OrderSummary orderSummary);

    List<OrderSummary> getAllNotification();

    int getNotificationId(String str);

    void removeAllNotification(Context context);

    void removeNotification(String str);

    NotificationCompareResult replicateNotification(List<OrderSummary> list);
}
