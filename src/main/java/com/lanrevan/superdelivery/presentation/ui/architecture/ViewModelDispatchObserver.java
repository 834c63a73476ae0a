package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Observer that hands each value to the callback through the helper selected by index.
public final class ViewModelDispatchObserver implements Observer {

    /**
     * Fixed at construction; chooses the helper that forwards the value.
     */
    public final int index;
    public final Function1 block;

    public ViewModelDispatchObserver(int i, Function1 lambdaCallback) {
        index = i;
        block = lambdaCallback;
    }

    @Override
    public final void onChanged(Object p0) {
        // 0 goes to BaseFragmentVM; every other index calls the callback directly.
        switch (index) {
            case 0:
                BaseFragmentVM.invokeViewModelLambda(block, p0);
                break;
            default:
                block.invoke(p0);
                break;
        }
    }
}
