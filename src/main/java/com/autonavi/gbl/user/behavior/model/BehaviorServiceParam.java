package com.autonavi.gbl.user.behavior.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 行为服务初始化参数.
 */
@JniDto
public class BehaviorServiceParam {

    public BehaviorServiceParam() {
    }
}
