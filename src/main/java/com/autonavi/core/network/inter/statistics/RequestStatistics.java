package com.autonavi.core.network.inter.statistics;

/**
 * Figures of one request, handed to the NetworkTracer delegate.
 */
public class RequestStatistics {
    public String url;
    public String method;
    public int statusCode;
    public int retryCount;
    public long requestSize;
    public long responseSize;
    public long startTime;
    public long endTime;
    public String errorMessage;

    public long getDuration() {
        return endTime - startTime;
    }

    @Override
    public String toString() {
        return "RequestStatistics{url=" + url + ", method=" + method + ", statusCode=" + statusCode
                + ", retryCount=" + retryCount + ", requestSize=" + requestSize + ", responseSize=" + responseSize
                + ", duration=" + getDuration() + ", error=" + errorMessage + "}";
    }
}
