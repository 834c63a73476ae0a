/*
 * Resolves the ViewModelStore for ViewModelLazy by calling the owner producer on every request and
 * returning that owner's store.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The producer's result is cast, so it must be a ViewModelStoreOwner or a
        // ClassCastException is thrown.
        ViewModelStore storeOwner = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        // A null store fails here with a NullPointerException instead of further inside the
        // ViewModel machinery.
        Intrinsics.checkNotNullExpressionValue(storeOwner, "ownerProducer().viewModelStore");
        return storeOwner;
    }
}
