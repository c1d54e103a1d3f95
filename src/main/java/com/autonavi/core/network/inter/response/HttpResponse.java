package com.autonavi.core.network.inter.response;

import com.autonavi.core.network.inter.dependence.INetResponse;
import com.autonavi.core.network.inter.util.HeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * A finished HTTP exchange: status code, headers and body. The body is read from the
 * transport's stream on first use of getResponseBodyData / getResponseBodyString.
 */
public class HttpResponse {
    protected int mStatusCode;
    protected Map<String, List<String>> mHeaders;
    protected InputStream mBodyInputStream;
    protected long mContentLength = -1;
    protected byte[] mBodyData;
    protected Throwable mException;

    public void setResponse(INetResponse response) {
        if (response == null) {
            return;
        }
        mStatusCode = response.getStatusCode();
        mHeaders = response.getHeaders();
        mBodyInputStream = response.getBodyInputStream();
        mContentLength = response.getContentLength();
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        mHeaders = headers;
    }

    public String getHeader(String name) {
        return HeaderParser.getHeaderField(mHeaders, name);
    }

    public InputStream getBodyInputStream() {
        return mBodyInputStream;
    }

    public void setBodyInputStream(InputStream bodyInputStream) {
        mBodyInputStream = bodyInputStream;
    }

    public long getContentLength() {
        return mContentLength;
    }

    public Throwable getException() {
        return mException;
    }

    public void setException(Throwable exception) {
        mException = exception;
    }

    public void setResponseBodyData(byte[] data) {
        mBodyData = data;
    }

    public synchronized byte[] getResponseBodyData() {
        if (mBodyData == null && mBodyInputStream != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            try {
                while ((len = mBodyInputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                mBodyData = out.toByteArray();
            } catch (IOException e) {
                mException = e;
            } finally {
                try {
                    mBodyInputStream.close();
                } catch (IOException e) {
                }
                mBodyInputStream = null;
            }
        }
        return mBodyData;
    }

    public String getResponseBodyString() {
        byte[] data = getResponseBodyData();
        if (data == null) {
            return null;
        }
        String charset = getCharset();
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    /** The charset named in Content-Type, UTF-8 when none is named. */
    protected String getCharset() {
        return HeaderParser.parseCharset(mHeaders);
    }
}
