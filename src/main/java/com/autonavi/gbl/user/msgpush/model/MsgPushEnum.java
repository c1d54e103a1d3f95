/*
 * Int codes for message push type, push connection status and parking events, each gathered into
 * an @IntDef kept only at SOURCE retention for lint checks. Type and status use -1 for invalid, so
 * an int field left at Java's default 0 reads as AutoPush or Connected, not invalid.
 */
package com.autonavi.gbl.user.msgpush.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MsgPushEnum {
    /**
     * 消息推送类型
     */
    /**无效类型*/
    public static final int MsgPushTypeInvaild   = -1;
    /**自动发起推送*/
    public static final int MsgPushTypeAutoPush  = 0;
    /**语音发起到点推送*/
    public static final int MsgPushTypeAimPoi    = 1;
    /**停车码*/
    public static final int MsgPushTypePark      = 2;

    /**消息推送状态*/
    /**无效状态*/
    public static final int MsgPushStatusInvaild      = -1;
    /**已连接至服务器（APP联网能正常获取服务器推送信息，UI可展示，如本车已连接/手机已连接）*/
    public static final int MsgPushStatusConnected    = 0;
    /**未连接至服务器UI收到该状态下，应该提示用户，”消息推送服务未连接“*/
    public static final int MsgPushStatusDisconnected = 1;
    /**到点上报API返回推送协议 */
    public static final int MsgPushStatusArrived      = 2;

    /**停车事件*/
    /**已到达*/
    public static final int MsgPushParkEnter = 0;
    /**未缴费*/
    public static final int MsgPushParkSentryUnpaid = 1;
    /**已缴费*/
    public static final int MsgPushParkSentryPaid = 2;
    /**缴费失败*/
    public static final int MsgPushParkSentryPayFailed = 3;
    /**停车码过期*/
    public static final int MsgPushParkLeave = 4;

    /**
     * Accepts -1 through 2, so the invalid type still passes the lint check.
     */
    @IntDef({
            MsgPushTypeInvaild,
            MsgPushTypeAutoPush,
            MsgPushTypeAimPoi,
            MsgPushTypePark,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgPushType{};

    /**
     * Likewise covers -1 through 2, including the invalid status.
     */
    @IntDef({
            MsgPushStatusInvaild,
            MsgPushStatusConnected,
            MsgPushStatusDisconnected,
            MsgPushStatusArrived,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgPushStatus{};

    /**
     * Park codes run from 0 to 4 with no invalid value and overlap the type and status numbers, so
     * only this annotation tells them apart.
     */
    @IntDef({
            MsgPushParkEnter,
            MsgPushParkSentryUnpaid,
            MsgPushParkSentryPaid,
            MsgPushParkSentryPayFailed,
            MsgPushParkLeave,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParkCode{};
}
