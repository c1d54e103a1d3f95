/*
 * Pairs an output file path with a size cap, defaulting the cap to ten megabytes as computed by
 * ByteSize.
 */
package com.autonavi.tools.monitor;

import android.text.TextUtils;

import com.autonavi.tools.monitor.utils.ByteSize;

public class FileConfig {

    private String path;
    private long maxSize;

    public FileConfig(String path) {
        this(path, ByteSize.Unit.MB.getByte(10.0F));
    }

    public FileConfig(String path, long maxSize) {
        this.path = path;
        this.maxSize = maxSize;
    }

    public String getPath() {
        return path;
    }

    public long getMaxSize() {
        return maxSize;
    }

    /**
     * Valid means the config is non-null and has a non-empty path; the size cap is not checked.
     */
    public static boolean isValid(FileConfig config) {
        return config != null && !TextUtils.isEmpty(config.getPath());
    }
}
