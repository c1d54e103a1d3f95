/*
 * Reporting sink for tagged, timestamped messages from a named thread. It has a variant with
 * formatting arguments and takes a boolean result callback.
 */
package unnamed;

public interface ProtocolCallbacks {
    void report(String tag, long timestamp, String threadName, String message);

    void reportWithArgs(String tag, long timestamp, String threadName, String message, Object... args);

    void setCallback(BoolCallback boolCallback);

    public interface BoolCallback {
        void onResult(boolean success);
    }
}
