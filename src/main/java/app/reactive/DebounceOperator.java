/*
 * Implements debounce as a Flowable operator: every upstream item disposes the pending timer and
 * schedules a new DebounceEmitter on a worker, so only an item followed by timeout of quiet
 * reaches downstream. The subscriber takes unbounded input from upstream and counts downstream
 * requests in its own AtomicLong. An emitter delivers only if its index still equals the
 * subscriber's latest index and a request is outstanding; with no request outstanding it cancels
 * and signals MissingBackpressureException. Completion flushes the pending item before onComplete.
 * Downstream is wrapped in SerializedSubscriber because the timer thread and the upstream thread
 * can both signal it.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subscribers.SerializedSubscriber;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Emits an item only once the given timeout has passed without a newer item arriving.
 */
public final class DebounceOperator<T> extends AbstractUpstreamOperator<T, T> {

    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    /**
     * @param source
     *            the upstream Publisher
     * @param timeout
     *            the duration of the window of silence
     * @param unit
     *            the time unit for {@code timeout}
     * @param scheduler
     *            the target scheduler to wait on for the actual emission
     */
    public DebounceOperator(
            Flowable<T> source,
            long timeout, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        // Each subscription gets its own worker, which is disposed on termination or cancel.
        source.subscribe(new DebounceSubscriber<>(
                new SerializedSubscriber<>(subscriber), timeout, unit, scheduler.createWorker()));
    }

    /**
     * The inherited long counts outstanding downstream requests.
     */
    public static final class DebounceSubscriber<T> extends AtomicLong
            implements FlowableSubscriber<T>, Subscription  {

        public final Subscriber<? super T> downstream;
        public final long timeoutValue;
        public final TimeUnit timeUnit;
        public final Scheduler.Worker worker;

        public Subscription upstream;

        public DebounceEmitter<T> timer;

        /**
         * Volatile so that the worker thread running emit sees the index most recently written by
         * onNext.
         */
        public volatile long index;
        public boolean done;

        public DebounceSubscriber(
                SerializedSubscriber actual,
                long timeoutValue, TimeUnit timeUnit, Scheduler.Worker worker) {
            this.downstream = actual;
            this.timeoutValue = timeoutValue;
            this.timeUnit = timeUnit;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Upstream is unbounded because superseded items are dropped, not buffered;
                // backpressure is applied only at emission.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // A plain increment, which assumes calls to onNext never overlap.
            long idx = index + 1;
            index = idx;

            DebounceEmitter<T> d = timer;
            if (d != null) {
                // Disposing cancels the old scheduled run; even if it has already started, its
                // stale index stops it from emitting.
                DisposableHelper.dispose(d);
            }

            DebounceEmitter<T> de = new DebounceEmitter<>(t, idx, this);
            timer = de;
            // With timeout 100 ms, A at 0 ms gets index 1 and B at 50 ms gets index 2, which
            // disposes A's timer, so B alone is emitted at 150 ms.
            DisposableHelper.replace(de, worker.schedule(de, timeoutValue, timeUnit));
        }

        @Override
        public void onError(Throwable t) {
            // After termination, late errors go to RxJavaPlugins.onError instead of downstream, so downstream
            // receives at most one terminal signal.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;

            DebounceEmitter<T> d = timer;
            if (d != null) {
                DisposableHelper.dispose(d);
            }

            // A pending item is dropped on error rather than flushed.
            downstream.onError(t);

            worker.dispose();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            DebounceEmitter<T> d = timer;
            if (d != null) {
                DisposableHelper.dispose(d);
            }

            // The timer was disposed first so it cannot run again, and the emitted flag makes this
            // a no-op if the timer already fired.
            if (d != null) {
                d.emit();
            }

            downstream.onComplete();

            worker.dispose();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // BackpressureHelper.add caps the total at Long.MAX_VALUE instead of overflowing.
                BackpressureHelper.add(this, n);
            }
        }

        @Override
        public void cancel() {
            upstream.cancel();
            worker.dispose();
        }
    }

    /**
     * The AtomicReference holds the scheduled task's handle. isDisposed() turns true once that handle is
     * disposed.
     */
    public static final class DebounceEmitter<T> extends AtomicReference<Disposable> implements Runnable, Disposable {

        public final T value;
        public final long index;
        public final DebounceSubscriber<T> parent;

        /**
         * Ensures emit delivers at most once, whether it is called by the timer or by onComplete.
         */
        public final AtomicBoolean emitted = new AtomicBoolean();

        public DebounceEmitter(T value, long idx, DebounceSubscriber<T> parent) {
            this.value = value;
            this.index = idx;
            this.parent = parent;
        }

        @Override
        public void run() {
            emit();
        }

        public void emit() {
            if (emitted.compareAndSet(false, true)) {
                DebounceSubscriber<T> parent = this.parent;

                if (index == parent.index) {
                    // The parent's count is the number of requests downstream still has
                    // outstanding.
                    if (parent.get() != 0L) {
                        parent.downstream.onNext(value);
                        // Consumes one request after delivery.
                        BackpressureHelper.produced(parent, 1L);
                        DisposableHelper.dispose(this);
                    } else {
                        // With no request outstanding the value cannot be delivered, so upstream
                        // and the worker are shut down before the error.
                        parent.cancel();
                        parent.downstream.onError(new MissingBackpressureException("Could not deliver value due to lack of requests"));
                    }
                }
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // True once the stored task handle has been replaced by the DISPOSED marker.
            return get() == DisposableHelper.DISPOSED;
        }
    }
}
