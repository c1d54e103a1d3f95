package com.autonavi.gbl.user.msgpush.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a push channel status (values in MsgPushEnum: MsgPushStatusInvaild ... MsgPushStatusArrived).
 */
public final class MsgPushStatus {

    private MsgPushStatus() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgPushStatus1 {
    }
}
