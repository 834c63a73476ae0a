/*
 * Wraps a Function1 as a LiveData Observer so that each emitted value reaches the callback, either
 * directly or through the statistics screen.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.statistics.StatisticsFragment;

import kotlin.jvm.functions.Function1;

public final class ActiveOrderStatisticsObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public ActiveOrderStatisticsObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 0 passes the value straight to the callback. Any other kind calls
        // StatisticsFragment.invokeStatisticsObserver with both the callback and the value.
        switch (kind) {
            case 0:
                callback.invoke(obj);
                return;
            default:
                StatisticsFragment.invokeStatisticsObserver(callback, obj);
                return;
        }
    }
}
