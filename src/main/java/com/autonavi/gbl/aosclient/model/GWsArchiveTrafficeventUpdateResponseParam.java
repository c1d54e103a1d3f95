/*
 * Reply to a traffic event upload: the record id, the event id, a login flag and, for users who
 * are not logged in, a notice style and text. Both ints start at 0, which means not logged in and
 * the plain login page style.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:上传的路况事件反馈结果(自采事件)
 */
public class GWsArchiveTrafficeventUpdateResponseParam extends BLResponseBase {
    /* id */
    public String id;
    /* eventId */
    public String eventId;
    /* 登录状态:是否登陆 1 是 0 否*/
    public int  isLogin;
    /* noticeStyle 未登录状态才有效 0: 普通登陆页面 1: 推广微博页面 */
    public int noticeStyle;
    /* noticeContent */
    public String  noticeContent;
    public GWsArchiveTrafficeventUpdateResponseParam() {
        id =  "";
        eventId =  "";
        isLogin =  0;
        noticeStyle =  0;
        noticeContent =  "";
    }
}
