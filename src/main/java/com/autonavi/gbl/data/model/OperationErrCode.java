package com.autonavi.gbl.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds the error code of a data operation.
 */
public final class OperationErrCode {

    private OperationErrCode() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationErrCode1 {
    }
}
