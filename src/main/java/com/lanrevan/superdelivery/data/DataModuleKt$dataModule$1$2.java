/*
 * Creates the LocationRepository singleton from a ServiceProvider and ModelUtils.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.data.network.service.ServiceProvider;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$2 extends Lambda<LocationRepository> implements Function2<Scope, ParametersHolder, LocationRepository> {
    public static final DataModuleKt$dataModule$1$2 INSTANCE = new DataModuleKt$dataModule$1$2();

    public DataModuleKt$dataModule$1$2() {
        super(2);
    }

    @Override // functions.Function2
    public final LocationRepository invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // dataModule is built with createdAtStart false, so this runs once, at the first request.
        // The ServiceProvider passed here is a new ServiceProviderImpl that the repository keeps
        // from then on. ModelUtils is not declared in dataModule and must come from another loaded
        // module.
        return new LocationRepository((ServiceProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ServiceProvider.class), null, null), (ModelUtils) $this$single.get(Reflection.getOrCreateKotlinClass(ModelUtils.class), null, null));
    }
}
