/*
 * Wraps a Function1 as a LiveData Observer that hands every emitted value to the callback
 * unchanged.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ActiveOrderListHomeObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public ActiveOrderListHomeObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Both branches invoke the callback in the same way, so every kind, including negative
        // ones, behaves alike. The value is neither cast nor checked before the callback sees it.
        switch (kind) {
            case 0:
                callback.invoke(obj);
                return;
            default:
                callback.invoke(obj);
                return;
        }
    }
}
