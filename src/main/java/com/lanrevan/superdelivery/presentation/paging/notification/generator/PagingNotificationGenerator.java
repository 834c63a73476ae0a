/*
 * Contract for showing and cancelling the system notification of a single order, keyed by an int
 * notification id that the caller supplies.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.generator;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

public interface PagingNotificationGenerator {

  /**
   * The shown caller catches and ignores any exception thrown here, including
   * InterruptedException.
   */
  void createNewOrderNotification(
      @NonNull Context context,
      @NonNull OrderSummary orderSummary,
      int notificationId) throws InterruptedException;

  void removeNotification(@NonNull Context context, int notificationId);
}
