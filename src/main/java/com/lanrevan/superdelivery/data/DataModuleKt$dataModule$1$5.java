/*
 * Wraps the SharedPreferences from $1$1 in a new SharedPref.
 */
package com.lanrevan.superdelivery.data;

import android.content.SharedPreferences;

import com.lanrevan.superdelivery.data.sharedpreferences.SharedPref;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$5 extends Lambda<SharedPref> implements Function2<Scope, ParametersHolder, SharedPref> {
    public static final DataModuleKt$dataModule$1$5 INSTANCE = new DataModuleKt$dataModule$1$5();

    public DataModuleKt$dataModule$1$5() {
        super(2);
    }

    @Override // functions.Function2
    public final SharedPref invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both definitions are factories, so each SharedPref gets a new
        // EncryptedSharedPreferences. The full Keystore and keyset setup in $1$1 therefore runs
        // again for every SharedPref, and any exception it throws surfaces here.
        return new SharedPref((SharedPreferences) $this$factory.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
