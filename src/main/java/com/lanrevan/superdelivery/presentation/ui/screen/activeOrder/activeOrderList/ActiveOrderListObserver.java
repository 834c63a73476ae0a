/*
 * Wraps a Function1 as a LiveData Observer that hands every emitted value to the callback
 * unchanged.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ActiveOrderListObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public ActiveOrderListObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 0, kind 1 and the default branch all invoke the callback with the same value, so
        // the kind has no effect. Any type check is left to the callback.
        switch (kind) {
            case 0:
                callback.invoke(obj);
                return;
            case 1:
                callback.invoke(obj);
                return;
            default:
                callback.invoke(obj);
                return;
        }
    }
}
