/*
 * Hands the fragment's arguments Bundle to the navigation-args lazy, and fails fast when none were
 * set.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        final Bundle arguments = this.fragment.getArguments();
        // The arguments are read each time invoke runs, not at construction, so a missing Bundle
        // throws only when the navigation arguments are first read.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }

        return arguments;
    }

    final Fragment fragment;
}
