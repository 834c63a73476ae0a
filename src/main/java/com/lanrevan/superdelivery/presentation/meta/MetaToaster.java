package com.lanrevan.superdelivery.presentation.meta;

import a7.e_2;
import a7.g_2;

import b7.c_2;

import c7.b_2;

import com.lanrevan.superdelivery.core.entity.Meta;
import com.lanrevan.superdelivery.core.meta.MetaCenter;
import com.lanrevan.superdelivery.presentation.ui.architecture.AutoDisposable;
import com.lanrevan.superdelivery.presentation.util.ToastManagerUtils;

import l7.r_2;

import n9.l_2;

import o9.j_2;
import o9.k_2;

/**
 * Observes [MetaCenter] and shows toast messages when [Meta.message] is present and messageType is not Success.
 */
public final class MetaToaster {
    /**
     * Subscribes at construction. The subscription is stored and handed to autoDisposable, so it
     * lasts until that owner disposes it.
     */
    private final ToastManagerUtils toastManagerUtils;

    public MetaToaster(MetaCenter metaCenter, AutoDisposable autoDisposable, ToastManagerUtils toastManagerUtils) {
        j_2.f("metaCenter", metaCenter);
        j_2.f("autoDisposable", autoDisposable);
        j_2.f("toastManagerUtils", toastManagerUtils);
        this.toastManagerUtils = toastManagerUtils;

        g_2<Meta> publish = metaCenter.getPublishObservable();
        // A null scheduler fails here, before anything subscribes.
        c_2 scheduler = b7.a_2.a;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = e_2.d_4;
        o2.a_2.A(bufferSize, "bufferSize");
        // Meta updates are delivered on the scheduler above before a toast is shown
        g_2 observed = new r_2<>(publish, scheduler, bufferSize);
        // Each item goes from observer to consumer to callback to showToast.
        ToastCallback callback = new ToastCallback();
        MetaToasterConsumer consumer = new MetaToasterConsumer(callback);
        i7.e_2 observer = new i7.e_2<>(consumer);
        // disposable is assigned only after subscribing. It is final and set once per instance.
        observed.b(observer);
        this.disposable = observer;
        autoDisposable.add(disposable);
    }
    private final class ToastCallback extends k_2 implements l_2 {
        ToastCallback() {
            super(1);
        }
        @Override
        public Object invoke(Object o) {
            // Items must be Meta; anything else throws ClassCastException here.
            invoke((Meta) o);
            return d9.k_2.a;
        }
        public final void invoke(Meta meta) {
            MetaToaster.this.showToast(meta);
        }
    }
    /**
     * Public static bridge so MetaToasterConsumer, a separate class, can reach the private
     * invokeCallback.
     */
    public static void forwardToSubscriber(l_2 lambdaCallback, Object o) {
        invokeCallback(lambdaCallback, o);
    }

    private void showToast(Meta meta) {
        String message = meta.getMessage();
        // The null check comes first, so a null message is dropped whatever its type. Only a
        // non-null message ever reaches error().
        if (message == null || j_2.a(meta.getMessageType(), "Success")) {
            return;
        }

        this.toastManagerUtils.error(message);
    }

    private final b_2 disposable;

    private static final void invokeCallback(l_2 lambdaCallback, Object obj) {
        j_2.f("$tmp0", lambdaCallback);
        lambdaCallback.invoke(obj);
    }
}
