package com.amap.location.support.rtk;

/**
 * Told when a new GNSS ephemeris file is ready: its path, and the path of the fix it was fetched
 * for.
 */
public interface EphemerisListener {
    void onChange(String filePath, String locFilePath);
}
