package com.lanrevan.superdelivery.data;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import internal.FunctionBase;
import internal.Intrinsics;

import auth.AuthConfig;

/**
 * Always returns BASIC. This is the only AuthConfig.Mode definition in this module, so
 * NetworkServiceFactoryImpl receives BASIC from it.
 */
final class DataModuleKt$dataModule$1$8 extends FunctionBase<AuthConfig.Mode> implements Function2<Scope, ParametersHolder, AuthConfig.Mode> {
    public static final DataModuleKt$dataModule$1$8 INSTANCE = new DataModuleKt$dataModule$1$8();

    public DataModuleKt$dataModule$1$8() {
        super(2);
    }

    @Override // functions.Function2
    public final AuthConfig.Mode invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter("$this$factory", $this$factory);
        Intrinsics.checkNotNullParameter("it", it);
        return AuthConfig.Mode.BASIC;
    }
}
