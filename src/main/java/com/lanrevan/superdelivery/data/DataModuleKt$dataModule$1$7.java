package com.lanrevan.superdelivery.data;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

/**
 * The object registered for Retrofit.Builder is a new, empty builder (the no-argument
 * constructor, whose Retrofit-internal platform lookup had been inlined here); the client and
 * base URL are added by the code that takes it from the scope.
 */
final class DataModuleKt$dataModule$1$7 extends Lambda<Retrofit.Builder> implements Function2<Scope, ParametersHolder, Retrofit.Builder> {
    public static final DataModuleKt$dataModule$1$7 INSTANCE = new DataModuleKt$dataModule$1$7();

    public DataModuleKt$dataModule$1$7() {
        super(2);
    }

    @Override // functions.Function2
    public final Retrofit.Builder invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new Retrofit.Builder();
    }
}
