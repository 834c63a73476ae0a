package com.lanrevan.superdelivery.presentation.paging.pagingWebAPI;

import androidx.annotation.NonNull;
import androidx.lifecycle.p;

import d9.k_2;

import g9.d_2;

import kotlinx.coroutines.flow.n_2;

/**
 * Fetches orders over HTTP and reports each fetch through getAPIStatus.
 */
public interface PagingWebAPI {

  void initialize(@NonNull p lifecycleOwner);

  Object getData(@NonNull d_2<? super k_2> continuation);

  Object rejectOrder(@NonNull String orderId, @NonNull d_2<? super k_2> continuation);

  n_2<PagingWebAPIStatus> getAPIStatus();

  /**
   * Emits the id of each order whose rejection went through.
   */
  n_2<String> getPagingOrderRejected();

}
