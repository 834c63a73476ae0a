/*
 * Builds, when invoked, a Koin-backed ViewModelProvider.Factory for ProfileViewModel from the
 * stored scope, qualifier and parameters supplier. ViewModelLazy calls it only when it first needs
 * to create the model, so the scope and suppliers captured at construction are used at that point.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    @Override
    public final ViewModelProvider.Factory invoke() {

        Function0 function0 = owner;

        // The cast throws ClassCastException if the owner supplier does not return a
        // ViewModelStoreOwner.
        ViewModelStoreOwner ownerProducer = (ViewModelStoreOwner) function0.invoke();
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        Scope scope = this.scope;

        // The parameters supplier is passed without being invoked. The factory resolves the model
        // from the given scope using the qualifier, which may be null.
        ViewModelProvider.Factory vMFactory = new org.koin.androidx.viewmodel.factory.KoinViewModelFactory(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), scope, qualifier, parameters);

        return vMFactory;
    }

    /**
     * Supplies the owner. ProfileFragment passes a ProfileOwnerProvider.
     */
    final Function0 owner;
    final Qualifier qualifier;
    /**
     * Yields the ParametersHolder for the model's constructor, here ProfileErrorMessageProvider.
     */
    final Function0 parameters;
    final Scope scope;

    public ProfileViewModelFactoryProvider(Function0 owner, Qualifier qualifier, Function0 parameters, Scope scope) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scope = scope;
    }
}
