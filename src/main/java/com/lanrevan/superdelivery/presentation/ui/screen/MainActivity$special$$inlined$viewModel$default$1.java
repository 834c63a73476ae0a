/*
 * Builds the factory that MainActivity's ViewModelLazy uses to create MainViewModel. invoke
 * returns a new KoinViewModelFactory for MainViewModel with the stored scope, qualifier and
 * parameters, so Koin builds the view model and its dependencies. ViewModelProvider only uses the
 * factory when the store does not already hold a MainViewModel.
 */
package com.lanrevan.superdelivery.presentation.ui.screen;

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class MainActivity$special$$inlined$viewModel$default$1 extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final ViewModelStoreOwner $owner;
   final Qualifier $qualifier;
   final Function0 $parameters;
   final Scope $scope;

   public MainActivity$special$$inlined$viewModel$default$1(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters, Scope scope) {
      super(0);
      this.$owner = owner;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
      this.$scope = scope;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(MainViewModel.class), this.$scope, this.$qualifier, this.$parameters);
   }
}
