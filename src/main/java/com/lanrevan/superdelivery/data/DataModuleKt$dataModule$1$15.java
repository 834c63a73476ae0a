/*
 * Creates a UUIDUtils around a SettingRepository resolved from the Koin scope.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.util.UUIDUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$15 extends Lambda<UUIDUtils> implements Function2<Scope, ParametersHolder, UUIDUtils> {
    public static final DataModuleKt$dataModule$1$15 INSTANCE = new DataModuleKt$dataModule$1$15();

    public DataModuleKt$dataModule$1$15() {
        super(2);
    }

    @Override // functions.Function2
    public final UUIDUtils invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both this definition and SettingRepository's are factories. Each call therefore builds a
        // new UUIDUtils with its own new SettingRepository, whose SharedPref in turn opens a new
        // EncryptedSharedPreferences through $1$1.
        return new UUIDUtils((SettingRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null));
    }
}
