package com.autonavi.gbl.user.behavior.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a behavior file type (values in BehaviorEnum: BehaviorFileUnknown, BehaviorFileImage, BehaviorFileTrail).
 */
public final class BehaviorFileType {

    private BehaviorFileType() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BehaviorFileType1 {
    }
}
