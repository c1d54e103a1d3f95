/*
 * Indoor locator combining Bluetooth and Wi-Fi results. HD Bluetooth fixes get subtype -8, and
 * fixes with retype "-1" and resubtype "3" get subtype -9 and loc_code 6. The request interval is
 * the smaller of the Wi-Fi request interval and the current Bluetooth interval.
 */
package com.amap.location.fusion.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public class FusionIndoorLocator extends IndoorLocator {

    public FusionIndoorLocator() {
        tag = tag + "_fusion";

        networkListener.setOnlayOnline(true);
        networkListener.setUseBluetooth(true);
        networkListener.setWifiScanInterval(wiScanTer);
        networkListener.setWifiConnectScanInterval(wiScanTer);
        // With the default config this gives min(1000, 400) = 400 during navigation and min(1000,
        // 800) = 800 otherwise.
        networkListener.setInterval(Math.min(
                wiReqTer,
                MessageCenter.onNavi() ? blNaviTer : blUnnaTer));
    }

    @Override
    public void onNaviChanged() {
        int interval = Math.min(
                wiReqTer,
                MessageCenter.onNavi() ? blNaviTer : blUnnaTer);
        networkListener.setInterval(interval);

        AmapContext.getNetworkLocator().removeUpdates(networkListener);
        AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, AmapContext.getWorkLooper());
    }

    @Override
    public boolean matchIndoor(AmapLocationNetwork location) {
        // Bluetooth is checked first, so a fix matching both branches gets subtype -8 and no
        // loc_code from this method.
        if (location != null && location.isHDBluetoothLocation()) {
            location.setSubType(-8);
            return true;
        } else if (location != null &&
                "-1".equals(location.getRetype()) &&
                "3".equals(location.getResubtype())) {
            location.setSubType(-9);

            int locCode = Integer.parseInt("6");
            location.putOptAttr("loc_code", locCode);
            return true;
        }
        return false;
    }
}
