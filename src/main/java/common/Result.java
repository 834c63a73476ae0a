package common;

/**
 * The "data" of a response envelope. value may be null (the envelope had none), which RxJava
 * could not emit on its own.
 */
public final class Result<T> implements SignalResult {
    public final T value;

    public Result(T value) {
        this.value = value;
    }
}
