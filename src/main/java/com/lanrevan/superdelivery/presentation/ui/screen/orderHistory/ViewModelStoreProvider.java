/*
 * Supplies the view model store ViewModelLazy uses to hold OrderHistoryViewModel, taken from
 * whatever owner the producer returns.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderHistory;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner is fetched on each call; the cast throws ClassCastException unless the
        // producer returns a ViewModelStoreOwner, which a Fragment is.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
