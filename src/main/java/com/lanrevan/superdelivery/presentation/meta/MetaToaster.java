/*
 * Subscribes to MetaCenter's publish stream and turns each Meta that carries a message, unless its
 * type is "Success", into an error toast. An update travels from the MetaCenter observable through
 * a main-thread observeOn into a LambdaObserver, then MetaToasterConsumer.accept,
 * forwardToSubscriber, invokeCallback and ToastCallback.invoke, ending in showToast and
 * ToastManagerUtils.error. All wiring happens in the constructor, so creating the object is what
 * starts the toasts, and the subscription is handed to the given AutoDisposable.
 */
package com.lanrevan.superdelivery.presentation.meta;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import com.lanrevan.superdelivery.core.entity.Meta;
import com.lanrevan.superdelivery.core.meta.MetaCenter;
import com.lanrevan.superdelivery.presentation.ui.architecture.AutoDisposable;
import com.lanrevan.superdelivery.presentation.util.ToastManagerUtils;

import io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Observes [MetaCenter] and shows toast messages when [Meta.message] is present and messageType is not Success.
 */
public final class MetaToaster {
    private final ToastManagerUtils toastManagerUtils;

    public MetaToaster(MetaCenter metaCenter, AutoDisposable autoDisposable, ToastManagerUtils toastManagerUtils) {
        Intrinsics.checkNotNullParameter(metaCenter, "metaCenter");
        Intrinsics.checkNotNullParameter(autoDisposable, "autoDisposable");
        Intrinsics.checkNotNullParameter(toastManagerUtils, "toastManagerUtils");
        // Assigned before subscribing so that showToast finds the field set when the first update
        // is delivered.
        this.toastManagerUtils = toastManagerUtils;

        Observable<Meta> publish = metaCenter.getPublishObservable();
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Passed to observeOn as its queue capacity hint; verifyPositive throws
        // IllegalArgumentException if it is zero or negative.
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Meta updates are delivered on the scheduler above before a toast is shown
        Observable<Meta> observed = new ObservableObserveOn<>(publish, scheduler, false, bufferSize);
        ToastCallback callback = new ToastCallback();
        MetaToasterConsumer consumer = new MetaToasterConsumer(callback);
        // Only onNext is handled: an upstream error goes to RxJava's global error handler as
        // OnErrorNotImplementedException and ends the subscription, and completion does nothing.
        LambdaObserver<Meta> observer = new LambdaObserver<>(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        this.disposable = observer;
        // Kept both in this field and in autoDisposable; disposing the observer stops further
        // toasts.
        autoDisposable.add(disposable);
    }
    /**
     * Adapts showToast to Function1 for MetaToasterConsumer; invoke(Object) casts, so an item that
     * is not a Meta throws ClassCastException.
     */
    private final class ToastCallback extends Lambda<Object> implements Function1<Object, Object> {
        ToastCallback() {
            super(1);
        }
        @Override
        public Object invoke(Object o) {
            invoke((Meta) o);
            return kotlin.Unit.INSTANCE;
        }
        public final void invoke(Meta meta) {
            MetaToaster.this.showToast(meta);
        }
    }
    public static void forwardToSubscriber(Function1 lambdaCallback, Object o) {
        invokeCallback(lambdaCallback, o);
    }

    /**
     * Example: message "No route" with type "Warning" shows an error toast, type "Success" shows
     * nothing, and a null message shows nothing. areEqual accepts a null type, which is not
     * "Success", so the toast is shown.
     */
    private void showToast(Meta meta) {
        String message = meta.getMessage();
        if (message == null || Intrinsics.areEqual(meta.getMessageType(), "Success")) {
            return;
        }

        this.toastManagerUtils.error(message);
    }

    private final Disposable disposable;

    /**
     * Rejects a null callback before calling it.
     */
    private static final void invokeCallback(Function1 lambdaCallback, Object obj) {
        Intrinsics.checkNotNullParameter(lambdaCallback, "$tmp0");
        lambdaCallback.invoke(obj);
    }
}
