/*
 * Koin definition function that returns a new StatisticsAndOngoingOrderDataHolderImpl with no
 * dependencies, supplying the data holder that the StatisticsAndOngoingOrderManagerImpl definition
 * asks for.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.dataHolder.StatisticsAndOngoingOrderDataHolder;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.dataHolder.StatisticsAndOngoingOrderDataHolderImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$21 extends Lambda<StatisticsAndOngoingOrderDataHolder> implements Function2<Scope, ParametersHolder, StatisticsAndOngoingOrderDataHolder> {
    public static final PresentationModuleKt$presentationModule$1$21 INSTANCE = new PresentationModuleKt$presentationModule$1$21();

    @Override 
    public final StatisticsAndOngoingOrderDataHolder invoke(Scope scope, ParametersHolder params) {
        // Both invoke arguments are checked for null and then ignored.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Each call builds a separate holder, and any state it keeps is shared only if Koin reuses
        // the result.
        return new StatisticsAndOngoingOrderDataHolderImpl();
    }

    public PresentationModuleKt$presentationModule$1$21() {
        super(2);
    }
}
