/*
 * Delivers one traffic-event reply to AutoTrafficManager's stored callback. Under trafficLock it
 * first checks that the reply's handle matches the current request id, then sends either the
 * parsed detail or an error, and clears the callback so it fires only once.
 */
package com.autonavi.common.global;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aos.model.GTrafficEventDetailResponseParam;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

final class TrafficResultRunnable implements Runnable {
    final GTrafficEventDetailResponseParam param;
    final int code;
    final AutoTrafficManager manager;

    TrafficResultRunnable(AutoTrafficManager manager, GTrafficEventDetailResponseParam param, int code) {
        this.manager = manager;
        this.param = param;
        this.code = code;
    }

    @Override
    public final void run() {

        // A null param comes from the error path, and it only reaches the log below.
        if (null != manager.trafficLock && null != manager.currentRequestId && null != param) {
            synchronized (manager.trafficLock) {
                Logger.logDebug("[mainmap].TrafficView", "收到交通事件接口回调  requestId 1:{?} 2:{?}", manager.currentRequestId.get(), param.mReqHandle);

                // Equality test on the current id. Example: currentRequestId is 7 and the reply
                // handle is 6, so the reply belongs to a replaced request and is dropped.
                if (manager.currentRequestId.compareAndSet(param.mReqHandle, param.mReqHandle)) {
                    Logger.logDebug("AutoTrafficManagercDetail", "onGetTrafficEventResultNew callback ={?} --log by {?}", manager.trafficCallback == null ? "is null" : "not null", "for_test");
                    // A null callback means this request was already answered, so nothing is
                    // delivered.
                    if (null == manager.trafficCallback) {
                        return;
                    }
                    AutoTrafficDetail detail;
                    // The detail is parsed inside the condition, so a reply that parses to null
                    // goes to the error branch instead of the callback.
                    if (code == 0 && param != null
                            && (detail = AutoTrafficDetail.parseAutoTrafficDetail(param)) != null) {
                        manager.trafficCallback.callback(detail);
                        Logger.logDebug("[mainmap].TrafficView", "收到交通事件接口回调  detail 1:{?} 2:{?}", detail.toString(), param.mReqHandle);
                    } else {
                        manager.trafficCallback.error(null, false);
                    }
                    //回调一次
                    manager.trafficCallback = null;
                }
            }
        } else {
            Logger.logDebug("[mainmap].TrafficView", "null==mTrafficRequestLock||null==mCurrentRequestId||null==gMapTrafficEvent");
        }
    }
}
