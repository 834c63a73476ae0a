/*
 * Resolves where ProfileViewModel is kept: when invoked, it asks the owner supplier for its owner,
 * casts it to ViewModelStoreOwner and returns that owner's ViewModelStore. ViewModelLazy calls it
 * when it needs the store, so the model lives as long as that owner's store.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    @Override
    public final ViewModelStore invoke() {
        // The cast throws ClassCastException if the supplier returns something other than a
        // ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        // Fails fast with a named message if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    final Function0 ownerProducer;

    public ProfileViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
