/*
 * Builds a SettingRepositoryImpl over a SharedPref and ModelUtils and exposes it as
 * SettingRepository.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepositoryImpl;
import com.lanrevan.superdelivery.data.sharedpreferences.SharedPref;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$6 extends Lambda<SettingRepository> implements Function2<Scope, ParametersHolder, SettingRepository> {
    public static final DataModuleKt$dataModule$1$6 INSTANCE = new DataModuleKt$dataModule$1$6();

    public DataModuleKt$dataModule$1$6() {
        super(2);
    }

    @Override // functions.Function2
    public final SettingRepository invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is a factory, so each resolution walks the chain SettingRepository, SharedPref,
        // SharedPreferences and builds three new objects plus the encrypted-preferences setup.
        // $1$9, $1$10, $1$11, $1$12, $1$15 and $1$17 all ask for SettingRepository, so each of
        // their resolutions adds one such chain.
        return new SettingRepositoryImpl((SharedPref) $this$factory.get(Reflection.getOrCreateKotlinClass(SharedPref.class), null, null), (ModelUtils) $this$factory.get(Reflection.getOrCreateKotlinClass(ModelUtils.class), null, null));
    }
}
