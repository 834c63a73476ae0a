/*
 * Base fragment that turns a view model's UiState stream into calls on its root view, which must
 * implement ViewState. After the parent's setup, onViewCreated observes getUiStateLiveData through
 * a LiveDataDispatchObserver with index 0, which routes each value back through
 * invokeUiStateLambda to the callback defined here. Subclasses supply the view model through
 * getViewModel.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragmentVMState<V extends View, VM extends BaseViewModelState>
        extends BaseFragmentVM<V, VM> {

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The check runs before observing, so a root view without ViewState fails when the view is
        // created, not at the first state cast.
        if (!(view instanceof ViewState)) {
            throw new RuntimeException("Your view must implement ViewState interface!");
        }

        // Using the view lifecycle owner stops delivery when the view is destroyed, even though
        // the fragment itself may live on.
        getViewModel().getUiStateLiveData().observe(getViewLifecycleOwner(), new LiveDataDispatchObserver(0, new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((UiState) o);
                return Unit.INSTANCE;
            }

            public final void invoke(UiState state) {
                Log.d(logging.TagUtils.tagOf(BaseFragmentVMState.this), "UiState: " + state);
                // Loading, Empty, Data and NetworkError are matched against their singleton
                // instances, while ApiError is matched by type because it carries a message; any
                // other state is only logged.
                if (Intrinsics.areEqual(state, UiState.Loading.INSTANCE)) {
                    ((ViewState) view).onLoading();
                } else if (Intrinsics.areEqual(state, UiState.Empty.INSTANCE)) {
                    ((ViewState) view).onEmpty();
                } else if (Intrinsics.areEqual(state, UiState.Data.INSTANCE)) {
                    ((ViewState) view).onData();
                } else if (Intrinsics.areEqual(state, UiState.NetworkError.INSTANCE)) {
                    ((ViewState) view).onNetworkError();
                } else if (state instanceof UiState.ApiError) {
                    // A null message falls back to the generic error text from StringProvider, so
                    // onApiError never gets null from this path.
                    String msg = ((UiState.ApiError) state).getMsg();
                    ((ViewState) view).onApiError(msg != null ? msg : StringProvider.INSTANCE.getAnErrorOccurred());
                }
            }

        }));
    }

    // Forwards an observed UI state to the callback registered in onViewCreated.
    public static void invokeUiStateLambda(Function1 block, Object value) {
        block.invoke(value);
    }

    public abstract VM getViewModel();

}
