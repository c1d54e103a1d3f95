/*
 * Callback contract for the message push service. It has one status callback that takes a
 * MsgPushStatus code, and one notifyMessage overload for each message type, chosen at compile time
 * by the argument's declared type.
 */
package com.autonavi.gbl.user.msgpush.observer.intfc;

import com.autonavi.gbl.user.msgpush.model.AimPoiPushMsg;
import com.autonavi.gbl.user.msgpush.model.AutoPushMsg;
import com.autonavi.gbl.user.msgpush.model.MsgPushStatus;
import com.autonavi.gbl.user.msgpush.model.ParkPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamUploadResponseMsg;

/**
 * MsgPush响应接口
 */
public interface IMsgPushServiceObserver {

    /**
     * 状态回调
     * @param status 执行结果
     * @see MsgPushStatus
     */
    void notifyStatus(@MsgPushStatus.MsgPushStatus1 int status);

    /**
     * Receives an automatic client push. Each of the four overloads that follow takes one other
     * kind of message.
     */
    void notifyMessage(AutoPushMsg msg);

    void notifyMessage(AimPoiPushMsg msg);

    void notifyMessage(ParkPushMsg msg);

    void notifyMessage(TeamPushMsg msg);

    void notifyMessage(TeamUploadResponseMsg msg);
}
