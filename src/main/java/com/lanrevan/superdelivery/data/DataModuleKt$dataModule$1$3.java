package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.network.service.ServiceProvider;
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPIRepository;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import internal.FunctionBase;
import internal.Intrinsics;
import internal.Reflection;

/**
 * Declared through declareDefinition like LocationRepository, so it is indexed when the module is
 * created at start. ModelUtils must come from another module, because this module declares no
 * ModelUtils.
 */
final class DataModuleKt$dataModule$1$3 extends FunctionBase<PagingWebAPIRepository> implements Function2<Scope, ParametersHolder, PagingWebAPIRepository> {
    public static final DataModuleKt$dataModule$1$3 INSTANCE = new DataModuleKt$dataModule$1$3();

    public DataModuleKt$dataModule$1$3() {
        super(2);
    }

    @Override // functions.Function2
    public final PagingWebAPIRepository invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter("$this$single", $this$single);
        Intrinsics.checkNotNullParameter("it", it);
        return new PagingWebAPIRepository((ServiceProvider) $this$single.get(null, Reflection.getOrCreateKotlinClass(ServiceProvider.class), null), (ModelUtils) $this$single.get(null, Reflection.getOrCreateKotlinClass(ModelUtils.class), null));
    }
}
