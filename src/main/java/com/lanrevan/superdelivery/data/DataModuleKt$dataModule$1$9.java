/*
 * Creates the EnvironmentManager singleton as an EnvironmentManagerImpl from AndroidParameterUtils
 * and SettingRepository.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.generator.EnvironmentManagerImpl;
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$9 extends Lambda<EnvironmentManager> implements Function2<Scope, ParametersHolder, EnvironmentManager> {
    public static final DataModuleKt$dataModule$1$9 INSTANCE = new DataModuleKt$dataModule$1$9();

    public DataModuleKt$dataModule$1$9() {
        super(2);
    }

    @Override // functions.Function2
    public final EnvironmentManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is built once, on first request, and keeps the fresh SettingRepository it receives
        // from then on. AndroidParameterUtils has no definition in dataModule, so another loaded
        // module must declare it. NetworkServiceFactoryImpl in $1$12 receives this same
        // EnvironmentManager.
        return new EnvironmentManagerImpl((AndroidParameterUtils) $this$single.get(Reflection.getOrCreateKotlinClass(AndroidParameterUtils.class), null, null), (SettingRepository) $this$single.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null));
    }
}
