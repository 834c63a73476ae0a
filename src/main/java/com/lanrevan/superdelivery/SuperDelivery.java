package com.lanrevan.superdelivery;

import android.util.Log;

import androidx.appcompat.app.i0_2;

import base.BaseApplication;

import com.lanrevan.superdelivery.core.CoreModuleKt;
import com.lanrevan.superdelivery.data.DataModuleKt;
import com.lanrevan.superdelivery.presentation.PresentationModuleKt;

import e9.f_2;

import eb.c_2;

import java.util.List;

import o9.j_2;

import ya.b_2;
import ya.d_2;

/**
 * Starts the dependency container once per process.
 */
public final class SuperDelivery extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(a1.a_2.c(this), "onCreate()");

        // Swallow errors that reach the global Rx error handler
        t7.a_2.a = new l6.m((n9.l_2<Throwable, d9.k_2>) throwable -> d9.k_2.a);

        // The lock keeps two starts from both passing the null check. A second start throws cb.e_2
        // because ab.a_2.p is already set.
        synchronized (ab.a_2.d) {
            final d_2 app = new d_2();
            if (ab.a_2.p != null) {
                throw new cb.e_2();
            }
            ab.a_2.p = app.a;

            final b_2 koin = app.a;

            koin.getClass();
            ua.a_2 logger = new ua.a_2();
            koin.c = logger;

            j_2.f("androidContext", this);
            c_2 currentLogger = koin.c;
            eb.b_2 level = eb.b_2.INFO;

            if (currentLogger.d(level)) {
                koin.c.c("[init] declare Android Context");
            }
            koin.a(o2.a_2.p(c5.b_2.i(new ta.b_2(this))), true);

            List modules = f_2.n(new fb.a_2[]{DataModuleKt.getDataModule(), CoreModuleKt.getCoreModule(), PresentationModuleKt.getPresentationModule()});

            // With INFO enabled, the module list goes through ya.c_2 and the elapsed ms and
            // definition count are logged. Otherwise koin.a takes the list with app.b.
            if (koin.c.d(level)) {
                double elapsedMs = ((Number) i0_2.k(new ya.c_2(app, modules)).p).doubleValue();
                int size = koin.b.b.size();
                koin.c.c("loaded " + size + " definitions - " + elapsedMs + " ms");
            } else {
                koin.a(modules, app.b);
            }

            // Runs last, after the modules are registered and still under the lock.
            app.a();
        }
    }
}
