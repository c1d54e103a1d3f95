/*
 * Holds one tracked descriptor: its key, entry name, link target, the path string current when it
 * was first seen, and the time it was first seen. The setters are package-private, so only code in
 * this package, such as FdRecorder, fills it; outside code can only read.
 */
package com.autonavi.tools.monitor.fd;

public class FdRecord {

    private String fileName;
    private String linkFile;
    private String createPath;
    private long createTime;
    private String key;

    public String getKey() {
        return key;
    }

    void setKey(String key) {
        this.key = key;
    }

    public String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLinkFile() {
        return linkFile;
    }

    void setLinkFile(String linkFile) {
        this.linkFile = linkFile;
    }

    public String getCreatePath() {
        return createPath;
    }

    void setCreatePath(String createPath) {
        this.createPath = createPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Set from System.currentTimeMillis() when FdRecorder first sees the descriptor, and kept
     * across later record calls.
     */
    void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
