package com.autonavi.gbl.user.behavior.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a behavior data type (TraceManager stores its trails under type 15).
 */
public final class BehaviorDataType {

    private BehaviorDataType() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BehaviorDataType1 {
    }
}
