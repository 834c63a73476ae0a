/*
 * Supplies a BatteryOptimizationManager to Koin as a BatteryOptimizationManagerImpl built with no
 * arguments. The scope and the parameters are only checked for null and are never used to resolve
 * anything.
 */
package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.batteryOptimization.BatteryOptimizationManager;
import com.lanrevan.superdelivery.core.batteryOptimization.BatteryOptimizationManagerImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PresentationModuleKt$presentationModule$1$6 extends Lambda<BatteryOptimizationManager> implements Function2<Scope, ParametersHolder, BatteryOptimizationManager> {
    public static final PresentationModuleKt$presentationModule$1$6 INSTANCE = new PresentationModuleKt$presentationModule$1$6();

    public PresentationModuleKt$presentationModule$1$6() {
        super(2);
    }

    @Override
    public final BatteryOptimizationManager invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        // The parameters are unused; this check only rejects a null holder.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A new object is created on every call; this class keeps no reference to it.
        return new BatteryOptimizationManagerImpl();
    }
}
