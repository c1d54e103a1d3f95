/*
 * Callback contract for a Wi-Fi Direct host: the group lifecycle in compatible and normal modes,
 * changes to the client list, and a lookup for a configuration file path.
 */
package com.autonavi.link.connect.direct.host;

import java.util.List;

public interface WifiDirectGroupObserver {
    void onWifiDirectCompatibleGroupFormed(String ssid, String password);

    void onWifiDirectCompatibleUserJoin();

    void onWifiDirectCompatibleModeError();

    void onWifiDirectCompatibleGroupRemoved();

    void onClientsChangedAction(List<String> clients);

    String getConfigFilePath();

    void onWifiDirectNormalGroupFormed();

    void onWifiDirectNormalGroupRemoved();
}
