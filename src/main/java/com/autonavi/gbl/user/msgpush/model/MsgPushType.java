/*
 * Integer codes for push message categories, running from -1 for invalid through 4, together with
 * a marker annotation for places that hold one of these codes.
 */
package com.autonavi.gbl.user.msgpush.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MsgPushType {

    /**
     * With CLASS retention the annotation is kept in class files but cannot be read through
     * reflection at run time, so it only marks usage for tools.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface MsgPushType1 {
    }

    /** －1无效 */
    public static final int MsgPushTypeInvaild = -1;
    /** 0自动客户端推送 */
    public static final int MsgPushTypeAutoPush = 0;
    /** 1目的地推荐 */
    public static final int MsgPushTypeAimPoi = 1;
    /** 2 违章推送 */
    public static final int MsgPushTypePark = 2;
    /** 3组队推送 */
    public static final int MsgPushTypeTeam = 3;
    /** 4组队响应推送 */
    public static final int MsgResponseTypeTeam = 4;

}
