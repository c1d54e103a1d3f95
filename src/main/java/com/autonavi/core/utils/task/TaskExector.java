package com.autonavi.core.utils.task;

/**
 * 后台任务的队列种类，每种任务在自己的执行器上运行（见 unnamed.SearchTaskExecutor）。
 */
public enum TaskExector {
    DEFALUT,
    SEARCH,
    ADAPTER,
    AE8_ENGINE,
    LOGGER
}
