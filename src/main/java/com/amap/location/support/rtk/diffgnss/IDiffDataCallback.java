package com.amap.location.support.rtk.diffgnss;

/**
 * Receives the differential GNSS data of a diff provider: type, bytes, length and keys.
 */
public interface IDiffDataCallback {
    void onDataReport(int type, byte[] data, int dataLength, String keys);
}
