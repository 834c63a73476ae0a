/*
 * Creates the NetworkServiceFactory singleton as a NetworkServiceFactoryImpl. It wires in the
 * shared Retrofit builder, the logging level, the environment manager, a headers generator, the
 * unauthorized handler and the settings.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.generator.NetworkHeadersGenerator;
import com.lanrevan.superdelivery.data.network.generator.NetworkServiceFactoryImpl;
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import unnamed.NetworkServiceFactory;

/**
 * The HttpLoggingInterceptor.Level received here comes from the $1$8 definition, which always yields BASIC. To
 * change the mode, change that definition. The Retrofit.Builder argument is the builder registered
 * by $1$7. All six dependencies are resolved by type with no qualifier.
 */
final class DataModuleKt$dataModule$1$12 extends Lambda<NetworkServiceFactory> implements Function2<Scope, ParametersHolder, NetworkServiceFactory> {
    public static final DataModuleKt$dataModule$1$12 INSTANCE = new DataModuleKt$dataModule$1$12();

    public DataModuleKt$dataModule$1$12() {
        super(2);
    }

    @Override // functions.Function2
    public final NetworkServiceFactory invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments resolve in order. The definition is a singleton built on first request, so the
        // NetworkHeadersGenerator and SettingRepository it holds, though both are factories, are
        // the ones built at that moment and are never replaced. EnvironmentManager is the same
        // singleton instance $1$9 gives every other resolver. UnauthorizedManagerUtil has no
        // definition in dataModule and has to come from another loaded module.
        return new NetworkServiceFactoryImpl((Retrofit.Builder) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.Builder.class), null, null), (HttpLoggingInterceptor.Level) $this$single.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.Level.class), null, null), (EnvironmentManager) $this$single.get(Reflection.getOrCreateKotlinClass(EnvironmentManager.class), null, null), (NetworkHeadersGenerator) $this$single.get(Reflection.getOrCreateKotlinClass(NetworkHeadersGenerator.class), null, null), (UnauthorizedManagerUtil) $this$single.get(Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class), null, null), (SettingRepository) $this$single.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null));
    }
}
