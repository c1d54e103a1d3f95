/*
 * Gives the car-message and send-to-phone requests one singleton entry point. init records the
 * caller's observer, sets up the shared AOS manager, and registers the observer in the
 * dispatcher's Ts slot. The two request methods refuse to send anything until an observer has been
 * recorded. Their results then come back through that observer, and the returned int is the
 * lower-level manager's value for the request.
 */
package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.BLAosServiceManager;
import com.autonavi.gbl.aos.model.GQueryCarMsgRequestParam;
import com.autonavi.gbl.aos.model.GSendToPhoneRequestParam;

/**
 * Ts业务服务.<p>
 */
public class BLAosTsService {
    /* *
    * 单例 .
    */
    private static final BLAosTsService mInstance = new BLAosTsService();
    /**
     * This is null until init runs with a non-null observer. The request methods use it only as a
     * readiness flag.
     */
    private BLAosTsObserver mAosResponseObserver = null;

    public static BLAosTsService getInstance() {
        return mInstance;
    }

    public void init(BLAosTsObserver observer) {
        // The observer is stored before the shared manager is set up. Passing null here disables
        // both requests and clears the Ts slot.
        mAosResponseObserver = observer;
        // Setting up the total manager first ensures the dispatcher is registered with the
        // lower-level manager before the Ts slot is filled.
        BLAosTotalServiceManager.getInstance().init();
        BLAosTotalServiceManager.getInstance().setAosTsObserver(observer);
    }

    /**
     * 中止请求数据
     *
     * @param requestID Service发送请求时传递ID
     */
    public int abortRequest(int requestID) {
        // This is not gated on init, so it reaches the lower-level manager even if no observer was
        // ever set.
        return BLAosServiceManager.getInstance().abortRequest(requestID);
    }

    /**
     * 请求查询车辆消息
     *
     * @param requestParam - 前端请求参数
     */
    public int requestQueryCarMsg(GQueryCarMsgRequestParam requestParam) {
        // Returning -1 keeps requests from going out when there is no observer to receive their
        // response. For example, calling this before init yields -1.
        if (mAosResponseObserver == null) {
            return -1;
        }
        return BLAosServiceManager.getInstance().requestQueryCarMsg(requestParam);
    }

    /**
     * send2phone业务
     *
     * @param requestParam - 前端请求参数
     */
    public int requestSendToPhone(GSendToPhoneRequestParam requestParam) {
        if (mAosResponseObserver == null) {
            return -1;
        }
        // Once init has set an observer, the lower-level manager's return value is passed back as
        // is.
        return BLAosServiceManager.getInstance().requestSendToPhone(requestParam);
    }

    /**
     * 反初始化
     */
    public void unInit() {

    }
}
