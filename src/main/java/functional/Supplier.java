package functional;

/**
 * @param <T> result type
 */
public interface Supplier<T> {
    /**
     * Returns a value of type T on each call.
     */
    T get();
}
