/*
 * Creates a PermissionGrantViewModel from its no-argument constructor for a Koin viewModel
 * definition, resolving nothing from the scope.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.ui.screen.home.sub.PermissionGrantViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PermissionGrantViewModelFactory extends Lambda<PermissionGrantViewModel> implements Function2<Scope, ParametersHolder, PermissionGrantViewModel> {
    public static final PermissionGrantViewModelFactory INSTANCE = new PermissionGrantViewModelFactory();

    public PermissionGrantViewModelFactory() {
        // Arity 2 covers the scope and the parameter holder.
        super(2);
    }

    @Override
    public final PermissionGrantViewModel invoke(Scope module, ParametersHolder it) {
        // Both arguments must be non-null even though neither is used.
        Intrinsics.checkNotNullParameter(module, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        return new PermissionGrantViewModel();
    }
}
