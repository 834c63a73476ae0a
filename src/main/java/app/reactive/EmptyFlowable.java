/*
 * A shared Flowable that signals onSubscribe with an empty subscription, then completes at once
 * without emitting any items.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.operators.ScalarSupplier;

import org.reactivestreams.Subscriber;

public final class EmptyFlowable extends Flowable<Object> implements ScalarSupplier<Object> {
    public static final EmptyFlowable instance = new EmptyFlowable();
    @Override
    public final void subscribeActual(Subscriber<? super Object> subscriber) {
        subscriber.onSubscribe(EmptySubscription.INSTANCE);
        subscriber.onComplete();
    }

    /**
     * A null from ScalarSupplier.get tells RxJava that this source is empty when it assembles
     * operators.
     */
    @Override
    public Object get() {
        return null;
    }
}
