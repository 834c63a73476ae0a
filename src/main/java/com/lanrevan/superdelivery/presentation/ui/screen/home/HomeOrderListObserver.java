/*
 * A LiveData observer that hands each new value to its stored callback. Both branches of the
 * classId switch behave the same, so every value reaches the callback unchanged whatever the id
 * is.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class HomeOrderListObserver implements Observer {
    public final int classId;
    public final Function1 target;

    public HomeOrderListObserver(int classId, Function1 lambdaCallback) {
        this.classId = classId;
        this.target = lambdaCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 (HomeFragment) and any other value (OrderListFragment) both invoke the callback.
        switch (this.classId) {
            case 0:
                this.target.invoke(obj);
                return;
            default:
                this.target.invoke(obj);
                return;
        }
    }
}
