package unnamed;

import java.util.List;

/**
 * Callbacks of the link's UDP discovery on the Wi-Fi.
 */
public interface OnUdpBroadcastListener {

    void onWifiConnected(LinkDeviceInfo device);

    void onWifiDisconnected();

    void onDeviceListChanged(List devices);
}
