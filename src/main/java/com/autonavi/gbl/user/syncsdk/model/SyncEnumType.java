package com.autonavi.gbl.user.syncsdk.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a sync data enum value.
 */
public final class SyncEnumType {

    private SyncEnumType() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncEnumType1 {
    }
}
