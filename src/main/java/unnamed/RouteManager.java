package unnamed;

import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.common.path.model.option.RouteOption;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.pos.model.LocInfo;
import com.autonavi.gbl.route.RouteService;
import com.autonavi.gbl.route.observer.IRouteResultObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of a running guidance: where it starts, passes and ends, with which strategy, and the
 * requests for a new route (first request, reroute of a type, via points added or removed). The
 * requests go to the route engine; its answers reach {@link #routeObserver} (the guidance page).
 */
public class RouteManager {
    private static final String TAG = "[drive]RouteManager";

    /** Request flag: plan offline. */
    public static final int FLAG_OFFLINE = 0x100;
    /** Request flag: the request only refreshes the route (no new destination). */
    public static final int FLAG_REFRESH = 0x200;

    /** What the route is planned from. */
    public static class RouteParams {
        public POI startPoi;
        public POI endPoi;
        public List<POI> viaPois = new ArrayList<>();
        /** True for each via point once it was reached. */
        public List<Boolean> viaArrived = new ArrayList<>();
        public POIInfo[] startPoiInfo;
        public POIInfo[] viaPoiInfos;
        public POIInfo[] endPoiInfo;
        public int strategy;
        public int flags;
        public int rerouteType;
        /** Which point a new destination replaces (0: the end point). */
        public int replaceIndex;
        /** The parallel road the car is on, 0 when none. */
        public long roadId;
        public NaviInfo naviInfo;
        public LocInfo locInfo;
        public boolean multiRoute;
        public VariantPath[] paths;

        public void setStartPoi(POI poi) {
            this.startPoi = poi;
            this.startPoiInfo = poi != null ? new POIInfo[]{toPoiInfo(poi)} : null;
        }

        public void setEndPoint(POIInfo[] infos) {
            this.endPoiInfo = infos;
        }

        /** Takes {@code infos} as the via points to request. */
        public void applyViaPoints(POIInfo[] infos) {
            this.viaPoiInfos = infos;
        }

        public void setViaPois(List<POI> pois) {
            viaPois = new ArrayList<>();
            viaArrived = new ArrayList<>();
            if (pois != null) {
                for (POI poi : pois) {
                    viaPois.add(poi);
                    viaArrived.add(Boolean.FALSE);
                }
            }
            viaPoiInfos = toPoiInfos(viaPois);
        }
    }

    /** Sends route requests to the route engine. */
    public static class Requester {
        private int lastRequestId = -1;

        /** A new route of request {@code type} through the given points. */
        public int request(int type, int strategy, int flags, POIInfo[] start, POIInfo[] via, POIInfo[] end) {
            RouteOption option = new RouteOption();
            option.routeType = type;
            option.constrainCode = strategy;
            option.isAlternative = (flags & FLAG_REFRESH) == 0;
            option.startPoints = start;
            option.viaPoints = via;
            option.endPoints = end;
            RouteService service = RouteWeatherManager.getInstance().routeService;
            Logger.logDebug(TAG, "request type:{?}, strategy:{?}, flags:{?}, engine:{?}", type, strategy, flags, service != null);
            lastRequestId = service != null ? service.requestRoute(option) : -1;
            return lastRequestId;
        }

        /** A new route from where the car is, for reroute {@code type}. */
        public int reroute(int type, int strategy, int flags, RerouteOption option) {
            RerouteOption reroute = option != null ? option : new RerouteOption(type);
            reroute.setRerouteType(type);
            reroute.constrainCode = strategy;
            RouteService service = RouteWeatherManager.getInstance().routeService;
            Logger.logDebug(TAG, "reroute type:{?}, strategy:{?}, flags:{?}, engine:{?}", type, strategy, flags, service != null);
            lastRequestId = service != null ? service.requestReroute(reroute) : -1;
            return lastRequestId;
        }

        public int getLastRequestId() {
            return lastRequestId;
        }
    }

    public final RouteParams params = new RouteParams();
    public final Requester requester = new Requester();
    /** The guidance page that owns the route. */
    public DriveNavigationPresenter presenter;
    public IRouteResultObserver routeObserver;
    /** Indexes of the via points passed on this route; null until the first is passed. */
    public List<Integer> passedViaIndices;
    public DriveService.ViaResultCallback viaCallback;
    public DriveService.ViaResultCallback clearViaCallback;
    /** The via point being added / removed, until the new route arrives. */
    public POI pendingViaPoi;
    public POI removingViaPoi;
    private boolean onlineRerouteCallback;

    /** Clears the one-request flags (refresh, offline) of {@code flags}. */
    public static int resetFlags(int flags) {
        return flags & ~(FLAG_REFRESH | FLAG_OFFLINE);
    }

    /** Takes the route of the trip that guidance starts on. */
    public void init(TripState trip) {
        passedViaIndices = null;
        if (trip != null && trip.mainPath != null) {
            params.paths = new VariantPath[]{trip.mainPath};
            params.multiRoute = trip.alternativePaths != null && !trip.alternativePaths.isEmpty();
        }
        NaviManager manager = NaviManager.getInstance();
        if (params.startPoi == null && manager.startPoi != null) {
            params.setStartPoi(manager.startPoi);
        }
        if (params.endPoi == null && manager.endPoi != null) {
            params.endPoi = manager.endPoi;
            params.setEndPoint(new POIInfo[]{toPoiInfo(manager.endPoi)});
        }
    }

    /** Requests a route from the start through the via points to the end. */
    public int requestRoute() {
        if (params.endPoiInfo == null && params.endPoi != null) {
            params.setEndPoint(new POIInfo[]{toPoiInfo(params.endPoi)});
        }
        if (params.viaPoiInfos == null) {
            params.viaPoiInfos = toPoiInfos(params.viaPois);
        }
        return requester.request(params.rerouteType, params.strategy, params.flags, params.startPoiInfo,
                params.viaPoiInfos, params.endPoiInfo);
    }

    /** Requests a new route from the car for reroute {@code type}. */
    public int rerouteWithType(int type) {
        params.rerouteType = type;
        return requester.reroute(type, params.strategy, params.flags, new RerouteOption(type));
    }

    /**
     * Requests a new route for {@code type}; {@code onlineCallback} asks to be told when the
     * online route replaced an offline one.
     */
    public int reroute(int type, boolean onlineCallback) {
        this.onlineRerouteCallback = onlineCallback;
        return rerouteWithType(type);
    }

    public boolean isOnlineRerouteCallback() {
        return onlineRerouteCallback;
    }

    /** Makes {@code poi} the new destination and plans to it. */
    public int setDestination(POIInfo[] points) {
        params.setEndPoint(points);
        params.replaceIndex = 0;
        return requestRoute();
    }

    public int addViaPoint(POI poi) {
        params.viaPois.add(poi);
        params.viaArrived.add(Boolean.FALSE);
        params.viaPoiInfos = toPoiInfos(params.viaPois);
        return requestRoute();
    }

    public int removeViaPoint(int index) {
        if (index < 0 || index >= params.viaPois.size()) {
            return -1;
        }
        removingViaPoi = params.viaPois.remove(index);
        if (index < params.viaArrived.size()) {
            params.viaArrived.remove(index);
        }
        params.viaPoiInfos = toPoiInfos(params.viaPois);
        return requestRoute();
    }

    public int clearViaPoints() {
        params.viaPois.clear();
        params.viaArrived.clear();
        params.viaPoiInfos = null;
        passedViaIndices = null;
        return requestRoute();
    }

    /** The main path changed: the via points passed on the old one no longer count. */
    public void onPathChanged() {
        passedViaIndices = null;
    }

    public static POIInfo toPoiInfo(POI poi) {
        POIInfo info = new POIInfo();
        info.poiID = poi.getId();
        info.name = poi.getName();
        GeoPoint point = poi.getPoint();
        if (point != null) {
            info.longitude = point.getLongitude();
            info.latitude = point.getLatitude();
            info.naviLon = info.longitude;
            info.naviLat = info.latitude;
        }
        return info;
    }

    public static POIInfo[] toPoiInfos(List<POI> pois) {
        if (pois == null || pois.isEmpty()) {
            return null;
        }
        POIInfo[] infos = new POIInfo[pois.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = toPoiInfo(pois.get(i));
        }
        return infos;
    }
}
