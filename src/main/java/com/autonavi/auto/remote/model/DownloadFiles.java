package com.autonavi.auto.remote.model;

import java.util.ArrayList;
import java.util.List;

/** The files of one part of a city's data (e.g. the junction views) and their total size. */
public class DownloadFiles {
    public long totalSize;
    public final List<String> files = new ArrayList<>();

    /** Adds a file (its path) of the given size. */
    public void add(String path, long size) {
        files.add(path);
        totalSize += size;
    }
}
