/*
 * Koin definition function that builds a StatisticsAndOngoingOrderRepositoryImpl on top of the
 * UserRepository resolved from the given scope. The result is returned as the
 * StatisticsAndOngoingOrderRepository interface that the StatisticsAndOngoingOrderManagerImpl
 * definition asks for.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository.StatisticsAndOngoingOrderRepository;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository.StatisticsAndOngoingOrderRepositoryImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$20 extends Lambda<StatisticsAndOngoingOrderRepository> implements Function2<Scope, ParametersHolder, StatisticsAndOngoingOrderRepository> {
    public static final PresentationModuleKt$presentationModule$1$20 INSTANCE = new PresentationModuleKt$presentationModule$1$20();

    @Override 
    public final StatisticsAndOngoingOrderRepository invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // UserRepository is resolved by type with no qualifier or parameters. If no definition for
        // it is reachable from this scope, Koin throws and the repository is not created.
        return new StatisticsAndOngoingOrderRepositoryImpl((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$20() {
        super(2);
    }
}
