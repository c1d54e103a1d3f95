package com.autonavi.amapauto.protocol.simulate.assertion.model;

/**
 * Desc: 验证失败时返回的错误码
 */
public class AssertErrorCode {
    // 用例正常,数据尚未检验
    public static final int ERROR_CASE_NORMAL = 0;
    // 用例设置没填
    public static final int ERROR_CASE_MUST_FILL = 1;
    // 没有要校验的字段
    public static final int ERROR_NO_FILED = 2;
    // 一般类型错误
    public static final int ERROR_NOT_IN_ARRAY_NORMAL = 3;
    // 一般类型错误
    public static final int ERROR_NOT_IN_MIN_AND_MAX_NORMAL = 4;
    // 类型为int时错误
    public static final int ERROR_NOT_IN_ARRAY_FOR_INT = 5;
    // 类型为int时错误
    public static final int ERROR_NOT_IN_MIN_AND_MAX_FOR_INT = 6;
    // 类型为double时错误
    public static final int ERROR_NOT_IN_ARRAY_FOR_DOUBLE = 7;
    // 类型为double时错误
    public static final int ERROR_NOT_IN_MIN_AND_MAX_FOR_DOUBLE = 8;
}
