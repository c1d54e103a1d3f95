package com.autonavi.gbl.aosclient.model;

/**
 * Base of the AOS request parameters: the engine sends a request built from the fields of the subclass.
 */
public class BLRequestBase {
    /* 请求超时时间, 毫秒; 0 为引擎默认 */
    public int mTimeOut;

    public BLRequestBase() {
    }

    /**
     * Text of the request for the log; subclasses that log their fields override it.
     */
    public String logInfo() {
        return getClass().getSimpleName();
    }
}
