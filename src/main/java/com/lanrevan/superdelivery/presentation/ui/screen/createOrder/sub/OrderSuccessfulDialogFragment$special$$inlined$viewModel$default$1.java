/*
 * Kotlin Function0 that hands back the fragment it was built with, so the view-model wiring uses
 * that fragment as its view-model store owner.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$1 extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$1(Fragment fragment) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
