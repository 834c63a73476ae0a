/*
 * Operations that keep a store of pending orders in step with the system notifications shown for
 * them, one order at a time or as a whole list.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.notificationManager;

import android.content.Context;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import java.util.List;

public interface OrderNotificationManager {

    void addNewOrder(Context context, OrderSummary orderSummary);

    void deleteOrder(Context context, String orderId);

    void deleteAllNotification(Context context);

    void deleteAllOrder(Context context);

    void replicateData(Context context, List<OrderSummary> dataList);

    /**
     * The implementation reads this flag in replicateData to decide whether differences become
     * notifications.
     */
    void setIsReconnectionActive(boolean status);

}
