package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.observer.IOverlayObserver;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map side of the car route result page: draws the routes of the result
 * ({@link RouteMapRenderControl}), keeps the along-route search POIs, the end area and its child
 * POIs, the focused POI or via point and its popup, and turns taps on the map's route elements
 * into the page's listeners (route, via point, along POI, traffic event, map touch): it observes
 * the overlays it draws on the map's layer service from its start until {@link #release()}.
 */
public class RouteCarResultManager implements IOverlayObserver {
    public static final String TAG = "RouteCarResultManager";
    /** Display mode of the map while the route result is shown. */
    public static final int DISPLAY_MODE = 1;
    /** Route element click type of a traffic event (RouteElemClickType). */
    private static final int CLICK_TYPE_TRAFFIC = 4;
    /** Route element click type of a via point (RouteElemClickType); the index is the via's. */
    private static final int CLICK_TYPE_VIA = 3;
    /** The overlays whose taps the page takes: the routes, the along-route POIs, the end area and its POIs. */
    private static final int[] CLICK_OVERLAYS = {769, RouteMapRenderControl.OVERLAY_ALONG_SEARCH,
            RouteMapRenderControl.OVERLAY_END_AREA};

    /** Results of a route calculation started from the map side. */
    public interface RouteCarResultListener {
        void onRouteResult(IRouteResultData data, boolean isLocal);

        void onRouteError(int errorCode, String errorMessage, boolean isLocal);
    }

    public interface OnRouteClickListener {
        void onRouteClick(int index);
    }

    public interface OnViaPointClickListener {
        void onViaPointClick(int index);
    }

    public interface OnAlongPoiClickListener {
        void onAlongPoiClick(ISearchPoiData data);
    }

    public interface OnMapTouchListener {
        void onMapTouch();
    }

    public interface OnTrafficClickListener {
        void onTrafficClick(int eventId);
    }

    public interface AlongSearchPoiListener {
        void onClose();

        void onPoiClick(ISearchPoiData data);
    }

    private final MapView mapView;
    private final Context context;
    public final RouteMapRenderControl renderControl;
    public final MapController mapController;
    public final PointCache pointCache = new PointCache();
    public ICarRouteResult routeResult;

    public RouteCarResultListener routeListener;
    public OnRouteClickListener routeClickListener;
    public OnViaPointClickListener viaPointClickListener;
    public OnAlongPoiClickListener alongPoiClickListener;
    public OnMapTouchListener mapTouchListener;
    public OnTrafficClickListener trafficClickListener;
    public AlongSearchPoiListener alongSearchListener;

    public List<ISearchPoiData> alongPois;
    public int alongIcon;
    public BizPointBaseData[] alongPoiData;
    public int alongSelectedIndex = -1;
    public POI selectedPoi;
    public GeoPoint focusPoiPoint;
    public GeoPoint focusViaPoint;
    public int viaPointIndex = -1;
    public List<POI> childPois;
    public int majorIndex = -1;

    private int displayMode;
    private boolean weatherVisible;
    private boolean nightMode;

    public RouteCarResultManager(MapView mapView, Context context, ICarRouteResult routeResult) {
        this.mapView = mapView;
        this.context = context;
        this.routeResult = routeResult;
        this.renderControl = new RouteMapRenderControl(mapView, null);
        this.mapController = new MapController(mapView);
        if (mapView != null && mapView.overlayControl != null) {
            for (int type : CLICK_OVERLAYS) {
                mapView.overlayControl.addOverlayObserver(type, this);
            }
        }
    }

    /** The bounds (lon/lat) of the POIs; null when there are none. */
    public static RectDouble calcBounds(List<ISearchPoiData> pois) {
        if (pois == null || pois.isEmpty()) {
            return null;
        }
        RectDouble bound = null;
        for (ISearchPoiData poi : pois) {
            GeoPoint point = poi.getPoint();
            if (point == null) {
                continue;
            }
            double lon = point.getLongitude();
            double lat = point.getLatitude();
            if (bound == null) {
                bound = new RectDouble();
                bound.left = lon;
                bound.right = lon;
                bound.top = lat;
                bound.bottom = lat;
            } else {
                bound.left = Math.min(bound.left, lon);
                bound.right = Math.max(bound.right, lon);
                bound.top = Math.max(bound.top, lat);
                bound.bottom = Math.min(bound.bottom, lat);
            }
        }
        return bound;
    }

    /** What turns lon/lat into map coordinates: the map itself. */
    public MapView getProjection() {
        return mapView;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setNightMode(boolean night) {
        nightMode = night;
        if (mapView != null) {
            mapView.setNightMode(night);
        }
    }

    /** Draws the routes of the result, the focused one selected (focusOnly: redraw only that). */
    public void drawRoutes(boolean focusOnly) {
        if (routeResult == null) {
            return;
        }
        int focus = routeResult.getFocusRouteIndex();
        renderControl.overlay.setSelectedPath(769, focus);
        if (!focusOnly) {
            renderControl.overlay.clearRouteOverlay(769);
        }
        renderControl.overlay.drawRoute(769);
    }

    /** Shows all routes in the free area of the map (insets of the panel). */
    public void showRouteOverview(Rect mapRect) {
        if (mapView == null || mapRect == null) {
            return;
        }
        int width = mapView.getMapWidth();
        int height = mapView.getMapHeight();
        mapView.setMapCenter(mapRect.left + (width - mapRect.left - mapRect.right) / 2,
                mapRect.top + (height - mapRect.top - mapRect.bottom) / 2);
    }

    public void setMapCenter(int x, int y) {
        if (mapView != null) {
            mapView.setMapCenter(x, y);
        }
    }

    public void setWeatherVisible(boolean visible) {
        weatherVisible = visible;
    }

    public boolean isWeatherVisible() {
        return weatherVisible;
    }

    public void clearWeather() {
        renderControl.overlay.setWeatherLabels(new ArrayList<com.autonavi.gbl.route.model.WeatherLabelItem>());
    }

    /** Closes the popup of a POI or via point (clearFocus: also forget the focus). */
    public void resetPopup(boolean clearFocus) {
        viaPointIndex = -1;
        if (clearFocus) {
            focusPoiPoint = null;
            focusViaPoint = null;
            selectedPoi = null;
        }
    }

    public void showPoiPopup(POI poi) {
        selectedPoi = poi;
        focusPoiPoint = poi.getPoint();
        mapController.moveTo(focusPoiPoint);
    }

    public void focusSelectedPoi(POI poi) {
        showPoiPopup(poi);
    }

    public void showViaPointPopup(int index) {
        viaPointIndex = index;
        ArrayList<POI> midPois = routeResult != null ? routeResult.getMidPois() : null;
        if (midPois != null && index >= 0 && index < midPois.size()) {
            focusViaPoint = midPois.get(index).getPoint();
            mapController.moveTo(focusViaPoint);
        }
    }

    public void selectAlongPoi(int index) {
        if (alongPois == null || index < 0 || index >= alongPois.size()) {
            return;
        }
        alongSelectedIndex = index;
        selectedPoi = alongPois.get(index);
        focusPoiPoint = selectedPoi.getPoint();
        mapController.moveTo(focusPoiPoint);
    }

    public void clearPoiFocus() {
        focusPoiPoint = null;
        selectedPoi = null;
    }

    public void clearSearchPoiFocus() {
        alongSelectedIndex = -1;
    }

    public void clearAlongSearchPois() {
        alongPois = null;
        alongPoiData = null;
        alongSelectedIndex = -1;
        renderControl.clearOverlay(RouteMapRenderControl.OVERLAY_ALONG_SEARCH);
    }

    public void clearEndArea() {
        renderControl.clearOverlay(RouteMapRenderControl.OVERLAY_END_AREA);
    }

    public void clearChildPois() {
        childPois = null;
        majorIndex = -1;
        mapController.clearClickAreas();
        renderControl.clearOverlay(1798);
    }

    /** Takes everything of the page off the map. */
    public void clearOverlays() {
        clearAlongSearchPois();
        clearEndArea();
        clearChildPois();
        renderControl.overlay.clearRoute(769);
        resetPopup(true);
    }

    public void clear() {
        clearOverlays();
        pointCache.clear();
    }

    /** Shows again what the page put on the map (after the page was covered). */
    public void restore() {
        renderControl.setVisible(true);
        drawRoutes(false);
        if (alongPoiData != null) {
            renderControl.addAlongSearchPois(alongPoiData);
        }
    }

    public void release() {
        clear();
        routeListener = null;
        viaPointClickListener = null;
        alongPoiClickListener = null;
        mapTouchListener = null;
        trafficClickListener = null;
        alongSearchListener = null;
        if (mapView != null && mapView.overlayControl != null) {
            for (int type : CLICK_OVERLAYS) {
                mapView.overlayControl.removeOverlayObserver(type, this);
            }
        }
    }

    @Override
    public void onFocusChange(BizCallbackData data, BizBundle bundle, boolean hasFocus) {
    }

    /** A tap on an element of the map's overlays. */
    @Override
    public void onClick(BizCallbackData data, BizBundle bundle) {
        if (data == null) {
            return;
        }
        if (data.type == 769) {
            int clickType = bundle != null ? bundle.getInt32("RouteElemClickType", -1) : -1;
            if (clickType == CLICK_TYPE_TRAFFIC) {
                if (trafficClickListener != null) {
                    trafficClickListener.onTrafficClick(bundle.getInt32("EventId", -1));
                }
            } else if (clickType == CLICK_TYPE_VIA) {
                if (viaPointClickListener != null) {
                    viaPointClickListener.onViaPointClick(data.index);
                }
            } else if (routeClickListener != null) {
                routeClickListener.onRouteClick(data.index);
            }
        } else if (data.type == RouteMapRenderControl.OVERLAY_ALONG_SEARCH) {
            selectAlongPoi(data.index);
            if (alongPoiClickListener != null && alongPois != null && data.index >= 0 && data.index < alongPois.size()) {
                alongPoiClickListener.onAlongPoiClick(alongPois.get(data.index));
            }
        } else if (data.id != null && pointCache.get(data.id) != null) {
            showPoiPopup(pointCache.get(data.id));
        } else if (mapTouchListener != null) {
            mapTouchListener.onMapTouch();
        }
    }

    /** Hands a route result to the page. */
    public void dispatchRouteResult(IRouteResultData data, boolean isLocal) {
        if (routeListener != null) {
            routeListener.onRouteResult(data, isLocal);
        }
    }

    public void dispatchRouteError(int errorCode, String errorMessage, boolean isLocal) {
        if (routeListener != null) {
            routeListener.onRouteError(errorCode, errorMessage, isLocal);
        }
    }

    /** Moves and zooms the map; keeps the tap areas of POIs drawn without an overlay. */
    public static class MapController {
        private final MapView mapView;
        private final Map<String, Rect> clickAreas = new HashMap<>();

        MapController(MapView mapView) {
            this.mapView = mapView;
        }

        public void moveTo(GeoPoint point) {
            if (mapView != null && point != null) {
                mapView.moveTo(point);
            }
        }

        public void zoomTo(boolean animate, float level, GeoPoint center) {
            moveTo(center);
            if (mapView == null) {
                return;
            }
            if (animate) {
                mapView.animateZoomTo(level);
            } else {
                mapView.setZoom(level);
            }
        }

        public float getZoomLevel() {
            return mapView != null ? mapView.getZoomLevel() : 0f;
        }

        /** A tap area of width x height around (x, y) in map coordinates for the POI id. */
        public void addClickArea(int x, int y, int width, int height, String id) {
            clickAreas.put(id, new Rect(x - width / 2, y - height / 2, x + width / 2, y + height / 2));
        }

        /** The POI id whose tap area holds (x, y); null if none. */
        public String findClickArea(int x, int y) {
            for (Map.Entry<String, Rect> entry : clickAreas.entrySet()) {
                if (entry.getValue().contains(x, y)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        public void clearClickAreas() {
            clickAreas.clear();
        }
    }

    /** The POIs shown on the map by id (end POI and the children of its area). */
    public static class PointCache {
        private final Map<String, ISearchPoiData> points = new HashMap<>();

        public void add(String id, ISearchPoiData poi) {
            points.put(id, poi);
        }

        public ISearchPoiData get(String id) {
            return points.get(id);
        }

        public void clear() {
            points.clear();
        }
    }
}
