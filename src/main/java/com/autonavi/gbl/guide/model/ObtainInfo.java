package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 异步获取的信息: what was asked (what, ptr) and the data that came back.
 */
@JniDto
public class ObtainInfo {
    public int what;  // 请求类型
    public Object ptr;  // 请求参数
    public byte[] pData;  // 数据
}
