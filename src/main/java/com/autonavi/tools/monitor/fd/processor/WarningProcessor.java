/*
 * Contract for extra handling of the fd records passed on after an fd warning.
 */
package com.autonavi.tools.monitor.fd.processor;

import com.autonavi.tools.monitor.fd.FdRecord;

import java.util.List;

/**
 *
 * fd过多之后根据这些fd的Item(FdRecord)做进一步的处理, 如分析socket, 本地文件,
 */
public interface WarningProcessor {

    public void doProcess(List<FdRecord> records);

}
