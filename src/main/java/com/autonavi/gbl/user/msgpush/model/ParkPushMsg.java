package com.autonavi.gbl.user.msgpush.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 停车推送消息.
 */
@JniDto
public class ParkPushMsg extends MsgPushItem {

    public ParkPushMsg() {
    }
}
