/*
 * Koin definition function that builds a SplashScreenViewModel from five collaborators resolved by
 * type from the given scope: the setting and user repositories, the rider status manager,
 * AndroidParameterUtils and the LocalizationManager. Call-site parameters are only checked for
 * null and are never used.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.splashscreen.SplashScreenViewModel;
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$23 extends Lambda<SplashScreenViewModel> implements Function2<Scope, ParametersHolder, SplashScreenViewModel> {
    public static final PresentationModuleKt$presentationModule$1$23 INSTANCE = new PresentationModuleKt$presentationModule$1$23();

    @Override 
    public final SplashScreenViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // The five lookups run left to right in constructor order, each with no qualifier or
        // parameters. The first type without a definition makes Koin throw, so the later lookups
        // never happen and no view model is built.
        return new SplashScreenViewModel((SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null), (RiderStatusManager) scope.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (AndroidParameterUtils) scope.get(Reflection.getOrCreateKotlinClass(AndroidParameterUtils.class), null, null), (LocalizationManager) scope.get(Reflection.getOrCreateKotlinClass(LocalizationManager.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$23() {
        super(2);
    }
}
