package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Observer that hands each value to the callback through the helper selected by index.
public final class SingleEventDispatchObserver implements Observer {

    /**
     * Fixed at construction; SingleEventLiveData passes 0 to reach invokeObserverLambda.
     */
    public final int index;
    public final Function1 block;

    public SingleEventDispatchObserver(int i, Function1 lambdaCallback) {
        index = i;
        block = lambdaCallback;
    }

    @Override
    public final void onChanged(Object p0) {
        // 0 has a dedicated helper; every other index calls the callback directly.
        switch (index) {
            case 0:
                SingleEventLiveData.invokeObserverLambda(block, p0);
                break;
            case 1:
                block.invoke(p0);
                break;
            default:
                block.invoke(p0);
                break;
        }
    }
}
