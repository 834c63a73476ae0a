/*
 * Supplies the store for the lazy view model. On each invoke it calls the owner producer and casts
 * the result to ViewModelStoreOwner, so a producer that returns anything else fails with
 * ClassCastException.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreAction extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreAction(Function0 action) {
        super(0);
        this.ownerProducer = action;
    }
}
