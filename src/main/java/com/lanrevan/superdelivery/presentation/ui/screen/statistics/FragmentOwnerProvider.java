/*
 * No-argument function that returns the fragment captured when it was built; StatisticsFragment
 * uses it as the owner supplier for both the view model store and the factory.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
