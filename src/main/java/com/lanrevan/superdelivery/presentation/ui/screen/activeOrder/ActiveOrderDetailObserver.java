/*
 * Wraps a Function1 as a LiveData Observer so that each emitted value reaches the callback, either
 * directly or through the order-detail screen.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailFragment;

import kotlin.jvm.functions.Function1;

public final class ActiveOrderDetailObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public ActiveOrderDetailObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 0 passes the value straight to the callback. Any other kind calls
        // OrderDetailFragment.invokeOrderStateObserver with both the callback and the value, and
        // the value is not checked here.
        switch (kind) {
            case 0:
                callback.invoke(obj);
                return;
            default:
                OrderDetailFragment.invokeOrderStateObserver(callback, obj);
                return;
        }
    }
}
