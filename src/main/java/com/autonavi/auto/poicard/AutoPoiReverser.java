/*
 * Fills in a POI's name, address, id, location, type or entrances from an online lookup (by id, by
 * name near its point, or by reverse geocoding its point) or from an offline reverse geocode. Each
 * request works on a clone of the caller's POI. The result handler merges the first match into
 * that clone and passes it to the caller's Callback. Starting any request first calls cancel(),
 * and the handle to the online request is kept in the shared pendingRequest.
 */
package com.autonavi.auto.poicard;

import android.text.TextUtils;

import com.autonavi.amapauto.adapter.R;
import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.common.global.ReverseGeocodeManager;
import unnamed.OfflineReverseGeocoder;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;

import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.DistanceFormatter;
import unnamed.LogUtil;
import unnamed.PoiSearchService;

/**
 * AutoPoiReverser
 * @description  POI 线上或离线逆地理信息
 */
public final class AutoPoiReverser {
    private PoiSearchService searchService;
    /**
     * Holds only the most recent online request; the offline path never stores its handle here.
     */
    Callback.Cancelable pendingRequest = null; // 进行中的请求，可取消

    public AutoPoiReverser(PoiSearchService searchService) {
        this.searchService = searchService;
    }

    /**
     * Cancels the held request, then also calls ReverseGeocodeManager.cancelQuery for queries
     * started through that manager.
     */
    public final void cancel() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        ReverseGeocodeManager.cancelQuery();
    }

    /**
     * Picks the lookup from the clone's fields in order: a non-empty id searches by id and ad
     * code; otherwise a non-empty name searches by name near the point; otherwise the point is
     * reverse geocoded. For example, an empty id with name "X" takes the second branch.
     */
    public final void reverseGeocode(POI poi, Callback<POI> callback) {
        // Every handler writes into poiCopy, the value clone() returns, not the POI passed in.
        POI poiCopy = poi.clone();
        // Must run before pendingRequest is reassigned, or the handle to the earlier request would
        // be lost.
        cancel();
        if (!TextUtils.isEmpty(poiCopy.getId())) {
            LogUtil.log("[mainmap].AutoPoiReverser","AutoPoiReverser idPoi id = {?}, name = {?}",new Object[]{poiCopy.getId(), poiCopy.getName()});
            pendingRequest = searchService.searchPoi(poiCopy.getId(), poiCopy.getPoint().getAdCode(), new PoiIdNameReverseOnlineCallback(poiCopy, callback));
        } else if (!TextUtils.isEmpty(poiCopy.getName())) {
            LogUtil.log("[mainmap].AutoPoiReverser","AutoPoiReverser xyPoi id = {?}, name = {?}",new Object[]{poiCopy.getId(), poiCopy.getName()});
            pendingRequest = searchService.searchPoi(poiCopy.getName(), poiCopy.getPoint(), new PoiIdNameReverseOnlineCallback(poiCopy, callback));
        } else {
            LogUtil.log("[mainmap].AutoPoiReverser","AutoPoiReverser ReverseGeocodeResult id = {?}, name = {?}",new Object[]{poiCopy.getId(), poiCopy.getName()});
            pendingRequest = ReverseGeocodeManager.getReverseGeocodeResult(poiCopy.getPoint(), new PoiXYReverseOnlineCallback(poiCopy, callback));
        }
    }

    /**
     * The offline path has no branching; the handler decides what to fill in from the clone's id
     * and name.
     */
    public final void reverseGeocodeOffline(POI poi, Callback<POI> callback) {
        POI poiCopy = poi.clone();
        LogUtil.log("[mainmap].AutoPoiReverser","AutoPoiReverser reverseOffline id = {?}, name = {?}",new Object[]{poiCopy.getId(), poiCopy.getName()});
        cancel();
        ReverseGeocodeManager.getOffLineReverseGeoCodeResult(poiCopy, new PoiOfflineReverseCallback(poiCopy, callback));
    }

    /**
     * On success, the name becomes the short description, the address is built from the first
     * POI's name, and the id and a cloned point come from that POI. A null response or a null,
     * empty or null-first list reports error(null, false).
     */
    static class PoiXYReverseOnlineCallback implements com.autonavi.common.model.Callback<ReverseGeocodeResponser> {
        private Callback<POI> callback;
        private POI poi;

        public PoiXYReverseOnlineCallback(POI poi, Callback<POI> callback) {
            this.callback = callback;
            this.poi = poi;
        }

        @Override
        public final void callback(ReverseGeocodeResponser responser) {
            LogUtil.log("[mainmap].AutoPoiReverser","AutoPoiReverser online ReverseGeocodeResult callback", new Object[0]);
            if (responser == null
                    || responser.getPoiList() == null
                    || responser.getPoiList().size() <= 0
                    || responser.getPoiList().get(0) == null) {
                this.callback.error(null, false);
                return;
            }
            POI poi = responser.getPoiList().get(0);
            String string = AppContextHolder2.context.getString(R.string.something_nearby, poi.getName());
            this.poi.setName(responser.getShortDesc());
            this.poi.setAddr(string);
            this.poi.setId(poi.getId());
            this.poi.setPoint(poi.getPoint().clone());
            this.callback.callback(this.poi);
        }

        @Override
        public final void error(Throwable e, boolean z) {
            this.callback.error(e, z);
        }
    }

    /**
     * Used by both search branches; whether the clone already has an id tells them apart.
     */
    class PoiIdNameReverseOnlineCallback implements Callback<List<POI>> {
        private Callback<POI> callback;
        private POI poi;

        public PoiIdNameReverseOnlineCallback(POI poi, Callback<POI> callback) {
            this.callback = callback;
            this.poi = poi;
        }

        @Override
        public final void callback(List<POI> list) {
            LogUtil.log("[mainmap].AutoPoiReverser","AutoPoiReverser online PoiIdNameReverseOnlineCallback", new Object[0]);
            if (list == null
                    || list.size() == 0
                    || list.get(0) == null) {
                this.callback.error(null, false);
                return;
            }
            POI poi = list.get(0);
            // Only in the id branch can the name be empty; the name search always has a non-empty
            // one, which is kept.
            if (TextUtils.isEmpty(this.poi.getName())) {
                this.poi.setName(poi.getName());
            }
            // With an id, the POI's own id and point are kept, and entrances, type and address are
            // taken from the match. Without one, the match's id and cloned point are adopted.
            if (!TextUtils.isEmpty(this.poi.getId())) {
                this.poi.setEntranceList(poi.getEntranceList()); // 有id时
                this.poi.setType(poi.getType());
                this.poi.setAddr(poi.getAddr());
            } else {
                this.poi.setId(poi.getId()); // 无id时，采用查找到的poi
                this.poi.setPoint(poi.getPoint().clone());
                // Built from this.poi's name, which in the name branch is still the caller's name.
                this.poi.setAddr(AppContextHolder2.context.getString(R.string.something_nearby,this.poi.getName()));
            }
            this.callback.callback(this.poi);
        }

        @Override
        public final void error(Throwable e, boolean z) {
            this.callback.error(e, z);
        }
    }

    class PoiOfflineReverseCallback implements OfflineReverseGeocoder.OfflineReverseListener {
        private Callback<POI> callback;
        private POI poi;

        @Override
        public void callback(Object obj, int code, int taskId) {
            // Only obj is used; code and taskId are ignored.
            POI poi = (POI) obj;
            String format;
            LogUtil.log("[mainmap].AutoPoiReverser","AutoPoiReverser offline callback", new Object[0]);
            // An empty id adopts the match's id and point, while a present id keeps them and takes
            // entrances and type instead.
            if (TextUtils.isEmpty(this.poi.getId())) {
                this.poi.setId(poi.getId());
                this.poi.setPoint(poi.getPoint().clone());
            } else {
                this.poi.setEntranceList(poi.getEntranceList());
                this.poi.setType(poi.getType());
            }
            if (TextUtils.isEmpty(this.poi.getName())) {
                this.poi.setName(poi.getName());
                POI poi2 = this.poi;
                String name = poi.getName();
                int distance = poi.getDistance();
                // An empty name or a distance above 2000 leaves the address null. From 501 to 2000
                // a prefix, the name and the formatted distance are used, so 800 with name "A"
                // gives "离A" plus DistanceFormatter.format(800). At 500 or less, a name already
                // ending in "附近" gets the prefix "在", and any other name goes through
                // something_nearby.
                if (TextUtils.isEmpty(name) || distance > 2000) {
                    format = null;
                } else if (distance > 500) {
                    format = "离"+name+ DistanceFormatter.format(distance);
                } else {
                    if (name.endsWith("附近")) {
                        format = "在" + name;
                    } else {
                        format = AppContextHolder2.context.getString(R.string.something_nearby, name);
                    }
                }
                poi2.setAddr(format);
            } else {
                // When the caller's POI already had a name, the match's address is copied as is.
                this.poi.setAddr(poi.getAddr());
            }
            this.callback.callback(this.poi);
        }

        public PoiOfflineReverseCallback(POI poi, Callback<POI> callback) {
            this.callback = callback;
            this.poi = poi;
        }

        @Override
        public void error(int errorCode, int taskId, String message, boolean z) {
            // Wraps the code and message in one Exception; errorCode 3 with message "x" yields
            // "offline reverse geocoding failed: 3 x".
            this.callback.error(new Exception("offline reverse geocoding failed: " + errorCode + " " + message), z);
        }
    }
}
