/*
 * Gives ViewModelLazy the activity's own ViewModelStore, so MainViewModel is kept per activity and
 * survives configuration changes until the activity finishes.
 */
package com.lanrevan.superdelivery.presentation.ui.screen;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity$special$$inlined$viewModel$default$2 extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final ComponentActivity $this_viewModels;

   public MainActivity$special$$inlined$viewModel$default$2(ComponentActivity activity) {
      super(0);
      this.$this_viewModels = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
      return viewModelStore;
   }
}
