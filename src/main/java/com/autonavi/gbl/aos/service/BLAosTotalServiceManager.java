/*
 * Holds one process-wide BLAosTotalObserver and connects it to the lower-level
 * BLAosServiceManager. init passes that observer down as the single response receiver. Business
 * services then fill in their own observer slot through the setters here. Because the observer
 * exists from construction, setters can be called before or after init. Cookie access passes
 * straight through to the same lower-level manager.
 */
package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.BLAosServiceManager;
import com.autonavi.gbl.aos.model.BLAosCookie;

/**
 * AOS服务总管理.<p>
 * <strong>Introduce: </strong>统一注册AOS回调并分发给各业务观察者.<br>
 */
public class BLAosTotalServiceManager {
    /* *
    * 单例,唯一实例引用 .
    */
    private static final BLAosTotalServiceManager mInstance = new BLAosTotalServiceManager();

    /**
     * This is created together with the singleton and never reassigned in this class, so the null
     * checks in the setters always pass. Every business service shares this one dispatcher.
     */
    private BLAosTotalObserver mAosResponseObserver = new BLAosTotalObserver();
    /**
     * 单例,获取唯一实例引用.
     *
     * @return 唯一实例引用
     */
    public static BLAosTotalServiceManager getInstance() {
        return mInstance;
    }

    /**
     * 初始化.
     */
    public void init() {
        // The same observer instance is passed on every call. Each business service's init calls
        // this method, so it can run more than once.
        BLAosServiceManager.getInstance().init(mAosResponseObserver);

    }

    public BLAosCookie GetCookie() {
        // This delegates directly to the lower-level manager without caching.
        return BLAosServiceManager.getInstance().GetCookie();
    }

    /**
     * The boolean result comes from the lower-level manager unchanged.
     */
    public boolean SetCookie(BLAosCookie aosCookies) {
        return BLAosServiceManager.getInstance().SetCookie(aosCookies);
    }

    public void unInit() {

    }

    public void setAosM5Observer(BLAosM5Observer observer) {
        // This forwards to the shared dispatcher, replacing any M5 observer registered earlier.
        if (mAosResponseObserver != null) {
            mAosResponseObserver.setAosM5Observer(observer);
        }
    }

    public void setAosOssObserver(BLAosOssObserver observer) {
        if (mAosResponseObserver != null) {
            mAosResponseObserver.setAosOssObserver(observer);
        }
    }

    public void setAosPassportObserver(BLAosPassportObserver observer) {
        if (mAosResponseObserver != null) {
            mAosResponseObserver.setAosPassportObserver(observer);
        }
    }

    public void setAosSnsObserver(BLAosSnsObserver observer) {
        if (mAosResponseObserver != null) {
            mAosResponseObserver.setAosSnsObserver(observer);
        }
    }

    public void setAosTsObserver(BLAosTsObserver observer) {
        if (mAosResponseObserver != null) {
            mAosResponseObserver.setAosTsObserver(observer);
        }
    }

    public void setAosPageObserver(BLAosPageObserver observer) {
        if (mAosResponseObserver != null) {
            mAosResponseObserver.setAosPageObserver(observer);
        }
    }

}
