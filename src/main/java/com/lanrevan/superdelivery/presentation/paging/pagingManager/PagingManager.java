package com.lanrevan.superdelivery.presentation.paging.pagingManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.y_2;

import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.core.entity.Status;

import d9.k_2;

import g9.d_2;

import java.util.List;

import kotlinx.coroutines.flow.n_2;

/**
 * Ties the order list, active orders and connection state together for the UI.
 */
public interface PagingManager {

  /**
   * Must run before the flows below are used. It reacts to the rider status flow for as long as
   * the lifecycle owner allows.
   */
  void initialize(
          @NonNull y_2 lifecycleOwner,
          @NonNull n_2<Status> riderStatusFlow
  );

  Object updateActiveOrders(@NonNull d_2<? super k_2> continuation);

  /**
   * Deletes the active order with the given id.
   */
  Object deleteActiveOrders(@NonNull String orderId, @NonNull d_2<? super k_2> continuation);

  Object rejectOrder(@NonNull String orderId, @NonNull d_2<? super k_2> continuation);

  n_2<List<OrderSummary>> getDataFlow();

  n_2<List<OrderSummary>> getActiveOrderDataFlow();

  /**
   * Reports connection progress and new orders as PagingState values.
   */
  n_2<PagingState> getPagingState();

  n_2<Integer> getPagingCurrentOrderCount();
}
