package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.orderHistory.OrderHistoryFragment;

import kotlin.jvm.functions.Function1;

// Observer that hands each value to the callback through the helper selected by index.
public final class OrderHistoryDispatchObserver implements Observer {

    /**
     * Fixed at construction; chooses the static helper that forwards the value.
     */
    public final int index;
    public final Function1 block;

    public OrderHistoryDispatchObserver(int i, Function1 lambdaCallback) {
        index = i;
        block = lambdaCallback;
    }

    @Override
    public final void onChanged(Object p0) {
        // 0 and 1 have dedicated helpers; every other index calls the callback directly.
        switch (index) {
            case 0:
                BaseFragmentVM.invokeViewModelObserver(block, p0);
                break;
            case 1:
                OrderHistoryFragment.runDeliveredCallback(block, p0);
                break;
            default:
                block.invoke(p0);
                break;
        }
    }
}
