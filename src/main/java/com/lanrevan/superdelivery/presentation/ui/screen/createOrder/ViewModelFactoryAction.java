package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the Koin factory for CreateOrderViewModel when invoked. The owner is kept but not read:
 * the factory of Koin 3.3 takes the saved state from the creation extras instead.
 */
public final class ViewModelFactoryAction extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 owner;
    final Qualifier qualifier;
    final Function0 parameters;
    final Scope scope;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The scope passed in at construction decides where the view model's dependencies are
        // resolved.
        return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(CreateOrderViewModel.class), this.scope, this.qualifier, this.parameters);
    }

    public ViewModelFactoryAction(Function0 action, Qualifier qualifier, Function0 action2, Scope scope) {
        super(0);
        this.owner = action;
        this.qualifier = qualifier;
        this.parameters = action2;
        this.scope = scope;
    }
}
