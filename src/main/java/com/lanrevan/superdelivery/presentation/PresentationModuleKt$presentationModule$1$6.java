package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.batteryOptimization.BatteryOptimizationManager;
import com.lanrevan.superdelivery.core.batteryOptimization.BatteryOptimizationManagerImpl;

import gb.ParametersHolder;

import jb.Scope;

import n9.Function2;

import o9.Intrinsics;
import o9.Lambda;

/**
 * Supplies the battery optimization manager. Each invoke constructs a new
 * BatteryOptimizationManagerImpl with no dependencies. The passed parameters are not read.
 */
final class PresentationModuleKt$presentationModule$1$6 extends Lambda<BatteryOptimizationManager> implements Function2<Scope, ParametersHolder, BatteryOptimizationManager> {
    public static final PresentationModuleKt$presentationModule$1$6 INSTANCE = new PresentationModuleKt$presentationModule$1$6();

    public PresentationModuleKt$presentationModule$1$6() {
        super(2);
    }

    @Override
    public final BatteryOptimizationManager invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.f("$this$factory", scope);
        Intrinsics.f("it", parameters);
        return new BatteryOptimizationManagerImpl();
    }
}
