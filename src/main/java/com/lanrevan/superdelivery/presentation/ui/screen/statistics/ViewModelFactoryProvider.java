/*
 * Supplies the factory that ViewModelLazy uses. Each invoke builds a new KoinViewModelFactory for
 * StatisticsViewModel from the stored scope, qualifier and parameters producer.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics;

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.scope.Scope;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Supplier of the owner, invoked once per factory request.
     */
    final Function0 owner;
    final Qualifier qualifier;
    /**
     * Kept as a function rather than resolved parameters, so the parameters are built only when
     * they are needed.
     */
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
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
        Qualifier viewModelQualifier = qualifier;
        Function0 action = parameters;
        // The parameters function is passed on without being called; this class never invokes it.
        return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), scope, viewModelQualifier,
                action);
    }
}
