/*
 * Holds version numbers for the monitor tool and for each record file format, all set to 1.
 */
package com.autonavi.tools.monitor;

/**
 * Monitor tool const variable
 */
public class MonitoConst {
    public static final int TOOL_VERSION = 1;

    public interface FileVersion {
        int MEMORY_RECORD_VERSION = 1;
        int THREAD_RECORD_VERSION = 1;
        int FD_RECORD_VERSION = 1;
    }
}
