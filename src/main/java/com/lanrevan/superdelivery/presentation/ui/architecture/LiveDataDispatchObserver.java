package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.orderHistory.OrderHistoryFragment;

import kotlin.jvm.functions.Function1;

// Observer that hands each value to the callback through the helper selected by index.
public final class LiveDataDispatchObserver implements Observer {

    /**
     * Fixed at construction; BaseFragmentVMState passes 0 to reach invokeUiStateLambda.
     */
    public final int index;
    public final Function1 block;

    public LiveDataDispatchObserver(int i, Function1 lambdaCallback) {
        index = i;
        block = lambdaCallback;
    }

    @Override
    public final void onChanged(Object p0) {
        // 0 and 1 have dedicated helpers; every other index calls the callback directly.
        switch (index) {
            case 0:
                BaseFragmentVMState.invokeUiStateLambda(block, p0);
                break;
            case 1:
                OrderHistoryFragment.runProgressCallback(block, p0);
                break;
            case 2:
                block.invoke(p0);
                break;
            default:
                block.invoke(p0);
                break;
        }
    }
}
