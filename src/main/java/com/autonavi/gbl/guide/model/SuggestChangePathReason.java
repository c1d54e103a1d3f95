package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 建议换路的原因
 */
@JniDto
public class SuggestChangePathReason {
    public long saveTime;  // 节省时间(秒)
}
