package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import hb.a_2;

import jb.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the factory for CreateOrderViewModel. The owner is evaluated only when invoked, and it
 * must be a ViewModelStoreOwner or the cast throws.
 */
public final class ViewModelFactoryAction extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 owner;
    final a_2 qualifier;
    final Function0 parameters;
    final h_2 scope;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The scope passed in at construction decides where the view model's dependencies are
        // resolved.
        return androidx.fragment.app.x0_2.f((ViewModelStoreOwner) this.owner.invoke(), Reflection.getOrCreateKotlinClass(CreateOrderViewModel.class), this.qualifier, this.parameters, this.scope);
    }

    public ViewModelFactoryAction(Function0 action, a_2 qualifier, Function0 action2, h_2 scope) {
        super(0);
        this.owner = action;
        this.qualifier = qualifier;
        this.parameters = action2;
        this.scope = scope;
    }
}
