package com.autonavi.gbl.aos.model;

/**
 * Base of the AOS request parameters: the engine sends a request built from the fields of the subclass.
 */
public class BLRequestBase {

    public BLRequestBase() {
    }

    /**
     * Text of the request for the log; subclasses that log their fields override it.
     */
    public String logInfo() {
        return getClass().getSimpleName();
    }
}
