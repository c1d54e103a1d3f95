/*
 * Delivers one range-spider reply to AutoRangeManager's stored callback while holding rangeLock,
 * at most once per stored callback. A null param or a zero request handle is only logged or
 * ignored.
 */
package com.autonavi.common.global;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aosclient.model.GRangeSpiderResponseParam;

final class RangeResultRunnable implements Runnable {
    final GRangeSpiderResponseParam param;
    final int code;
    final AutoRangeManager manager;

    RangeResultRunnable(AutoRangeManager manager, GRangeSpiderResponseParam param, int code) {
        this.manager = manager;
        this.param = param;
        this.code = code;
    }

    @Override
    public final void run() {
        // A null param comes from the error path, and it only reaches the log below.
        if (null != manager.rangeLock && null != param) {
            synchronized (manager.rangeLock) {
                Logger.logDebug("[mainmap].AutoRangeManager", "收到Range on map接口回调  requestId 1:{?}", param.mReqHandle);
                // A zero handle is ignored and leaves the stored callback in place.
                if (param.mReqHandle != 0) {
                    Logger.logDebug("[mainmap].AutoRangeManager", "onGetRangeEventResultNew callback ={?} --log by {?}", manager.resultCallback == null ? "is null" : "not null", "for_test");
                    // A null callback means the request was cancelled or already answered, so the
                    // reply is dropped.
                    if (null == manager.resultCallback) {
                        return;
                    }
                    if (code == 0 && param != null) {
                        manager.resultCallback.callback(param);
                        Logger.logDebug("[mainmap].AutoRangeManager", "收到Range on Map接口回调  detail:{?}", param.mReqHandle);
                    } else {
                        // Errors are reported with a null throwable and false, whatever the
                        // service gave.
                        manager.resultCallback.error(null, false);
                    }
                    //回调一次
                    manager.resultCallback = null;

                }
            }
        } else {
            Logger.logDebug("[mainmap].AutoRangeManager", "null==mRangeRequestLock||null==requestHandle||null==rangeSpiderResponseParam");
        }
    }
}
