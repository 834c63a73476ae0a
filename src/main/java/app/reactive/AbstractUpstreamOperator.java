/*
 * Base for Flowable operators that wrap a single upstream Flowable of T and emit R; a null source
 * is rejected when the operator is built.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Flowable;

public abstract class AbstractUpstreamOperator<T, R> extends Flowable<R> {
    public final Flowable<T> source;
    public AbstractUpstreamOperator(Flowable<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.source = source;
    }
}
