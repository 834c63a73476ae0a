/*
 * Supplies a NotificationPermissionManager to Koin as a new NotificationPermissionManagerImpl. The
 * implementation takes no constructor arguments, so neither the scope nor the parameters are read
 * beyond their null checks.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManager;
import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManagerImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PresentationModuleKt$presentationModule$1$5 extends Lambda<NotificationPermissionManager> implements Function2<Scope, ParametersHolder, NotificationPermissionManager> {
    public static final PresentationModuleKt$presentationModule$1$5 INSTANCE = new PresentationModuleKt$presentationModule$1$5();

    public PresentationModuleKt$presentationModule$1$5() {
        super(2);
    }

    @Override
    public final NotificationPermissionManager invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        // The parameters holder is unused; the check only rejects null.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each invoke constructs a fresh instance, and this class caches nothing.
        return new NotificationPermissionManagerImpl();
    }
}
