package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 社会事件图片
 */
@JniDto
public class GTrifficSocolPicture
{
    /* 图片地址 */
    public String socol_picture;

    public GTrifficSocolPicture()
    {
        socol_picture = "";
    }
}
