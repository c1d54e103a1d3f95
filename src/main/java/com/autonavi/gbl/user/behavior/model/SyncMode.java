package com.autonavi.gbl.user.behavior.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a sync mode (values in BehaviorEnum: SyncModeLater, SyncModeNow).
 */
public final class SyncMode {

    private SyncMode() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncMode1 {
    }
}
