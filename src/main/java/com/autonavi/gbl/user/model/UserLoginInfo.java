package com.autonavi.gbl.user.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 登录用户信息 that the behavior service syncs for.
 */
@JniDto
public class UserLoginInfo {

    public UserLoginInfo() {
    }
}
