/*
 * Builds a LoginViewModel for a Koin viewModel definition from UserRepository, PagingManager and
 * RiderStatusManager, resolved in that order, plus a String read from the caller's parameters. The
 * constructor takes them in a different order: UserRepository, RiderStatusManager, PagingManager,
 * then the String. Any throwable from a lookup or from the missing-parameter check escapes through
 * rethrow unchanged.
 */
package com.lanrevan.superdelivery.presentation;

import org.koin.core.error.DefinitionParameterException;
import org.koin.ext.KClassExtKt;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class LoginViewModelFactory extends Lambda<LoginViewModel> implements Function2<Scope, ParametersHolder, LoginViewModel> {
    /**
     * The class has no fields besides this instance, so one shared object is enough.
     */
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

    public LoginViewModelFactory() {
        super(2);
    }

    @Override
    public final LoginViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            // These checks run first, so a null scope or holder fails with NullPointerException
            // before any lookup.
            Intrinsics.checkNotNullParameter(module, "$this$viewModel");
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            UserRepository userRepository = (UserRepository) module.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            PagingManager pagingManager = (PagingManager) module.get(Reflection.getOrCreateKotlinClass(PagingManager.class), null, null);
            RiderStatusManager riderStatusManager = (RiderStatusManager) module.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null);
            // The String is looked up by type and comes back null when none was passed; the check
            // below turns that null into an exception.
            Object value = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws DefinitionParameterException here rather than passing null on.
            if (value == null) {
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            // The arguments are reordered here relative to the lookups, so changing the lookup
            // order above does not change which argument each value fills.
            return new LoginViewModel(userRepository, riderStatusManager, pagingManager, argument);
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
