/*
 * Provides an ActiveOrderDataHolder to Koin as an ActiveOrderDataHolderImpl, giving it the default
 * coroutine dispatcher. The scope and the parameters are only checked for null; no other
 * dependency is resolved.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder.ActiveOrderDataHolder;
import com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder.ActiveOrderDataHolderImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

final class PresentationModuleKt$presentationModule$1$9 extends Lambda<ActiveOrderDataHolder> implements Function2<Scope, ParametersHolder, ActiveOrderDataHolder> {
    public static final PresentationModuleKt$presentationModule$1$9 INSTANCE = new PresentationModuleKt$presentationModule$1$9();

    public PresentationModuleKt$presentationModule$1$9() {
        super(2);
    }

    @Override
    public final ActiveOrderDataHolder invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The dispatcher comes from Dispatchers.getDefault(), the shared kotlinx.coroutines
        // background pool, so this holder and any other user of the default dispatcher share the
        // same threads. A new holder is constructed on each call.
        return new ActiveOrderDataHolderImpl(Dispatchers.getDefault());
    }
}
