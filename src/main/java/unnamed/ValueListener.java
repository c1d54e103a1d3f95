package unnamed;

/**
 * Told of each new value of something it watches (for instance the locator's status).
 */
public interface ValueListener<T> {
    void onValue(T value);
}
