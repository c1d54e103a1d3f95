package com.autonavi.gbl.user.behavior.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a behavior time range (values in BehaviorEnum: BehaviorDurationWhole, BehaviorDurationThisWeek).
 */
public final class BehaviorDurationType {

    private BehaviorDurationType() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BehaviorDurationType1 {
    }
}
