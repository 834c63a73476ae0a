package com.microsoft.signalr;

import common.NetworkState;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;

import localization.LocalizationManager;

/**
 * Lets a localization dump tick through only while no upload runs and the network is available
 * (the twin of app.config.DumpPredicate).
 */
public final class LocalizationDumpPredicate implements Predicate<Object> {
    public final LocalizationManager manager;

    public LocalizationDumpPredicate(LocalizationManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean test(Object tick) {
        Disposable upload = manager.dumpUploadSubscription;
        return (upload == null || upload.isDisposed()) && NetworkState.instance.isAvailable();
    }
}
