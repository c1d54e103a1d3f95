package unnamed;

/**
 * Receives the answer to a request sent through HttpRequestManager.
 */
public interface HttpRequestCallback {
    void onResult(int resultCode, String dataJson);
}
