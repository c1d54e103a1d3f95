package com.autonavi.gbl.user.msgpush.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 自动客户端推送消息.
 */
@JniDto
public class AutoPushMsg extends MsgPushItem {

    public AutoPushMsg() {
    }
}
