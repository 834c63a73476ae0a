package com.lanrevan.superdelivery.presentation;

import c5.b_2;

import org.koin.core.module.Module;

public final class PresentationModuleKt {
    /**
     * Built once when the class initializes; the getter always returns this same Module instance.
     */
    private static final Module presentationModule = b_2.i(PresentationModuleKt$presentationModule$1.INSTANCE);

    public static final Module getPresentationModule() {
        return presentationModule;
    }
}
