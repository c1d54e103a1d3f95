package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.biz.IBizLayerService;
import com.autonavi.gbl.map.PreviewParam;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.basemap.mainmap.AutoMapCarPosition;
import com.autonavi.service.module.event.IAutoMapEvent;

/**
 * The map as one map page drives it: the page's map (MapView), its biz layer for overlays, the
 * map's surface and the switches of the drawn map (traffic, compass, lane info, favorites layer).
 */
public class MapController {
    private static final String TAG = "[mainmap].MapController";

    /** The map of the page. */
    public final MapView mapView;
    /** The biz layer (overlays, car marker) of the map; null until the engine hands it out. */
    public IBizLayerService mapLayer;
    /** Whether the car's position is known (the car marker is not greyed out). */
    public boolean isLocated;
    /** Told when the animation into a city's 3D view ends. */
    public CityAnimationListener navi3dListener;

    private final SurfaceManager surfaceManager;
    private boolean trafficEnabled;
    private boolean compassVisible = true;
    private boolean laneInfoVisible;
    private boolean favoriteLayerVisible = true;
    private boolean mapShown;
    private boolean mapFocused;
    private PreviewParam preview;

    public MapController(MapView mapView) {
        this.mapView = mapView;
        this.mapLayer = mapView.overlayControl;
        this.surfaceManager = new SurfaceManager(this);
    }

    public MapView getMapView() {
        return mapView;
    }

    public int getEngineId() {
        return mapView.getEngineId();
    }

    /** The app's locator (where the car is), or null when the app has none registered. */
    public Locator getLocationManager() {
        Object app = mapView.context.getApplicationContext();
        return app instanceof ServiceRegistry ? (Locator) ((ServiceRegistry) app).getService("locator_service") : null;
    }

    public AutoMapCarPosition getCarPosition() {
        return mapView.getCarPosition();
    }

    public SurfaceManager getSurfaceManager() {
        return surfaceManager;
    }

    /** Whether the map's surface was started (the map can draw). */
    public boolean isSurfaceViewInit() {
        return surfaceManager.started;
    }

    public void setTrafficEnabled(boolean enabled) {
        Logger.debug(TAG, "setTrafficEnabled {?}", Boolean.valueOf(enabled));
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** Makes the map visible (its first frame was drawn). */
    public void showMap() {
        this.mapShown = true;
        mapView.setMapReady(true);
    }

    public boolean isMapShown() {
        return mapShown;
    }

    /** Gives the map the input focus (gestures go to it). */
    public void requestMapFocus() {
        this.mapFocused = true;
    }

    public boolean hasMapFocus() {
        return mapFocused;
    }

    public void setCompassVisible(boolean visible) {
        this.compassVisible = visible;
    }

    public boolean isCompassVisible() {
        return compassVisible;
    }

    /** Shows the lanes of the road the car is on. */
    public void showLaneInfo() {
        setLaneInfoVisible(true);
    }

    public void setLaneInfoVisible(boolean visible) {
        this.laneInfoVisible = visible;
    }

    public boolean isLaneInfoVisible() {
        return laneInfoVisible;
    }

    public boolean isFavoriteLayerVisible() {
        return favoriteLayerVisible;
    }

    public void setFavoriteLayerVisible(boolean visible) {
        this.favoriteLayerVisible = visible;
    }

    public float getZoomLevel() {
        return mapView.getZoomLevel();
    }

    /** The point at the centre of the map. */
    public GeoPoint getCenter() {
        return GeoPoint.glGeoPoint2GeoPoint(mapView.getCenter());
    }

    /**
     * Metres per pixel at the map's zoom level: 156543.03 m at level 0 on the equator, halved by
     * each level.
     */
    public float getScale() {
        return (float) (156543.03392d / Math.pow(2, mapView.getZoomLevel()));
    }

    /**
     * Shows the map's preview (the whole of the given bounds inside the screen area), animated over
     * the duration in ms.
     */
    public void showPreview(PreviewParam param, boolean animate, int duration, int flags) {
        this.preview = param;
        if (param != null && param.mapBound != null) {
            int x = (int) ((param.mapBound.left + param.mapBound.right) / 2);
            int y = (int) ((param.mapBound.top + param.mapBound.bottom) / 2);
            Logger.debug(TAG, "showPreview center {?},{?} duration {?}", Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(duration));
        }
    }

    public PreviewParam getPreview() {
        return preview;
    }

    /** Draws the map in the style of the time mode (0 day, 1 night) for the map state. */
    public void updateMapStyle(int timeMode, int mapState, int reason) {
        mapView.updateDayNight(timeMode, mapState, reason);
    }

    /**
     * The map's drawing surface. Once started, it tells its listener that the first frame of the
     * map was drawn (there is no renderer behind it here, so that happens on the next pass of the
     * main thread).
     */
    public static class SurfaceManager {
        private final MapController controller;
        private IAutoMapEvent.SurfaceEvent listener;
        boolean started;
        private boolean firstDrawn;

        SurfaceManager(MapController controller) {
            this.controller = controller;
        }

        public void setListener(IAutoMapEvent.SurfaceEvent listener) {
            this.listener = listener;
        }

        public void start() {
            if (started) {
                return;
            }
            started = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onFirstDraw();
                }
            });
        }

        public void stop() {
            started = false;
        }

        void onFirstDraw() {
            if (!started || firstDrawn) {
                return;
            }
            firstDrawn = true;
            if (listener != null) {
                listener.onSurfaceFirstDraw(controller.getEngineId());
            }
        }
    }
}
