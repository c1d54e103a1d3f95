package unnamed;

import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.biz.IBizLayerService;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.model.BizPathInfo;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.PathPoint;
import com.autonavi.gbl.biz.model.PathPoints;
import com.autonavi.gbl.biz.observer.IOverlayObserver;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The guidance page's control of the map: the overlay layers of the route, the search and parking
 * points, focus on an overlay item, automatic zoom, traffic and the route preview. It observes the
 * overlays whose taps the guidance views take on the map's layer service and hands each report on
 * to {@link #overlayObservers}.
 */
public class GuideMapControl implements IOverlayObserver {
    private static final String TAG = "[drive]GuideMapControlImpl";
    /** The overlays the guidance views take taps on: traffic events, search results, parking, route labels, the route. */
    private static final int[] CLICK_OVERLAYS = {515, 524, 525, 534, 771};

    /** Route element type of the road-name labels on a route overlay. */
    public static final int ROUTE_ELEM_LABEL = 5;

    /**
     * How the map should be fitted for a route preview: the preview type, the margins left free
     * for panels, the rectangle to fit and the paths shown.
     */
    public static class PreviewParam {
        public int type;
        public Rect margin;
        public RectDouble previewRect;
        public List<VariantPath> paths;
        public Object extra;
        public boolean animate;
        /** A new path shown with the route (a route offered instead of the current one). */
        public VariantPath newPath;
        /** The current path the new one is compared with. */
        public VariantPath oldPath;
    }

    /**
     * Drawing on the overlay layers of the map: points, routes, labels, the GPS state of the car
     * and the map centre.
     */
    public static class LayerControl {
        private final MapView mapView;
        private final IBizLayerService layers;

        public LayerControl(MapView mapView, IBizLayerService layers) {
            this.mapView = mapView;
            this.layers = layers;
        }

        public void setGpsValid(boolean valid) {
            layers.updateGpsStatus(valid);
            if (mapView != null) {
                mapView.setGpsLocated(valid);
            }
        }

        public int addPoints(int type, BizPointBaseData[] points) {
            return layers.addOverlayItems(type, points);
        }

        public int clearPoints(int type) {
            return layers.clearOverlay(type);
        }

        public int clearRoute(int type) {
            return layers.clearRouteOverly(type);
        }

        /** Switches the tips of route overlay {@code type}; {@code tipType} names the kind of tips. */
        public void setRouteTips(int type, int tipType, boolean enable) {
            Logger.d(TAG, "setRouteTips type:{?}, tipType:{?}, enable:{?}", type, tipType, enable);
            layers.setRouteTipsEnable(type, enable);
        }

        public void setPathInfos(int type, ArrayList<BizPathInfo> paths) {
            layers.setBizPathInfo(type, paths);
        }

        public void setPathPoints(int type, PathPoints points) {
            layers.setPathPoints(type, points);
        }

        public void setLabelVisible(int type, boolean visible) {
            layers.setRouteOverlayElemVisible(type, ROUTE_ELEM_LABEL, visible);
        }

        public int drawRoute(int type) {
            return layers.drawRoute(type);
        }

        public void moveMapCenter(int x, int y) {
            if (mapView != null) {
                mapView.setMapCenter(x, y);
            }
        }
    }

    public final MapView mapView;
    /** The engine's overlay service of the map. */
    public final IBizLayerService bizControl;
    public final LayerControl layerControl;
    /** Observers of clicks and focus on the overlays (the guidance views). */
    public List<IOverlayObserver> overlayObservers;
    /** Search layers that hold points now (524 search results, 525 parking). */
    public final Set<Integer> searchTypes = new LinkedHashSet<>();
    /** True while the user looks at a focused item instead of following the car. */
    public boolean isFocusMode;
    private int focusIndex = -1;
    private boolean dynamicLevelInited;
    private int autoLevelType;
    private boolean autoLevelEnabled;
    private boolean tmcEnabled = true;
    private boolean trafficEnabled;
    private boolean previewing;

    public GuideMapControl(MapView mapView) {
        this.mapView = mapView;
        this.bizControl = mapView != null && mapView.overlayControl != null ? mapView.overlayControl : null;
        this.layerControl = bizControl != null ? new LayerControl(mapView, bizControl) : null;
        if (bizControl != null) {
            for (int type : CLICK_OVERLAYS) {
                bizControl.addOverlayObserver(type, this);
            }
        }
    }

    /** Stops observing the map's overlays (the guidance page closes). */
    public void release() {
        if (bizControl != null) {
            for (int type : CLICK_OVERLAYS) {
                bizControl.removeOverlayObserver(type, this);
            }
        }
    }

    @Override
    public void onFocusChange(BizCallbackData data, BizBundle bundle, boolean hasFocus) {
        if (overlayObservers != null) {
            for (IOverlayObserver observer : overlayObservers) {
                observer.onFocusChange(data, bundle, hasFocus);
            }
        }
    }

    @Override
    public void onClick(BizCallbackData data, BizBundle bundle) {
        if (overlayObservers != null) {
            for (IOverlayObserver observer : overlayObservers) {
                observer.onClick(data, bundle);
            }
        }
    }

    /** A point of the parking layer for a parking POI; {@code index} -1 for a single one. */
    public static BizPointBaseData createParkingPoint(ISearchPoiData poi, int index) {
        BizPointBaseData point = createPoint(poi);
        point.priority = index;
        return point;
    }

    /** A point of the search layer for a search result, drawn with the marker {@code iconId}. */
    public static BizPointBaseData createSearchPoint(ISearchPoiData poi, int iconId) {
        BizPointBaseData point = createPoint(poi);
        point.markParam.mPoiMarkerID = iconId;
        return point;
    }

    private static BizPointBaseData createPoint(ISearchPoiData poi) {
        BizPointBaseData point = new BizPointBaseData();
        point.id = poi.getId();
        GeoPoint geo = poi.getPoint();
        if (geo != null) {
            point.position.lon = geo.getLongitude();
            point.position.lat = geo.getLatitude();
        }
        return point;
    }

    public static PathPoint toPathPoint(GeoPoint geoPoint) {
        PathPoint point = new PathPoint();
        if (geoPoint != null) {
            point.mPos.lon = geoPoint.getLongitude();
            point.mPos.lat = geoPoint.getLatitude();
        }
        return point;
    }

    public static PathPoint[] toPathPoints(GeoPoint[] geoPoints) {
        if (geoPoints == null) {
            return new PathPoint[0];
        }
        PathPoint[] points = new PathPoint[geoPoints.length];
        for (int i = 0; i < geoPoints.length; i++) {
            points[i] = toPathPoint(geoPoints[i]);
        }
        return points;
    }

    public void clearSearchPoints(int type) {
        if (layerControl != null) {
            layerControl.clearPoints(type);
        }
        searchTypes.remove(type);
    }

    public void setLayerVisible(int type, boolean visible) {
        if (bizControl != null) {
            bizControl.setOverlayVisible(type, visible);
        }
    }

    /** Puts the focus on a point of search layer {@code type} and, when asked, centres the map on it. */
    public void focusSearchPoi(ISearchPoiData poi, int type, boolean toCenter) {
        if (poi == null) {
            return;
        }
        Logger.d(TAG, "focusSearchPoi type:{?}, toCenter:{?}", type, toCenter);
        if (bizControl != null) {
            bizControl.setOverlayItemFocusStatus(type, createPoint(poi), true);
        }
        GeoPoint geo = poi.getPoint();
        if (toCenter && geo != null && layerControl != null) {
            layerControl.moveMapCenter(geo.x, geo.y);
        }
    }

    public void setFocusIndex(int index) {
        this.focusIndex = index;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusMode(boolean focusMode) {
        Logger.d(TAG, "setFocusMode {?}", focusMode);
        this.isFocusMode = focusMode;
        if (!focusMode) {
            focusIndex = -1;
            for (Integer type : searchTypes) {
                if (bizControl != null) {
                    bizControl.clearOverlayFocus(type);
                }
            }
        }
    }

    public void initDynamicLevel() {
        dynamicLevelInited = true;
    }

    public boolean isDynamicLevelInited() {
        return dynamicLevelInited;
    }

    /** Switches automatic zoom of kind {@code type} on or off. */
    public void setAutoLevel(int type, boolean enabled) {
        Logger.d(TAG, "setAutoLevel type:{?}, enabled:{?}", type, enabled);
        this.autoLevelType = type;
        this.autoLevelEnabled = enabled;
    }

    public boolean isAutoLevelEnabled() {
        return autoLevelEnabled;
    }

    public int getAutoLevelType() {
        return autoLevelType;
    }

    public void setTmcEnabled(boolean enabled) {
        this.tmcEnabled = enabled;
    }

    public boolean isTmcEnabled() {
        return tmcEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void enterPreview() {
        previewing = true;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void exitPreview() {
        previewing = false;
    }
}
