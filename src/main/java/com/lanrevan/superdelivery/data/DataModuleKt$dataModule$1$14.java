/*
 * Supplies a new NetworkEncryptionUtils, built with no arguments, each time Koin resolves that
 * type.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.data.network.util.NetworkEncryptionUtils;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class DataModuleKt$dataModule$1$14 extends Lambda<NetworkEncryptionUtils> implements Function2<Scope, ParametersHolder, NetworkEncryptionUtils> {
    public static final DataModuleKt$dataModule$1$14 INSTANCE = new DataModuleKt$dataModule$1$14();

    public DataModuleKt$dataModule$1$14() {
        super(2);
    }

    @Override // functions.Function2
    public final NetworkEncryptionUtils invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // No scope lookups happen here, so this resolution cannot fail for lack of another
        // definition. NetworkHeadersGeneratorImpl in $1$10 is its consumer in this module.
        return new NetworkEncryptionUtils();
    }
}
