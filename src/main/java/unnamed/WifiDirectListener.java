package unnamed;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;

/**
 * Callbacks for the Wi-Fi P2P broadcasts, as WifiDirectManager hands them on to its listeners.
 */
public interface WifiDirectListener {

    void onWifiStateChanged(int wifiP2pState);

    void onDiscoveryStateChanged(int discoveryState);

    void onPeersChanged(WifiP2pDeviceList peerList);

    void onNetworkStateChanged(NetworkInfo networkInfo);

    void onThisDeviceChanged(WifiP2pDevice wifiP2pDevice);
}
