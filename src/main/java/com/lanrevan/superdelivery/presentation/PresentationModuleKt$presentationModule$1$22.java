/*
 * Koin definition function that builds a MainViewModel from the LocalizationManager,
 * UnauthorizedManagerUtil and RiderStatusManager resolved from the given scope. The
 * ParametersHolder is only checked for null, so the view model cannot receive call-site arguments
 * through it.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.MainViewModel;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$22 extends Lambda<MainViewModel> implements Function2<Scope, ParametersHolder, MainViewModel> {
    public static final PresentationModuleKt$presentationModule$1$22 INSTANCE = new PresentationModuleKt$presentationModule$1$22();

    @Override 
    public final MainViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Dependencies are fetched in constructor order, by type and with no qualifier, and a
        // missing definition for any of them makes Koin throw so that no view model is created.
        return new MainViewModel((LocalizationManager) scope.get(Reflection.getOrCreateKotlinClass(LocalizationManager.class), null, null), (UnauthorizedManagerUtil) scope.get(Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class), null, null), (RiderStatusManager) scope.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$22() {
        super(2);
    }
}
