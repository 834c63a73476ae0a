/*
 * Builds an OrderListViewModel for a Koin viewModel definition from a UserRepository, a
 * caller-supplied String, a PagingManager and a RiderStatusManager. They are resolved and passed
 * in that same order. Only UserRepository is resolved before the String is checked, so a missing
 * parameter stops invoke before the two managers are requested. Every throwable escapes through
 * rethrow unchanged.
 */
package com.lanrevan.superdelivery.presentation;

import org.koin.core.error.DefinitionParameterException;
import org.koin.ext.KClassExtKt;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.OrderListViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class OrderListViewModelFactory extends Lambda<OrderListViewModel> implements Function2<Scope, ParametersHolder, OrderListViewModel> {
    /**
     * The class is stateless, so one instance serves every call.
     */
    public static final OrderListViewModelFactory INSTANCE = new OrderListViewModelFactory();

    public OrderListViewModelFactory() {
        super(2);
    }

    @Override
    public final OrderListViewModel invoke(Scope module, ParametersHolder parameters) {
        try {
            Intrinsics.checkNotNullParameter(module, "$this$viewModel");
            // Either argument being null throws NullPointerException here.
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            UserRepository userRepository = (UserRepository) module.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            // The lookup is by type and returns null when no String is among the parameters.
            Object value = parameters.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            // A missing String throws DefinitionParameterException here rather than passing null on.
            if (value == null) {
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + "'");
            }
            String argument = (String) value;
            // Both managers are requested only after the String check passes.
            PagingManager pagingManager = (PagingManager) module.get(Reflection.getOrCreateKotlinClass(PagingManager.class), null, null);
            RiderStatusManager riderStatusManager = (RiderStatusManager) module.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null);
            // The caller's String is the second constructor argument.
            return new OrderListViewModel(userRepository, argument, pagingManager, riderStatusManager);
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
