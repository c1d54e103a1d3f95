package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 异步请求: what to fetch from the guide engine asynchronously (GuideService.obtainAsyncInfo); the
 * answer comes back as an ObtainInfo.
 */
@JniDto
public class AsyncInfo {
    public int what;  // 请求类型
    public Object ptr;  // 请求参数
}
