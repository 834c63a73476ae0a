/*
 * Builds a SettingDialogViewModel for a Koin viewModel definition from four dependencies resolved
 * out of the scope: SettingRepository, LocalizationManager, RiderStatusManager and
 * UnauthorizedManagerUtil. No caller parameters are read, so the holder is only null-checked.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogViewModel;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class SettingDialogViewModelFactory extends Lambda<SettingDialogViewModel> implements Function2<Scope, ParametersHolder, SettingDialogViewModel> {
    /**
     * One shared, stateless instance.
     */
    public static final SettingDialogViewModelFactory INSTANCE = new SettingDialogViewModelFactory();

    public SettingDialogViewModelFactory() {
        super(2);
    }

    @Override
    public final SettingDialogViewModel invoke(Scope module, ParametersHolder it) {
        // A null scope or holder throws NullPointerException here, before any lookup.
        Intrinsics.checkNotNullParameter(module, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        // The four lookups run left to right in constructor order, each by class with no
        // qualifier; if one fails, the later ones are never made.
        return new SettingDialogViewModel((SettingRepository) module.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null), (LocalizationManager) module.get(Reflection.getOrCreateKotlinClass(LocalizationManager.class), null, null), (RiderStatusManager) module.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null), (UnauthorizedManagerUtil) module.get(Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class), null, null));
    }
}
