/*
 * Singleton that asks AosRequests.trafficEventService for traffic event details and keeps one
 * request outstanding, identified by currentRequestId. Each new request cancels the previous one,
 * stores the caller's callback and records the request id it gets back. The returned
 * CancelableTrafficRequest counts as live only while currentRequestId still equals its id. Replies
 * go to GTrafficEventDetail, which posts a TrafficResultRunnable through ThreadUtils. That
 * runnable delivers a reply only if its handle matches currentRequestId, and then clears the
 * callback.
 */
package com.autonavi.common.global;

import android.support.annotation.Nullable;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aos.model.GTrafficEventDetailRequestParam;
import com.autonavi.gbl.aos.model.GTrafficEventDetailResponseParam;
import com.autonavi.gbl.utilcomponent.BLToolPoiID;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AosRequests;
import unnamed.ThreadUtils;

public final class AutoTrafficManager {
    /**
     * -9999 means no request is active; the atomic lets isCancelled read the id without taking
     * trafficLock.
     */
    public AtomicInteger currentRequestId = new AtomicInteger(-9999);

    public Callback<AutoTrafficDetail> trafficCallback;
    public final Object trafficLock = new Object();
    private static final AutoTrafficManager sInstance;

    static {
        sInstance = new AutoTrafficManager();
    }

    private AutoTrafficManager() {

    }

    public static AutoTrafficManager getInstance() {
        return sInstance;
    }

    /**
     * Resetting the id to -9999 makes every handle issued earlier report cancelled, and a reply
     * that arrives later fails TrafficResultRunnable's id match.
     */
    private void cancelCurrentRequest() {
        synchronized (trafficLock) {
            AosRequests.trafficEventService.cancelEvent(currentRequestId.get());
            Logger.logDebug("[mainmap].TrafficView", "取消当前请求 mTrafficDetailCancelable mRequestResultCallback = null rid ={?}", currentRequestId.get());
            currentRequestId.set(-9999);
            trafficCallback = null;

        }
    }

    public final Callback.Cancelable requestTrafficEvent(Callback<AutoTrafficDetail> callback, int eventId) {
        Logger.logDebug("AutoTrafficManager", "requestTrafficEvent, eventID={?}", eventId);
        // The event id is written in base 36 and upper-cased. For example, 1295 becomes "ZZ" and
        // 36 becomes "10"; a negative id keeps its leading minus sign.
        return requestTrafficEventByPoiId(callback, Long.toString(eventId, 36).toUpperCase());
    }

    /**
     * 查询交通事件
     *
     * @param callback 回调
     * @param poiid    事件的POI id
     */
    @Nullable
    public final Callback.Cancelable requestTrafficEventByPoiId(Callback<AutoTrafficDetail> callback, String poiid) {
        synchronized (trafficLock) {
            cancelCurrentRequest();
            Logger.logDebug("AutoTrafficManagercDetail", "requestTrafficEvent callback ={?} --log by {?}", callback == null ? "is null" : "not null", "for_test");
            trafficCallback = callback;
            GTrafficEventDetailRequestParam gTrafficEventDetailRequestParam = new GTrafficEventDetailRequestParam();
            BLToolPoiID blToolPoiID = new BLToolPoiID();
            gTrafficEventDetailRequestParam.eventid = blToolPoiID.PoiIDToEventID(poiid, 0);
            Logger.logDebug("AutoTrafficManager", "requestTrafficEvent  poiId is '{?}' eventid ={?} --log by {?}", poiid, gTrafficEventDetailRequestParam.eventid, "for_test");
            int resqestId = AosRequests.trafficEventService.requestEvent(gTrafficEventDetailRequestParam, new GTrafficEventDetail());
            // TrafficResultRunnable compares ids while holding trafficLock, so a reply posted to
            // another thread cannot be checked before this id is stored.
            currentRequestId.set(resqestId);
            Logger.logDebug("[mainmap].TrafficView", "请求交通事件 -----------  requestId 1:{?} 2:{?}", sInstance.currentRequestId.get(), resqestId);
            return new CancelableTrafficRequest(resqestId);
        }
    }

    static final class CancelableTrafficRequest implements Callback.Cancelable {
        private int requestId = -9999;

        public CancelableTrafficRequest(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public final void cancel() {
            // cancel acts only while its id is still current, so cancelling an old handle does not
            // cancel a newer request.
            synchronized (AutoTrafficManager.getInstance().trafficLock) {
                if (!isCancelled()) {
                    AutoTrafficManager.getInstance().cancelCurrentRequest();
                }
            }
        }

        @Override
        public final boolean isCancelled() {
            Logger.logDebug("[mainmap].TrafficView", "判断是否已经取消  requestId 1:{?} 2:{?}", AutoTrafficManager.getInstance().currentRequestId.get(), requestId);
            // compareAndSet with the same expected and new value works as an equality test that
            // leaves the value unchanged. Example: request 5 is issued, then request 6 replaces
            // it, and the handle for 5 now reports cancelled.
            return !AutoTrafficManager.getInstance().currentRequestId.compareAndSet(requestId, requestId);
        }
    }

    class GTrafficEventDetail implements Callback<GTrafficEventDetailResponseParam> {
        @Override
        public void callback(GTrafficEventDetailResponseParam gTrafficEventDetailResponseParam) {
            Logger.logDebug("IAosSnsService.requestTrafficEventDetail", "com.autonavi.common.network.http.IAosSnsService.requestTrafficEventDetail result is {?} --log by {?}", gTrafficEventDetailResponseParam.EventData.toString(), "for_test");
            ThreadUtils.post(new TrafficResultRunnable(AutoTrafficManager.this, gTrafficEventDetailResponseParam, 0));
        }

        @Override
        public void error(Throwable throwable, boolean b) {
            // The error path passes a null param, so TrafficResultRunnable only logs and the
            // stored callback is not called from here.
            ThreadUtils.post(new TrafficResultRunnable(AutoTrafficManager.this, null, -1));
            Logger.logDebug("IAosSnsService.requestTrafficEventDetail", "com.autonavi.common.network.http.IAosSnsService.requestTrafficEventDetail error is {?} --log by {?}", throwable.getMessage(), "for_test");

        }
    }
}
