/*
 * Returns the fragment it was built with, so the view-model lazy and its factory fetch their owner
 * only when they need it.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    final Fragment fragment;
}
