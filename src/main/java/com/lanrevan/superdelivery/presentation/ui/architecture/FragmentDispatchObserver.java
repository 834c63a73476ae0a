package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.Observer;

import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.CreateOrderFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub.CheckOutForAcceptOrderDialogFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.StatisticsAndOngoingOrderFragment;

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
        // Any index other than 0 to 3 goes to forwardValue0, so a wrong constant at a construction
        // site silently reaches another class's helper.
        switch (index) {
            case 0:
                BaseBottomSheetDialogFragment.dispatchViewCreatedLambda(block, p0);
                break;
            case 1:
                ActiveOrderFragment.invokeRetryObserver(block, p0);
                break;
            case 2:
                CreateOrderFragment.invokeUploadErrorObserver(block, p0);
                break;
            case 3:
                CheckOutForAcceptOrderDialogFragment.notifyViewCreated(block, p0);
                break;
            default:
                StatisticsAndOngoingOrderFragment.forwardValue0(block, p0);
                break;
        }
    }
}
