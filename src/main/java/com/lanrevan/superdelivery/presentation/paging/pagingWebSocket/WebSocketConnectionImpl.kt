/*
 * Keeps a SignalR connection to the notification hub and turns its server messages into
 * WebSocketStatus values on one StateFlow that callers collect. initialize must run first: it
 * registers this object as a lifecycle observer, builds the connection with the stored bearer
 * token and attaches the message handlers, and start then opens it. The handlers, the close
 * callback, start and reconnect all write the same status flow, and onDestroy stops and drops the
 * connection. When the hub closes while the rider is in active mode, the connection is retried
 * every five seconds; otherwise the status returns to Stop.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.gson.Gson
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.lanrevan.superdelivery.core.entity.Status
import com.lanrevan.superdelivery.core.entity.isActiveMode
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager
import com.lanrevan.superdelivery.data.network.model.dao.OrderSummaryDAO
import com.lanrevan.superdelivery.data.network.model.dao.OrderUpdateDAO
import com.lanrevan.superdelivery.data.network.model.dao.RiderStatusChangedDAO
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WebSocketConnectionImpl(
    private val settingRepository: SettingRepository,
    private val environmentManager: EnvironmentManager
) : WebSocketConnection, DefaultLifecycleObserver {

    /**
     * Null until initialize runs and again after onDestroy; every use goes through ?., so calls
     * outside that window do nothing, and start would leave the status at Connecting with no
     * attempt made.
     */
    private var hubConnection: HubConnection? = null
    /**
     * Being a StateFlow it holds only the latest value, so a slow collector can miss an event that
     * another one quickly replaces.
     */
    private val mutableWebSocketStatus = MutableStateFlow<WebSocketStatus>(WebSocketStatus.Stop)
    override val webSocketStatus: StateFlow<WebSocketStatus> = mutableWebSocketStatus

    /**
     * setupSignalR must come before the handler setup, because the handlers attach to the
     * connection it builds; this method does not open the connection.
     */
    override fun initialize(lifecycleOwner: Lifecycle, riderStatus: StateFlow<Status>) {
        lifecycleOwner.addObserver(this)
        setupSignalR(lifecycleOwner.coroutineScope, riderStatus)
        setupSignalRNewOrderEvent(lifecycleOwner.coroutineScope)
    }

    private fun setupSignalR(coroutineScope: LifecycleCoroutineScope, riderStatus: StateFlow<Status>) {
        // The hub path is appended directly, so baseUrl needs a trailing slash; the token is read
        // once here, so a changed token only takes effect on a newly built connection.
        hubConnection = HubConnectionBuilder.create(environmentManager.baseUrl + "hub/notificationhub")
            .withHeader("Authorization", "bearer " + settingRepository.token)
            .build()
        hubConnection?.onClosed {
            // Rider status is read when the close happens; a null or false isActiveMode counts as
            // inactive and ends in Stop.
            if (riderStatus.value.riderStatus.isActiveMode == true) {
                // reconnect is a suspend function, so it runs in the lifecycle scope; once that
                // scope is cancelled no retry is started.
                coroutineScope.launch(Dispatchers.IO) {
                    reconnect()
                }
            } else {
                mutableWebSocketStatus.value = WebSocketStatus.Stop
            }
        }
    }

    private fun setupSignalRNewOrderEvent(coroutineScope: LifecycleCoroutineScope) {
        // Each handler parses the JSON on the hub's callback thread before launching, so a
        // malformed message throws there rather than inside the coroutine.
        hubConnection?.on(
            "OrderStarted",
            { message: String ->
                val orderSummary = Gson().fromJson(message, OrderSummaryDAO::class.java)
                coroutineScope.launch(Dispatchers.Default) {
                    mutableWebSocketStatus.emit(WebSocketStatus.OnNewOrder(orderSummary.map()))
                }
            },
            String::class.java
        )

        // Reads the same payload type as OrderStatusChanged but reports it as OnOrderDeleted.
        hubConnection?.on(
            "RiderAccepted",
            { message: String ->
                val orderUpdate = Gson().fromJson(message, OrderUpdateDAO::class.java)
                coroutineScope.launch(Dispatchers.Default) {
                    mutableWebSocketStatus.emit(WebSocketStatus.OnOrderDeleted(orderUpdate.map()))
                }
            },
            String::class.java
        )

        hubConnection?.on(
            "OrderStatusChanged",
            { message: String ->
                val orderUpdate = Gson().fromJson(message, OrderUpdateDAO::class.java)
                coroutineScope.launch(Dispatchers.Default) {
                    mutableWebSocketStatus.emit(WebSocketStatus.OnOrderStatusChange(orderUpdate.map()))
                }
            },
            String::class.java
        )

        hubConnection?.on(
            "RiderStatusChanged",
            { message: String ->
                val riderStatusChanged = Gson().fromJson(message, RiderStatusChangedDAO::class.java)
                coroutineScope.launch(Dispatchers.Default) {
                    mutableWebSocketStatus.emit(
                        WebSocketStatus.RiderStatusChanged(
                            riderStatusChanged.map()
                        )
                    )
                }
            },
            String::class.java
        )
    }

    /**
     * Stops without waiting for completion, then clears the field so later start and stop calls
     * become no-ops.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        hubConnection?.stop()
        hubConnection = null
        super.onDestroy(owner)
    }

    /**
     * start calls back here when an attempt fails, so attempts repeat every 5000 ms until one
     * succeeds or the coroutine is cancelled.
     */
    override suspend fun reconnect() {
        mutableWebSocketStatus.value = WebSocketStatus.Reconnecting
        delay(5000)
        start()
    }

    override suspend fun start() {
        mutableWebSocketStatus.emit(WebSocketStatus.Connecting)
        // blockingAwait blocks the calling thread until the attempt finishes. doOnError sets Error
        // before the exception reaches the catch, where reconnect replaces it with Reconnecting.
        try {
            // Waits for the connection attempt; a failure falls through to reconnect
            hubConnection?.start()
                ?.doOnError {
                    mutableWebSocketStatus.value = WebSocketStatus.Error
                }
                ?.doOnComplete { mutableWebSocketStatus.value = WebSocketStatus.Connected }
                ?.blockingAwait()
        } catch (ex: Exception) {
            reconnect()
        }
    }

    override suspend fun stop() {
        // Waits for the stop to finish; the onClosed callback then picks Stop or reconnect from
        // the rider status.
        hubConnection?.stop()?.blockingAwait()
    }

    companion object {
        /**
         * Static entries for the two hub callbacks written as classes (SocketMessageHandler,
         * SocketSentryHandler; nothing constructs them, the handlers above are lambdas). Which hub
         * message each one served is not recorded; they are taken as OrderStarted and
         * OrderStatusChanged and do what those handlers do.
         */
        @JvmStatic
        fun onSocketMessage(scope: LifecycleCoroutineScope, connection: WebSocketConnectionImpl, message: String) {
            // Takes the instance explicitly because the companion has none of its own.
            val orderSummary = Gson().fromJson(message, OrderSummaryDAO::class.java)
            scope.launch(Dispatchers.Default) {
                connection.mutableWebSocketStatus.emit(WebSocketStatus.OnNewOrder(orderSummary.map()))
            }
        }

        @JvmStatic
        fun onSocketEvent(scope: LifecycleCoroutineScope, connection: WebSocketConnectionImpl, message: String) {
            val orderUpdate = Gson().fromJson(message, OrderUpdateDAO::class.java)
            scope.launch(Dispatchers.Default) {
                connection.mutableWebSocketStatus.emit(WebSocketStatus.OnOrderStatusChange(orderUpdate.map()))
            }
        }
    }
}
