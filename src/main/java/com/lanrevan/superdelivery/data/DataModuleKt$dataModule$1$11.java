/*
 * Creates the NetworkMutexAuth singleton from SettingRepository, UUIDUtils and
 * DeviceCapacityUtils, each resolved by type.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.generator.NetworkMutexAuth;
import com.lanrevan.superdelivery.data.network.util.DeviceCapacityUtils;
import com.lanrevan.superdelivery.data.network.util.UUIDUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$11 extends Lambda<NetworkMutexAuth> implements Function2<Scope, ParametersHolder, NetworkMutexAuth> {
    public static final DataModuleKt$dataModule$1$11 INSTANCE = new DataModuleKt$dataModule$1$11();

    public DataModuleKt$dataModule$1$11() {
        super(2);
    }

    @Override // functions.Function2
    public final NetworkMutexAuth invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // All three are factories in dataModule. Because NetworkMutexAuth is a singleton, they are
        // built once, at its first resolution, and kept. UUIDUtils resolves its own
        // SettingRepository, so NetworkMutexAuth ends up holding two separate SettingRepository
        // instances.
        return new NetworkMutexAuth((SettingRepository) $this$single.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null), (UUIDUtils) $this$single.get(Reflection.getOrCreateKotlinClass(UUIDUtils.class), null, null), (DeviceCapacityUtils) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceCapacityUtils.class), null, null));
    }
}
