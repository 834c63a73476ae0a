/*
 * Kotlin Function0 that builds the Koin view-model factory for OrderSuccessfulDialogViewModel when
 * the fragment's lazy view model is first resolved. The factory receives the captured Koin scope,
 * the qualifier and the parameters producer, and the fragment passes null for both of the last
 * two.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

public final class OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$2 extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 owner;
    final Qualifier qualifier;
    final Function0 parameters;
    final Scope scope;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.invoke();
        Qualifier viewModelQualifier = this.qualifier;
        Function0 action = this.parameters;
        Scope viewModelScope = this.scope;
        return new org.koin.androidx.viewmodel.factory.KoinViewModelFactory(Reflection.getOrCreateKotlinClass(OrderSuccessfulDialogViewModel.class), viewModelScope, viewModelQualifier, action);
    }

    /**
     * The first Function0 is the owner producer and the second is the parameters producer; both
     * have the same type, so swapping them would still compile.
     */
    public OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$2(Function0 action, Qualifier qualifier, Function0 action2, Scope scope) {
        super(0);
        this.owner = action;
        this.qualifier = qualifier;
        this.parameters = action2;
        this.scope = scope;
    }
}
