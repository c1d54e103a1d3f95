/*
 * Envelope for one pushed message: a category string plus a team payload and an automatic-push
 * payload.
 */
package com.autonavi.gbl.user.msgpush.model;

public class PushMsg {
    /** 消息类别, 0 自动客户端推送，1 目的地推荐，2 防违章, 3 组队推送 */
    public String bizType;
    public TeamPushMsg teamMsg;
    public AutoPushMsg autoMsg;

    /**
     * The category starts empty and both payload objects are allocated here, so neither payload
     * field is null after construction.
     */
    public PushMsg() {
        this.bizType = "";
        this.teamMsg = new TeamPushMsg();
        this.autoMsg = new AutoPushMsg();
    }
}
