/*
 * LiveData observer that forwards each value to a Function1, with dispatchId choosing the path: 0
 * goes through MainActivity.invokeCallback, 1 and 2 call the callback directly, 3 goes through
 * OrderDetailFragment, and any other id goes through ProfileFragment. MainActivity uses id 0 for
 * its restart signal.
 */
package com.lanrevan.superdelivery.presentation.ui.screen;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.ProfileFragment;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements Observer {
    public final int dispatchId;
    public final Function1 callback;

    public ObserverDispatcher(int dispatchId, Function1 callback) {
        this.dispatchId = dispatchId;
        this.callback = callback;
    }

    // The id selects which screen handles the observed value.
    @Override
    public final void onChanged(Object value) {
        switch (this.dispatchId) {
            case 0:
                MainActivity.invokeCallback(this.callback, value);
                return;
            case 1:
                this.callback.invoke(value);
                return;
            case 2:
                this.callback.invoke(value);
                return;
            case 3:
                OrderDetailFragment.invokeOnViewCreated1(this.callback, value);
                return;
            // Negative ids and ids above 3 also land here.
            default:
                ProfileFragment.dispatchProfileUpdate(this.callback, value);
                return;
        }
    }
}
