/*
 * Koin definition function that returns a new UnauthorizedManagerUtilImpl as the
 * UnauthorizedManagerUtil interface, with no dependencies of its own. The RiderStatusManagerImpl
 * and MainViewModel definitions both request this type, so whether they share one object depends
 * on how Koin registers this function.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtilImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$2 extends Lambda<UnauthorizedManagerUtil> implements Function2<Scope, ParametersHolder, UnauthorizedManagerUtil> {
    public static final PresentationModuleKt$presentationModule$1$2 INSTANCE = new PresentationModuleKt$presentationModule$1$2();

    @Override 
    public final UnauthorizedManagerUtil invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // It is built without scope lookups, so it cannot fail on a missing definition.
        return new UnauthorizedManagerUtilImpl();
    }

    public PresentationModuleKt$presentationModule$1$2() {
        super(2);
    }
}
