/*
 * Builds the Koin parameters for ProfileViewModel: one shared instance that, when invoked, wraps
 * StringProvider's error-occurred text into a ParametersHolder. ProfileFragment passes it to the
 * view model factory as the source of constructor parameters.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ProfileErrorMessageProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
    public static final ProfileErrorMessageProvider INSTANCE = new ProfileErrorMessageProvider();

    // Supplies the generic error message as view model parameter.
    @Override
    public final ParametersHolder invoke() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(StringProvider.INSTANCE.getAnErrorOccurred());
    }

    public ProfileErrorMessageProvider() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }
}
