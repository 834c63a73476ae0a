/*
 * Returns the fragment it was built with, so the view-model lazy can use that fragment as the
 * owner of its view-model store.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerAction extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment viewModelFragment;

    @Override
    public final Fragment invoke() {
        return this.viewModelFragment;
    }

    public FragmentOwnerAction(Fragment fragment) {
        super(0);
        this.viewModelFragment = fragment;
    }
}
