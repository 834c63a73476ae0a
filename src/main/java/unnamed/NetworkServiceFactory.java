package unnamed;

public interface NetworkServiceFactory {
    /**
     * Returns an implementation of the given Retrofit interface.
     */
    <T> T create(Class<T> service);
}
