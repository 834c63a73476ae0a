/*
 * Wraps the NetworkServiceFactory singleton in a new ServiceProviderImpl.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.service.ServiceProvider;
import com.lanrevan.superdelivery.data.network.service.ServiceProviderImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.NetworkServiceFactory;

final class DataModuleKt$dataModule$1$13 extends Lambda<ServiceProvider> implements Function2<Scope, ParametersHolder, ServiceProvider> {
    public static final DataModuleKt$dataModule$1$13 INSTANCE = new DataModuleKt$dataModule$1$13();

    public DataModuleKt$dataModule$1$13() {
        super(2);
    }

    @Override // functions.Function2
    public final ServiceProvider invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is a factory, so each resolution builds a new ServiceProviderImpl. All of those
        // providers share the one NetworkServiceFactory, which is built on first use. The
        // repositories from $1$2, $1$3, $1$4 and $1$17 each take one such provider.
        return new ServiceProviderImpl((NetworkServiceFactory) $this$factory.get(Reflection.getOrCreateKotlinClass(NetworkServiceFactory.class), null, null));
    }
}
