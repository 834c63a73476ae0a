/*
 * Keeps a rider's order paging in step with a websocket, two web APIs and the rider status. Every
 * collector is launched by initialize in the service lifecycle's coroutine scope, so all of them
 * stop with that lifecycle. The usual path runs from a websocket Connected event to
 * pagingWebAPI.getData, then to an OK status that fills pagingDataHolder and the notifications and
 * emits Connected. New orders and order updates come straight from the websocket. The rider status
 * decides whether the socket runs at all and whether API results are kept.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingManager

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.coroutineScope
import com.lanrevan.superdelivery.core.entity.OrderStatus
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.OrderUpdate
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.entity.Status
import com.lanrevan.superdelivery.core.entity.isActiveMode
import com.lanrevan.superdelivery.core.entity.isAllowToReceiveNewOrderNotification
import com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder.ActiveOrderDataHolder
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPI
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPIStatus
import com.lanrevan.superdelivery.presentation.paging.notification.notificationManager.OrderNotificationManager
import com.lanrevan.superdelivery.presentation.paging.pagingDataHolder.PagingDataHolder
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPI
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPIStatus
import com.lanrevan.superdelivery.presentation.paging.pagingWebSocket.WebSocketConnection
import com.lanrevan.superdelivery.presentation.paging.pagingWebSocket.WebSocketStatus
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PagingManagerImpl(
    private val pagingDataHolder: PagingDataHolder,
    private val webSocketConnection: WebSocketConnection,
    private val pagingWebAPI: PagingWebAPI,
    private val orderNotificationManager: OrderNotificationManager,
    private val riderStatusManager: RiderStatusManager,
    private val activeOrderDataHolder: ActiveOrderDataHolder,
    private val activeOrderWebAPI: ActiveOrderWebAPI,
) : PagingManager {

    /**
     * Starts as Stop and is written only by the web API and websocket collectors. Because it is a
     * StateFlow, collectors do not see an emission equal to the current value again, so two
     * Connecting events in a row reach them once.
     */
    override val pagingState = MutableStateFlow<PagingState>(PagingState.Stop)

    /**
     * Both OnOrderDeleted and OnOrderStatusChange events come through here, so a status change is
     * handled the same way whichever event carries it.
     */
    private suspend fun handleOrderUpdated(
        service: LifecycleService,
        orderUpdate: OrderUpdate,
    ) {
        // Only accepted, arrived and rider-cancelled orders are dropped from the paging list
        when (orderUpdate.status) {
            OrderStatus.RiderAccepted,
            OrderStatus.RiderArrived -> {
                orderNotificationManager.deleteOrder(service, orderUpdate.id)
                pagingDataHolder.deleteItem(orderUpdate.id)
            }

            OrderStatus.Pending -> {
            }

            OrderStatus.RiderCanceled -> {
                orderNotificationManager.deleteOrder(service, orderUpdate.id)
                pagingDataHolder.deleteItem(orderUpdate.id)
            }

            // Zone or system cancellation and later delivery stages leave the entry where it is,
            // so such an order stays in the list until another event removes it.
            OrderStatus.ZoneCanceled,
            OrderStatus.SystemCanceled,
            OrderStatus.PickedUp,
            OrderStatus.Delivered,
            OrderStatus.Finished,
            OrderStatus.None -> {
            }
        }
    }

    /**
     * Removes the order from the active holder only, with no notification change and no server
     * call.
     */
    override suspend fun deleteActiveOrders(id: String) {
        activeOrderDataHolder.deleteItem(id)
    }

    /**
     * These getters hand out the holders' own flows, so collectors see holder changes made
     * anywhere in this class.
     */
    override val activeOrderDataFlow: StateFlow<List<OrderSummary>> get() {
        return activeOrderDataHolder.dataFlow
    }

    override val dataFlow: StateFlow<List<OrderSummary>> get() {
        return pagingDataHolder.dataFlow
    }

    override val pagingCurrentOrderCount: StateFlow<Int> get() {
        return pagingDataHolder.pagingCurrentOrderCount
    }

    private fun pagingStateFlow(): StateFlow<PagingState> {
        return pagingState
    }

    /**
     * The three connections get the lifecycle first. The rider-status collector is launched after
     * the socket and API collectors, so when it receives the current status and starts the socket,
     * the collectors that react to it are already launched.
     */
    override fun initialize(service: LifecycleService, riderStatus: StateFlow<Status>) {
        webSocketConnection.initialize(service.lifecycle, riderStatus)
        pagingWebAPI.initialize(service.lifecycle)
        activeOrderWebAPI.initialize(service.lifecycle)

        setupWebSocket(service, riderStatus)
        setupWebAPI(service, riderStatus)
        setupActiveOrderWebAPI(service)
        setupRiderStatus(service, riderStatus)
        setupRejectOrder(service)
    }

    /**
     * This only sends the request. The item leaves the list and the notifications when
     * getPagingOrderRejected emits the id, which setupRejectOrder handles.
     */
    override suspend fun rejectOrder(id: String) {
        pagingWebAPI.rejectOrder(id)
    }

    /**
     * This API never touches pagingState. OK overwrites the active holder with the returned list,
     * Retry marks reconnection as active, and Error, Stop and Waiting change nothing.
     */
    private fun setupActiveOrderWebAPI(service: LifecycleService) {
        activeOrderWebAPI.getAPIStatus()
            .onEach {
                when (it) {
                    ActiveOrderWebAPIStatus.Error -> {
                    }

                    is ActiveOrderWebAPIStatus.OK -> {
                        val orders = it.data
                        activeOrderDataHolder.replicateData(orders)
                    }

                    ActiveOrderWebAPIStatus.Retry -> {
                        orderNotificationManager.setIsReconnectionActive(true)
                    }

                    ActiveOrderWebAPIStatus.Stop -> {
                    }

                    ActiveOrderWebAPIStatus.Waiting -> {
                    }
                }
            }
            .launchIn(service.lifecycle.coroutineScope)
    }

    private fun setupRejectOrder(service: LifecycleService) {
        pagingWebAPI.getPagingOrderRejected()
            .onEach { id ->
                if (id != null) {
                    orderNotificationManager.deleteOrder(
                        service.applicationContext,
                        id
                    )
                    pagingDataHolder.deleteItem(id)
                }
            }
            .launchIn(service.lifecycle.coroutineScope)
    }

    /**
     * Runs for the current status at once and then for each change, on Dispatchers.Default. Both
     * branches clear all notifications and notified orders. Only the non-active branch also
     * empties both holders, stops the socket and marks reconnection active. For example, a switch
     * to a non-active status empties the paging list before the socket reports Stop.
     */
    private fun setupRiderStatus(
        service: LifecycleService,
        riderStatus: StateFlow<Status>
    ) {
        riderStatus
            .onEach {
                withContext(Dispatchers.Default) {
                    if (isActiveMode(it.riderStatus)) {
                        orderNotificationManager.deleteAllNotification(service.applicationContext)
                        orderNotificationManager.deleteAllOrder(service)
                        webSocketConnection.start()
                    } else {
                        orderNotificationManager.deleteAllNotification(service.applicationContext)
                        pagingDataHolder.removeAllData()
                        activeOrderDataHolder.removeAllData()
                        orderNotificationManager.deleteAllOrder(service)
                        webSocketConnection.stop()
                        orderNotificationManager.setIsReconnectionActive(true)
                    }
                }
            }
            .launchIn(service.lifecycle.coroutineScope)
    }

    /**
     * Translates paging API status into pagingState, one state per status value.
     */
    private fun setupWebAPI(
        service: LifecycleService,
        riderStatus: StateFlow<Status>
    ) {
        pagingWebAPI.getAPIStatus()
            .onEach {
                if (it == PagingWebAPIStatus.Error) {
                    pagingState.emit(PagingState.Error)
                } else if (it is PagingWebAPIStatus.OK) {
                    // An OK that arrives after the rider left active mode is dropped, and
                    // pagingState keeps its previous value instead of becoming Connected.
                    if (isActiveMode(riderStatus.value.riderStatus)) {
                        val orders = it.data
                        pagingDataHolder.replicateData(orders)
                        orderNotificationManager.replicateData(service, orders)
                        // Reconnection is marked inactive only here, after a successful load,
                        // while Retry states in both APIs, socket reconnection and leaving active
                        // mode all set it active again.
                        orderNotificationManager.setIsReconnectionActive(false)
                        pagingState.emit(PagingState.Connected)
                    }

                } else if (it == PagingWebAPIStatus.Retry) {
                    orderNotificationManager.setIsReconnectionActive(true)
                    pagingState.emit(PagingState.Reconnecting)
                } else if (it == PagingWebAPIStatus.Stop) {
                    pagingState.emit(PagingState.Stop)
                } else if (it == PagingWebAPIStatus.Waiting) {
                    pagingState.emit(PagingState.Connecting)
                }
            }
            .launchIn(service.lifecycle.coroutineScope)
    }

    private fun setupWebSocket(service: LifecycleService, riderStatus: StateFlow<Status>) {
        webSocketConnection.webSocketStatus
            .onEach {
                when (it) {
                    // Connected emits no state itself. pagingState becomes Connected only once the
                    // paging API returns OK, and the socket connection alone does not trigger it.
                    WebSocketStatus.Connected -> {
                        val currentState = riderStatus.value
                        if (isActiveMode(currentState.riderStatus)) {
                            pagingWebAPI.getData()

                            // Busy riders also reload their active orders, so an active-mode rider
                            // who is not Busy fetches only the paging list.
                            if (currentState.riderStatus == RiderStatus.Busy) {
                                activeOrderWebAPI.getData()
                            }
                        }
                    }
                    WebSocketStatus.Connecting -> pagingState.emit(PagingState.Connecting)
                    WebSocketStatus.Error -> {
                        pagingState.emit(PagingState.Error)
                        // The Error state is emitted before reconnecting, so observers see Error
                        // before any later Reconnecting or Connecting state.
                        withContext(Dispatchers.Default) {
                            webSocketConnection.reconnect()
                        }
                    }

                    is WebSocketStatus.OnNewOrder -> {
                        // The list is updated before NewOrder is emitted, so a collector reacting
                        // to NewOrder already finds the order in dataFlow. The notification
                        // depends on the rider's current status, while the list entry does not.
                        pagingDataHolder.addOrUpdateItem(it.orderSummary)
                        pagingState.emit(PagingState.NewOrder(it.orderSummary))
                        if(isAllowToReceiveNewOrderNotification(riderStatus.value.riderStatus)) {
                            orderNotificationManager.addNewOrder(service, it.orderSummary)
                        }
                    }

                    WebSocketStatus.Stop -> {
                        pagingState.emit(PagingState.Stop)
                        // Stop empties both holders but leaves notifications alone, since those
                        // are cleared by the rider-status collector.
                        pagingDataHolder.removeAllData()
                        activeOrderDataHolder.removeAllData()
                    }

                    is WebSocketStatus.OnOrderDeleted -> handleOrderUpdated(service, it.orderUpdate)

                    WebSocketStatus.Reconnecting -> {
                        orderNotificationManager.setIsReconnectionActive(true)
                        pagingState.emit(PagingState.Reconnecting)
                    }

                    is WebSocketStatus.OnOrderStatusChange -> handleOrderUpdated(
                        service,
                        it.orderUpdate
                    )

                    is WebSocketStatus.RiderStatusChanged -> riderStatusManager.changeRiderStatusFromWebSocket(
                        it.riderStatus
                    )
                }
            }
            .launchIn(service.lifecycle.coroutineScope)
    }

    /**
     * Only triggers the request. The new list reaches activeOrderDataFlow through the OK branch of
     * setupActiveOrderWebAPI.
     */
    override suspend fun updateActiveOrders() {
        activeOrderWebAPI.getData()
    }
}
