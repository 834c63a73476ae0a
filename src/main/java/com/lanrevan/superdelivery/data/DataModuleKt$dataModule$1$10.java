/*
 * Builds a NetworkHeadersGenerator as a NetworkHeadersGeneratorImpl from four dependencies looked
 * up by type in the Koin scope.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.network.generator.NetworkHeadersGenerator;
import com.lanrevan.superdelivery.data.network.generator.NetworkHeadersGeneratorImpl;
import com.lanrevan.superdelivery.data.network.util.NetworkEncryptionUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$10 extends Lambda<NetworkHeadersGenerator> implements Function2<Scope, ParametersHolder, NetworkHeadersGenerator> {
    public static final DataModuleKt$dataModule$1$10 INSTANCE = new DataModuleKt$dataModule$1$10();

    public DataModuleKt$dataModule$1$10() {
        super(2);
    }

    @Override // functions.Function2
    public final NetworkHeadersGenerator invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is a factory, so each resolution makes a new NetworkHeadersGeneratorImpl and
        // resolves all four arguments again, left to right. NetworkEncryptionUtils and
        // SettingRepository are factories in dataModule, so each call gets fresh ones.
        // LocalizationManager and AndroidParameterUtils have no definition in dataModule; another
        // loaded module must declare them, or get fails.
        return new NetworkHeadersGeneratorImpl((NetworkEncryptionUtils) $this$factory.get(Reflection.getOrCreateKotlinClass(NetworkEncryptionUtils.class), null, null), (LocalizationManager) $this$factory.get(Reflection.getOrCreateKotlinClass(LocalizationManager.class), null, null), (SettingRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null), (AndroidParameterUtils) $this$factory.get(Reflection.getOrCreateKotlinClass(AndroidParameterUtils.class), null, null));
    }
}
