package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 反馈描述中用户编辑的内容: the contact phone.
 */
@JniDto
public class GFeedbackDescEditDes {
    /* 电话 */
    public String tel;

    public GFeedbackDescEditDes() {
        tel = "";
    }
}
