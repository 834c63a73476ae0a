package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.network.generator.NetworkHeadersGenerator;
import com.lanrevan.superdelivery.data.network.generator.NetworkHeadersGeneratorImpl;
import com.lanrevan.superdelivery.data.network.util.NetworkEncryptionUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import internal.FunctionBase;
import internal.Intrinsics;
import internal.Reflection;

/**
 * Returns a new headers generator on every invoke. Its four dependencies are looked up by type
 * with no qualifier, so each needs a definition in the scope. They are passed in the constructor's
 * parameter order.
 */
final class DataModuleKt$dataModule$1$10 extends FunctionBase<NetworkHeadersGenerator> implements Function2<Scope, ParametersHolder, NetworkHeadersGenerator> {
    public static final DataModuleKt$dataModule$1$10 INSTANCE = new DataModuleKt$dataModule$1$10();

    public DataModuleKt$dataModule$1$10() {
        super(2);
    }

    @Override // functions.Function2
    public final NetworkHeadersGenerator invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter("$this$factory", $this$factory);
        Intrinsics.checkNotNullParameter("it", it);
        return new NetworkHeadersGeneratorImpl((NetworkEncryptionUtils) $this$factory.get(null, Reflection.getOrCreateKotlinClass(NetworkEncryptionUtils.class), null), (LocalizationManager) $this$factory.get(null, Reflection.getOrCreateKotlinClass(LocalizationManager.class), null), (SettingRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(SettingRepository.class), null), (AndroidParameterUtils) $this$factory.get(null, Reflection.getOrCreateKotlinClass(AndroidParameterUtils.class), null));
    }
}
