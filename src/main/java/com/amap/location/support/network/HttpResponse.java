package com.amap.location.support.network;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The answer to an HttpRequest: status code, headers, and either the body bytes or the open stream
 * (the reader closes it).
 */
public class HttpResponse {
    public int statusCode;
    public Map<String, String> headers = new HashMap<String, String>();
    public byte[] body;
    public InputStream stream;
}
