package app.reactive;

public abstract class AbstractUpstreamOperator<T, R> extends a7.e_2<R> {
    public final a7.e_2<T> source;
    public AbstractUpstreamOperator(a7.e_2<T> source) {
        // Rejects a null source at construction so subclasses can use source without checking.
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.source = source;
    }
}
