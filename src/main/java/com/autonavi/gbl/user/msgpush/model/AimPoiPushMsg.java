package com.autonavi.gbl.user.msgpush.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 目的地推荐推送消息.
 */
@JniDto
public class AimPoiPushMsg extends MsgPushItem {

    public AimPoiPushMsg() {
    }
}
