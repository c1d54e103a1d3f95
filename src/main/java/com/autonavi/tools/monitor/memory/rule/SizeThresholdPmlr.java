/*
 * Classifies a process's used memory against a fixed byte threshold. It repeats WARNING only after
 * usage has grown by more than a step since the last warning mark.
 */
package com.autonavi.tools.monitor.memory.rule;

import com.autonavi.tools.monitor.memory.ProcessMemoryInfo;
import com.autonavi.tools.monitor.utils.ByteSize;

/**
 * 阈值检查
 */
public class SizeThresholdPmlr implements ProcessMemoryLowRule {
    private long mThreshold;
    private long mStep;
    private long mLastWarningSize;

    /**
     * 默认步长 5M
     * @param threshold 检查阈值
     */
    public SizeThresholdPmlr(long threshold) {
        this(threshold, ByteSize.fromMb(5.0f).getByteSize());
    }

    /**
     * 构造方法
     * @param threshold 阈值
     * @param step 步进值
     */
    public SizeThresholdPmlr(long threshold, long step) {
        mThreshold = threshold;
        mStep = step;
    }

    @Override
    public int isLow(ProcessMemoryInfo info) {
        long usedSize = info.getUsedSize().getByteSize();
        if (usedSize > mThreshold) {
            // mLastWarningSize starts at 0 and is not reset when usage drops. With threshold 100
            // MB and step 5 MB, 101 MB gives WARNING and marks 101, 104 MB then gives LOW, and 107
            // MB gives WARNING again.
            if (usedSize - mLastWarningSize > mStep) {
                mLastWarningSize = usedSize;
                return WARNING;
            }
            return LOW;
        }
        return NORMAL;
    }

    @Override
    public void warningMark(ProcessMemoryInfo info) {
        // Sets the baseline that the next WARNING must exceed by more than mStep.
        mLastWarningSize = info.getUsedSize().getByteSize();
    }
}
