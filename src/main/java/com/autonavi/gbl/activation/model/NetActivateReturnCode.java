package com.autonavi.gbl.activation.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds the result code of a net activation.
 */
public final class NetActivateReturnCode {

    private NetActivateReturnCode() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetActivateReturnCode1 {
    }
}
