package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.generator.NetworkHeadersGenerator;
import com.lanrevan.superdelivery.data.network.generator.NetworkServiceFactoryImpl;
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import internal.FunctionBase;
import internal.Intrinsics;
import internal.Reflection;

import auth.AuthConfig;

import retrofit2.d_2;

import unnamed.NetworkServiceFactory;

/**
 * The AuthConfig.Mode received here comes from the $1$8 definition, which always yields BASIC. To
 * change the mode, change that definition. The d_2.a_2 argument is the RetrofitBuilder registered
 * by $1$7. All six dependencies are resolved by type with no qualifier.
 */
final class DataModuleKt$dataModule$1$12 extends FunctionBase<NetworkServiceFactory> implements Function2<Scope, ParametersHolder, NetworkServiceFactory> {
    public static final DataModuleKt$dataModule$1$12 INSTANCE = new DataModuleKt$dataModule$1$12();

    public DataModuleKt$dataModule$1$12() {
        super(2);
    }

    @Override // functions.Function2
    public final NetworkServiceFactory invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter("$this$single", $this$single);
        Intrinsics.checkNotNullParameter("it", it);
        return new NetworkServiceFactoryImpl((d_2.a_2) $this$single.get(null, Reflection.getOrCreateKotlinClass(d_2.a_2.class), null), (AuthConfig.Mode) $this$single.get(null, Reflection.getOrCreateKotlinClass(AuthConfig.Mode.class), null), (EnvironmentManager) $this$single.get(null, Reflection.getOrCreateKotlinClass(EnvironmentManager.class), null), (NetworkHeadersGenerator) $this$single.get(null, Reflection.getOrCreateKotlinClass(NetworkHeadersGenerator.class), null), (UnauthorizedManagerUtil) $this$single.get(null, Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class), null), (SettingRepository) $this$single.get(null, Reflection.getOrCreateKotlinClass(SettingRepository.class), null));
    }
}
