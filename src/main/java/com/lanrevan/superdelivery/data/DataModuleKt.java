/*
 * Holds the data-layer Koin module, built once at class load with createdAtStart false;
 * getDataModule returns that instance.
 */
package com.lanrevan.superdelivery.data;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public final class DataModuleKt {
    private static final Module dataModule = ModuleDSLKt.module(false, DataModuleKt$dataModule$1.INSTANCE);

    public static final Module getDataModule() {
        return dataModule;
    }
}
