/*
 * Turns a fraction of ProcessMemoryInfo.VM_MAX_SIZE into byte limits once, at construction, and
 * hands every check to a SizeThresholdPmlr.
 */
package com.autonavi.tools.monitor.memory.rule;

import com.autonavi.tools.monitor.memory.ProcessMemoryInfo;

/**
 * 比例值本阈值检查规则
 */
public class PercentThresholdPmlr implements ProcessMemoryLowRule{
    /**
     * 代理
     */
    ProcessMemoryLowRule mProxy;

    /**
     * 构造方法
     * @param percentTh 内存占总虚拟内存 指定比例
     */
    public PercentThresholdPmlr(float percentTh) {
        this(percentTh, 0.01f);
    }

    /**
     * 构造方法
     * @param percentTh 内存占总虚拟内存 指定比例
     * @param step 增量
     */
    public PercentThresholdPmlr(float percentTh,float step) {
        float maxSize = ProcessMemoryInfo.VM_MAX_SIZE.getByteSize();
        // Products are truncated to long. With a VM_MAX_SIZE of 256 MB, percentTh 0.8 gives about
        // 214.7 million bytes, and the default step 0.01 gives about 2.68 million.
        mProxy = new SizeThresholdPmlr((long) (maxSize * percentTh), (long) (maxSize * step));
    }

    @Override
    public int isLow(ProcessMemoryInfo info) {
        return mProxy.isLow(info);
    }

    @Override
    public void warningMark(ProcessMemoryInfo info) {
        mProxy.warningMark(info);
    }
}
