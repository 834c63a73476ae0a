/*
 * Gives the view-model lazy the store to keep the view model in. It asks its supplier for the
 * owner each time it runs and returns that owner's ViewModelStore. In the order detail screen, the
 * supplier returns the fragment itself.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    @Override
    public final ViewModelStore invoke() {
        // The cast throws ClassCastException if the supplier returns anything other than a
        // ViewModelStoreOwner.
        final ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerProducer.invoke();

        final ViewModelStore viewModelStoreOwner2 = viewModelStoreOwner.getViewModelStore();

        return viewModelStoreOwner2;
    }

    public ViewModelStoreProvider(final Function0<? extends ViewModelStoreOwner> action) {
        super(0);
        this.ownerProducer = action;
    }

    final Function0<? extends ViewModelStoreOwner> ownerProducer;
}
