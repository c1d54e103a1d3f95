/*
 * Wi-Fi-only indoor locator: it turns Bluetooth off, uses the cloud Wi-Fi scan and request
 * intervals, and accepts only results with retype "-1" and resubtype "3", tagging them with
 * subtype -9 and loc_code 5.
 */
package com.amap.location.fusion.indoor;

import com.amap.location.support.bean.location.AmapLocationNetwork;

public class WifiIndoorLocator extends IndoorLocator {

    public WifiIndoorLocator() {
        tag = tag + "_wifi";

        // The in-Wi-Fi-fence flag is turned on only when wifi_sort_str is "age"; the default
        // "rssi" leaves it off.
        networkListener.setInWifiFence(wifiSortStr.equals("age"));
        networkListener.setOnlayOnline(true);
        networkListener.setUseBluetooth(false);
        networkListener.setWifiScanInterval(wiScanTer);
        networkListener.setWifiConnectScanInterval(wiScanTer);
        networkListener.setInterval(wiReqTer);
    }

    /**
     * The interval does not depend on navigation state, so navigation changes are ignored.
     */
    @Override
    public void onNaviChanged() {

    }

    @Override
    public boolean matchIndoor(AmapLocationNetwork location) {
        if (location != null &&
                "-1".equals(location.getRetype()) &&
                "3".equals(location.getResubtype())) {
            location.setSubType(-9);

            int locCode = Integer.parseInt("5");
            location.putOptAttr("loc_code", locCode);
            return true;
        }
        return false;
    }
}
