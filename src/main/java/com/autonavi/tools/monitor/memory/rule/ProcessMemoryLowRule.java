package com.autonavi.tools.monitor.memory.rule;

import com.autonavi.tools.monitor.memory.ProcessMemoryInfo;

/**
 * 进程内存低读阈值检测规则
 */
public interface ProcessMemoryLowRule {
    /**
     * Results of isLow. WARNING means usage is above the threshold and has grown enough since the
     * last warning to report again.
     */
    int NORMAL = 0;
    int LOW = 1;
    int WARNING = 2;

    /**
     * 是否低阈值
     * @param info 内存信息
     * @return NORMAL, LOW, WARNING
     */
    int isLow(ProcessMemoryInfo info);

    /**
     * 告警标注
     * @param info 当前内存信息
     */
    void warningMark(ProcessMemoryInfo info);
}
