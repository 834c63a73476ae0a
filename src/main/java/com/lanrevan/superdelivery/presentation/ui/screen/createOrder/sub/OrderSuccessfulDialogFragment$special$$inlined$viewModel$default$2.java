package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

import qualifier.Qualifier;

import scope.Scope;

/**
 * Factory producer for OrderSuccessfulDialogViewModel. The owner, qualifier, parameters and scope
 * are read only when a factory is requested.
 */
public final class OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$2 extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 owner;
    final Qualifier qualifier;
    final Function0 parameters;
    final Scope scope;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The cast requires the owner producer to return a ViewModelStoreOwner, which a Fragment
        // is.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.invoke();
        Qualifier viewModelQualifier = this.qualifier;
        Function0 action = this.parameters;
        Scope viewModelScope = this.scope;
        return androidx.fragment.app.x0_2.f(storeOwner, Reflection.a(OrderSuccessfulDialogViewModel.class), viewModelQualifier, action, viewModelScope);
    }

    public OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$2(Function0 action, Qualifier qualifier, Function0 action2, Scope scope) {
        super(0);
        this.owner = action;
        this.qualifier = qualifier;
        this.parameters = action2;
        this.scope = scope;
    }
}
