package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogViewModel;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds a SettingDialogViewModel per call from four scope lookups; the parameters are not read.
 */
final class SettingDialogViewModelFactory extends Lambda<SettingDialogViewModel> implements Function2<Scope, ParametersHolder, SettingDialogViewModel> {
    /**
     * It holds no fields, so one shared instance serves all calls.
     */
    public static final SettingDialogViewModelFactory INSTANCE = new SettingDialogViewModelFactory();

    public SettingDialogViewModelFactory() {
        super(2);
    }

    @Override
    public final SettingDialogViewModel invoke(Scope module, ParametersHolder it) {
        Intrinsics.f("$this$viewModel", module);
        Intrinsics.f("it", it);

        // Java evaluates arguments left to right, so lookups run in constructor order,
        // SettingRepository first and UnauthorizedManagerUtil last.
        return new SettingDialogViewModel((SettingRepository) module.a(null, Reflection.getOrCreateKotlinClass(SettingRepository.class), null), (LocalizationManager) module.a(null, Reflection.getOrCreateKotlinClass(LocalizationManager.class), null), (RiderStatusManager) module.a(null, Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null), (UnauthorizedManagerUtil) module.a(null, Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class), null));
    }
}
