/*
 * Base for network-based indoor locators. The constructor reads intervals and Wi-Fi settings from
 * the "indoorconfig" cloud JSON. startLocation registers the shared networkListener with the
 * network locator and subscribes to MessageCenter action 4, which calls the subclass
 * onNaviChanged. Each result passes filter and then matchIndoor before a copy is reported with
 * provider "indoor" and GCJ-02 coordinates; counter 102141 tallies rejected results and 102140
 * accepted ones.
 */
package com.amap.location.fusion.indoor;

import com.amap.location.protocol.config.ProtocolConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.coord.OffsetVersion3;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;

import org.json.JSONObject;

public abstract class IndoorLocator extends AbstractLocator {

    /**
     * Cloud values with defaults of 400, 800, 1000, 1000 and "rssi"; subclass constructors read
     * them after this constructor has run.
     */
    protected final int blNaviTer;
    protected final int blUnnaTer;
    protected final int wiReqTer;
    protected final int wiScanTer;
    protected final String wifiSortStr;

    /**
     * Subclasses append a suffix such as "_wifi"; start and stop log lines use it.
     */
    protected String tag = "amap_indoor";

    public IndoorLocator() {
        JSONObject config = AmapCloudManager.getInstance().getCloud("indoorconfig", new JSONObject());
        this.blNaviTer = config.optInt("bl_navi_ter", 400);
        this.blUnnaTer = config.optInt("bl_unna_ter", 800);
        this.wiReqTer = config.optInt("wi_req_ter", 1000);
        this.wiScanTer = config.optInt("wi_scan_ter", 1000);
        this.wifiSortStr = config.optString("wifi_sort_str", "rssi");
        // Writes a static ProtocolConfig value, so every construction overwrites it process-wide
        // with the configured value or 5.
        ProtocolConfig.wifiWindow = config.optInt("wifi_window", 5);
    }

    /**
     * Reacts only to action 4; it is added in startLocation and removed in stopLocation.
     */
    private MessageCenterListener statListener = new MessageCenterListener() {
        @Override
        public void onChange(int action) {
            switch (action) {
                case 4:
                    onNaviChanged();
                    break;
            }
        }

        @Override
        public long getAction() {
            return 4L;
        }
    };

    /**
     * Field initializers run before subclass constructors, so subclasses can configure this
     * listener in their own constructors.
     */
    protected NetworkLocationListener networkListener = new NetworkLocationListener(1024) {

        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            // Filtered results are counted as rejected and never reach matchIndoor.
            if (IndoorLocator.this.filter(location)) {
                UpTunnel.addCount(102141);
                return;
            }

            reportNetworkLocation(location);

        }

    };

    public void reportNetworkLocation(AmapLocationNetwork location) {

        // matchIndoor may set subtype and loc_code on the result before it is copied, so the
        // reported copy carries them.
        if (matchIndoor(location)) {
            AmapLocation temp = new AmapLocation(location);
            temp.setProvider("indoor");

            // Index 1 of the converted pair is stored as the latitude and index 0 as the
            // longitude.
            double[] gcjOffset = OffsetVersion3.wgs84ToGcj02(temp.getLongitude(), temp.getLatitude());
            temp.putOptAttr("hasgcj", Boolean.TRUE);
            temp.putOptAttr("gcjlat", gcjOffset[1]);
            temp.putOptAttr("gcjlng", gcjOffset[0]);

            // iodStay is attached only when it is non-empty.
            if (!getIodStay().isEmpty()) {
                temp.putOptAttr("iodStay", getIodStay());
            }

            report(temp);

            UpTunnel.addCount(100207);
            UpTunnel.addCount(102140);

        } else {
            UpTunnel.addCount(102141);
        }
    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    @Override
    public void init() {

    }

    @Override
    public void startLocation() {
        ALLog.s(tag, "req amap indoor");
        MessageCenter.addStatListener(statListener);
        // Updates are delivered on the work looper.
        AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, AmapContext.getWorkLooper());
    }

    @Override
    public void stopLocation() {
        ALLog.s(tag, "remove amap indoor");
        MessageCenter.removeStatListener(statListener);
        AmapContext.getNetworkLocator().removeUpdates(networkListener);
    }

    @Override
    public void release() {

    }

    public abstract void onNaviChanged();

    public abstract boolean matchIndoor(AmapLocationNetwork location);
}
