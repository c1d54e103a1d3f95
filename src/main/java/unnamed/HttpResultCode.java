package unnamed;

/**
 * Result codes of the HTTP requests that the native side runs for HttpRequestManager.
 */
public abstract class HttpResultCode {
    /** HTTP OK. */
    public static final int SUCCESS = 200;
}
