/*
 * Supplies the logging level for the HTTP setup done by NetworkServiceFactoryImpl.
 */
package com.lanrevan.superdelivery.data;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Always returns BASIC. This is the only HttpLoggingInterceptor.Level definition in this module, so
 * NetworkServiceFactoryImpl receives BASIC from it.
 */
final class DataModuleKt$dataModule$1$8 extends Lambda<HttpLoggingInterceptor.Level> implements Function2<Scope, ParametersHolder, HttpLoggingInterceptor.Level> {
    public static final DataModuleKt$dataModule$1$8 INSTANCE = new DataModuleKt$dataModule$1$8();

    public DataModuleKt$dataModule$1$8() {
        super(2);
    }

    @Override // functions.Function2
    public final HttpLoggingInterceptor.Level invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is a factory, but the enum constant is the same object on every call.
        // NetworkServiceFactory is a singleton, so a changed value here takes effect only when
        // that singleton is first built.
        return HttpLoggingInterceptor.Level.BASIC;
    }
}
