/*
 * Describes one sync task: a task type, a list of files, a running byte total and a status that
 * starts as WAITTING. Each file records a source, temporary and target location plus a CRC and an
 * MD5 string. Only addFile grows totalSize, so a file added straight to the list is not counted.
 */
package com.autonavi.auto.remote.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SyncItem {
    public int taskType;
    public long totalSize;
    public List<SyncFile> files;
    public Status status = Status.WAITTING;

    public enum Status {
        DOWNLOADING,
        WAITTING,
        ERROR
    }

    public SyncItem(int taskType) {
        this.taskType = taskType;
        files = new ArrayList<>();
    }

    /**
     * The call is skipped if any of the three paths is null, while crc and md5 may be null. The
     * size added is the source file's length at call time, which File.length reports as 0 for a
     * file that does not exist.
     */
    public final void addFile(String sourceFilePath, String tempFilePath, String targetPath, String crc, String md5) {
        if (files != null && sourceFilePath != null && tempFilePath != null && targetPath != null) {
            File sourceFile = new File(sourceFilePath);
            File tempFile = new File(tempFilePath);
            File targetF = new File(targetPath);
            files.add(new SyncFile(sourceFile, tempFile, targetF, crc, md5));
            totalSize += sourceFile.length();
        }
    }

    public static final class SyncFile {
        public File sourceFile;
        public File tempFile;
        public File targetFile;
        public String crc;
        public String md5;

        public SyncFile(File sourceFile, File tempFile, File targetFile, String crc, String md5) {
            this.sourceFile = sourceFile;
            this.tempFile = tempFile;
            this.targetFile = targetFile;
            this.crc = crc;
            this.md5 = md5;
        }
    }
}
