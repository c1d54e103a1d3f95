package com.autonavi.core.network.impl.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Request body copied from a stream.
 */
public class InputStreamEntity implements HttpEntity {
    private static final int BUFFER_SIZE = 4096;
    private final InputStream mStream;
    private final String mContentType;

    public InputStreamEntity(InputStream stream, String contentType) {
        mStream = stream;
        mContentType = contentType;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    @Override
    public long writeTo(OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int len;
        try {
            while ((len = mStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
            }
            out.flush();
        } finally {
            mStream.close();
        }
        return total;
    }
}
