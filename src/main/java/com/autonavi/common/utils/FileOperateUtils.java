package com.autonavi.common.utils;

import com.autonavi.amapauto.utils.FileUtils;

import java.io.File;

/**
 * File operations of the pages: copying a file, the target named first.
 */
public final class FileOperateUtils {
    private FileOperateUtils() {
    }

    /** Copies source to target; false when it fails. */
    public static boolean copyFile(File target, File source) {
        return FileUtils.copyFile(source, target);
    }
}
