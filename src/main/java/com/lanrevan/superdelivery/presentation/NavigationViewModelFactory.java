/*
 * Builds a NavigationViewModel for a Koin viewModel definition and gives it the RiderStatusManager
 * resolved from the scope. The caller's parameters are null-checked but not read.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class NavigationViewModelFactory extends Lambda<NavigationViewModel> implements Function2<Scope, ParametersHolder, NavigationViewModel> {
    public static final NavigationViewModelFactory INSTANCE = new NavigationViewModelFactory();

    public NavigationViewModelFactory() {
        super(2);
    }

    @Override
    public final NavigationViewModel invoke(Scope module, ParametersHolder it) {
        // A null scope or holder fails here with NullPointerException, before the lookup.
        Intrinsics.checkNotNullParameter(module, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        // The lookup is by class with no qualifier, so the scope's unqualified RiderStatusManager
        // definition is used.
        return new NavigationViewModel((RiderStatusManager) module.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null));
    }
}
