/*
 * Provides a PagingDataHolder to Koin as a PagingDataHolderImpl, giving it the default coroutine
 * dispatcher from kotlinx.coroutines. Nothing is resolved from the scope, and the parameters are
 * only null-checked.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingDataHolder.PagingDataHolder;
import com.lanrevan.superdelivery.presentation.paging.pagingDataHolder.PagingDataHolderImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

final class PresentationModuleKt$presentationModule$1$8 extends Lambda<PagingDataHolder> implements Function2<Scope, ParametersHolder, PagingDataHolder> {
    public static final PresentationModuleKt$presentationModule$1$8 INSTANCE = new PresentationModuleKt$presentationModule$1$8();

    public PresentationModuleKt$presentationModule$1$8() {
        super(2);
    }

    @Override
    public final PagingDataHolder invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Dispatchers.getDefault() returns the shared kotlinx.coroutines background pool, so the
        // holder receives a process-wide dispatcher rather than one it owns. A new holder is built
        // on each invoke.
        return new PagingDataHolderImpl(Dispatchers.getDefault());
    }
}
