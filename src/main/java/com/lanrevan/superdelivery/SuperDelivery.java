package com.lanrevan.superdelivery;

import android.util.Log;

import org.koin.core.time.MeasureKt;

import base.BaseApplication;

import com.lanrevan.superdelivery.core.CoreModuleKt;
import com.lanrevan.superdelivery.data.DataModuleKt;
import com.lanrevan.superdelivery.presentation.PresentationModuleKt;

import kotlin.collections.CollectionsKt;

import org.koin.core.logger.Logger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

/**
 * Starts the dependency container once per process.
 */
public final class SuperDelivery extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // EncryptedSharedPreferences needs the "AndroidKeyStore" provider; the stand-in is added only where none exists
        stubs.keystore.AndroidKeyStoreProvider.install();

        Log.d(logging.TagUtils.tagOf(this), "onCreate()");

        // Swallow errors that reach the global Rx error handler
        RxJavaPlugins.setErrorHandler(throwable -> { });

        // The lock keeps two starts from both passing the null check. A second start throws
        // KoinAppAlreadyStartedException because GlobalContext already holds a Koin.
        synchronized (GlobalContext.INSTANCE) {
            final KoinApplication app = KoinApplication.Companion.init();
            // startKoin(app) registers app's Koin as the global one and throws
            // KoinAppAlreadyStartedException when one is already registered.
            GlobalContext.INSTANCE.startKoin(app);

            final Koin koin = app.getKoin();

            AndroidLogger logger = new AndroidLogger();
            koin.setupLogger(logger);

            Intrinsics.checkNotNullParameter(this, "androidContext");
            Logger currentLogger = koin.getLogger();
            Level level = Level.INFO;

            // androidContext logs "[init] declare Android Context" at INFO and loads the module that
            // declares this application as Context and Application.
            KoinExtKt.androidContext(app, this);

            List<Module> modules = CollectionsKt.listOf(new Module[]{DataModuleKt.getDataModule(), CoreModuleKt.getCoreModule(), PresentationModuleKt.getPresentationModule()});

            // With INFO enabled, the modules load inside measureDurationForResult and the elapsed ms
            // and definition count are logged. Otherwise koin.loadModules takes the list directly.
            if (koin.getLogger().isAt(level)) {
                double elapsedMs = ((Number) MeasureKt.measureDurationForResult(() -> {
                    koin.loadModules(modules, true);
                    return Unit.INSTANCE;
                }).getSecond()).doubleValue();
                int size = koin.getInstanceRegistry().size();
                koin.getLogger().info("loaded " + size + " definitions - " + elapsedMs + " ms");
            } else {
                koin.loadModules(modules, true);
            }

            // Runs last, after the modules are registered and still under the lock.
            app.createEagerInstances();
        }
    }
}
