package com.amap.location.support.bean.wifi;

/**
 * One Wi-Fi access point of a scan: its MAC (BSSID), name, signal level, frequency and when it was
 * last seen (wall-clock ms).
 */
public class AmapWifi {
    public String mac;
    public String ssid;
    public int rssi;
    public int frequency;
    public long lastUpdateUtcMills;

    public AmapWifi() {
    }

    public AmapWifi(String mac, String ssid, int rssi, int frequency, long lastUpdateUtcMills) {
        this.mac = mac;
        this.ssid = ssid;
        this.rssi = rssi;
        this.frequency = frequency;
        this.lastUpdateUtcMills = lastUpdateUtcMills;
    }
}
