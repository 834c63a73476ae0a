/*
 * Keeps a data holder of orders in step with the system notifications for those orders. Each
 * single change updates the holder and asks the generator to show or cancel a notification under
 * the id that the holder returns for the order id. replicateData compares a full order list with
 * the holder. Only while reconnection is active does it turn the added and removed orders into
 * notifications. While replicateData runs, single adds and deletes are dropped. Every generator
 * failure is caught and ignored, so one failed notification never stops a loop or reaches the
 * caller.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.notificationManager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.NotificationCompareResult;
import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.PagingNotificationDataHolder;
import com.lanrevan.superdelivery.presentation.paging.notification.generator.PagingNotificationGenerator;

import java.util.List;

public final class OrderNotificationManagerImpl implements OrderNotificationManager {

  private final PagingNotificationDataHolder pagingNotificationDataHolder;

  private final PagingNotificationGenerator pagingNotificationGenerator;

  /**
   * True only while replicateData runs; addNewOrder and deleteOrder check it and do nothing while
   * it is set.
   */
  private boolean isReplicateProgressing;

  /**
   * Starts false, so replicateData updates only the holder until setIsReconnectionActive(true) is
   * called.
   */
  private boolean isReconnectionActive;

  public OrderNotificationManagerImpl(
      @NonNull PagingNotificationDataHolder pagingNotificationDataHolder,
      @NonNull PagingNotificationGenerator pagingNotificationGenerator) {
    this.pagingNotificationDataHolder = pagingNotificationDataHolder;
    this.pagingNotificationGenerator = pagingNotificationGenerator;
  }

  @Override
  public void addNewOrder(Context context, OrderSummary orderSummary) {

    if (!isReplicateProgressing) {

      // The order is stored first, and then its notification id is read back from the holder by
      // the order's id.
      pagingNotificationDataHolder.addNotification(orderSummary);

      try {
        pagingNotificationGenerator.createNewOrderNotification(
            context,
            orderSummary,
            pagingNotificationDataHolder.getNotificationId(orderSummary.getId()));
      } catch (Exception ignored) {}
    }
  }

  @Override
  public void deleteAllNotification(Context context) {

    // Cancels the notification of every order in the holder but leaves those orders stored;
    // deleteAllOrder clears the store separately.
    for (OrderSummary orderSummary : pagingNotificationDataHolder.getAllNotification()) {

      try {
        pagingNotificationGenerator.removeNotification(
            context,
            pagingNotificationDataHolder.getNotificationId(orderSummary.getId()));
      } catch (Exception ignored) {}
    }
  }

  @Override
  public void deleteAllOrder(Context context) {
    // Clears only the holder and does not call the generator; deleteAllNotification reads its ids
    // from the holder, so after this it has nothing to cancel.
    pagingNotificationDataHolder.removeAllNotification(context);
  }

  @Override
  public void deleteOrder(Context context, String orderId) {

    if (!isReplicateProgressing) {


      try {

        // The notification is cancelled before the order leaves the holder, because its id comes
        // from the holder; if cancelling throws, the order also stays stored.
        pagingNotificationGenerator.removeNotification(
            context,
            pagingNotificationDataHolder.getNotificationId(orderId));

        pagingNotificationDataHolder.removeNotification(orderId);

      } catch (Exception ignored) {}
    }
  }

  @Override
  public void replicateData(Context context, List<OrderSummary> dataList) {

    isReplicateProgressing = true;

    // The holder compares dataList with its stored orders and returns the orders to add and the
    // orders to remove.
    NotificationCompareResult result =
        pagingNotificationDataHolder.replicateNotification(dataList);

    // With reconnection off, the comparison changes only the holder, and no notification is shown
    // or cancelled.
    if (isReconnectionActive) {

      for (OrderSummary orderSummary : result.getMustAdded()) {
        try {
          pagingNotificationGenerator.createNewOrderNotification(
              context,
              orderSummary,
              pagingNotificationDataHolder.getNotificationId(orderSummary.getId()));
        } catch (Exception ignored) {}
      }

      for (OrderSummary orderSummary : result.getMustRemoved()) {
        try {
          pagingNotificationGenerator.removeNotification(
              context,
              pagingNotificationDataHolder.getNotificationId(orderSummary.getId()));
        } catch (Exception ignored) {}
      }
    }

    // Lets addNewOrder and deleteOrder act on single orders again.
    isReplicateProgressing = false;
  }

  @Override
  public void setIsReconnectionActive(boolean status) {
    isReconnectionActive = status;
  }
}
