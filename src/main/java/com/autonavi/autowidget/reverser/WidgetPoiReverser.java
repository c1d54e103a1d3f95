/*
 * Wraps a map service and ReverseGeocodeManager to fill a POI with a name, id, point and address
 * text. Online searches are started by the caller, who stores the handle in pendingTask; cancel
 * stops that task and any ReverseGeocodeManager query. reverseOffline clones the POI and starts an
 * offline lookup. Each nested callback merges the first result into its own POI, builds the
 * address from string resources, and passes the POI on to a Callback<POI>, or reports an error
 * when nothing usable came back.
 */
package com.autonavi.autowidget.reverser;

import android.content.res.Resources;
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

/**
 * 逆地理封装
 * 
 */
public final class WidgetPoiReverser {
    IModuleMapService mapService;
    /**
     * Handle of the last online task, set from outside; it is not cleared after the task finishes
     * or is cancelled.
     */
    Callback.Cancelable pendingTask = null;

    /**
     * @param am
     *            需要逆地理的service
     */
    public WidgetPoiReverser(IModuleMapService am) {
        mapService = am;
    }

    /**
     * 取消当前异步的逆地理在线查询
     */
    public final void cancel() {
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        // Runs even when pendingTask is null, so a coordinate query started through
        // ReverseGeocodeManager is always stopped.
        ReverseGeocodeManager.cancelQuery();
    }

    /**
     * 发起一次逆地理的离线查询
     */
    public final void reverseOffline(POI poi, Callback<POI> callback) {
        if (poi != null) {
            // The lookup and its callback work on a clone, so the caller's POI is not changed.
            POI poiTemp = poi.clone();
            Logger.d("WidgetPoiReverser", "AutoPoiReverser reverseOffline id = {?}, name = {?}", poiTemp.getId(), poiTemp.getName());
            // Cancels any online search first, so an online result cannot arrive after the offline
            // one.
            cancel();
            ReverseGeocodeManager.getOffLineReverseGeoCodeResult(poiTemp, new OfflineReverseCallback(poiTemp, callback));
        } else {
            Logger.d("WidgetPoiReverser", "AutoPoiReverser reverseOffline poiTemp==null");
        }
    }

    /**
     * 回调过程中，需要根据得到的结果生成新的poi
     */
    final class OfflineReverseCallback implements OfflineReverseGeocoder.OfflineReverseListener {
        private Callback<POI> callback;
        private POI poi;

        public OfflineReverseCallback(POI poi, Callback<POI> callback) {
            this.callback = callback;
            this.poi = poi;
        }

        @Override
        public void error(int errorType, int errorCode, String desc, boolean isSilent) {
            // errorType becomes the exception message; errorCode and desc are not passed on.
            callback.error(new Exception(String.valueOf(errorType)), isSilent);
        }

        @Override
        public final void callback(Object param, int errorCode, int distance) {
            // The result is cast to POI; any other type throws ClassCastException.
            POI poiTemp = (POI) param;

            Logger.d("WidgetPoiReverser", "AutoPoiReverser offline getDepinfo");

            // Without an id, the POI takes the result's id and a copy of its point; with an id, it
            // keeps its own and takes only entrances and type.
            if (TextUtils.isEmpty(poi.getId())) {
                poi.setId(poiTemp.getId());
                poi.setPoint(poiTemp.getPoint().clone());
            } else {
                poi.setEntranceList(poiTemp.getEntranceList());
                poi.setType(poiTemp.getType());
            }
            String addr = null;
            // A POI that already has a name takes the result's address unchanged; otherwise the
            // address is built from the result's name and distance.
            if (!TextUtils.isEmpty(poi.getName())) {
                addr = poiTemp.getAddr();
            } else {
                Resources res = AppContextHolder2.context.getResources();
                String name = poiTemp.getName();

                // For example, a distance of 800 gives widget_range + name + formatted distance;
                // 300 with a name ending in widget_nearby gives widget_on + name; 300 otherwise
                // gives the something_nearby text; 2500 or an empty name leaves addr null.
                if (!TextUtils.isEmpty(name) && poiTemp.getDistance() <= 2000) { // 2公里之外面离线逆地理结果都不考虑
                    if (poiTemp.getDistance() > 500) {
                        addr = res.getString(R.string.widget_range) + name + DistanceFormatter.formatDistance(poiTemp.getDistance());
                    } else {
                        if (name.endsWith(res.getString(R.string.widget_nearby))) {
                            addr = res.getString(R.string.widget_on) + name;
                        } else {
                            addr = AppContextHolder2.context.getString(R.string.something_nearby, name);
                        }
                    }
                }
                poi.setName(poiTemp.getName());
            }

            // addr may be null here; success is still reported, and ReverserUtil then leaves the
            // widget text unchanged.
            poi.setAddr(addr);

            callback.callback(poi);
        }
    }


    /**
     * 回调过程中，需要根据得到的结果生成新的poi
     *
     */
    static class PoiXyReverseOnlineCallback implements Callback<ReverseGeocodeResponser> {

        private Callback<POI> target;
        private POI poi;

        public PoiXyReverseOnlineCallback(POI poi, Callback<POI> target) {
            this.target = target;
            this.poi = poi;
        }

        @Override
        public void callback(ReverseGeocodeResponser responser) {
            Logger.d("WidgetPoiReverser", "AutoPoiReverser online ReverseGeocodeResult getDepinfo");

            if (responser != null) {
                // Only the first POI in the list is used.
                if (responser.getPoiList() != null && responser.getPoiList().size() > 0 && responser.getPoiList().get(0) != null) {
                    POI poiTemp = (POI) responser.getPoiList().get(0);
                    String addr = AppContextHolder2.context.getString(R.string.something_nearby, poiTemp.getName());
                    // The name comes from the response's short description, while the address, id
                    // and point come from the first nearby POI.
                    poi.setName(responser.getShortDesc());
                    poi.setAddr(addr);
                    poi.setId(poiTemp.getId());
                    poi.setPoint(poiTemp.getPoint().clone());
                    target.callback(poi);
                    return;
                }
            }
            // A null response or an empty list is reported as an error with a null throwable, so
            // ReverserUtil treats it as an online failure and may fall back offline.
            target.error(null, false);
        }

        @Override
        public void error(Throwable t, boolean isSilent) {
            target.error(t, isSilent);
        }
    }

    /**
     * 回调过程中，需要根据得到的结果生成新的poi
     *
     */
    static class PoiIdNameReverseOnlineCallback implements Callback<List<POI>> {
        private Callback<POI> target;
        private POI poi;

        public PoiIdNameReverseOnlineCallback(POI poi, Callback<POI> target) {
            this.target = target;
            this.poi = poi;
        }

        @Override
        public void callback(List<POI> pois) {
            Logger.d("WidgetPoiReverser", "AutoPoiReverser online PoiIdNameReverseOnlineCallback");

            if (pois != null && pois.size() != 0 && pois.get(0) != null) {
                POI poiTemp = pois.get(0);

                // A name already present is kept; only an empty one is filled from the result.
                if (TextUtils.isEmpty(poi.getName())) {
                    poi.setName(poiTemp.getName());
                }

                // A POI found by name has no id, so it adopts the result's id and point and gets
                // the something_nearby address; a POI found by id keeps its point and takes
                // entrances, type and address from the result.
                if (TextUtils.isEmpty(poi.getId())) {
                    poi.setId(poiTemp.getId());
                    poi.setPoint(poiTemp.getPoint().clone());
                    String addr = AppContextHolder2.context.getString(R.string.something_nearby, poi.getName());
                    poi.setAddr(addr);
                } else {
                    poi.setEntranceList(poiTemp.getEntranceList());
                    poi.setType(poiTemp.getType());
                    poi.setAddr(poiTemp.getAddr());
                }

                target.callback(poi);
                return;
            }

            // A null or empty list, or a null first entry, is reported as an error with a null
            // throwable.
            target.error(null, false);
        }

        @Override
        public void error(Throwable t, boolean isSilent) {
            target.error(t, isSilent);
        }
    }

}
