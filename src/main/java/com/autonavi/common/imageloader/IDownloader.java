/*
 * Defines how an image is fetched from a Uri under a network policy, how the network client is
 * injected, and how it is shut down.
 */
package com.autonavi.common.imageloader;

import android.net.Uri;

import com.autonavi.core.network.inter.NetworkClient;

import java.io.IOException;

public interface IDownloader {
    public static class ResponseException extends IOException {
        final boolean localCacheOnly;

        final int responseCode;

        public ResponseException(String msg, int networkPolicy, int responseCode) {
            super(msg);
            // Records whether the failed request was limited to cached data.
            this.localCacheOnly = NetworkPolicy.isOfflineOnly(networkPolicy);
            this.responseCode = responseCode;
        }
    }

    public RequestHandler.Result load(Uri uri, int networkPolicy) throws Exception;

    public void setClient(NetworkClient client);

    public void shutdown();
}
