package unnamed;

import android.content.Context;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.route.model.RestrictRule;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.core.MapManager;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the restricted areas of a route on the main map for the restricted-area page: the rule the
 * user picked (drawer.mapLayer), the view of its area (drawer.showPreview), and the page's state
 * (0 while the areas load, 2 once they are there).
 */
public final class RestrictAreaHelper {
    public final Drawer drawer;
    public final ICarRouteResult routeResult;
    private final Context context;

    public RestrictAreaHelper(MapManager mapManager, Context context, ICarRouteResult routeResult) {
        this.context = context;
        this.routeResult = routeResult;
        this.drawer = new Drawer(mapManager);
    }

    /** The page's state: 0 while the areas load, 2 once they are there. */
    public void updateState(int state) {
        drawer.setState(state);
    }

    public void setNightMode(boolean isNight) {
        drawer.mapLayer.nightMode = isNight;
    }

    /** Takes the drawn areas off the map. */
    public void clearOverlays() {
        drawer.mapLayer.clear();
    }

    /** Lets go of the map: nothing is drawn any more. */
    public void release() {
        drawer.mapLayer.clear();
        drawer.released = true;
    }

    /** Draws on the map of the page and moves it to show an area. */
    public static final class Drawer {
        public final MapLayer mapLayer = new MapLayer();
        private final MapManager mapManager;
        public volatile int state;
        volatile boolean released;

        Drawer(MapManager mapManager) {
            this.mapManager = mapManager;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Moves the map so that the bound (longitudes and latitudes) fills the part of the map
         * left free by the insets (pixels from the left, top, right and bottom edge).
         */
        public void showPreview(RectDouble bound, int left, int top, int right, int bottom) {
            if (released || bound == null || mapManager == null) {
                return;
            }
            AutoMapContainer container = mapManager.getMapContainer();
            GLMapView mapView = container != null ? container.getMapView() : null;
            if (mapView == null) {
                return;
            }
            GeoPoint leftTop = new GeoPoint(bound.left, bound.top);
            GeoPoint rightBottom = new GeoPoint(bound.right, bound.bottom);
            int width = Math.max(1, mapView.getWidth() - left - right);
            int height = Math.max(1, mapView.getHeight() - top - bottom);
            double perPixel = Math.max(Math.abs(rightBottom.x - leftTop.x) / (double) width,
                    Math.abs(rightBottom.y - leftTop.y) / (double) height);
            float level = perPixel > 0 ? (float) (20 - Math.log(perPixel) / Math.log(2)) : mapView.getMaxZoomLevel();
            level = Math.max(mapView.getMinZoomLevel(), Math.min(mapView.getMaxZoomLevel(), level));
            double scale = Math.pow(2, 20 - level);
            // The free part's centre lies (left - right) / 2 and (top - bottom) / 2 pixels off the
            // view's centre, so the map centre moves the other way by as much.
            int centerX = (int) ((leftTop.x + rightBottom.x) / 2 - (left - right) / 2.0 * scale);
            int centerY = (int) ((leftTop.y + rightBottom.y) / 2 - (top - bottom) / 2.0 * scale);
            mapView.setMapCenter(centerX, centerY);
            mapView.setMapLevel(level);
        }
    }

    /** The restricted areas drawn on the map, with the colours and widths they are drawn in. */
    public static final class MapLayer {
        public volatile boolean nightMode;
        private final List<DrawnRule> drawn = new ArrayList<DrawnRule>();

        /**
         * Draws the rule's area; a focused rule replaces what is drawn, others are drawn beside
         * it.
         */
        public synchronized void drawRestrictRule(RestrictRule rule, boolean focus, int lineColor, int fillColor,
                int lineWidth, int borderWidth) {
            if (rule == null) {
                return;
            }
            if (focus) {
                drawn.clear();
            }
            drawn.add(new DrawnRule(rule, focus, lineColor, fillColor, lineWidth, borderWidth));
        }

        public synchronized List<DrawnRule> getDrawnRules() {
            return new ArrayList<DrawnRule>(drawn);
        }

        public synchronized void clear() {
            drawn.clear();
        }
    }

    /** One rule as it is drawn. */
    public static final class DrawnRule {
        public final RestrictRule rule;
        public final boolean focus;
        public final int lineColor;
        public final int fillColor;
        public final int lineWidth;
        public final int borderWidth;

        DrawnRule(RestrictRule rule, boolean focus, int lineColor, int fillColor, int lineWidth, int borderWidth) {
            this.rule = rule;
            this.focus = focus;
            this.lineColor = lineColor;
            this.fillColor = fillColor;
            this.lineWidth = lineWidth;
            this.borderWidth = borderWidth;
        }
    }
}
