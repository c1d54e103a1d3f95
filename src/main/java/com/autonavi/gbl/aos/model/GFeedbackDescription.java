package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.ArrayList;

/**
 * 反馈描述: the user's own text (uDes), the edited parts (editDes) and the reported details
 * (reDes).
 */
@JniDto
public class GFeedbackDescription {
    /* 用户描述 */
    public String uDes;
    /* 编辑内容 */
    public GFeedbackDescEditDes editDes;
    /* 上报内容 */
    public ArrayList<GFeedbackDescReDes> reDes;

    public GFeedbackDescription() {
        uDes = "";
        editDes = new GFeedbackDescEditDes();
        reDes = new ArrayList<GFeedbackDescReDes>();
    }
}
