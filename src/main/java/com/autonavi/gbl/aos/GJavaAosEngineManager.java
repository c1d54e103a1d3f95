/*
 * Matches asynchronous native responses to the per-request callbacks. excuteRequest checks the
 * request, sends it to native code and stores the caller's callback in a map under the returned
 * handle. init registers a single main observer with native code, and that observer looks up the
 * callback by the handle in each response. onWorking keeps the map entry, while onFinish, onFailed
 * and onCanceled remove it, so a request gets at most one final callback. init has to run first,
 * or responses never reach the main observer.
 */
package com.autonavi.gbl.aos;

import com.autonavi.gbl.aos.model.GJavaAosRequest;
import com.autonavi.gbl.aos.model.GJavaAosResponse;
import com.autonavi.gbl.aos.observer.InterfaceJavaAosObserver;

import java.util.HashMap;

public class GJavaAosEngineManager extends GNativeJavaAosEngine {
    private static final GJavaAosEngineManager mInstance = new GJavaAosEngineManager();

    public static GJavaAosEngineManager getInstance() {
        return mInstance;
    }

    public void init() {
        nativeSetMainAosObserver(mMainAosObserver);
    }

    public void unInit() {
        nativeRemoveMainAosObserver(mMainAosObserver);
    }

    private GJavaAosEngineManager() {
    }

    public int excuteRequest(GJavaAosRequest request, InterfaceJavaAosObserver callback) {

        // A null request or a null callback returns -1 before anything is sent, so no map entry is
        // made.
        if (null == request) {
            return -1;
        }

        if (null == callback) {
            return -1;
        }

        // check() decides whether the request is sent at all. When it fails, -1 is returned and
        // native code is never called.
        if (!request.check()) { // 必选项检查失败,返回
            return -1;
        } else {
            int iReqHandle;
            // The map is read and changed both here and in the observer callbacks, so every access
            // locks on it. The request is sent under the lock so that callbacks from the native
            // thread wait until the entry is stored.
            synchronized (mMapObserver) {
                iReqHandle = nativeExcuteRequest(request);
                // Integer autoboxing keys the entry by handle value. A handle that is already in
                // the map has its callback replaced.
                mMapObserver.put(iReqHandle, callback);
            }
            return iReqHandle;
        }
    }

    /**
     * 功能：异步取消请求
     */
    public int abortRequest(int iReqHandle) {
        if (-1 != iReqHandle) {
            return nativeAbortRequest(iReqHandle);
        }
        return -1;
    }

    InterfaceJavaAosObserver mMainAosObserver = new InterfaceJavaAosObserver() {
        public void onWorking(GJavaAosResponse bean) {

            if (null == bean) {
                return;
            }

            int iReqHandle = bean.getReqHandle();
            if (-1 == iReqHandle) {
                return;
            }

            synchronized (mMapObserver) {
                // The caller's callback runs while the map lock is held. On the same thread it may
                // call excuteRequest again, because the lock is reentrant, but other threads wait
                // until it returns.
                InterfaceJavaAosObserver observer = mMapObserver.get(iReqHandle);
                if (observer != null) {
                    observer.onWorking(bean);
                }
            }
        }

        public void onFinish(GJavaAosResponse bean) {
            if (null == bean) {
                return;
            }

            int iReqHandle = bean.getReqHandle();
            if (-1 == iReqHandle) {
                return;
            }

            synchronized (mMapObserver) {
                InterfaceJavaAosObserver observer = mMapObserver.get(iReqHandle);
                // The entry is removed before the callback runs, so any later response for this
                // handle finds nothing and is dropped.
                mMapObserver.remove(iReqHandle);
                if (observer != null) {
                    observer.onFinish(bean);
                }
            }
        }

        public void onFailed(GJavaAosResponse bean) {
            if (null == bean) {
                return;
            }

            int iReqHandle = bean.getReqHandle();
            if (-1 == iReqHandle) {
                return;
            }

            synchronized (mMapObserver) {
                InterfaceJavaAosObserver observer = mMapObserver.get(iReqHandle);
                mMapObserver.remove(iReqHandle);
                if (observer != null) {
                    observer.onFailed(bean);
                }
            }
        }

        public void onCanceled(GJavaAosResponse bean) {

            if (null == bean) {
                return;
            }

            int iReqHandle = bean.getReqHandle();
            if (-1 == iReqHandle) {
                return;
            }
            synchronized (mMapObserver) {
                InterfaceJavaAosObserver observer = mMapObserver.get(iReqHandle);
                mMapObserver.remove(iReqHandle);
                if (observer != null) {
                    observer.onCanceled(bean);
                }
            }
        }
    };
    /**
     * Shared by excuteRequest and all four callbacks, and always accessed under its own monitor.
     */
    private HashMap<Integer, InterfaceJavaAosObserver> mMapObserver = new HashMap<>();
}
