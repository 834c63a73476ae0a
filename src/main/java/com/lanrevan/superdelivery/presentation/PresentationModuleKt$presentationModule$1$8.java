package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.pagingDataHolder.PagingDataHolder;
import com.lanrevan.superdelivery.presentation.paging.pagingDataHolder.PagingDataHolderImpl;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;

import x9.k0_2;

/**
 * Creates the paging data holder with k0_2.a as its only argument. The active order holder
 * definition passes the same value.
 */
final class PresentationModuleKt$presentationModule$1$8 extends Lambda<PagingDataHolder> implements Function2<Scope, ParametersHolder, PagingDataHolder> {
    public static final PresentationModuleKt$presentationModule$1$8 INSTANCE = new PresentationModuleKt$presentationModule$1$8();

    public PresentationModuleKt$presentationModule$1$8() {
        super(2);
    }

    @Override
    public final PagingDataHolder invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.f("$this$single", scope);
        Intrinsics.f("it", parameters);
        return new PagingDataHolderImpl(k0_2.a);
    }
}
