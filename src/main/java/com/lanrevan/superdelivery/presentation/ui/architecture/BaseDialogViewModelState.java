package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.f0_2;

public abstract class BaseDialogViewModelState extends BaseDialogViewModel {
 
   private final f0_2<UiState> uiStateLiveData = new f0_2<>();

   public final LiveData<UiState> getUiStateLiveData() {
      return this.uiStateLiveData;
   }

   /**
    * Posted rather than set, so state can be reported from a background thread.
    */
   public final void uiState(UiState uiState) {
      this.uiStateLiveData.postValue(uiState);
   }
}
