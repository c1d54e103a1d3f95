package com.autonavi.core.network.inter.dependence;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A response as the transport hands it over: status, headers and the unread body stream.
 */
public interface INetResponse {

    InputStream getBodyInputStream();

    long getContentLength();

    String getHeader(String name);

    Map<String, List<String>> getHeaders();

    int getStatusCode();
}
