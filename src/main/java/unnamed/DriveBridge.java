package unnamed;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviInfoData;
import com.autonavi.service.module.adapter.internal.protocol.model.drive.GuideInfoProtocolModel;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.service.module.drive.nightmode.AutoNaviDataResult;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The guidance page's link to the outside: the device adapter (settings keys, voice wake-up,
 * battery) and the apps and modules that follow the guidance. The app's state changes go out as
 * broadcasts through the adapter; the route, search and refresh results go to the registered
 * listeners (the external protocol handlers).
 */
public class DriveBridge {
    private static final String TAG = "[drive]DriveBridge";

    /** Told of what the guidance page did; every method has an empty default. */
    public interface Listener {
        default void onState(int state) {
        }

        default void onRouteSynced(RouteManager manager) {
        }

        default void onNaviResult(AutoNaviDataResult result) {
        }

        /** A manual refresh of the route ended ({@code code} 10000 when it succeeded). */
        default void onRefreshResult(boolean success, int code) {
        }

        /** A refresh request was answered (accepted or refused with {@code code}). */
        default void onRefreshRequest(boolean accepted, int code) {
        }

        default void onRouteUpdated(boolean updated) {
        }

        default void onCalcResult(boolean success, int code) {
        }

        default void onAvoidJam(Object info) {
        }

        default void onRouteData(IRouteResultData data) {
        }

        default void onParkingResult(List<ISearchPoiData> pois, GeoPoint anchor, AutoNaviDataResult naviData) {
        }

        default void onSearchResult(List<ISearchPoiData> pois, int iconId, int code) {
        }
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private ModuleServiceAdapter adapter;
    private GuideInfoProtocolModel lastGuideInfo;
    /** Told once how the refresh asked for from outside ended; cleared when told. */
    public RefreshCallback refreshCallback;

    public static void addListener(Listener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    /** Looks the device adapter up (the page calls it once it is created). */
    public void init() {
        adapter = lookUpAdapter();
    }

    /** The device adapter; looked up again if it was not there at init. */
    public ModuleServiceAdapter getAdapter() {
        if (adapter == null) {
            adapter = lookUpAdapter();
        }
        return adapter;
    }

    private static ModuleServiceAdapter lookUpAdapter() {
        if (AppContextHolder2.application instanceof ServiceRegistry) {
            return (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
        }
        return null;
    }

    /**
     * Tells the head unit of the guidance (10001): of the engine's guidance info, the distance and
     * time left on the route and on the current leg, the next road and its turn; kept to be sent
     * again when the head unit asks for the last one (10062).
     */
    public void notifyGuideInfo(int type, NaviInfo info, int routeLength, float speed, int speedLimit) {
        GuideInfoProtocolModel model = new GuideInfoProtocolModel();
        model.type = type;
        model.routeRemainDis = info.routeRemainDist;
        model.routeRemainTime = info.routeRemainTime;
        model.routeRemainDisAuto = DistanceCalculator.formatDistance(info.routeRemainDist);
        model.routeAllDis = routeLength;
        model.curSegNum = info.curSegIdx;
        model.curSpeed = Math.max(0, Math.round(speed));
        model.limitedSpeed = speedLimit;
        if (info.NaviInfoData != null && info.NaviInfoFlag >= 0 && info.NaviInfoFlag < info.NaviInfoData.length) {
            NaviInfoData next = info.NaviInfoData[info.NaviInfoFlag];
            model.segRemainDis = next.segmentRemainDist;
            model.segRemainTime = next.segmentRemainTime;
            model.segRemainDisAuto = DistanceCalculator.formatDistance(next.segmentRemainDist);
            model.nextRoadName = next.nextRouteName;
            model.icon = next.maneuverID;
        }
        lastGuideInfo = model;
        sendLastGuideInfo();
    }

    /** Sends the last guidance info again (the head unit's 10062); nothing before the first. */
    public void sendLastGuideInfo() {
        ModuleServiceAdapter target = getAdapter();
        if (target != null && lastGuideInfo != null) {
            target.sendBroadcast(lastGuideInfo);
        }
    }

    /** Tells the device and other apps of the app's state. */
    public void notifyAutoState(AmapAutoState state) {
        Logger.logDebug(TAG, "notifyAutoState {?}", state);
        ModuleServiceAdapter target = getAdapter();
        if (target != null) {
            target.sendBroadcast(new AutoStateBroadcast(state));
        }
    }

    public void notifyState(int state) {
        for (Listener listener : LISTENERS) {
            listener.onState(state);
        }
    }

    /** The route of the guidance changed: the followers take it over. */
    public void syncRoute(RouteManager manager) {
        for (Listener listener : LISTENERS) {
            listener.onRouteSynced(manager);
        }
    }

    public void notifyNaviResult(AutoNaviDataResult result) {
        for (Listener listener : LISTENERS) {
            listener.onNaviResult(result);
        }
    }

    public void notifyRefreshResult(boolean success, int code) {
        Logger.logDebug(TAG, "notifyRefreshResult {?}, {?}", success, code);
        RefreshCallback callback = refreshCallback;
        if (callback != null) {
            refreshCallback = null;
            callback.onRefreshResult(success, code);
        }
        for (Listener listener : LISTENERS) {
            listener.onRefreshResult(success, code);
        }
    }

    public void notifyRefreshRequest(boolean accepted, int code) {
        Logger.logDebug(TAG, "notifyRefreshRequest {?}, {?}", accepted, code);
        for (Listener listener : LISTENERS) {
            listener.onRefreshRequest(accepted, code);
        }
    }

    public void notifyRouteUpdated(boolean updated) {
        for (Listener listener : LISTENERS) {
            listener.onRouteUpdated(updated);
        }
    }

    public void notifyCalcResult(boolean success, int code) {
        for (Listener listener : LISTENERS) {
            listener.onCalcResult(success, code);
        }
    }

    public void notifyAvoidJam(Object info) {
        for (Listener listener : LISTENERS) {
            listener.onAvoidJam(info);
        }
    }

    public void notifyRouteData(IRouteResultData data) {
        for (Listener listener : LISTENERS) {
            listener.onRouteData(data);
        }
    }

    public void notifyParkingResult(List<ISearchPoiData> pois, GeoPoint anchor, AutoNaviDataResult naviData) {
        for (Listener listener : LISTENERS) {
            listener.onParkingResult(pois, anchor, naviData);
        }
    }

    public void notifySearchResult(List<ISearchPoiData> pois, int iconId, int code) {
        for (Listener listener : LISTENERS) {
            listener.onSearchResult(pois, iconId, code);
        }
    }
}
