package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 播报信息: a sentence the guide engine wants spoken.
 */
@JniDto
public class SoundInfo {
    public String text;  // 播报文字
}
