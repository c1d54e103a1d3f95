package com.amap.location.support.signal.gnss;

/**
 * Receives the NMEA sentences of the GNSS receiver.
 */
public interface AmapNmeaListener {
    void onNmeaReceived(long timestamp, String nmea);
}
