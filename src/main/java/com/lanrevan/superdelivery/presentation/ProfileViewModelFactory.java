package com.lanrevan.superdelivery.presentation;

import app.exceptions.c_2;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.ProfileViewModel;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;
import o9.Reflection;

/**
 * Builds a ProfileViewModel per call; it holds no fields, so INSTANCE is shared.
 */
final class ProfileViewModelFactory extends Lambda<ProfileViewModel> implements Function2<Scope, ParametersHolder, ProfileViewModel> {
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();

    public ProfileViewModelFactory() {
        super(2);
    }

    @Override
    public final ProfileViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            Intrinsics.f("$this$viewModel", module);
            Intrinsics.f("parameters", parameters);

            SettingRepository settingRepository = (SettingRepository) module.a(null, Reflection.getOrCreateKotlinClass(SettingRepository.class), null);
            UserRepository userRepository = (UserRepository) module.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null);
            // Read after both repositories are resolved; only one String parameter is used.
            Object value = parameters.a(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws c_2 here rather than passing null on.
            if (value == null) {
                throw new c_2("No value found for type '" + kb.a_2.a(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            // Arguments go in lookup order: settings, user, then the String.
            return new ProfileViewModel(settingRepository, userRepository, argument);
        } catch (Throwable thrown) {
            // Any failure above, including c_2, is rethrown as the same object.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
