/*
 * Returns the fragment it was built with. ProfileFragment uses it as the owner source for both the
 * view model store and the factory producer.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    @Override
    public final Fragment invoke() {
        return fragment;
    }

    /**
     * Held by reference, so every invoke returns the same fragment.
     */
    final Fragment fragment;

    public ProfileOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
