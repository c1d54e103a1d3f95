package com.amap.location.support.network;

import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP request of the location SDK. returnBytes asks for the body read into the response's
 * bytes; otherwise the response hands the open stream.
 */
public class HttpRequest {
    public String url;
    public Map<String, String> headers = new HashMap<String, String>();
    public byte[] body;
    public int timeout = 15000;
    public boolean returnBytes = true;

    public HttpRequest() {
    }

    public HttpRequest(String url) {
        this.url = url;
    }
}
