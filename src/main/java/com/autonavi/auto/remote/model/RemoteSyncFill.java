package com.autonavi.auto.remote.model;

/**
 * The first fill of the map data from a USB disk as one sync item: the files to copy (disk path
 * to local path, see {@link BaseSync#files}); its size is the sum of theirs.
 */
public class RemoteSyncFill extends BaseSync {
}
