package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 反馈附加信息: when the position was uncertain, the client code and the map scale accuracy.
 */
@JniDto
public class GFeedbackExtraInfo {
    /* 定位不准的时间 */
    public String loc_unsure_time;
    /* 客户端编码 */
    public String cpcode;
    /* 比例尺精度 */
    public String scaleaccuracy;

    public GFeedbackExtraInfo() {
        loc_unsure_time = "";
        cpcode = "";
        scaleaccuracy = "";
    }
}
