/*
 * Supplies one shared, stateless click handler for order summaries that does nothing. The generic
 * invoke casts its argument, calls the typed invoke, which is empty, and returns Unit.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ActiveListAdapter$onItemClickListener$1 extends Lambda implements Function1 {
    public static final ActiveListAdapter$onItemClickListener$1 INSTANCE = new ActiveListAdapter$onItemClickListener$1();

    public ActiveListAdapter$onItemClickListener$1() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // An argument that is not an OrderSummary throws ClassCastException here. A null argument
        // passes the cast and is ignored.
        invoke((OrderSummary) obj);
        return Unit.INSTANCE;
    }

    // Default listener: clicks are ignored until one is set.
    public final void invoke(OrderSummary orderSummary) {
    }
}
