package com.autonavi.service.module.adapter.internal.model;

/**
 * A storage volume found on the device: its root path, whether it is the built-in card or an
 * external one, and its sizes as display text (for instance "12.3 GB").
 */
public class StorageInfo {
    public SDCardType type;
    public String path;
    public String totalSize;
    public String availableSize;
    public String usedSize;

    public StorageInfo(SDCardType type, String path) {
        this.type = type;
        this.path = path;
    }

    @Override
    public String toString() {
        return "StorageInfo{type=" + type + ", path=" + path + ", total=" + totalSize
                + ", available=" + availableSize + ", used=" + usedSize + "}";
    }

    /** Built-in storage or a removable card. */
    public enum SDCardType {
        INNERCARD,
        EXTERNALCARD
    }
}
