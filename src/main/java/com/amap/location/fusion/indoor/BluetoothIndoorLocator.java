/*
 * Indoor locator that accepts only HD Bluetooth network fixes, tagging them with subtype -8 and
 * loc_code 3, and requests updates at the navigation or non-navigation Bluetooth interval from
 * cloud config.
 */
package com.amap.location.fusion.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public class BluetoothIndoorLocator extends IndoorLocator {

    public BluetoothIndoorLocator() {
        tag = tag + "_blue";

        networkListener.setOnlayOnline(true);
        networkListener.setUseBluetooth(true);
        networkListener.setInterval(MessageCenter.onNavi() ? blNaviTer : blUnnaTer);
    }

    @Override
    public void onNaviChanged() {
        // The listener is removed and requested again so the network locator receives the updated
        // interval.
        int interval = MessageCenter.onNavi() ? blNaviTer : blUnnaTer;
        networkListener.setInterval(interval);

        AmapContext.getNetworkLocator().removeUpdates(networkListener);
        AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, AmapContext.getWorkLooper());
    }

    @Override
    public boolean matchIndoor(AmapLocationNetwork location) {
        // Non-HD results return false, and reportNetworkLocation counts them as rejected.
        if (location != null && location.isHDBluetoothLocation()) {
            location.setSubType(-8);

            int locCode = Integer.parseInt("3");
            location.putOptAttr("loc_code", locCode);
            return true;
        }
        return false;
    }
}
