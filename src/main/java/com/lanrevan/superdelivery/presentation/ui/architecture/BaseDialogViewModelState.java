/*
 * Adds a UI state stream to the toast-capable dialog view model: subclasses post a UiState through
 * uiState(), and observers read it from getUiStateLiveData().
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class BaseDialogViewModelState extends BaseDialogViewModel {
 
   private final MutableLiveData<UiState> uiStateLiveData = new MutableLiveData<>();

   public final LiveData<UiState> getUiStateLiveData() {
      return this.uiStateLiveData;
   }

   public final void uiState(UiState uiState) {
      this.uiStateLiveData.postValue(uiState);
   }
}
