package com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.n_2;

public interface ActiveOrderDataHolder {
    /**
     * Object-returning methods that take a Continuation are Kotlin suspend functions; the result
     * comes back either directly or through the continuation.
     */
    Object addOrUpdateItem(OrderSummary orderSummary, Continuation<? super Unit> continuation);

    Object deleteItem(String str, Continuation<? super Unit> continuation);

    n_2<List<OrderSummary>> getDataFlow();

    Object getItem(String str, Continuation<? super OrderSummary> continuation);

    Object removeAllData(Continuation<? super Unit> continuation);

    Object replicateData(List<OrderSummary> list, Continuation<? super Unit> continuation);
}
