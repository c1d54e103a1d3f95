package com.autonavi.common.task;

/**
 * The kinds of background work; each kind runs on its own executor (unnamed.TaskExecutor.getExecutor).
 */
public enum AutoExector {
    DEFALUT,
    SEARCH,
    ADAPTER,
    TTS_DOWNLOAD,
    UDISK_DOWNLOAD,
    USER_BL
}
