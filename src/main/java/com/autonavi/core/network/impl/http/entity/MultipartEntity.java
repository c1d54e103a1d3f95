package com.autonavi.core.network.impl.http.entity;

import com.autonavi.core.network.inter.request.MultipartRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * multipart/form-data request body built from key/value and key/file parts.
 */
public class MultipartEntity implements HttpEntity, ISupportProgress {
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    private static final int BUFFER_SIZE = 4096;

    private final List<MultipartRequest.MultiPartKV> mParams;
    private final String mCharset;
    private final String mBoundary;
    private ProgressListener mProgressListener;

    public MultipartEntity(List<MultipartRequest.MultiPartKV> params, String charset) {
        mParams = params;
        mCharset = charset;
        mBoundary = "----" + Long.toHexString(System.currentTimeMillis()) + Long.toHexString(System.nanoTime());
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    private long totalFileLength() {
        long total = 0;
        if (mParams != null) {
            for (MultipartRequest.MultiPartKV kv : mParams) {
                if (kv.isFile()) {
                    total += kv.file.length();
                }
            }
        }
        return total;
    }

    @Override
    public long writeTo(OutputStream out) throws IOException {
        long written = 0;
        long fileWritten = 0;
        long fileTotal = totalFileLength();
        if (mParams != null) {
            for (MultipartRequest.MultiPartKV kv : mParams) {
                StringBuilder head = new StringBuilder();
                head.append(TWO_HYPHENS).append(mBoundary).append(LINE_END);
                if (kv.isFile()) {
                    head.append("Content-Disposition: form-data; name=\"").append(kv.key)
                            .append("\"; filename=\"").append(kv.file.getName()).append("\"").append(LINE_END);
                    head.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
                    byte[] headBytes = head.toString().getBytes(mCharset);
                    out.write(headBytes);
                    written += headBytes.length;
                    InputStream in = new FileInputStream(kv.file);
                    try {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            written += len;
                            fileWritten += len;
                            if (mProgressListener != null) {
                                mProgressListener.onProgress(fileWritten, fileTotal);
                            }
                        }
                    } finally {
                        in.close();
                    }
                    byte[] end = LINE_END.getBytes(mCharset);
                    out.write(end);
                    written += end.length;
                } else {
                    head.append("Content-Disposition: form-data; name=\"").append(kv.key).append("\"").append(LINE_END);
                    head.append("Content-Type: text/plain; charset=").append(mCharset).append(LINE_END).append(LINE_END);
                    head.append(kv.value == null ? "" : kv.value).append(LINE_END);
                    byte[] bytes = head.toString().getBytes(mCharset);
                    out.write(bytes);
                    written += bytes.length;
                }
            }
        }
        byte[] tail = (TWO_HYPHENS + mBoundary + TWO_HYPHENS + LINE_END).getBytes(mCharset);
        out.write(tail);
        written += tail.length;
        out.flush();
        return written;
    }
}
