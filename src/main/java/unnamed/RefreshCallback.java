package unnamed;

/**
 * Told how a route refresh asked for from outside (the head unit) ended.
 */
public interface RefreshCallback {
    void onRefreshResult(boolean success, int code);
}
