package com.autonavi.amapauto.adapter.internal.model;

/**
 * A storage volume found on the device: its root path, whether it is the built-in card or an
 * external one, and its sizes as display text (for instance "12.3 GB").
 */
public class StorageInfo {
    public SDCardType isExternalCard;
    public String path;
    public String totalSize;
    public String availableSize;
    public String usedSize;

    public StorageInfo(SDCardType isExternalCard, String path) {
        this.isExternalCard = isExternalCard;
        this.path = path;
    }

    @Override
    public String toString() {
        return "StorageInfo{type=" + isExternalCard + ", path=" + path + ", total=" + totalSize
                + ", available=" + availableSize + ", used=" + usedSize + "}";
    }

    /** Built-in storage or a removable card. */
    public enum SDCardType {
        INNERCARD,
        EXTERNALCARD
    }
}
