package unnamed;

import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;
import com.autonavi.service.module.basemap.mainmap.AutoMapCarPosition;
import com.autonavi.gbl.map.gloverlay.GLTextureProperty;
import com.autonavi.gbl.map.flyline.FlyLineControl;
import com.autonavi.gbl.map.MapviewModeParam;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.biz.IBizLayerService;
import com.autonavi.common.model.GeoPoint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.autonavi.gbl.map.glinterface.GLGeoPoint;

/**
 * The delegate of one map surface of the map engine, which the pages and overlays use to reach the
 * map: the context it draws in, the display device it shows on and the id of the engine instance
 * behind it (1 the main map, 2 the eagle-eye map of the guidance...).
 */
public class MapView {
    public final Context context;
    private final int deviceId;
    private final int engineId;
    /** The sky box (sky above the 3D map) mode: 66049 day, 66561 night. */
    private volatile int skyBoxMode;

    public MapView(Context context, int deviceId, int engineId) {
        this.context = context;
        this.deviceId = deviceId;
        this.engineId = engineId;
        this.overlayControl = createBizLayer(engineId);
    }

    /**
     * The engine's biz layer of this map. The engine makes it on its native side through the layer's
     * private handle constructor; the handle here is the map's engine id.
     */
    private static IBizLayerService createBizLayer(int engineId) {
        try {
            java.lang.reflect.Constructor<IBizLayerService> constructor = IBizLayerService.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return constructor.newInstance((long) engineId);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The display device the map shows on. */
    public int getDeviceId() {
        return deviceId;
    }

    /** The id of the map engine instance behind this map. */
    public int getEngineId() {
        return engineId;
    }

    /**
     * Sets the sky box mode the map is drawn with (66049 day, 66561 night).
     */
    public void setSkyBoxMode(int mode) {
        this.skyBoxMode = mode;
    }

    // ---- camera: the centre (level-20 pixel point) and zoom level the map is shown at

    /** The zoom levels the map can be shown at. */
    public static final int MIN_LEVEL = 3;
    public static final int MAX_LEVEL = 20;

    private volatile int centerX;
    private volatile int centerY;
    private volatile float zoomLevel = 15f;

    /** The zoom level, rounded down to a whole level. */
    public int getCurrentLevel() {
        return (int) zoomLevel;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public int getMinLevel() {
        return MIN_LEVEL;
    }

    public int getMaxLevel() {
        return MAX_LEVEL;
    }

    /** Shows the map at the zoom level, kept between the minimum and maximum level. */
    public void setZoom(float level) {
        this.zoomLevel = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
    }

    /** One level closer. */
    public void zoomIn() {
        setZoom(getCurrentLevel() + 1);
    }

    /** One level further. */
    public void zoomOut() {
        setZoom((float) Math.ceil(zoomLevel) - 1);
    }

    /** The point at the centre of the map. */
    public GLGeoPoint getCenter() {
        return new GLGeoPoint(centerX, centerY);
    }

    public void setMapCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    /** Same as {@link #setMapCenter(int, int)}. */
    public void setCenter(int x, int y) {
        setMapCenter(x, y);
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    /** The point at the centre of the map (engine point). */
    public GLGeoPoint getGlCenter() {
        return getCenter();
    }

    /** Centres the map on the point. */
    public void moveTo(GeoPoint point) {
        setMapCenter(point.x, point.y);
    }

    // ---- anchor: the screen pixel the map centre is drawn at (the middle of the map by default)

    private volatile int anchorX = -1;
    private volatile int anchorY = -1;

    public int getAnchorX() {
        return anchorX >= 0 ? anchorX : context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public int getAnchorY() {
        return anchorY >= 0 ? anchorY : context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    /** Shows the point (level-20 pixel point) at the zoom level, drawn at the screen anchor. */
    public void animateTo(int x, int y, float zoom, int anchorX, int anchorY) {
        setMapCenter(x, y);
        setZoom(zoom);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /** Zooms to the level; the moves of this map take effect at once, so none is ever pending. */
    public void animateZoomTo(float level) {
        setZoom(level);
    }

    /** Stops a running map move; moves take effect at once, so there is none to stop. */
    public void cancelAnimation() {
    }

    /** Same as cancelAnimation. */
    public void stopAnimation() {
        cancelAnimation();
    }

    /** Draws the map centre at the screen pixel (x, y). */
    public void setMapCenterPosition(int x, int y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    private volatile float cameraDegree;

    /** The camera's tilt in degrees (0: looking straight down). */
    public float getCameraDegree() {
        return cameraDegree;
    }

    public void setCameraDegree(float degree) {
        this.cameraDegree = degree;
    }

    /**
     * Moves the map to the point (x, y) with zoom level {@code zoom}, rotation {@code rotation}
     * and camera tilt {@code degree}; -9999 keeps the current value. Moves take effect at once, so
     * {@code duration} and {@code sync} change nothing here.
     */
    public void animateTo(int engine, int duration, float zoom, int rotation, int degree, int x, int y, boolean sync) {
        setMapCenter(x, y);
        if (zoom != -9999.0f) {
            setZoom(zoom);
        }
        if (degree != -9999) {
            cameraDegree = degree;
        }
    }

    /**
     * The zoom level at which the box (level-20 pixel points) just fits on the map's screen, kept
     * between the minimum and maximum level.
     */
    public float getZoomForBounds(int minX, int minY, int maxX, int maxY) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = Math.max(1, Math.abs(maxX - minX));
        double height = Math.max(1, Math.abs(maxY - minY));
        double scale = Math.max(width / Math.max(1, metrics.widthPixels), height / Math.max(1, metrics.heightPixels));
        float level = (float) (20 - Math.log(scale) / Math.log(2));
        return Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
    }

    /** Runs the task on the map's (main) thread. */
    public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private volatile int renderRequests;
    private static final AtomicIntegerFieldUpdater<MapView> RENDER_REQUESTS =
            AtomicIntegerFieldUpdater.newUpdater(MapView.class, "renderRequests");

    /** Asks for the map to be drawn again. */
    public void requestRender() {
        RENDER_REQUESTS.incrementAndGet(this);
    }

    /** How often a new drawing was asked for. */
    public int getRenderRequests() {
        return renderRequests;
    }

    private volatile int lastMapEvent;
    private volatile int cacheReloads;
    private static final AtomicIntegerFieldUpdater<MapView> CACHE_RELOADS =
            AtomicIntegerFieldUpdater.newUpdater(MapView.class, "cacheReloads");

    /**
     * Tells the map of an app event (for instance 9005: its cache is about to be cleared); the
     * last one is kept.
     */
    public void notifyMapEvent(int event) {
        this.lastMapEvent = event;
    }

    public int getLastMapEvent() {
        return lastMapEvent;
    }

    /** The map's tile cache was cleared: the map reads its data again and is drawn anew. */
    public void reloadMapCache() {
        CACHE_RELOADS.incrementAndGet(this);
        requestRender();
    }

    public int getCacheReloads() {
        return cacheReloads;
    }

    /** Draws the map anew. */
    public void refreshMap() {
        requestRender();
    }

    /**
     * The window's size changed (full screen on or off): the map is drawn anew for its new
     * surface.
     */
    public void resetRenderState() {
        requestRender();
    }

    private volatile boolean mapLocked;

    /** Locks the map against the user's moves (gestures), or unlocks it. */
    public void setMapLocked(boolean locked) {
        this.mapLocked = locked;
    }

    public boolean isMapLocked() {
        return mapLocked;
    }

    // ---- the surfaces that the map is drawn on, one per display (index 0 is the main screen)

    private final Map<Integer, android.view.Surface> surfaces = new HashMap<>();
    private final Map<Integer, com.autonavi.gbl.map.glinterface.GLSurfaceAttribute> surfaceAttributes = new HashMap<>();

    /** A display's surface is ready: the map is drawn on it from now on. */
    public synchronized void createSurface(int displayIndex, android.view.Surface surface,
                                           com.autonavi.gbl.map.glinterface.GLSurfaceAttribute attribute) {
        surfaces.put(displayIndex, surface);
        surfaceAttributes.put(displayIndex, attribute);
        requestRender();
    }

    /** The display's surface changed (size, or a new surface). */
    public synchronized void changeSurface(int displayIndex, android.view.Surface surface,
                                           com.autonavi.gbl.map.glinterface.GLSurfaceAttribute attribute) {
        createSurface(displayIndex, surface, attribute);
    }

    /** The display's surface is gone: nothing is drawn there any more. */
    public synchronized void destroySurface(int displayIndex) {
        surfaces.remove(displayIndex);
        surfaceAttributes.remove(displayIndex);
    }

    public synchronized android.view.Surface getSurface(int displayIndex) {
        return surfaces.get(displayIndex);
    }

    public synchronized com.autonavi.gbl.map.glinterface.GLSurfaceAttribute getSurfaceAttribute(int displayIndex) {
        return surfaceAttributes.get(displayIndex);
    }

    /** The position service the map follows (the app's "locator_service"); null before it is registered. */
    public com.autonavi.service.api.Locator getLocator() {
        Object registry = AppContextHolder2.application;
        return registry instanceof ServiceRegistry
                ? (com.autonavi.service.api.Locator) ((ServiceRegistry) registry).getService("locator_service") : null;
    }

    /** Metres that one screen pixel stands for at the map's centre and zoom level. */
    public float getScaleAccuracy() {
        double lat = com.autonavi.minimap.map.VirtualEarthProjection.PixelsToLatLong(centerX, centerY, GeoPoint.LEVEL).y;
        double metresPerPixel = Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137.0 / (256 * Math.pow(2, zoomLevel));
        return (float) metresPerPixel;
    }

    /** The width of the map on the screen, in pixels (the map fills the display). */
    public int getMapWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height of the map on the screen, in pixels. */
    public int getMapHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The part of the world the map shows, in level-20 pixel points: the map's size on the screen
     * around the centre, scaled from the zoom level to level 20.
     */
    public Rect getScreenRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double scale = Math.pow(2, 20 - zoomLevel);
        int halfWidth = (int) (metrics.widthPixels * scale / 2);
        int halfHeight = (int) (metrics.heightPixels * scale / 2);
        return new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    // ---- the map's parts: its biz layer, components, car position, center and fly line

    /** The biz layer of this map (overlays, car marker), handed out by the engine when the map is made. */
    public IBizLayerService overlayControl;
    /** The components registered on this map. */
    public final MapComponentRegistry componentRegistry = new MapComponentRegistry();
    private final MapState mapState = new MapState();
    private final Map<Integer, GLTextureProperty> textures = new HashMap<>();
    /** A new map follows the car (flag 0) until the car position sets it free, as its free mode starts off. */
    private final boolean[] mapFlags = {true, false, false, false, false, false, false, false};
    private FlyLineControl flyLineControl;
    private AutoMapCarPosition carPosition;
    private AutoMapCenter mapCenter;
    private volatile boolean mapReady;
    private volatile int dayNightState;
    private volatile boolean nightMode;
    private volatile int language;
    private volatile boolean carOverlayVisible = true;
    private volatile int carMode;
    private volatile boolean freeMode;
    private volatile boolean gpsLocated;
    private volatile boolean centerWorking;
    private volatile int scene;

    /**
     * State of the map that its parts share: where the car was last put.
     */
    public static class MapState {
        public GeoPoint carPosition;
    }

    public MapState getMapState() {
        return mapState;
    }

    /** Whether the map has drawn and takes commands. */
    public boolean isMapReady() {
        return mapReady;
    }

    /** Marks the map as drawn (its surface is up) or gone. */
    public void setMapReady(boolean ready) {
        this.mapReady = ready;
    }

    /** The day (0) or night (1) state the map is drawn in. */
    public int getDayNightState() {
        return dayNightState;
    }

    /**
     * Switches the map's day or night style: mode 1 night, 0 day; the previous state and the
     * reason of the change are for the engine's log.
     */
    public void updateDayNight(int mode, int previousState, int reason) {
        this.dayNightState = mode;
        this.nightMode = mode == 1;
    }

    public void setNightMode(boolean night) {
        this.nightMode = night;
        this.dayNightState = night ? 1 : 0;
    }

    /** The language of the map's labels (LanguageManager.toLanguage). */
    public void setLanguage(int language) {
        this.language = language;
    }

    /** The car position of this map, made on first use. */
    public synchronized AutoMapCarPosition getCarPosition() {
        if (carPosition == null) {
            carPosition = new AutoMapCarPosition(this, MapComponent.class);
        }
        return carPosition;
    }

    /** The center of this map, made on first use. */
    public synchronized AutoMapCenter getMapCenter() {
        if (mapCenter == null) {
            mapCenter = new AutoMapCenter(this);
        }
        return mapCenter;
    }

    /** The fly line of this map. */
    public synchronized FlyLineControl getFlyLineControl() {
        if (flyLineControl == null) {
            flyLineControl = new FlyLineControl();
        }
        return flyLineControl;
    }

    /** Uploads the texture to the map; a texture with the same id replaces the older one. */
    public void addTexture(GLTextureProperty texture) {
        synchronized (textures) {
            textures.put(texture.mId, texture);
        }
    }

    /** The width in pixels of the map's screen grid. */
    public int getGridX() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height in pixels of the map's screen grid. */
    public int getGridY() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sets one of the map's flags: 0 the map follows the car, 3 car up. */
    public void setMapFlag(int flag, boolean value) {
        if (flag >= 0 && flag < mapFlags.length) {
            mapFlags[flag] = value;
        }
    }

    public void setCarOverlayVisible(boolean visible) {
        this.carOverlayVisible = visible;
        if (overlayControl != null) {
            overlayControl.setCarOverlayVisible(visible);
        }
    }

    private volatile boolean carAnimation = true;

    /** Whether the car marker moves smoothly (animated) between positions. */
    public void setCarAnimationSwitch(boolean open) {
        this.carAnimation = open;
        if (overlayControl != null) {
            overlayControl.setCarAnimationSwitch(open);
        }
    }

    public boolean isCarAnimationOn() {
        return carAnimation;
    }

    /** The car marker's style (AutoMapCarPosition.getCruiseCarMode). */
    public void setCarMode(int mode) {
        this.carMode = mode;
        if (overlayControl != null) {
            overlayControl.updateCarStyle(mode);
        }
    }

    /** Draws the car at the location; a map that follows the car (flag 0, not free) is centred on it. */
    public void setCarLocation(CarLocation location) {
        if (overlayControl != null) {
            overlayControl.setCarPosition(location);
        }
        if (mapFlags[0] && !freeMode) {
            GeoPoint car = new GeoPoint(location.longitude, location.latitude);
            setMapCenter(car.x, car.y);
        }
    }

    /** Whether the car was located by GPS: the marker shows it. */
    public void setGpsLocated(boolean located) {
        this.gpsLocated = located;
        if (overlayControl != null) {
            overlayControl.updateGpsStatus(located);
        }
    }

    /**
     * Whether the map stops following the car; a zoom level other than -9999 is shown at.
     */
    public void setFreeMode(boolean free, float zoomLevel) {
        this.freeMode = free;
        if (zoomLevel != -9999.0f) {
            setZoom(zoomLevel);
        }
    }

    /** The scene (main map, route, guidance...) the map is shown for. */
    public int getScene() {
        return scene;
    }

    /** The type of view (the scene) the map is shown for: the one its style is drawn for. */
    public int getViewType() {
        return scene;
    }

    /**
     * Draws the map in the style of the time mode (0 day, 1 night) for the type of view it shows;
     * the reason of the change is for the engine's log.
     */
    public void setMapStyle(int timeMode, int viewType, int reason) {
        this.scene = viewType;
        updateDayNight(timeMode, dayNightState, reason);
    }

    private MapController mapController;

    /** The controller of this map, made on first use. */
    public synchronized MapController getMapController() {
        if (mapController == null) {
            mapController = new MapController(this);
        }
        return mapController;
    }

    /** Takes the zoom level of the view mode (0 north up, 1 heading up, 2 3D); the drawing keeps no mode. */
    public void setMapViewMode(MapviewModeParam param, boolean animate, boolean sync) {
        if (param.mapZoomLevel != -9999.0f) {
            setZoom(param.mapZoomLevel);
        }
    }

    private volatile boolean labelClickable = true;

    /** Whether the map's labels (POI names) react to clicks. */
    public void setLabelClickable(boolean clickable) {
        this.labelClickable = clickable;
    }

    public boolean isLabelClickable() {
        return labelClickable;
    }

    /** Whether the map center follows the map's moves. */
    public void setCenterWorking(boolean working) {
        this.centerWorking = working;
    }

    /** Moves the map to the point. */
    public void animateTo(GeoPoint point) {
        setMapCenter(point.x, point.y);
    }

    private final Map<Integer, Boolean> viewStates = new HashMap<>();

    /**
     * The main map's mode for its cards (0 the map is left alone, 2 normal, 3 a card of a point is
     * open), as the cards set it.
     */
    public volatile int mapMode;

    public void setMapMode(int mode, boolean animate, boolean sync) {
        this.mapMode = mode;
    }

    /** How the intersection (cross) vector view is placed: 1 in an area set from outside, else centred on the screen. */
    private volatile int crossVectorMode;

    public int getCrossVectorMode() {
        return crossVectorMode;
    }

    public void setCrossVectorMode(int mode) {
        this.crossVectorMode = mode;
    }

    /** Switches one of the view states (a feature of the drawn map, e.g. 40) of the engine on or off. */
    public void setViewState(int engineId, int state, boolean on) {
        synchronized (viewStates) {
            viewStates.put(state, on);
        }
    }

    public boolean getViewState(int state) {
        synchronized (viewStates) {
            Boolean on = viewStates.get(state);
            return on != null && on;
        }
    }

    private final Map<Integer, Boolean> widgetVisibility = new HashMap<>();
    private volatile boolean routeMode;

    /**
     * Shows or hides one of the widgets drawn over the map (by its id, e.g. 9001 or 9005) for the
     * page on top; {@link #restore} brings all of them back to their default.
     */
    public void setWidgetVisible(int widgetId, boolean visible) {
        synchronized (widgetVisibility) {
            widgetVisibility.put(widgetId, visible);
        }
    }

    /** Whether the widget shows: as last set, visible by default. */
    public boolean isWidgetVisible(int widgetId) {
        synchronized (widgetVisibility) {
            Boolean visible = widgetVisibility.get(widgetId);
            return visible == null || visible;
        }
    }

    /** Drops what a page set with setWidgetVisible, so every widget shows as by default. */
    public void restore() {
        synchronized (widgetVisibility) {
            widgetVisibility.clear();
        }
    }

    /** Whether the map shows a planned route (the route result page) rather than the plain map. */
    public void setRouteMode(boolean routeMode) {
        this.routeMode = routeMode;
    }

    public boolean isRouteMode() {
        return routeMode;
    }

    /**
     * Frees the map's parts when its activity goes. The pages share the activity's map: a page that
     * goes while the activity stays leaves the map, its car position and locator, to the others.
     */
    public synchronized void destroy() {
        if (context instanceof android.app.Activity && !((android.app.Activity) context).isDestroyed()) {
            return;
        }
        if (carPosition != null) {
            carPosition.destroy();
            carPosition = null;
        }
        synchronized (textures) {
            textures.clear();
        }
        mapReady = false;
    }
}
