/*
 * Adapts a HurlResponse to INetResponse by copying its status code and header map at construction
 * and wrapping its body stream in a StatisticsWrapInputStream. Header lookups go through
 * HeaderParser, and the content length falls back to the wrapper's count of bytes read when the
 * header cannot be used.
 */
package com.autonavi.core.network.impl.adapt;

import android.text.TextUtils;

import com.autonavi.core.network.impl.http.response.HurlResponse;
import com.autonavi.core.network.inter.dependence.INetResponse;
import com.autonavi.core.network.inter.statistics.StatisticsWrapInputStream;
import com.autonavi.core.network.inter.util.HeaderParser;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HurlResponseImpl implements INetResponse {

    private StatisticsWrapInputStream mBodyInputStream;
    private int mStatusCode = 0;
    private Map<String, List<String>> mHeaders;

    public HurlResponseImpl(HurlResponse response) {
        mStatusCode = response.getResponseCode();
        mHeaders = response.getHeaders();

        // All body reads go through this wrapper, which is what lets getContentLength report a
        // read size.
        mBodyInputStream = new StatisticsWrapInputStream(response.getBaseStream());
    }

    @Override
    public InputStream getBodyInputStream() {
        return mBodyInputStream;
    }

    @Override
    public long getContentLength() {
        String lenStr = HeaderParser.getHeaderField(mHeaders, "Content-Length");
        long contentLen = -1;
        if (!TextUtils.isEmpty(lenStr)) {
            try {
                contentLen = Long.parseLong(lenStr);
            } catch (NumberFormatException nfe) {
            }
        }
        // Reached when the header is absent, empty, non-numeric (e.g. "abc" throws and is ignored)
        // or literally "-1"; the result is then only the bytes read so far, so call this after
        // consuming the body to get a full count.
        if (contentLen == -1) {
            contentLen = mBodyInputStream.getReadSize();
        }
        return contentLen;
    }

    @Override
    public String getHeader(String name) {
        return HeaderParser.getHeaderField(mHeaders, name);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

}
