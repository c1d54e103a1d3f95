package com.autonavi.link.protocol.http;

/**
 * Told while a request body is read: the bytes of the last read, the bytes read so far, and the
 * reading speed in bytes per second.
 */
public interface HttpProgresser {
    void onProgress(long readBytes, long totalReadBytes, float speed);
}
