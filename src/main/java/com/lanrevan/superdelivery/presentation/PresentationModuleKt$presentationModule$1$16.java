/*
 * Koin definition function that returns a new PagingNotificationDataHolderImpl and takes nothing
 * from the scope. Its result is what the OrderNotificationManagerImpl definition receives when it
 * asks for PagingNotificationDataHolder.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.PagingNotificationDataHolder;
import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.PagingNotificationDataHolderImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$16 extends Lambda<PagingNotificationDataHolder> implements Function2<Scope, ParametersHolder, PagingNotificationDataHolder> {
    public static final PresentationModuleKt$presentationModule$1$16 INSTANCE = new PresentationModuleKt$presentationModule$1$16();

    @Override 
    public final PagingNotificationDataHolder invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // No dependencies are resolved, so this definition cannot fail on a missing Koin binding,
        // and each call yields a separate holder.
        return new PagingNotificationDataHolderImpl();
    }

    public PresentationModuleKt$presentationModule$1$16() {
        super(2);
    }
}
