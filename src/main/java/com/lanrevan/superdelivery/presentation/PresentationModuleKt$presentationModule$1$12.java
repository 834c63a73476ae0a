/*
 * Koin definition function that builds a WebSocketConnectionImpl from the SettingRepository and
 * EnvironmentManager resolved in the given scope. Each invoke yields a new connection object; how
 * often Koin calls it depends on the definition it is registered with.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingWebSocket.WebSocketConnection;
import com.lanrevan.superdelivery.presentation.paging.pagingWebSocket.WebSocketConnectionImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PresentationModuleKt$presentationModule$1$12 extends Lambda<WebSocketConnection> implements Function2<Scope, ParametersHolder, WebSocketConnection> {
    public static final PresentationModuleKt$presentationModule$1$12 INSTANCE = new PresentationModuleKt$presentationModule$1$12();

    @Override 
    public final WebSocketConnection invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Both lookups pass a null qualifier and null parameters, so the unqualified definition of
        // each type is used, and a missing one makes Koin throw.
        return new WebSocketConnectionImpl((SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null), (EnvironmentManager) scope.get(Reflection.getOrCreateKotlinClass(EnvironmentManager.class), null, null));
    }

    public PresentationModuleKt$presentationModule$1$12() {
        super(2);
    }
}
