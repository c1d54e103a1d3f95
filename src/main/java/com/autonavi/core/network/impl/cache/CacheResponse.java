package com.autonavi.core.network.impl.cache;

import com.autonavi.core.network.inter.response.HttpResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable copy of a response (status, headers, body bytes) as it is written to the disk cache.
 */
public class CacheResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int statusCode;
    public HashMap<String, ArrayList<String>> headers;
    public byte[] body;

    public CacheResponse(HttpResponse response) {
        statusCode = response.getStatusCode();
        Map<String, List<String>> src = response.getHeaders();
        if (src != null) {
            headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : src.entrySet()) {
                headers.put(e.getKey(), e.getValue() == null ? null : new ArrayList<>(e.getValue()));
            }
        }
        body = response.getResponseBodyData();
    }

    public void fill(HttpResponse response) {
        response.setStatusCode(statusCode);
        if (headers != null) {
            Map<String, List<String>> map = new HashMap<>();
            for (Map.Entry<String, ArrayList<String>> e : headers.entrySet()) {
                map.put(e.getKey(), e.getValue());
            }
            response.setHeaders(map);
        }
        response.setResponseBodyData(body);
    }
}
