package com.autonavi.minimap.net.manager.callback;

/**
 * Told how the download of a traffic audio clip ended.
 */
public interface AudioDownloadCallback {
}
