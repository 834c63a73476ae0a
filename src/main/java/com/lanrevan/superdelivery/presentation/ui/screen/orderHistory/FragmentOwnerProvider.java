/*
 * Wraps a fragment as a no-argument Kotlin function that returns it, so the view model store and
 * factory providers can both take the fragment as their owner.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderHistory;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        // The argument to the Lambda base is the function's arity, zero here, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
