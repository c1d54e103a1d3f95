package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Receives network fixes with the fingerprint set they came from. The source is a bit that names
 * who asked (it shows in the network locator's logs and stats); the interval in ms is how often
 * fixes are wanted; onlyOnline asks for server fixes only (no cached or offline ones).
 */
public abstract class NetworkLocationListener {
    private final int source;
    private volatile long interval = 2000;
    private volatile boolean onlyOnline;
    private volatile boolean useBluetooth;
    private volatile boolean inWifiFence;
    private volatile int wifiScanInterval;
    private volatile int wifiConnectScanInterval;

    public NetworkLocationListener(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isOnlyOnline() {
        return onlyOnline;
    }

    public void setOnlayOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    public boolean isUseBluetooth() {
        return useBluetooth;
    }

    /** Also use Bluetooth beacons for the fix. */
    public void setUseBluetooth(boolean useBluetooth) {
        this.useBluetooth = useBluetooth;
    }

    public boolean isInWifiFence() {
        return inWifiFence;
    }

    /** Order the Wi-Fi access points by age instead of signal level. */
    public void setInWifiFence(boolean inWifiFence) {
        this.inWifiFence = inWifiFence;
    }

    public int getWifiScanInterval() {
        return wifiScanInterval;
    }

    /** How often (ms) to scan Wi-Fi for this listener. */
    public void setWifiScanInterval(int wifiScanInterval) {
        this.wifiScanInterval = wifiScanInterval;
    }

    public int getWifiConnectScanInterval() {
        return wifiConnectScanInterval;
    }

    /** How often (ms) to scan Wi-Fi while connected to an access point. */
    public void setWifiConnectScanInterval(int wifiConnectScanInterval) {
        this.wifiConnectScanInterval = wifiConnectScanInterval;
    }

    public abstract void onLocationChanged(AmapLocationNetwork location, AmapFps fps);
}
