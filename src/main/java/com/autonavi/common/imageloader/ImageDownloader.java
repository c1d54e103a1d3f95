package com.autonavi.common.imageloader;

import android.net.Uri;

import com.autonavi.core.network.inter.NetworkClient;
import com.autonavi.core.network.inter.request.GetRequest;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.InputStreamResponse;

import java.io.InputStream;

/**
 * IDownloader backed by a NetworkClient. setClient must be called before load or shutdown.
 */
public class ImageDownloader implements IDownloader {
    private NetworkClient networkClient;

    @Override
    public RequestHandler.Result load(Uri uri, int networkPolicy) {
        final HttpRequest request = new GetRequest();
        request.setUrl(uri.toString());

        final InputStreamResponse response = (InputStreamResponse) networkClient.send(request,
                InputStreamResponse.class);

        // The body stream is passed to the Result unread, so whoever consumes the Result must
        // close it.
        final InputStream stream = response.getBodyInputStream();
        // Always reported as loaded from the network.
        final RequestHandler.Result result = new RequestHandler.Result(stream, ImageLoader.LoadedFrom.NETWORK);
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
