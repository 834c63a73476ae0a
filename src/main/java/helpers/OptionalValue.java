package helpers;

/**
 * A value that may be absent (null), for streams, which cannot emit null.
 */
public final class OptionalValue<T> {
    public final T value;

    public OptionalValue(T value) {
        this.value = value;
    }
}
