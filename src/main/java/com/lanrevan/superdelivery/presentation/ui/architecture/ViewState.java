/*
 * Callbacks a root view implements to render each UiState, plus a retry action.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ViewState {
    void onLoading();

    void onEmpty();

    void onData();

    void onNetworkError();

    void onApiError(String string);

    Function0<Unit> getRetryAction();
}
