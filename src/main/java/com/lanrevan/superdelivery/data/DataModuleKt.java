package com.lanrevan.superdelivery.data;

import dsl.Modules;

import module.Module;

/**
 * Built once when this class is initialised. Every call returns this same Module.
 */
public final class DataModuleKt {
    private static final Module dataModule = Modules.module(DataModuleKt$dataModule$1.INSTANCE);

    public static final Module getDataModule() {
        return dataModule;
    }
}
