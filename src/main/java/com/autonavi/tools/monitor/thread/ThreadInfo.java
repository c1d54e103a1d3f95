/*
 * Plain record of one thread as reported by ThreadWatcher's policies. createTime is filled only
 * when time recording is on, and toString leaves it out.
 */
package com.autonavi.tools.monitor.thread;

import com.autonavi.tools.monitor.utils.StringJoinUtils;

/**
 * 线程信息
 */
public class ThreadInfo {
    /**
     * 线程ID
     */
    public long id;
    /**
     * 线程名
     */
    public String name;
    /**
     * 线程标记(1:cmd, 2:java api)
     */
    int flag;
    /**
     * 创建时间
     */
    public long createTime;

    @Override
    public String toString() {
        return StringJoinUtils.joinKVs("id", id, "name", name, "flag", flag);
    }
}
