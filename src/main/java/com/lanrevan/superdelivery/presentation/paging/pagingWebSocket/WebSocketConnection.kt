/*
 * Declares a WebSocket link that is given a lifecycle and the rider's status flow, is started,
 * reconnected or stopped, and exposes its status.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket

import androidx.lifecycle.Lifecycle

import com.lanrevan.superdelivery.core.entity.Status

import kotlinx.coroutines.flow.StateFlow

interface WebSocketConnection {

  fun initialize(
          lifecycle: Lifecycle,
          riderStatusFlow: StateFlow<Status>)

  suspend fun start()

  suspend fun reconnect()

  suspend fun stop()

  val webSocketStatus: StateFlow<WebSocketStatus>
}
