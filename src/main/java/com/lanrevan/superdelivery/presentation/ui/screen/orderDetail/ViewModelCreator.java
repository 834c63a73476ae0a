/*
 * Produces the Koin-backed factory that builds OrderDetailViewModel. The fragment's view-model
 * lazy calls invoke when it first needs the view model. At that point the owner supplier is
 * called, and the scope, qualifier and parameter supplier given at construction go to
 * KoinViewModelFactory with the view-model class.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelCreator extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public ViewModelCreator(Function0 owner, Qualifier qualifier, Function0<? extends org.koin.core.parameter.ParametersHolder> parameters,
            Scope scope) {
        super(0);

        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The cast throws ClassCastException if the supplier returns anything that is not a
        // ViewModelStoreOwner; the owner itself is not passed to the factory.
        final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.invoke();
        final ViewModelProvider.Factory factory = new org.koin.androidx.viewmodel.factory.KoinViewModelFactory(
                Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class), this.scope, qualifier,
                parameters);
        return factory;
    }

    final Function0 owner;
    final Qualifier qualifier;
    /**
     * Passed on to the factory without being invoked, so the error message string is read only
     * when Koin builds the view model.
     */
    final Function0<? extends org.koin.core.parameter.ParametersHolder> parameters;
    final Scope scope;
}
