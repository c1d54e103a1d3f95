/*
 * Team push message whose content is a TeamInfo, allocated on construction so it is not null.
 */
package com.autonavi.gbl.user.msgpush.model;

public class TeamPushMsg extends MsgPushItem {
    public TeamInfo content;

    public TeamPushMsg() {
        this.content = new TeamInfo();
    }
}
