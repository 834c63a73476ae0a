package com.lanrevan.superdelivery.presentation.ui.screen.statistics;

import androidx.fragment.app.ViewModelLazies;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import scope.Scope;

import qualifier.Qualifier;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

/**
 * Builds the ViewModel factory on demand. The target class is always StatisticsViewModel, whatever
 * the owner.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 owner;
    final Qualifier qualifier;
    final Function0 parameters;
    final Scope scope;

    public ViewModelFactoryProvider(Function0 owner, Qualifier qualifier, Function0 parameters, Scope scope) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The owner must produce a ViewModelStoreOwner, or this cast throws ClassCastException.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
        Qualifier viewModelQualifier = qualifier;
        Function0 action = parameters;
        // The qualifier, parameters and scope are passed through unchanged to the factory lookup.
        return ViewModelLazies.getViewModelFactory(storeOwner, Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), viewModelQualifier,
                action, scope);
    }
}
