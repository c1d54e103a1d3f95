package com.autonavi.gbl.user.syncsdk.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a sync result code.
 */
public final class SyncRet {

    private SyncRet() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncRet1 {
    }
}
