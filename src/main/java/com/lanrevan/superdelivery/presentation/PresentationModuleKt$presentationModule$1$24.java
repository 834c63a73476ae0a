/*
 * Koin definition function that builds a SelectLanguageViewModel from the SettingRepository and
 * LocalizationManager found in the given scope, and ignores any call-site parameters after
 * checking they are not null.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage.SelectLanguageViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$24 extends Lambda<SelectLanguageViewModel> implements Function2<Scope, ParametersHolder, SelectLanguageViewModel> {
    public static final PresentationModuleKt$presentationModule$1$24 INSTANCE = new PresentationModuleKt$presentationModule$1$24();

    @Override 
    public final SelectLanguageViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // SettingRepository is resolved before LocalizationManager, matching constructor order.
        // Neither lookup uses a qualifier, so only the default definition of each type is used,
        // and a missing one makes Koin throw.
        return new SelectLanguageViewModel((SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null), (LocalizationManager) scope.get(Reflection.getOrCreateKotlinClass(LocalizationManager.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$24() {
        super(2);
    }
}
