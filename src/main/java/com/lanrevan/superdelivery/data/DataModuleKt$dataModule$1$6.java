package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepositoryImpl;
import com.lanrevan.superdelivery.data.sharedpreferences.SharedPref;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import internal.FunctionBase;
import internal.Intrinsics;
import internal.Reflection;

/**
 * The interface type SettingRepository is the registered key, so consumers must ask for
 * SettingRepository and not SettingRepositoryImpl. ModelUtils must come from another module.
 */
final class DataModuleKt$dataModule$1$6 extends FunctionBase<SettingRepository> implements Function2<Scope, ParametersHolder, SettingRepository> {
    public static final DataModuleKt$dataModule$1$6 INSTANCE = new DataModuleKt$dataModule$1$6();

    public DataModuleKt$dataModule$1$6() {
        super(2);
    }

    @Override // functions.Function2
    public final SettingRepository invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter("$this$factory", $this$factory);
        Intrinsics.checkNotNullParameter("it", it);
        return new SettingRepositoryImpl((SharedPref) $this$factory.get(null, Reflection.getOrCreateKotlinClass(SharedPref.class), null), (ModelUtils) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ModelUtils.class), null));
    }
}
