package com.autonavi.gbl.cobase.cobaseenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Error codes that the engine's services hand to their observers; 0 is success.
 */
public class EGErr {
    /** 成功 */
    public static final int ErrorCodeOK = 0;
    /** 失败 */
    public static final int ErrorCodeFailed = 1;
    /** 参数错误 */
    public static final int ErrorCodeParamError = 2;
    /** 网络错误 */
    public static final int ErrorCodeNetworkError = 3;
    /** 无数据 */
    public static final int ErrorCodeNoData = 4;
    /** 任务被取消 */
    public static final int ErrorCodeCanceled = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EGErr1 {
    }
}
