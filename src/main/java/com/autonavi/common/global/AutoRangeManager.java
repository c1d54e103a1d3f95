/*
 * Singleton that sends range-spider queries to a service taken from ServiceMgr and keeps at most
 * one request outstanding. requestRange cancels any earlier request, stores the caller's callback,
 * sends the query with an 8-second timeout and returns a handle that can cancel it. The service
 * reply goes to RangeEventDetail, which posts a RangeResultRunnable through ThreadUtils. That
 * runnable passes the result to the stored callback once and then clears it. currentRequest and
 * resultCallback are read and written under rangeLock.
 */
package com.autonavi.common.global;

import android.support.annotation.Nullable;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aosclient.BLAosService;
import com.autonavi.gbl.aosclient.model.GRangeSpiderRequestParam;
import com.autonavi.gbl.aosclient.model.GRangeSpiderResponseParam;
import com.autonavi.gbl.servicemanager.ServiceMgr;

import unnamed.AosRequests;
import unnamed.RangeSpiderCallback;
import unnamed.RequestHandle;
import unnamed.ServiceRequestHandle;
import unnamed.ThreadUtils;

/**
 * 地图范围内查询管理者
 */
public final class AutoRangeManager {
    /**
     * The same lock is taken by CancelableRangeRequest and RangeResultRunnable, so cancelling,
     * issuing and delivering never interleave.
     */
    final Object rangeLock = new Object();
    private static final AutoRangeManager sInstance;

    static {
        sInstance = new AutoRangeManager();
    }

    private AutoRangeManager() {

    }

    public static AutoRangeManager getInstance() {
        return sInstance;
    }

    /**
     * Callers already hold rangeLock, and Java monitors are re-entrant. Clearing the callback even
     * when no request is pending means a result already posted finds no callback and is dropped.
     */
    private void cancelCurrentRequest() {
        synchronized (rangeLock) {
            if (currentRequest != null) {
                currentRequest.cancel();
                currentRequest = null;
            }
            Logger.logDebug("[mainmap].AutoRangeManager", "取消当前请求 mRangeDetailCancelable mRequestResultCallback = null ");
            resultCallback = null;
        }
    }

    /**
     * Handle of the newest request, or null when none is pending or it was cancelled.
     */
    protected RequestHandle currentRequest;
    Callback<GRangeSpiderResponseParam> resultCallback;

    /**
     * 请求Range信息
     */
    @Nullable
    public final Callback.Cancelable requestRange(Callback<GRangeSpiderResponseParam> callback, GRangeSpiderRequestParam requestParam) {
        synchronized (rangeLock) {
            //取消之前请求
            cancelCurrentRequest();
            //缓存本次请求
            resultCallback = callback;
            //超时设置 8S
            requestParam.mTimeOut = 1000 * 8;
            AosRequests aosRequests = AosRequests.getInstance();
            RangeEventDetail rangeEventDetail = new RangeEventDetail();
            // The cast expects the service registered under this id to be a BLAosService.
            BLAosService aosService = (BLAosService) ServiceMgr.getServiceMgrInstance().getBLService(14);
            long requestHandle = aosService.sendReqRangeSpider(requestParam, new RangeSpiderCallback(aosRequests, rangeEventDetail));
            // Wrapping the returned handle with its service lets a later cancel reach this exact
            // request.
            currentRequest = new ServiceRequestHandle(requestHandle, aosService);
            Logger.logDebug("[mainmap].AutoRangeManager", "请求Range on Map 接口 mCurrentRequestId:{?}", currentRequest.toString());
            return new CancelableRangeRequest(currentRequest);
        }
    }

    public final void cancelRequest() {
        synchronized (rangeLock) {
            if (currentRequest != null) {
                currentRequest.cancel();
                currentRequest = null;
            }
            resultCallback = null;
        }
    }

    final static class CancelableRangeRequest implements Callback.Cancelable {
        private RequestHandle request;

        public CancelableRangeRequest(RequestHandle request) {
            this.request = request;
        }

        @Override
        public final void cancel() {
            // Acts only if the manager still holds this request; afterwards request is
            // null, so isCancelled is true and a second cancel does nothing.
            if (!isCancelled()) {
                AutoRangeManager manager = AutoRangeManager.getInstance();
                synchronized (manager.rangeLock) {
                    // The comparison is by identity. If requestRange ran again after this handle
                    // was made, currentRequest is a different object and the newer request is left
                    // running.
                    if (manager.currentRequest == request) {
                        manager.cancelCurrentRequest();
                    }
                }
                request = null;
            }
        }

        @Override
        public final boolean isCancelled() {
            Logger.logDebug("[mainmap].AutoRangeManager", "判断是否已经取消  requestId 1:{?}", null == request ? "" : request.toString());
            return null == request;
        }
    }

    class RangeEventDetail implements Callback<GRangeSpiderResponseParam> {
        @Override
        public void callback(GRangeSpiderResponseParam gTrafficEventDetailResponseParam) {
            Logger.logDebug("IAosSnsService.callback", "com.autonavi.common.network.http.IAosSnsService.requestTrafficEventDetail result is {?} --log by {?}", gTrafficEventDetailResponseParam.toString(), "for_test");
            // Both paths post to ThreadUtils, so the caller's callback runs on the thread
            // ThreadUtils posts to, not on the service's reply thread.
            ThreadUtils.post(new RangeResultRunnable(AutoRangeManager.this, gTrafficEventDetailResponseParam, 0));
        }

        @Override
        public void error(Throwable throwable, boolean b) {
            // The error path passes a null param, so RangeResultRunnable takes its logging branch
            // and the stored callback is not called from here.
            ThreadUtils.post(new RangeResultRunnable(AutoRangeManager.this, null, -1));
            Logger.logDebug("IAosSnsService.callback", "com.autonavi.common.network.http.IAosSnsService.requestTrafficEventDetail error is {?} --log by {?}", throwable.getMessage(), "for_test");

        }
    }
}
