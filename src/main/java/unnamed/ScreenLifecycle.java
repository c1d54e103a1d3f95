/*
 * Adds enabling and release to an intent callback for screens.
 */
package unnamed;

public interface ScreenLifecycle extends IntentCallback {
    void setEnabled(boolean enabled);

    void release();
}
