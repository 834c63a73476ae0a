package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket;

import androidx.annotation.NonNull;
import androidx.lifecycle.p;

import com.lanrevan.superdelivery.core.entity.Status;

import d9.k_2;

import g9.d_2;

import kotlinx.coroutines.flow.n_2;

/**
 * Manages the live socket connection and reports its events as WebSocketStatus values.
 */
public interface WebSocketConnection {

  /**
   * Call before start; the connection follows the lifecycle and the rider status flow.
   */
  void initialize(
          @NonNull p lifecycle,
          @NonNull n_2<Status> riderStatusFlow);

  Object start(@NonNull d_2<? super k_2> continuation);

  /**
   * Drops and re-opens the connection.
   */
  Object reconnect(@NonNull d_2<? super k_2> continuation);

  Object stop(@NonNull d_2<? super k_2> continuation);

  n_2<WebSocketStatus> getWebSocketStatus();
}
