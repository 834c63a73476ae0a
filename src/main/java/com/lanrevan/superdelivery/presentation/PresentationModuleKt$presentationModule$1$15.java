/*
 * Koin definition function that builds an OrderNotificationManagerImpl from a
 * PagingNotificationDataHolder and a PagingNotificationGenerator taken from the given scope. The
 * manager is returned as the OrderNotificationManager interface, which is the type the
 * PagingManagerImpl definition asks Koin for.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.PagingNotificationDataHolder;
import com.lanrevan.superdelivery.presentation.paging.notification.generator.PagingNotificationGenerator;
import com.lanrevan.superdelivery.presentation.paging.notification.notificationManager.OrderNotificationManager;
import com.lanrevan.superdelivery.presentation.paging.notification.notificationManager.OrderNotificationManagerImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$15 extends Lambda<OrderNotificationManager> implements Function2<Scope, ParametersHolder, OrderNotificationManager> {
    public static final PresentationModuleKt$presentationModule$1$15 INSTANCE = new PresentationModuleKt$presentationModule$1$15();

    @Override 
    public final OrderNotificationManager invoke(Scope scope, ParametersHolder params) {
        // A null scope or parameters object fails here with this label in the message, before any
        // lookup is made.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // The data holder is resolved before the generator, following constructor order, and if
        // either lookup fails Koin throws and no manager is built.
        return new OrderNotificationManagerImpl((PagingNotificationDataHolder) scope.get(Reflection.getOrCreateKotlinClass(PagingNotificationDataHolder.class), null, null), (PagingNotificationGenerator) scope.get(Reflection.getOrCreateKotlinClass(PagingNotificationGenerator.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$15() {
        super(2);
    }
}
