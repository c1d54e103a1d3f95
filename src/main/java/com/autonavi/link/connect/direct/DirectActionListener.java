/*
 * Callbacks through which DirectBroadcastReceiver passes each Wi-Fi P2P broadcast, with the extra
 * it read, to one listener.
 */
package com.autonavi.link.connect.direct;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;

public interface DirectActionListener {

    void onP2pStateChangedAction(int wifiP2pState);

    void onP2pDiscoveryChangedAction(int discoveryState);

    /**
     * The list is null when the receiver skips reading the extra (API 18 and below).
     */
    void onPeersChangedAction(WifiP2pDeviceList wifiP2pDeviceList);

    void onConnectionInfoChangedAction(NetworkInfo networkInfo);

    void onThisDeviceChangedAction(WifiP2pDevice wifiP2pDevice);

}
