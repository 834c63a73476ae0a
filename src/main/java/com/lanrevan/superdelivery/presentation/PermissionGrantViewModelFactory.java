package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.ui.screen.home.sub.PermissionGrantViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;

/**
 * Builds a PermissionGrantViewModel with no dependencies; nothing is looked up in the scope or
 * read from the parameters.
 */
final class PermissionGrantViewModelFactory extends Lambda<PermissionGrantViewModel> implements Function2<Scope, ParametersHolder, PermissionGrantViewModel> {
    public static final PermissionGrantViewModelFactory INSTANCE = new PermissionGrantViewModelFactory();

    public PermissionGrantViewModelFactory() {
        super(2);
    }

    @Override
    public final PermissionGrantViewModel invoke(Scope module, ParametersHolder it) {
        Intrinsics.f("$this$viewModel", module);
        Intrinsics.f("it", it);

        // A new instance on each call.
        return new PermissionGrantViewModel();
    }
}
