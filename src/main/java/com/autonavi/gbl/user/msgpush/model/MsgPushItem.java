package com.autonavi.gbl.user.msgpush.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * Base of the push messages.
 */
@JniDto
public class MsgPushItem {

    public MsgPushItem() {
    }
}
