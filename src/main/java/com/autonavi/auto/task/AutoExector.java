package com.autonavi.auto.task;

/**
 * The kinds of background work as the voice downloader names them; each runs on the executor of the kind of the same
 * name in com.autonavi.common.task.AutoExector (unnamed.AutoExecutorPool).
 */
public enum AutoExector {
    TTS_DOWNLOAD
}
