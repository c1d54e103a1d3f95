package com.autonavi.core.network.impl.http.entity;

/**
 * Marks a request body whose upload progress can be reported.
 */
public interface ISupportProgress {

    interface ProgressListener {
        void onProgress(long written, long total);
    }

    void setProgressListener(ProgressListener listener);
}
