/*
 * Defines how a download reports back: a start with content length, headers and response code,
 * progress as downloaded and total bytes, a finish with the response, or an error typed by one of
 * three negative codes.
 */
package com.autonavi.common.filedownload;

import com.autonavi.core.network.inter.response.HttpResponse;

import java.util.List;
import java.util.Map;

public interface DownloadCallback {

    public static final int ERROR_DUPLICATE = -2;
    public static final int ERROR_FILE = -1;
    public static final int ERROR_NETWORK = -3;

    void onError(int errorType, int responseCode);

    void onFinish(HttpResponse response);

    void onProgressUpdate(long downloadedBytes, long totalBytes);

    void onStart(long contentLength, Map<String, List<String>> headers, int responseCode);
}
