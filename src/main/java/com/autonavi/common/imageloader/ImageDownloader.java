/*
 * Fetches an image with a GET through the injected network client and hands back the body stream
 * as a network-sourced result. setClient must be called before load or shutdown, since both use
 * the client directly. A status of 300 or above becomes a ResponseException that carries the code
 * and whether the request was cache-only.
 */
package com.autonavi.common.imageloader;

import android.net.Uri;

import com.autonavi.core.network.inter.NetworkClient;
import com.autonavi.core.network.inter.request.GetRequest;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.InputStreamResponse;

import java.io.InputStream;

public class ImageDownloader implements IDownloader {
    private NetworkClient networkClient;

    @Override
    public RequestHandler.Result load(Uri uri, int networkPolicy) throws Exception {
        final HttpRequest request = new GetRequest();
        request.setUrl(uri.toString());
        // An offline-only request may be answered from the HTTP cache alone.
        if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
            // Setting max-age to the largest int accepts a cached copy of any age.
            request.addHeader("Cache-Control", "only-if-cached,max-age=2147483647");
        }

        final InputStreamResponse response = (InputStreamResponse) networkClient.send(request,
                InputStreamResponse.class);

        final InputStream stream = response.getBodyInputStream();
        // An error status is reported with its code, and its body is closed, not passed on as the image.
        if (response.getStatusCode() >= 300) {
            if (stream != null) {
                stream.close();
            }
            throw new ResponseException(response.getStatusCode() + "", networkPolicy, response.getStatusCode());
        }
        final RequestHandler.Result result = new RequestHandler.Result(stream, ImageLoader.LoadedFrom.NETWORK);
        // The body stream stays open here, and whoever reads the result takes it over.
        result.contentLength = response.getContentLength();

        return result;
    }

    @Override
    public void setClient(NetworkClient client) {
        this.networkClient = client;
    }

    @Override
    public void shutdown() {
        networkClient.shutdown();
    }
}
