package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 交通子事件详情
 */
@JniDto
public class GSubTraEventDetail
{
    /* 标记 */
    public int layertag;
    /* 网友昵称 */
    public String nick;
    /* 上次更新时间, 秒 */
    public String lastupdate;
    /* 图标 */
    public String iconstyle;
    /* 事件名称 */
    public String eventname;
    public String head;
    public String title;
    public String desc;
    public String lane;
    public String infostartdate;
    public String infoenddate;
    public String infotimeseg;
    /* 图片地址 */
    public String picurl;
    /* 社会事件图片 */
    public GTrifficSocolPicture socol_picture;

    /**
     * Text fields start empty and lastupdate at "0", so an unfilled event reads as not updated.
     */
    public GSubTraEventDetail()
    {
        layertag = 0;
        nick = "";
        lastupdate = "0";
        iconstyle = "";
        eventname = "";
        head = "";
        title = "";
        desc = "";
        lane = "";
        infostartdate = "";
        infoenddate = "";
        infotimeseg = "";
        picurl = "";
        socol_picture = new GTrifficSocolPicture();
    }
}
