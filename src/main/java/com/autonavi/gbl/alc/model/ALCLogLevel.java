package com.autonavi.gbl.alc.model;

/**
 * 日志等级: each level is one bit, so levels combine into ALCInitParam's recordLogLevelMask.
 */
public enum ALCLogLevel {
    LOG_DEBUG(1),
    LOG_INFO(1 << 1),
    LOG_WARN(1 << 2),
    LOG_ERROR(1 << 3),
    LOG_FATAL(1 << 4),
    LOG_PERFORMANCE(1 << 5);

    private final int num;

    ALCLogLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
