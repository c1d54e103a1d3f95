package com.autonavi.auto.remote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a data sync (a city's data, the voice data, the fill data ...): its size, the bytes
 * transferred so far and where its transfer stands.
 */
public abstract class BaseSync {
    /** Where an item's transfer stands. */
    public enum DownloadStatus {
        /** Not on the device yet. */
        UNDOWNLOAD,
        /** On the device, with a newer version to take. */
        IS_UPDATE,
        /** On the device and up to date. */
        NO_UPDATE,
        /** Queued. */
        WAITTING,
        DOWNLOADING,
        FINISH,
        /** Failed; may be tried again. */
        RETRY
    }

    /** Identifies the item in the transfer callbacks: a city's adcode, or a data kind's id. */
    public int id;
    public long totalSize;
    public long downloadSize;
    public DownloadStatus downloadStatus = DownloadStatus.UNDOWNLOAD;

    /** The files to copy: each entry is {source path, local path}. */
    public final List<String[]> files = new ArrayList<>();

    /** Adds a file to copy; its size adds to the item's size. */
    public void addFile(String sourcePath, String localPath, long size) {
        files.add(new String[]{sourcePath, localPath});
        totalSize += size;
    }

    public void setDownloadStatus(DownloadStatus status) {
        this.downloadStatus = status;
    }
}
