/*
 * Builds a ProfileViewModel for a Koin viewModel definition from SettingRepository and
 * UserRepository resolved out of the scope, plus a String the caller must pass as a parameter.
 * invoke resolves the two repositories, then requires the String, and passes all three in that
 * order. Errors from any step leave through rethrow as the same throwable.
 */
package com.lanrevan.superdelivery.presentation;

import org.koin.core.error.DefinitionParameterException;
import org.koin.ext.KClassExtKt;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.ProfileViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ProfileViewModelFactory extends Lambda<ProfileViewModel> implements Function2<Scope, ParametersHolder, ProfileViewModel> {
    /**
     * The class is stateless, so one instance is shared.
     */
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();

    public ProfileViewModelFactory() {
        super(2);
    }

    @Override
    public final ProfileViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            Intrinsics.checkNotNullParameter(module, "$this$viewModel");
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            // These lookups use the class only, with no qualifier and no parameters.
            SettingRepository settingRepository = (SettingRepository) module.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null);
            UserRepository userRepository = (UserRepository) module.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            // The parameter is matched by the String type and comes back null when the caller
            // passed none.
            Object value = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws DefinitionParameterException here rather than passing null on.
            if (value == null) {
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            // Both repository lookups have already run by this point, so a missing String is
            // reported only after them.
            return new ProfileViewModel(settingRepository, userRepository, argument);
        } catch (Throwable thrown) {
            // Any failure above, including DefinitionParameterException, is rethrown as the same object.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
