package com.autonavi.gbl.user.syncsdk.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a sync event type.
 */
public final class SyncEventType {

    private SyncEventType() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncEventType1 {
    }
}
