/*
 * Fills in a POI's id, name, location and address from reverse geocoding results and passes the
 * updated POI to a Callback<POI>. reverseOffline starts an offline lookup through
 * ReverseGeocodeManager and delivers through PoiOfflineReverseCallback, while the two static
 * callbacks handle online results for a POI supplied by their caller. In the offline and id/name
 * paths, the POI's existing id decides the merge: without one it adopts the result's id and point,
 * and with one it keeps its identity and takes details such as entrances or type. The coordinate
 * path always overwrites id, name, point and address.
 */
package com.autonavi.function.cloudsync;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.ReverseGeocodeManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;
import com.autonavi.service.api.IModuleMapService;

import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.DistanceFormatter;
import unnamed.OfflineReverseGeocoder;

public final class AutoTracePoiReverser {
    public IModuleMapService mapService;

    public AutoTracePoiReverser(IModuleMapService mapService) {
        this.mapService = mapService;
    }

    public Callback.RequestHandle currentRequest = null;

    /**
     * The lookup and all later updates act on the object returned by poi.clone(), and that object
     * is what reaches callback.
     */
    public final void reverseOffline(POI poi, Callback<POI> callback) {
        POI p = poi.clone();
        Logger.logDebug("jdoe.AutoTracePoiReverser", " reverseOffline id = {?}, name = {?} , lon={?} ,lat={?}",
                p.getId(), p.getPoint().getLongitude(), p.getName(), p.getPoint().getLatitude());
        ReverseGeocodeManager.getOffLineReverseGeoCodeResult(p, new PoiOfflineReverseCallback(p, callback));
    }

    /**
     * 离线解析的CallBack类
     */
    final class PoiOfflineReverseCallback implements OfflineReverseGeocoder.OfflineReverseListener {

        private Callback<POI> callback;
        private POI poi;

        PoiOfflineReverseCallback(POI poi, Callback<POI> callback) {
            this.callback = callback;
            this.poi = poi;
        }

        @Override
        public final void callback(Object o, int ex1, int ex2) {
            POI result = (POI) o;
            Logger.logDebug("jdoe.AutoTracePoiReverser", "PoiOfflineReverseCallback callback");
            if (TextUtils.isEmpty(poi.getId())) {
                poi.setId(result.getId());
                poi.setPoint(result.getPoint().clone());
            } else {
                poi.setEntranceList(result.getEntranceList());
                poi.setType(result.getType());
            }
            Logger.logDebug("jdoe.AutoTracePoiReverser", "PoiOfflineReverseCallback callback  result.name={?}", result.getName());
            // When the POI has no name, the address is built from the result's name and distance.
            // Over 2000, or with an empty name, it is null. Above 500 it reads 离 plus the name
            // plus the formatted distance, so 800 gives 离 + name + DistanceFormatter.format(800).
            // At 500 or less, a name already ending in 附近 becomes 在 plus the name, and any other
            // name goes through the something_nearby string.
            if (TextUtils.isEmpty(poi.getName())) {
                poi.setName(result.getName());
                String name = result.getName();
                int distance = result.getDistance();
                String address = null;
                if (!TextUtils.isEmpty(name) && (distance <= 2000)) {
                    if (distance > 500) {
                        address = "离" + name + DistanceFormatter.format(distance);
                    } else if (name.endsWith("附近")) {
                        address = "在" + name;
                    } else {
                        address = AppContextHolder2.context.getString(R.string.something_nearby, name);
                    }
                }
                poi.setAddr(address);
            } else {
                // A POI that already has a name keeps it and takes the result's address unchanged.
                poi.setAddr(result.getAddr());
            }
            Logger.logDebug("jdoe.AutoTracePoiReverser", "PoiOfflineReverseCallback callback  poi.name={?}", poi.getName());
            callback.callback(poi);
        }

        @Override
        public final void error(int ex, int ex2, String errMessage, boolean isDegrade) {
            Logger.logDebug("jdoe.AutoTracePoiReverser", "PoiOfflineReverseCallback error  ex={?}", ex);
            callback.error(new Exception(String.valueOf(ex)), isDegrade);
        }

    }

    /**
     * 在线点对点解析结果的CallBack类
     */
    public static class PoiXyReverseOnlineCallback implements Callback<ReverseGeocodeResponser> {

        private Callback<POI> callback;
        private POI poi;

        public PoiXyReverseOnlineCallback(POI poi, Callback<POI> callback) {
            this.callback = callback;
            this.poi = poi;
        }

        @Override
        public void callback(ReverseGeocodeResponser result) {
            Logger.logDebug("jdoe.AutoTracePoiReverser", " PoiXYReverseOnlineCallback callback");
            if (result == null || result.getPoiList() == null || result.getPoiList().size() <= 0 || result.getPoiList().get(0) == null) {
                Logger.logDebug("jdoe.AutoTracePoiReverser", " PoiXYReverseOnlineCallback callback error");
                callback.error(null, false);
                return;
            }
            POI p1 = result.getPoiList().get(0); // 返回周边的第1个POI
            String format = AppContextHolder2.context.getString(R.string.something_nearby, p1.getName());
            Logger.logDebug("jdoe.AutoTracePoiReverser", "PoiXYReverseOnlineCallback  callback poiname={?}", result.getShortDesc());
            poi.setName(result.getShortDesc());
            poi.setAddr(format);
            poi.setId(p1.getId());
            poi.setPoint(p1.getPoint().clone());
            callback.callback(poi);
        }

        @Override
        public void error(Throwable ex, boolean isDegrade) {
            Logger.logDebug("jdoe.AutoTracePoiReverser", " PoiXYReverseOnlineCallback error={?}", ex.toString());
            callback.error(ex, isDegrade);
        }
    }

    /**
     * 在线POI_ID解析结果的CallBack类
     */
    public static class PoiIdNameReverseOnlineCallback implements Callback<List<POI>> {

        private Callback<POI> callback;
        private POI poi;

        public PoiIdNameReverseOnlineCallback(POI poi, Callback<POI> callback) {
            this.callback = callback;
            this.poi = poi;
        }

        @Override
        public void callback(List<POI> list) {
            Logger.logDebug("jdoe.AutoTracePoiReverser", "AutoTracePoiReverser online PoiIdNameReverseOnlineCallback");
            if (list == null || list.size() == 0 || list.get(0) == null) {
                callback.error(null, false);
                return;
            }
            POI p1 = list.get(0); // 只获取第1个POI
            if (TextUtils.isEmpty(poi.getName())) {
                poi.setName(p1.getName());
            }
            if (TextUtils.isEmpty(poi.getId())) {
                poi.setId(p1.getId());
                poi.setPoint(p1.getPoint().clone());
                String format = AppContextHolder2.context.getString(R.string.something_nearby, poi.getName());
                poi.setAddr(format);
            } else {
                poi.setEntranceList(p1.getEntranceList());
                poi.setType(p1.getType());
                poi.setAddr(p1.getAddr());
            }
            callback.callback(poi);
        }

        @Override
        public void error(Throwable ex, boolean isDegrade) {
            callback.error(ex, isDegrade);
        }
    }

}
