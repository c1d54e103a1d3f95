package unnamed;

/**
 * Reporting hooks whose completion is delivered through a boolean callback.
 */
public interface ProtocolCallbacks {
    void report(String s, long l, String s2, String s3);

    void reportWithArgs(String s, long l, String s2, String s3, Object... objArr);

    void setCallback(BoolCallback boolCallback);

    public interface BoolCallback {
        void onResult(boolean success);
    }
}
