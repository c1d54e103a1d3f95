package com.autonavi.gbl.pos.model;

import com.autonavi.amapauto.location.model.LocFeedbackNode;
import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.ArrayList;

/**
 * 地图匹配反馈信息 that the engine reports for a DR device.
 */
@JniDto
public class LocMMFeedbackInfo {
    public long                        ticktime;        // 系统时间戳
    public ArrayList<LocFeedbackNode>  feedbackNodes;   // 反馈节点

    @Override
    public String toString() {
        return "{ticktime=" + ticktime + ", feedbackNodes=" + feedbackNodes + "}";
    }
}
