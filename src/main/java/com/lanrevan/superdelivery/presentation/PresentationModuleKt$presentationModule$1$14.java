/*
 * Koin definition function that wraps the ActiveOrderWebAPIRepository resolved from the given
 * scope in an ActiveOrderWebAPIImpl, returned as ActiveOrderWebAPI.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPI;
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPIImpl;
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPIRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$14 extends Lambda<ActiveOrderWebAPI> implements Function2<Scope, ParametersHolder, ActiveOrderWebAPI> {
    /**
     * Holds no state, so this one instance can serve every resolution.
     */
    public static final PresentationModuleKt$presentationModule$1$14 INSTANCE = new PresentationModuleKt$presentationModule$1$14();

    @Override 
    public final ActiveOrderWebAPI invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // The repository is looked up by type with no qualifier or parameters, and a missing
        // definition makes Koin throw before the wrapper exists.
        return new ActiveOrderWebAPIImpl((ActiveOrderWebAPIRepository) scope.get(Reflection.getOrCreateKotlinClass(ActiveOrderWebAPIRepository.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$14() {
        super(2);
    }
}
