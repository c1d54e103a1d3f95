/*
 * Fills the RouteRequestData from getRouteRequestData with a destination, a route strategy and up
 * to three via points. The values come either from Intent extras or from URI query parameters.
 * Both constructors set actionType 3, and neither starts routing itself.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;

public class RouteRequestAction extends BaseCommand {
    public RouteRequestAction() {}

    public RouteRequestAction(Intent intent) {
        RouteRequestData mRequestData = getRouteRequestData();
        mRequestData.dname = intent.getStringExtra("POINAME");
        mRequestData.dlat = intent.getDoubleExtra("LAT", 0.0d);
        mRequestData.dlon = intent.getDoubleExtra("LON", 0.0d);
        double entryLatVal = intent.getDoubleExtra("ENTRY_LAT", 0.0d);
        double entryLonVal = intent.getDoubleExtra("ENTRY_LON", 0.0d);
        // Entry coordinates replace LAT/LON only when both are non-zero. For example, ENTRY_LAT
        // 31.2 with ENTRY_LON 0 keeps the original point.
        if (!(entryLatVal == 0.0d || entryLonVal == 0.0d)) {
            mRequestData.dlat = entryLatVal;
            mRequestData.dlon = entryLonVal;
        }
        mRequestData.dev = intent.getIntExtra("DEV", 0);
        // When absent, STYLE defaults to -1 and EXTRA_NEWMODE to -100.
        mRequestData.strategy = intent.getIntExtra("STYLE", -1);
        mRequestData.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        mRequestData.actionType = 3;
        mRequestData.dPoiId = intent.getStringExtra("EXTRA_D_POI_ID");
    }

    @Override
    public boolean supportsNavigation() {
        return true;
    }

    public RouteRequestAction(Uri uri) {
        RouteRequestData mRequestData = getRouteRequestData();
        mRequestData.actionType = 3;
        String t_lat = uri.getQueryParameter("lat");
        String t_lon = uri.getQueryParameter("lon");
        // Both lat and lon must be non-empty; otherwise the destination coordinates are left as
        // they are.
        if (!(TextUtils.isEmpty(t_lat) || TextUtils.isEmpty(t_lon))) {
            mRequestData.dlat = DataConvertUtil.parseDoubleSafe(t_lat);
            mRequestData.dlon = DataConvertUtil.parseDoubleSafe(t_lon);
        }
        String style = uri.getQueryParameter("style");
        if (!TextUtils.isEmpty(style)) {
            // A style that fails to parse as an int becomes -1, and a bad dev below becomes 0.
            mRequestData.strategy = DataConvertUtil.parseIntOrDefault(style, -1);
        }
        String dev = uri.getQueryParameter("dev");
        if (!TextUtils.isEmpty(dev)) {
            mRequestData.dev = DataConvertUtil.parseIntOrDefault(dev, 0);
        }
        mRequestData.dname = uri.getQueryParameter("poiname");
        mRequestData.dPoiId = uri.getQueryParameter("poiid");
        String t_midp = uri.getQueryParameter("throughpoint");
        if (!TextUtils.isEmpty(t_midp)) {
            // Up to three "lon,lat" via points separated by ';'
            String[] midArr = t_midp.split(";");
            // j counts segments, not valid points, so empty or malformed segments still use up a
            // slot. For example, "1,2;;3,4" puts 1,2 in the first slot and 3,4 in the third. A
            // fourth segment or later is skipped.
            int j = 1;
            for (String waynodes : midArr) {
                if (waynodes.length() != 0) {
                    String[] nodeArr = waynodes.split(",");
                    // Each point is lon first, then lat. A segment without a comma, or with an
                    // empty half, is skipped.
                    if (nodeArr.length > 1 && nodeArr[0].length() > 0 && nodeArr[1].length() > 0) {
                        if (j == 1) {
                            mRequestData.fmidlon = DataConvertUtil.parseDoubleSafe(nodeArr[0]);
                            mRequestData.fmidlat = DataConvertUtil.parseDoubleSafe(nodeArr[1]);
                        } else if (j == 2) {
                            mRequestData.smidlon = DataConvertUtil.parseDoubleSafe(nodeArr[0]);
                            mRequestData.smidlat = DataConvertUtil.parseDoubleSafe(nodeArr[1]);
                        } else if (j == 3) {
                            mRequestData.tmidlon = DataConvertUtil.parseDoubleSafe(nodeArr[0]);
                            mRequestData.tmidlat = DataConvertUtil.parseDoubleSafe(nodeArr[1]);
                        }
                    }
                }
                j++;
            }
        }
    }
}
