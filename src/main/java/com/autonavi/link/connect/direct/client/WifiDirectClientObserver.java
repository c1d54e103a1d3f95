/*
 * Callbacks a Wi-Fi Direct client uses to get its config path and device details and to report
 * connection results.
 */
package com.autonavi.link.connect.direct.client;

public interface WifiDirectClientObserver {

    String getConfigFilePath();
    String getDeviceModel();
    String getLoginUserNick();

    void needConnectToSSID(String needConnectSSID);

    void onNormalDirectConnectChanged(boolean isNormal);

    void onCompatibleDirectConnectChanged(String deviceName, boolean isSuccess);
}
