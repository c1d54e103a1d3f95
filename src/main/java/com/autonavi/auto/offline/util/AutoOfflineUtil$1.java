package com.autonavi.auto.offline.util;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AsyncTask2;

/**
 * Runs the city download when the async task finishes. The shared flag allows at most one start.
 */
public final class AutoOfflineUtil$1 implements AsyncTask2.AsyncTaskCallback {
    final AtomicBoolean downloadStarted;
    final int cityId;

    public AutoOfflineUtil$1(AtomicBoolean atomicBoolean, int i) {
        this.downloadStarted = atomicBoolean;
        this.cityId = i;
    }

    @Override
    public final void onFinished(AsyncTask2 asyncTask2, Object obj) {
        AutoOfflineUtil.startCityDownload(downloadStarted, cityId);
    }
}
