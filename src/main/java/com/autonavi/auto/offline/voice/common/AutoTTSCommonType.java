package com.autonavi.auto.offline.voice.common;

/**
 * 数据下载进度类型
 */
public final class AutoTTSCommonType {
    /**
     * Failure is split across TYPE_ERROR and the TYPE_ERROR_* values after it, so a test for
     * failure has to cover all of them.
     */
    public static enum EDataDownLoadStateType {
        TYPE_SUCCESS,//成功
        TYPE_CANCLE, //取消
        TYPE_PAUSE,   //暂停
        TYPE_WAITTING,//等待中
        TYPE_LOADING,//加载中
        TYPE_ERROR,//失败
        TYPE_ERROR_UNKNOW,//未知异常
        TYPE_ERROR_MD5,//校验失败
        TYPE_ERROR_UNSTORAGE,
        TYPE_ERROR_TIMEOUT
    }
}
