/*
 * Holds one response's status code, header map and body stream in a mutable holder; the
 * three-argument constructor fills all three at once, while the no-argument constructor plus the
 * setters lets them be filled in later.
 */
package com.autonavi.core.network.impl.http.response;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HurlResponse {

    /**
     * Stays 0 until a constructor or setResponseCode assigns it, so 0 here means no code was set.
     */
    private int mResponseCode = 0;

    /** Used to read the content. */
    private InputStream mBaseStream;


    private Map<String, List<String>> mHeaders;

    public HurlResponse() {
    }

    public HurlResponse(InputStream inputStream, int resCode, Map<String, List<String>> headers) {
        // Only this constructor rejects a null stream; setBaseStream accepts null.
        if (inputStream == null) {
            throw new IllegalArgumentException("inputStream may not be null");
        }
        this.mBaseStream = inputStream;
        this.mResponseCode = resCode;
        // The headers map is stored as passed and may be null.
        this.mHeaders = headers;
    }

    public InputStream getBaseStream() {
        return mBaseStream;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setBaseStream(InputStream stream) {
        mBaseStream = stream;
    }

    public void setHeaders(Map<String, List<String>> header) {
        mHeaders = header;
    }

    public void setResponseCode(int resCode) {
        mResponseCode = resCode;
    }
}
