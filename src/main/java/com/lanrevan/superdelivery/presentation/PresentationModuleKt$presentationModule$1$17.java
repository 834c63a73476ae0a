/*
 * Koin definition function that returns a new PagingNotificationGeneratorImpl with no
 * dependencies, supplying the generator requested by the OrderNotificationManagerImpl definition.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.notification.generator.PagingNotificationGenerator;
import com.lanrevan.superdelivery.presentation.paging.notification.generator.PagingNotificationGeneratorImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$17 extends Lambda<PagingNotificationGenerator> implements Function2<Scope, ParametersHolder, PagingNotificationGenerator> {
    public static final PresentationModuleKt$presentationModule$1$17 INSTANCE = new PresentationModuleKt$presentationModule$1$17();

    @Override 
    public final PagingNotificationGenerator invoke(Scope scope, ParametersHolder params) {
        // Only the two invoke arguments are validated, and nothing from them is used to build the
        // generator.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Each call constructs a distinct generator, and whether it is shared depends on how Koin
        // registers this function.
        return new PagingNotificationGeneratorImpl();
    }

    public PresentationModuleKt$presentationModule$1$17() {
        super(2);
    }
}
