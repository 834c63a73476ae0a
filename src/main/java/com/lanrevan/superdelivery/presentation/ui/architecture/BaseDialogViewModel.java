/*
 * View model base that lets subclasses request toasts by posting a ToastCommand of the matching
 * type to a single-event LiveData, which a dialog reads through getToastCommandsLiveData.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseDialogViewModel extends ViewModel {
   /**
    * postValue allows calls from background threads; two posts before the main thread runs can
    * collapse into the last one.
    */
   private final SingleEventLiveData<ToastCommand> toastLiveData = new SingleEventLiveData<>();

   public final void errorToast(String msg) {
      this.toastLiveData.postValue(new ToastCommand(msg, ToastCommand.Type.Error.INSTANCE));
   }

   public final void infoToast(String msg) {
      this.toastLiveData.postValue(new ToastCommand(msg, ToastCommand.Type.Info.INSTANCE));
   }

   public final void successToast(String msg) {
      this.toastLiveData.postValue(new ToastCommand(msg, ToastCommand.Type.Success.INSTANCE));
   }

   public final void warningToast(String msg) {
      this.toastLiveData.postValue(new ToastCommand(msg, ToastCommand.Type.Warning.INSTANCE));
   }

   public final LiveData<ToastCommand> getToastCommandsLiveData() {
      return this.toastLiveData;
   }
}
