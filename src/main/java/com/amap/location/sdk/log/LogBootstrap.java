/*
 * Builds the file log writer once, with compression, encryption and console output off, and
 * installs it as LocLog.fileWriter; flush records startup data.
 */
package com.amap.location.sdk.log;

import com.amap.location.sdk.log.file.LogFileWriter;

public class LogBootstrap {

    private static boolean sInitialized = false;

    public static void init(String dir) {
        // A static flag that is not synchronized makes later calls no-ops once the writer is
        // installed.
        if (sInitialized) {
            return;
        }

        LogFileWriter logWriter = new LogFileWriter();
        LogFileWriter.Config logConfig = new LogFileWriter.Config();
        logConfig.compressEnabled = false;
        logConfig.encryptEnabled = false;
        logConfig.consoleEnabled = false;
        logConfig.logDir = dir;
        logConfig.logType = 100 + 4;
        logWriter.init(logConfig);
        LocLog.fileWriter = logWriter;
        sInitialized = true;
    }

    public static void flush() {
        // Stores the current time as the start record, then caches the value ParamProvider returns
        // for key 4.
        com.amap.location.sdk.stat.StartRecorder.record(System.currentTimeMillis());
        com.amap.location.sdk.cache.store.StartCache.save(com.amap.location.core.util.ParamProvider.get(4));
    }
}
