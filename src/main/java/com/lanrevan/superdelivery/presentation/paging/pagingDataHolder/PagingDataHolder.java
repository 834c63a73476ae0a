package com.lanrevan.superdelivery.presentation.paging.pagingDataHolder;

import androidx.annotation.NonNull;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import d9.k_2;

import g9.d_2;

import java.util.List;

import kotlinx.coroutines.flow.n_2;

/**
 * Holds the current order list and publishes it and its count as streams.
 */
public interface PagingDataHolder {

  /**
   * Replaces the held data with the given list.
   */
  Object replicateData(
          @NonNull List<OrderSummary> orderSummaryList,
          @NonNull d_2<? super k_2> continuation
  );

  Object addOrUpdateItem(@NonNull OrderSummary item, @NonNull d_2<? super k_2> continuation);

  /**
   * Looks up one order by its id.
   */
  Object getItem(@NonNull String orderId, @NonNull d_2<? super OrderSummary> continuation);

  Object deleteItem(@NonNull String orderId, @NonNull d_2<? super k_2> continuation);

  Object removeAllData(@NonNull d_2<? super k_2> continuation);

  n_2<List<OrderSummary>> getDataFlow();

  n_2<Integer> getPagingCurrentOrderCount();
}
