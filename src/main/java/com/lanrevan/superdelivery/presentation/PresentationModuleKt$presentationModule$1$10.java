/*
 * Koin definition function that assembles a PagingManagerImpl from seven collaborators, each
 * looked up by type in the Koin scope it is given. Koin calls invoke with the resolving scope and
 * the caller's parameters. The parameters are only checked for null and never read, so every
 * dependency must already have a definition reachable from that scope.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder.ActiveOrderDataHolder;
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPI;
import com.lanrevan.superdelivery.presentation.paging.notification.notificationManager.OrderNotificationManager;
import com.lanrevan.superdelivery.presentation.paging.pagingDataHolder.PagingDataHolder;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManagerImpl;
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPI;
import com.lanrevan.superdelivery.presentation.paging.pagingWebSocket.WebSocketConnection;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$10 extends Lambda<PagingManager> implements Function2<Scope, ParametersHolder, PagingManager> {
    /**
     * Holds no state, so this one shared instance serves every call.
     */
    public static final PresentationModuleKt$presentationModule$1$10 INSTANCE = new PresentationModuleKt$presentationModule$1$10();

    @Override 
    public final PagingManager invoke(Scope scope, ParametersHolder params) {
        // checkNotNullParameter throws if Koin passes null, with this label in the error message;
        // the label is only message text.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Each scope.get passes no qualifier and no parameters, so it resolves the unqualified
        // definition for that type, and a missing one makes Koin throw before the constructor
        // runs. Arguments are resolved left to right in constructor order.
        return new PagingManagerImpl((PagingDataHolder) scope.get(Reflection.getOrCreateKotlinClass(PagingDataHolder.class), null, null), (WebSocketConnection) scope.get(Reflection.getOrCreateKotlinClass(WebSocketConnection.class), null, null), (PagingWebAPI) scope.get(Reflection.getOrCreateKotlinClass(PagingWebAPI.class), null, null), (OrderNotificationManager) scope.get(Reflection.getOrCreateKotlinClass(OrderNotificationManager.class), null, null), (RiderStatusManager) scope.get(Reflection.getOrCreateKotlinClass(RiderStatusManager.class), null, null), (ActiveOrderDataHolder) scope.get(Reflection.getOrCreateKotlinClass(ActiveOrderDataHolder.class), null, null), (ActiveOrderWebAPI) scope.get(Reflection.getOrCreateKotlinClass(ActiveOrderWebAPI.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$10() {
        super(2);
    }
}
