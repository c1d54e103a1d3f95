package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Helpers for values whose real type the calling code no longer names (plugins, listeners,
 * callbacks, latches, parse results): they check the value, close it or count it down.
 */
public abstract class ExceptionHelper {
    /**
     * Fails with a NullPointerException when the value is missing.
     */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Fails with a NullPointerException when a result (for instance a parsed config) is missing.
     */
    public static void checkResult(Object result) {
        if (result == null) {
            throw new NullPointerException("result is null");
        }
    }

    /**
     * Checks a registered listener before it is notified.
     */
    public static void handle(Object listener) {
        check(listener);
    }

    /**
     * Closes the value when it can be closed and ignores any failure doing so.
     */
    public static void closeQuietly(Object value) {
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Counts a latch down; other values and null are left alone.
     */
    public static void countDown(Object latch) {
        if (latch instanceof CountDownLatch) {
            ((CountDownLatch) latch).countDown();
        }
    }

    /**
     * Fails for an element that must not be there.
     */
    public static void fail(Object value) {
        throw new IllegalStateException("unexpected element: " + value);
    }
}
