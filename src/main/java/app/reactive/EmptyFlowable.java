package app.reactive;

public final class EmptyFlowable extends a7.e_2<Object> implements h7.g_2<Object> {
    public static final EmptyFlowable instance = new EmptyFlowable();
    /**
     * Signals the subscription and then completes at once. No item is ever emitted.
     */
    @Override
    public final void d(lb.b_2<? super Object> subscriber) {
        subscriber.f(q7.c_2.INSTANCE);
        subscriber.a();
    }

    @Override
    public Object call() {
        return null;
    }
}
