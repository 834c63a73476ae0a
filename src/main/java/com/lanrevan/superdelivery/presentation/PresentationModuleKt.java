/*
 * Holds one Koin Module, built once at class load from PresentationModuleBlock, and returns that
 * same object on every get call.
 */
package com.lanrevan.superdelivery.presentation;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public final class PresentationModuleKt {
    private static final Module presentationModule = ModuleDSLKt.module(false, PresentationModuleBlock.INSTANCE);

    public static final Module getPresentationModule() {
        return presentationModule;
    }
}
