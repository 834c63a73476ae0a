package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.CreateOrderFragment;

import kotlin.jvm.functions.Function1;

// Observer that hands each value to the callback through the helper selected by index.
public final class FragmentDispatchObserver implements Observer {

    /**
     * Fixed at construction; chooses the static helper that forwards the value.
     */
    public final int index;
    public final Function1 block;

    public FragmentDispatchObserver(int i, Function1 lambdaCallback) {
        index = i;
        block = lambdaCallback;
    }

    @Override
    public final void onChanged(Object p0) {
        // Only 2 has a dedicated helper; every other index calls the callback directly.
        switch (index) {
            case 0:
                block.invoke(p0);
                break;
            case 1:
                block.invoke(p0);
                break;
            case 2:
                CreateOrderFragment.handleUploadError(block, p0);
                break;
            case 3:
                block.invoke(p0);
                break;
            default:
                block.invoke(p0);
                break;
        }
    }
}
