package com.lanrevan.superdelivery.data;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import internal.FunctionBase;
import internal.Intrinsics;
import internal.Reflection;

import retrofit2.d_2;

import builder.RetrofitBuilder;

import provider.OkHttpClientProvider;

/**
 * The object registered for d_2.a_2 is a RetrofitBuilder around the client that
 * OkHttpClientProvider.get() returns when this runs. OkHttpClientProvider is not declared in this
 * module.
 */
final class DataModuleKt$dataModule$1$7 extends FunctionBase<d_2.a_2> implements Function2<Scope, ParametersHolder, d_2.a_2> {
    public static final DataModuleKt$dataModule$1$7 INSTANCE = new DataModuleKt$dataModule$1$7();

    public DataModuleKt$dataModule$1$7() {
        super(2);
    }

    @Override // functions.Function2
    public final d_2.a_2 invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter("$this$single", $this$single);
        Intrinsics.checkNotNullParameter("it", it);
        return new RetrofitBuilder(((OkHttpClientProvider) $this$single.get(null, Reflection.getOrCreateKotlinClass(OkHttpClientProvider.class), null)).get());
    }
}
