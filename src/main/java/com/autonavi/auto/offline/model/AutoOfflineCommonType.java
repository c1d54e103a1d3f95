package com.autonavi.auto.offline.model;

/**
 * Types shared by the offline data pages.
 */
public final class AutoOfflineCommonType {
    private AutoOfflineCommonType() {
    }

    /** What went wrong with an offline data item: its download, unpacking, deletion or its data. */
    public enum AutoDownloadErrorType {
        DOWNLOAD_ERROR,
        UNZIP_ERROR,
        DELETE_ERROR,
        DATA_ERROR
    }
}
