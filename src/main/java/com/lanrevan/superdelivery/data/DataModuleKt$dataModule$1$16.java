package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.util.DeviceCapacityUtils;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import internal.FunctionBase;
import internal.Intrinsics;

/**
 * Has no dependencies and builds a new DeviceCapacityUtils on every invoke. NetworkMutexAuth gets
 * its instance through the scope.
 */
final class DataModuleKt$dataModule$1$16 extends FunctionBase<DeviceCapacityUtils> implements Function2<Scope, ParametersHolder, DeviceCapacityUtils> {
    public static final DataModuleKt$dataModule$1$16 INSTANCE = new DataModuleKt$dataModule$1$16();

    public DataModuleKt$dataModule$1$16() {
        super(2);
    }

    @Override // functions.Function2
    public final DeviceCapacityUtils invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter("$this$factory", $this$factory);
        Intrinsics.checkNotNullParameter("it", it);
        return new DeviceCapacityUtils();
    }
}
