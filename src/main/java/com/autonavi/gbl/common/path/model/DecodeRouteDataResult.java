package com.autonavi.gbl.common.path.model;

import com.autonavi.gbl.common.path.model.result.PathResult;

/**
 * 路线数据解析结果: the error code and, when it is 0, the decoded path result.
 */
public class DecodeRouteDataResult {
    public int errrCode;  // 错误码
    public PathResult mResult;  // 解析出的路线
}
