/*
 * Kotlin Function0 that supplies the ViewModelStore holding the fragment's lazy view model, read
 * from whatever owner the producer returns; the fragment passes the producer that returns itself.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$3 extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        // Throws if the owner returns a null store, instead of handing null on to the view-model
        // lazy.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$3(Function0 action) {
        super(0);
        this.ownerProducer = action;
    }
}
