/*
 * Holds a screen's current UiState in LiveData for fragments to observe.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class BaseViewModelState extends BaseViewModel {
    private final MutableLiveData<UiState> uiStateLiveData = new MutableLiveData<>();

    public final void uiState(UiState uiState) {
        // postValue is callable from any thread; observers receive it later on the main thread.
        uiStateLiveData.postValue(uiState);
    }

    public final LiveData<UiState> getUiStateLiveData() {
        return uiStateLiveData;
    }
}
