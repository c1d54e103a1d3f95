package unnamed;

import android.graphics.Rect;

import com.autonavi.gbl.biz.IBizLayerService;
import com.autonavi.gbl.biz.IBizRouteLayerService;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.BizPolygonData;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.route.model.WeatherLabelItem;

import java.util.ArrayList;

/**
 * Draws the route result on the map: the planned routes through the route layer
 * ({@link RouteOverlay}, overlay type 769 = the plan routes), and the point overlays of the
 * map's layer service: along-route search POIs (778), the end area (2053) and its child POIs
 * (1798), traffic events (2051).
 */
public class RouteMapRenderControl {
    public static final int OVERLAY_ALONG_SEARCH = 778;
    public static final int OVERLAY_END_AREA = 2053;

    private final MapView mapView;
    public final RouteOverlay overlay;
    private boolean visible = true;

    public RouteMapRenderControl(MapView mapView, IBizRouteLayerService routeLayer) {
        this.mapView = mapView;
        this.overlay = new RouteOverlay(routeLayer);
    }

    private IBizLayerService layers() {
        return mapView != null ? mapView.overlayControl : null;
    }

    public void clearOverlay(int type) {
        IBizLayerService layers = layers();
        if (layers != null) {
            layers.clearOverlay(type);
        }
    }

    public void hideOverlay(int type) {
        IBizLayerService layers = layers();
        if (layers != null) {
            layers.setOverlayVisible(type, false);
        }
    }

    public void addAlongSearchPois(BizPointBaseData[] pois) {
        IBizLayerService layers = layers();
        if (layers != null) {
            layers.clearOverlay(OVERLAY_ALONG_SEARCH);
            layers.addOverlayItems(OVERLAY_ALONG_SEARCH, pois);
            layers.setOverlayVisible(OVERLAY_ALONG_SEARCH, visible);
        }
    }

    public void drawEndArea(BizPolygonData polygon) {
        IBizLayerService layers = layers();
        if (layers != null) {
            layers.clearOverlay(OVERLAY_END_AREA);
            layers.addPolygon(OVERLAY_END_AREA, polygon);
        }
    }

    /**
     * Moves the map so that the range (map coordinates) fills the free area of the screen (the
     * screen less mapRect's insets from its edges): centred there, at the largest level it fits in.
     * A range of a single point keeps the level.
     */
    public void showBound(Rect mapRect, RectDouble range) {
        if (mapView == null || range == null) {
            return;
        }
        int x = (int) ((range.left + range.right) / 2);
        int y = (int) ((range.top + range.bottom) / 2);
        int width = mapView.getMapWidth() - mapRect.left - mapRect.right;
        int height = mapView.getMapHeight() - mapRect.top - mapRect.bottom;
        double ratio = Math.max(Math.abs(range.right - range.left) / width, Math.abs(range.bottom - range.top) / height);
        float level = ratio > 0 ? (float) Math.floor(20 - Math.log(ratio) / Math.log(2)) : mapView.getZoomLevel();
        mapView.animateTo(x, y, level, mapRect.left + width / 2, mapRect.top + height / 2);
    }

    /** Shows or hides the route and the point overlays together (hidden while the page is covered). */
    public void setVisible(boolean visible) {
        this.visible = visible;
        IBizLayerService layers = layers();
        if (layers != null) {
            layers.setOverlayVisible(OVERLAY_ALONG_SEARCH, visible);
            layers.setOverlayVisible(OVERLAY_END_AREA, visible);
        }
        overlay.setVisible(visible);
    }

    public boolean isVisible() {
        return visible;
    }

    /** The plan routes on the route layer. */
    public static class RouteOverlay {
        public IBizRouteLayerService routeLayer;
        private int selectedPath;

        public RouteOverlay(IBizRouteLayerService routeLayer) {
            this.routeLayer = routeLayer;
        }

        public void setSelectedPath(int type, int index) {
            selectedPath = index;
            if (routeLayer != null) {
                routeLayer.setSelectedPath(type, index);
            }
        }

        public int getSelectedPath() {
            return selectedPath;
        }

        public void drawRoute(int type) {
            if (routeLayer != null) {
                routeLayer.drawRoute(type);
            }
        }

        public void clearRouteOverlay(int type) {
            if (routeLayer != null) {
                routeLayer.clearRouteOverly(type);
            }
        }

        /** Takes the routes and their cached data off the map. */
        public void clearRoute(int type) {
            if (routeLayer != null) {
                routeLayer.clearRouteOverly(type);
                routeLayer.clearRouteCacheData(type);
            }
        }

        /** Focuses the element (elemType, e.g. 9 a traffic event, 10 a jam) with the index on the routes. */
        public void setRouteOverlayElemFocus(int type, int elemType, int index) {
            if (routeLayer != null) {
                routeLayer.setRouteOverlayElemFocus(type, elemType, index);
            }
        }

        public void hideElement(int type, int elemType) {
            if (routeLayer != null) {
                routeLayer.setRouteOverlayElemVisible(type, elemType, false);
            }
        }

        public void setWeatherLabels(ArrayList<WeatherLabelItem> items) {
            if (routeLayer != null) {
                routeLayer.updateRouteWeather(items);
            }
        }

        void setVisible(boolean visible) {
            if (routeLayer != null) {
                routeLayer.setRouteOverlayElemVisible(769, 0, visible);
            }
        }
    }
}
