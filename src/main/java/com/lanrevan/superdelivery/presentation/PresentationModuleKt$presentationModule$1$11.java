/*
 * Koin definition function that builds a RiderStatusManagerImpl from the UserRepository,
 * SettingRepository and UnauthorizedManagerUtil found in the given scope. The ParametersHolder is
 * checked for null but unused, so callers cannot pass extra arguments that change the result.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManagerImpl;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$11 extends Lambda<RiderStatusManager> implements Function2<Scope, ParametersHolder, RiderStatusManager> {
    public static final PresentationModuleKt$presentationModule$1$11 INSTANCE = new PresentationModuleKt$presentationModule$1$11();

    @Override 
    public final RiderStatusManager invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Lookups run in argument order with no qualifier, and if any of the three types lacks a
        // definition, Koin throws and no manager is created.
        return new RiderStatusManagerImpl((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null), (UnauthorizedManagerUtil) scope.get(Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$11() {
        // The 2 is the arity Lambda reports, which matches the two invoke arguments.
        super(2);
    }
}
