package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds a NavigationViewModel per call; its only dependency is the RiderStatusManager from the
 * scope, and the parameters are not read.
 */
final class NavigationViewModelFactory extends Lambda<NavigationViewModel> implements Function2<Scope, ParametersHolder, NavigationViewModel> {
    /**
     * It holds no fields, so one shared instance serves all calls.
     */
    public static final NavigationViewModelFactory INSTANCE = new NavigationViewModelFactory();

    public NavigationViewModelFactory() {
        super(2);
    }

    @Override
    public final NavigationViewModel invoke(Scope module, ParametersHolder it) {
        Intrinsics.f("$this$viewModel", module);
        Intrinsics.f("it", it);

        return new NavigationViewModel((RiderStatusManager) module.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null));
    }
}
