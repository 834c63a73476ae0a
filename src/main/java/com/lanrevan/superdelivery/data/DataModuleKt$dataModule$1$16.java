/*
 * Supplies a new DeviceCapacityUtils, built with no arguments, whenever Koin resolves that type.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.util.DeviceCapacityUtils;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class DataModuleKt$dataModule$1$16 extends Lambda<DeviceCapacityUtils> implements Function2<Scope, ParametersHolder, DeviceCapacityUtils> {
    public static final DataModuleKt$dataModule$1$16 INSTANCE = new DataModuleKt$dataModule$1$16();

    public DataModuleKt$dataModule$1$16() {
        super(2);
    }

    @Override // functions.Function2
    public final DeviceCapacityUtils invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // This factory has no dependencies. Its consumer in this module is NetworkMutexAuth from
        // $1$11, which keeps the one copy it receives when that singleton is first built.
        return new DeviceCapacityUtils();
    }
}
