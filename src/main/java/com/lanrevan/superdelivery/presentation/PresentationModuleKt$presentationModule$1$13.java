/*
 * Koin definition function that wraps the PagingWebAPIRepository found in the given scope in a
 * PagingWebAPIImpl and returns it as the PagingWebAPI interface.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPI;
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPIImpl;
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPIRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$13 extends Lambda<PagingWebAPI> implements Function2<Scope, ParametersHolder, PagingWebAPI> {
    public static final PresentationModuleKt$presentationModule$1$13 INSTANCE = new PresentationModuleKt$presentationModule$1$13();

    @Override 
    public final PagingWebAPI invoke(Scope scope, ParametersHolder params) {
        // Both arguments are checked for null before any lookup, and the ParametersHolder is never
        // read afterwards.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // The repository is resolved by type with no qualifier, and Koin throws if no
        // PagingWebAPIRepository definition is reachable.
        return new PagingWebAPIImpl((PagingWebAPIRepository) scope.get(Reflection.getOrCreateKotlinClass(PagingWebAPIRepository.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$13() {
        super(2);
    }
}
