/*
 * Callback receiving either an opened HttpURLConnection or a Throwable.
 */
package unnamed;

import java.net.HttpURLConnection;

public interface HttpCallback {
    void onConnected(HttpURLConnection httpURLConnection);

    void onError(Throwable error);
}
