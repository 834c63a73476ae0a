package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import hb.a_2;

import jb.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the view model factory only when the lazy view model is first needed. The owner is
 * resolved at that moment, not at construction.
 */
public final class ViewModelCreator extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public ViewModelCreator(Function0 owner, a_2 qualifier, Function0<? extends gb.a_2> parameters,
            h_2 scope) {
        super(0);

        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The owner must implement ViewModelStoreOwner. Any other object ends in a
        // ClassCastException here.
        final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.invoke();
        final ViewModelProvider.Factory factory = androidx.fragment.app.x0_2.f(owner,
                Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class), qualifier,
                parameters, this.scope);
        return factory;
    }

    final Function0 owner;
    final a_2 qualifier;
    final Function0<? extends gb.a_2> parameters;
    final h_2 scope;
}
