package com.autonavi.auto.remote.model;

/** One part of a city's data (e.g. the junction views): its total size. */
public class DownloadFiles {
    public long totalSize;
}
