/*
 * A LiveData observer whose onChanged behavior is chosen by the classId given at construction.
 * Every branch hands the stored callback and the new value on, either by invoking the callback
 * directly or through a static handler on the detail or profile fragment.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.ProfileFragment;

import kotlin.jvm.functions.Function1;

public final class HomeDetailProfileObserver implements Observer {
    /**
     * Fixed at construction and read on every change to pick the branch.
     */
    public final int classId;
    public final Function1 target;

    public HomeDetailProfileObserver(int classId, Function1 lambdaCallback) {
        this.classId = classId;
        this.target = lambdaCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 invokes the callback and 1 routes to OrderDetailFragment. Every other value routes to
        // ProfileFragment.
        switch (this.classId) {
            case 0:
                this.target.invoke(obj);
                return;
            case 1:
                OrderDetailFragment.onDetailObserved(this.target, obj);
                return;
            default:
                ProfileFragment.dispatchUserUpdate(this.target, obj);
                return;
        }
    }
}
