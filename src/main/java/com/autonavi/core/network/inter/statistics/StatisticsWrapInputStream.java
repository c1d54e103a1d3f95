/*
 * Wraps another input stream and counts the bytes its read calls actually return, exposed through
 * getReadSize. Every other method simply delegates to the wrapped stream. A null wrapped stream
 * behaves like an empty one, reading -1 and reporting zero available or skipped bytes.
 */
package com.autonavi.core.network.inter.statistics;

import java.io.IOException;
import java.io.InputStream;

/**
 * 统计实际读取的字节长度
 * @remark 一般情况下，其统计长度就是下载流量大小
 *
 */
public class StatisticsWrapInputStream extends InputStream {
    private InputStream mBaseInputStream;  // 包装流
    /**
     * Running total of bytes returned by the read methods; nothing resets it.
     */
    private long mReadSize;  // 已读字节长度

    public StatisticsWrapInputStream(InputStream inputStream) {
        mBaseInputStream = inputStream;
        mReadSize = 0;
    }

    @Override
    public void close() throws IOException {
        if (null != mBaseInputStream) {
            mBaseInputStream.close();
        }
    }

    public long getReadSize() {
        return mReadSize;
    }

    @Override
    public synchronized void mark(int readlimit) {
        if (null != mBaseInputStream) {
            mBaseInputStream.mark(readlimit);
        }
    }

    @Override
    public boolean markSupported() {
        return null != mBaseInputStream && mBaseInputStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        if (null == mBaseInputStream) {
            return -1;
        }

        int oneByte = mBaseInputStream.read();
        // End of stream returns -1, which must not be counted.
        if (oneByte >= 0) {
            ++mReadSize;
        }
        return oneByte;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (null != mBaseInputStream) {
            mBaseInputStream.reset();
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped bytes are not added to the read total.
        return null == mBaseInputStream ? 0 : mBaseInputStream.skip(byteCount);
    }

    @Override
    public int available() throws IOException {
        return null == mBaseInputStream ? 0 : mBaseInputStream.available();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        if (null == mBaseInputStream) {
            return -1;
        }

        int readSize = mBaseInputStream.read(buffer);
        // A read into an empty buffer returns 0 and adds nothing.
        if (readSize >= 0) {
            mReadSize += readSize;
        }
        return readSize;
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        if (null == mBaseInputStream) {
            return -1;
        }

        int readSize = mBaseInputStream.read(buffer, offset, byteCount);  // 实际读取的字节长度
        // Negative means end of stream; for example, reads returning 100, 50 and then -1 leave the
        // total at 150.
        if (readSize >= 0) {
            mReadSize += readSize;
        }
        return readSize;
    }
}
