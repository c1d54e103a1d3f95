package com.amap.location.sdk.log;

/**
 * 日志写入接口
 */
public interface LogWriter {

    /**
     * 写 info 日志
     */
    void logInfo(String tag, long timestamp, String message);

    /**
     * 写 info-extra 日志
     */
    void logInfoExtra(String tag, long timestamp, String message, String extra);

    /**
     * 写 warning 日志
     */
    void logWarn(String tag, long timestamp, String message);

    /**
     * 写 error 日志
     */
    void logError(String tag, long timestamp, String message);

    /**
     * 写 debug 日志
     */
    void logDebug(String tag, long timestamp, String message);
}
