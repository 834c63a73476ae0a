/*
 * Wraps a Function1 as a LiveData Observer. One kind routes each emitted value through the
 * order-detail screen, and every other kind hands it straight to the callback.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailFragment;

import kotlin.jvm.functions.Function1;

public final class ActiveOrderRouteObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public ActiveOrderRouteObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kinds 0, 1 and 2, any kind above 3 and negative kinds all invoke the callback with the
        // value unchanged. Kind 3 is the one exception: it calls
        // OrderDetailFragment.invokeOrderDetailObserver with both the callback and the value.
        switch (kind) {
            case 0:
                callback.invoke(obj);
                return;
            case 1:
                callback.invoke(obj);
                return;
            case 2:
                callback.invoke(obj);
                return;
            case 3:
                OrderDetailFragment.invokeOrderDetailObserver(callback, obj);
                return;
            default:
                callback.invoke(obj);
                return;
        }
    }
}
