package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder.ActiveOrderDataHolder;
import com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder.ActiveOrderDataHolderImpl;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;

import x9.k0_2;

/**
 * Creates the active order data holder with k0_2.a, the same argument the paging data holder
 * receives. The parameters are ignored.
 */
final class PresentationModuleKt$presentationModule$1$9 extends Lambda<ActiveOrderDataHolder> implements Function2<Scope, ParametersHolder, ActiveOrderDataHolder> {
    public static final PresentationModuleKt$presentationModule$1$9 INSTANCE = new PresentationModuleKt$presentationModule$1$9();

    public PresentationModuleKt$presentationModule$1$9() {
        super(2);
    }

    @Override
    public final ActiveOrderDataHolder invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.f("$this$single", scope);
        Intrinsics.f("it", parameters);
        return new ActiveOrderDataHolderImpl(k0_2.a);
    }
}
