/*
 * Declares a receiver that reports whether it is active and accepts string events tagged by
 * source.
 */
package unnamed;

public interface EventSink {
    boolean isActive();

    void onEvent(String tag, String message);
}
