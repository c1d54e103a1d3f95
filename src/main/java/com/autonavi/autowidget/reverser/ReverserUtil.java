/*
 * Keeps one shared reverser and turns the device's latest located position into a short address
 * text for the widget. reversePoi reads the locator, does nothing unless this is the first query
 * or the position has moved at least 50 since the last started query, and then starts one lookup.
 * With network it searches online by id, else by name, else by coordinates; without network it
 * looks up offline, but only once the main map activity has started. Each query is stamped into
 * queryId, and WidgetMapPoiCallback drops any result whose stamp differs, so only the newest query
 * updates AutoWidgetManager.text and sends the silent road-name broadcast. A failed online query
 * falls back to an offline lookup.
 */
package com.autonavi.autowidget.reverser;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.ReverseGeocodeManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleMapService;

import unnamed.AppContextHolder2;
import unnamed.DistanceFormatter;
import com.autonavi.service.api.Locator;
import unnamed.MapStateManager;
import unnamed.AutoWidgetManager;
import unnamed.PoiFactory;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

/**
 * 逆地理
 */
public final class ReverserUtil {
    /**
     * Stamp of the newest query, taken from System.currentTimeMillis; stays -1 until the first
     * query, and callbacks compare their own stamp against it.
     */
    protected long queryId = -1;
    private static ReverserUtil instance = null;
    /**
     * Position of the last query that actually started, shared by all calls; null forces the next
     * call to query regardless of distance.
     */
    public static GeoPoint lastGeoPoint;
    WidgetPoiReverser reverser;
    
    private ReverserUtil() {
        if (reverser == null) {
            // Casts the application context to ServiceRegistry, so the context must already be set
            // when getInstance first runs.
            IModuleMapService service = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_basemap");
            reverser = new WidgetPoiReverser(service);
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance and one reverser.
     */
    public static synchronized ReverserUtil getInstance() {
        if (instance == null) {
            instance = new ReverserUtil();
        }
        return instance;
    }

    /**
     * Builds a POI from the locator's latest position through PoiFactory.createPoi, passing null
     * as its first argument; returns null when the context is null.
     */
    static POI getLocatedPoi() {
        POI poi = null;
        ServiceRegistry autoContext = (ServiceRegistry) AppContextHolder2.context;
        if (autoContext != null) {
            Logger.d("ReverserUtil", "reversePoi autoContext!=null");
            Locator locatorService = (Locator) autoContext.getService("locator_service");
            GeoPoint geoPoint = locatorService.getLatestPosition();
            Logger.d("ReverserUtil", "reversePoi geoPoint!=null");
            poi = PoiFactory.createPoi(null, geoPoint);
        }

        return poi;
    }

    public final void reversePoi() {
        ServiceRegistry autoContext = (ServiceRegistry) AppContextHolder2.context;
        if (autoContext != null) {
            Logger.d("ReverserUtil", "reversePoi autoContext!=null");
            Locator locatorService = (Locator) autoContext.getService("locator_service");
            GeoPoint geoPoint = locatorService.getLatestPosition();
            // Stays 0 when there is no previous point; the null check below then forces a query
            // anyway.
            int deltaDis = 0;
            if (lastGeoPoint != null) {
                Logger.d("ReverserUtil", "reversePoi autoContext!=null lastGeoPoint.getLatitude() = " + lastGeoPoint.getLatitude() + " lastGeoPoint.getLongitude()=" + lastGeoPoint.getLongitude());
                deltaDis = DistanceFormatter.getDistance(lastGeoPoint, geoPoint);
            }
            // For example, a move of 49 from lastGeoPoint skips the whole lookup, while a move of
            // 50 or more starts a new one.
            if (50 <= deltaDis || lastGeoPoint == null) {
                Logger.d("ReverserUtil", "reversePoi autoContext!=null geoPoint.getLatitude() = " + geoPoint.getLatitude() + " geoPoint.getLongitude()=" + geoPoint.getLongitude());
                // Set false whenever no lookup was started, so lastGeoPoint is not advanced and
                // the next call retries even without movement.
                boolean flag = true;
                POI poi = getLocatedPoi();
                if (poi != null) {
                    Logger.d("ReverserUtil", "reversePoi id = {?}, name = {?}", poi.getId(), poi.getName());
                    // Taken before the network check, so even when no offline lookup is started,
                    // callbacks from earlier queries become stale.
                    queryId = System.currentTimeMillis();
                    if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context)) {
                        Logger.d("ReverserUtil", "reversePoi isNetworkConnected");
                        WidgetMapPoiCallback callback = new WidgetMapPoiCallback(true, queryId);
                        POI poiTemp = poi.clone();
                        // Cancels the previous online task and any ReverseGeocodeManager query
                        // before a new one replaces pendingTask.
                        reverser.cancel();
                        // 优先按id查询，其次按名称，最后按坐标逆地理
                        if (!TextUtils.isEmpty(poiTemp.getId())) {
                            Logger.d("WidgetPoiReverser", "AutoPoiReverser idPoi id = {?}, name = {?}", poiTemp.getId(), poiTemp.getName());
                            // Stores the task handle in the reverser so the next cancel call can
                            // stop it.
                            reverser.pendingTask = reverser.mapService.searchPoiById(poiTemp.getId(), poiTemp.getPoint().getAdCode(),
                                    new WidgetPoiReverser.PoiIdNameReverseOnlineCallback(poiTemp, callback));
                        } else if (!TextUtils.isEmpty(poiTemp.getName())) {
                            Logger.d("WidgetPoiReverser", "AutoPoiReverser xyPoi id = {?}, name = {?}", poiTemp.getId(), poiTemp.getName());
                            reverser.pendingTask = reverser.mapService.searchPoiByName(poiTemp.getName(), poiTemp.getPoint(),
                                    new WidgetPoiReverser.PoiIdNameReverseOnlineCallback(poiTemp, callback));
                        } else {
                            Logger.d("WidgetPoiReverser", "AutoPoiReverser ReverseGeocodeResult id = {?}, name = {?}", poiTemp.getId(), poiTemp.getName());
                            reverser.pendingTask = ReverseGeocodeManager.getReverseGeocodeResult(poiTemp.getPoint(),
                                    new WidgetPoiReverser.PoiXyReverseOnlineCallback(poiTemp, callback));
                        }
                    } else {
                        Logger.d("ReverserUtil", "reversePoi isNetworkNotConnected");
                        // Offline lookup runs only while the main map activity has started;
                        // otherwise flag is cleared and nothing is queried.
                        if (MapStateManager.getInstance().mainMapActivityStarted) {
                            Logger.d("ReverserUtil", "reversePoi isMainMapActivityStarted");
                            reverser.reverseOffline(poi, new WidgetMapPoiCallback(false, queryId));
                        } else {
                            flag = false;
                        }
                    }
                } else {
                    flag = false;
                    Logger.d("ReverserUtil", "reversePoi poi==null");
                }
                if (flag) {
                    lastGeoPoint = geoPoint;
                }
            }
        }

    }

    /**
     * Inner, not static, so it reads the outer queryId at the moment a result arrives rather than
     * when it was created.
     */
    public class WidgetMapPoiCallback implements Callback<POI> {
        long taskId;
        boolean online;
        
        public WidgetMapPoiCallback(boolean online, long taskId) {
            this.online = online;
            this.taskId = taskId;
        }

        @Override
        public void callback(POI poi) {
            Logger.d("ReverserUtil", "WidgetMapPoiCallback callback mTaskId = " + taskId + " queryId=" + queryId);
            // A result from an older query is ignored, so a slow reply cannot overwrite a newer
            // address.
            if (taskId != queryId) {
                Logger.d("ReverserUtil", "WidgetMapPoiCallback callback mTaskId != queryId");
                return;
            }

            if (poi != null) {
                Logger.d("ReverserUtil", "PoiCardComponent reversePoi callback id = {?}, name = {?}, addr = {?}", poi.getId(), poi.getName(), poi.getAddr());
                String poiAddr = poi.getAddr();
                if (!TextUtils.isEmpty(poiAddr)) {
                    Logger.d("ReverserUtil", "PoiCardComponent reversePoi callback 1 poiAddr = " + poiAddr);
                    // Removes the widget_on and widget_nearby texts so only the remaining place
                    // text is shown.
                    poiAddr = poiAddr.replace(AppContextHolder2.context.getResources().getString(R.string.widget_on), "")
                    .replace(AppContextHolder2.context.getResources().getString(R.string.widget_nearby), "");
                    Logger.d("ReverserUtil", "PoiCardComponent reversePoi callback 2 poiAddr = " + poiAddr);
                    // An empty or null address leaves the widget text unchanged and sends no
                    // broadcast.
                    AutoWidgetManager.text = poiAddr;
                    AppContextHolder2.context.sendBroadcast(new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_SILENCE_ROADNAME_INFO"));
                }
            }
        }

        @Override
        public void error(Throwable t, final boolean flag) {
            Logger.d("ReverserUtil","WidgetMapPoiCallback error mTaskId = " + taskId + " queryId=" + queryId);
            // The stale check runs inside the posted runnable, so a query started after the error
            // but before the runnable runs cancels the fallback.
            ThreadUtils.post(new Runnable() {
                public final void run() {
                    Logger.d("ReverserUtil", "reversePoi error isOnline = {?}", Boolean.valueOf(online));
                    if (taskId != queryId) {
                        Logger.d("ReverserUtil","reversePoi error mTaskId != queryId" + " mTaskId = " + taskId + " queryId=" + queryId);
                        return;
                    }
                    // Only online failures fall back; the fallback callback is created with online
                    // false, so a failed offline lookup ends there.
                    if (online) {
                        if (MapStateManager.getInstance().mainMapActivityStarted) {
                            Logger.d("ReverserUtil", "reversePoi error isMainMapActivityStarted");
                            // The fallback locates the device again instead of reusing the failed
                            // POI, and keeps the current queryId so its result is accepted.
                            reverser.reverseOffline(getLocatedPoi(), new WidgetMapPoiCallback(false, queryId));
                        }
                    }
                }
            });
        }
    }
}
