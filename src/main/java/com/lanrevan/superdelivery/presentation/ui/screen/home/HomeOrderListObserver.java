package com.lanrevan.superdelivery.presentation.ui.screen.home;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.orderList.OrderListFragment;

import kotlin.jvm.functions.Function1;

/**
 * One observer type serves two screens, and classId selects the fragment that handles each value.
 */
public final class HomeOrderListObserver implements Observer {
    public final int classId;
    public final Function1 target;

    public HomeOrderListObserver(int classId, Function1 lambdaCallback) {
        this.classId = classId;
        this.target = lambdaCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 routes to HomeFragment. Any other value, not only 1, routes to OrderListFragment.
        switch (this.classId) {
            case 0:
                HomeFragment.onOrderListObserved(this.target, obj);
                return;
            default:
                OrderListFragment.onOrderListObserved(this.target, obj);
                return;
        }
    }
}
