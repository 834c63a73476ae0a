package app.reactive;

import androidx.appcompat.app.i0_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits an item only once the given timeout has passed without a newer item arriving.
 */
public final class DebounceOperator<T> extends AbstractUpstreamOperator<T, T> {

    public final long timeout;
    public final TimeUnit unit;
    public final a7.l_2 scheduler;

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
            a7.e_2<T> source,
            long timeout, TimeUnit unit, a7.l_2 scheduler) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void d(lb.b_2<? super T> subscriber) {
        source.c(new DebounceSubscriber<>(
                new o8.b_2<>(subscriber), timeout, unit, scheduler.a()));
    }

    /**
     * The AtomicLong value is read in emit. Zero there means the value cannot be delivered and the
     * stream ends with an error.
     */
    public static final class DebounceSubscriber<T> extends AtomicLong
            implements a7.f_2<T>, lb.c_2  {

        public final lb.b_2<? super T> downstream;
        public final long timeoutValue;
        public final TimeUnit timeUnit;
        public final a7.l_2.c_2 worker;

        public lb.c_2 upstream;

        public DebounceEmitter<T> timer;

        /**
         * Volatile because emitters read it from worker threads to decide whether they are still
         * the newest.
         */
        public volatile long index;
        public boolean done;

        public DebounceSubscriber(
                o8.b_2 actual,
                long timeoutValue, TimeUnit timeUnit, a7.l_2.c_2 worker) {
            this.downstream = actual;
            this.timeoutValue = timeoutValue;
            this.timeUnit = timeUnit;
            this.worker = worker;
        }

        @Override
        public void f(lb.c_2 s) {
            if (q7.f_2.k(this.upstream, s)) {
                this.upstream = s;

                downstream.f(this);

                // Upstream is drained without limit. Downstream demand is checked only when a
                // value is about to be emitted.
                s.g(Long.MAX_VALUE);
            }
        }

        @Override
        public void e(T t) {
            if (done) {
                return;
            }

            // A plain increment, which assumes calls to e never overlap.
            long idx = index + 1;
            index = idx;

            DebounceEmitter<T> d = timer;
            if (d != null) {
                f7.c_2.f(d);
            }

            // For example, A then B within the timeout get idx 1 and 2. If A's timer still runs,
            // it sees index 2 and drops A.
            DebounceEmitter<T> de = new DebounceEmitter<>(t, idx, this);
            timer = de;
            f7.c_2.j(de, worker.b(de, timeoutValue, timeUnit));
        }

        @Override
        public void onError(Throwable t) {
            // After termination, late errors go to t7.a_2.b instead of downstream, so downstream
            // receives at most one terminal signal.
            if (done) {
                t7.a_2.b(t);
                return;
            }
            done = true;

            DebounceEmitter<T> d = timer;
            if (d != null) {
                f7.c_2.f(d);
            }

            downstream.onError(t);

            worker.d();
        }

        @Override
        public void a() {
            if (done) {
                return;
            }
            done = true;

            DebounceEmitter<T> d = timer;
            if (d != null) {
                f7.c_2.f(d);
            }

            // The pending value is delivered synchronously before completion so the last item is
            // not lost. The emitted flag prevents a second delivery if the timer also fires.
            if (d != null) {
                d.emit();
            }

            downstream.a();

            worker.d();
        }

        @Override
        public void g(long n) {
            if (q7.f_2.j(n)) {
                i0_2.c(this, n);
            }
        }

        @Override
        public void cancel() {
            upstream.cancel();
            worker.d();
        }
    }

    /**
     * The AtomicReference holds the scheduled task's handle. i() turns true once that handle is
     * disposed.
     */
    public static final class DebounceEmitter<T> extends AtomicReference<c7.b_2> implements Runnable, c7.b_2 {

        public final T value;
        public final long index;
        public final DebounceSubscriber<T> parent;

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
            // Runs at most once per emitter, whether triggered by the timer or by completion.
            if (emitted.compareAndSet(false, true)) {
                DebounceSubscriber<T> parent = this.parent;

                if (index == parent.index) {
                    if (parent.get() != 0L) {
                        parent.downstream.e(value);
                        i0_2.m(parent, 1L);
                        f7.c_2.f(this);
                    } else {
                        // With no outstanding request, the value is not dropped silently: upstream
                        // is cancelled and an error is signalled.
                        parent.cancel();
                        parent.downstream.onError(new d7.b_2("Could not deliver value due to lack of requests"));
                    }
                }
            }
        }

        @Override
        public void d() {
            f7.c_2.f(this);
        }

        @Override
        public boolean i() {
            return get() == f7.c_2.DISPOSED;
        }
    }
}
