package com.autonavi.amapauto.adapter.external.model;

/**
 * One storage path the map data can live on: its full path and mount point, its type, whether
 * map data (the detail_list file) is already there, and whether it can be read and written.
 */
public class ExternalInfo {
    private String fullPath;
    private String mountPath;
    private int type;
    private boolean detailListExist;
    private boolean canWrite;
    private boolean canRead;

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getMountPath() {
        return mountPath;
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDetailListExist() {
        return detailListExist;
    }

    public void setDetailListExist(boolean detailListExist) {
        this.detailListExist = detailListExist;
    }

    public boolean isCanWrite() {
        return canWrite;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public boolean isCanRead() {
        return canRead;
    }

    public void setCanRead(boolean canRead) {
        this.canRead = canRead;
    }

    @Override
    public String toString() {
        return "ExternalInfo{fullPath=" + fullPath + ", mountPath=" + mountPath + ", type=" + type
                + ", detailListExist=" + detailListExist + ", canWrite=" + canWrite + ", canRead=" + canRead + "}";
    }
}
