package com.autonavi.amapauto.offline.model;

/**
 * A storage volume as handed to the native side: its root path, its kind (isExternalCard: 0
 * built-in, 1 external or USB, 2 map data) and its sizes in KiB (totalSize -1 when the volume
 * could not be read).
 */
public class StorageInfo {
    public String path;
    public int isExternalCard;
    public long totalSize;
    public long availableSize;
    public long usedSize;

    public StorageInfo() {
    }

    @Override
    public String toString() {
        return "StorageInfo{path=" + path + ", isExternalCard=" + isExternalCard + ", total="
                + totalSize + ", available=" + availableSize + ", used=" + usedSize + "}";
    }
}
