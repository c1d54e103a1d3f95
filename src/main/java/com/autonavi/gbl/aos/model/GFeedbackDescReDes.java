package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 反馈描述中的上报项: when the problem happened.
 */
@JniDto
public class GFeedbackDescReDes {
    /* 时间 */
    public String time;

    public GFeedbackDescReDes() {
        time = "";
    }
}
