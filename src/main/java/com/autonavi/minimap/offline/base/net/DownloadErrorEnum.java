package com.autonavi.minimap.offline.base.net;

/**
 * Why an offline data download failed.
 */
public enum DownloadErrorEnum {
    /** The network failed or is not there. */
    network_exception,
    /** Not enough free space for the data. */
    download_not_enoughspace,
    /** Reading or writing the data file failed. */
    file_io_exception
}
