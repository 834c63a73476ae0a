/*
 * Creates the ActiveOrderWebAPIRepository singleton from a ServiceProvider and ModelUtils.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.network.service.ServiceProvider;
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPIRepository;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$4 extends Lambda<ActiveOrderWebAPIRepository> implements Function2<Scope, ParametersHolder, ActiveOrderWebAPIRepository> {
    public static final DataModuleKt$dataModule$1$4 INSTANCE = new DataModuleKt$dataModule$1$4();

    public DataModuleKt$dataModule$1$4() {
        super(2);
    }

    @Override // functions.Function2
    public final ActiveOrderWebAPIRepository invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is built once, at the first request, and then reused. If either lookup throws, the
        // exception surfaces from that request; for example, this happens when no loaded module
        // declares ModelUtils, which dataModule does not.
        return new ActiveOrderWebAPIRepository((ServiceProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ServiceProvider.class), null, null), (ModelUtils) $this$single.get(Reflection.getOrCreateKotlinClass(ModelUtils.class), null, null));
    }
}
