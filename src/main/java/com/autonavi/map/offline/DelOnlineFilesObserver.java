package com.autonavi.map.offline;

/**
 * Told when the cached online map files were deleted.
 */
public interface DelOnlineFilesObserver {
    void onDelOnlineFileDone();
}
