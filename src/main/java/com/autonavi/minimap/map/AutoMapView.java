/*
 * Hosts the main map engine in an Android view. It creates the native engine at the saved or
 * default position, builds the main and cruise map controls once the first frame has rendered, and
 * turns engine callbacks into calls on listeners that other code assigns to its fields. Setup
 * order matters: initMapView must supply the engine map view before initMapData or initMapEngine
 * runs, and setMapEventListener and setCityAnimateListener keep their listener only after the
 * first frame has created mainMapControl. Many callbacks are handed to ThreadUtils.post, and
 * several map event callbacks pass on only events whose type is 1. isMapReady joins the
 * first-frame flag with the surface flag, destroyMap undoes the first-frame setup, and rendering
 * can be paused, resumed or run for one second under renderLock.
 */
package com.autonavi.minimap.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.base.guide.CarMarkStyle;
import com.autonavi.gbl.base.guide.GuideBoardOverlayItem;
import com.autonavi.gbl.base.guide.GuideRouteTipsOverlayItem;
import com.autonavi.gbl.base.guide.GuideStyleListener;
import com.autonavi.gbl.base.guide.P20CarLocation;
import com.autonavi.gbl.base.guide.cruise.CrossVectorMaker;
import com.autonavi.gbl.base.guide.cruise.CruiseCameraOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseClickListener;
import com.autonavi.gbl.base.guide.cruise.CruiseEventObserver;
import com.autonavi.gbl.base.guide.cruise.CruiseMapControl;
import com.autonavi.gbl.base.guide.cruise.CruiseNoNaviCongestionEventOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseRoadFacilityOverlayItem;
import com.autonavi.gbl.base.map.GMainMapControl;
import com.autonavi.gbl.base.map.IGMapEventObserver;
import com.autonavi.gbl.base.route.Route3dArrowStyle;
import com.autonavi.gbl.base.route.RouteArrowStyle;
import com.autonavi.gbl.map.GMapSurfaceListener;
import com.autonavi.gbl.map.GRenderMapCB;
import com.autonavi.gbl.map.GScreenShotListener;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.gbl.map.MapWidgetListener;
import com.autonavi.gbl.map.glinterface.GLCrossVectorAttr;
import com.autonavi.gbl.map.overlay.GLLineOverlayItem;
import com.autonavi.gbl.map.overlay.GLRouteOverlayItemProperty;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.adapter.internal.BaseInterfaceConstant;
import com.autonavi.minimap.mainmap.AutoMapCarPosition;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;

import unnamed.MapLevelBroadcast;
import unnamed.CityAnimateListener;
import unnamed.CarOverlayListener;
import unnamed.CruiseMarkerProvider;
import unnamed.MapEventListener;
import unnamed.SurfaceLifecycleListener;
import unnamed.MapReadyListener;
import unnamed.OfflineModuleService;
import unnamed.MapSurfaceHelper;
import unnamed.AppContextHolder;
import unnamed.ScreenInfo;
import unnamed.ThreadUtils;
import unnamed.Logger;
import unnamed.ServiceRegistry;
import unnamed.ModuleServiceAdapter;

/**
 * The view registers itself with the engine under all six interfaces, so guide, cruise, map
 * gesture, surface and widget callbacks all land in this one object and are passed on from here.
 */
public class AutoMapView extends BasicMapView implements GuideStyleListener, CruiseClickListener, CruiseEventObserver, IGMapEventObserver, GMapSurfaceListener, MapWidgetListener {
    /**
     * Built lazily by getCarPosition and reset then released by destroyMap; the field is not
     * cleared there, so a later getCarPosition returns the released object.
     */
    private AutoMapCarPosition carPosition;
    /**
     * Receives car clicks, car positions and car marker style requests from the engine; destroyMap
     * sets it to null, after which those callbacks do nothing or return null.
     */
    public CarOverlayListener carOverlayListener;
    /**
     * The context given to the constructor; initMapEngine reads screen size through it, and
     * onOfflineMap casts it to ServiceRegistry.
     */
    private Context context;
    /**
     * Only stored while mainMapControl exists, so a listener set before the first frame is
     * dropped; destroyMap clears it.
     */
    private CityAnimateListener cityAnimateListener;
    /**
     * Null until the first complete frame has been rendered and again after destroyMap;
     * moveToCarPosition does nothing while it is null.
     */
    public CruiseMapControl cruiseMapControl;
    /**
     * Supplies the cruise camera, road facility, line point and congestion markers; while it is
     * null those callbacks return 0 or do nothing.
     */
    public CruiseMarkerProvider cruiseMarkerProvider;
    /**
     * Set only by the first-frame runnable in initMapEngine, after the controls exist, and cleared
     * by destroyMap; isMapReady and stopRendering both depend on it.
     */
    public boolean firstFrameDrawn = false;
    /**
     * True from a renderForOneSecond call until its delayed pause runs or cancelRenderForOneSecond
     * clears it; read and written under renderLock.
     */
    public boolean inRenderOneSecond = false;
    /**
     * Target of the map gesture, level, move and scale callbacks; like cityAnimateListener it is
     * only stored after the first frame.
     */
    private MapEventListener mapEventListener;
    /**
     * Told about view size changes in onViewSizeChanged and about engine surface changes in
     * onSurfaceChanged.
     */
    public MapSurfaceHelper mapSurfaceHelper;
    private AutoMapCenter mapCenter;
    /**
     * Told once, from the first-frame runnable, that the map controls exist and the first frame is
     * drawn.
     */
    public MapReadyListener mapReadyListener;
    /**
     * Created from the engine's native instance after the first frame; its presence decides
     * whether setMapEventListener and setCityAnimateListener take their argument.
     */
    public GMainMapControl mainMapControl;
    /**
     * Runs on the main looper and only carries the delayed pause of renderForOneSecond;
     * removeCallbacksAndMessages(null) empties it entirely, so anything else posted here would be
     * dropped as well.
     */
    Handler renderHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards inRenderOneSecond and the pending pause so renderForOneSecond, its delayed pause and
     * cancelRenderForOneSecond never interleave.
     */
    private final Object renderLock = new Object();
    private GScreenShotListener screenShotListener;
    /**
     * Notified from both the SurfaceHolder callbacks and the engine's surface callbacks, so it can
     * hear of a surface being created, changed or destroyed from each path.
     */
    public SurfaceLifecycleListener surfaceListener;
    /**
     * True from the first SurfaceHolder surfaceChanged until surfaceDestroyed; surfaceCreated
     * alone does not set it.
     */
    private boolean surfaceReady;
    /** The engine this view created (createEngineWithFrame); one main map engine per process. */
    private static int engineId;
    /** Told about the map's widgets (scale line, compass) by the engine. */
    private MapWidgetListener widgetListener;

    /**
     * Returns the id stored by the last initMapEngine call, or 0 before any engine was created.
     */
    public static int getEngineId() {
        return engineId;
    }

    /** Hands the widget listener to the engine's map view now, or when it is set. */
    public final void setMapWidgetListener(MapWidgetListener listener) {
        // Kept in a field so that setGLMapView and the first-frame step can hand it on when no map
        // view exists yet.
        this.widgetListener = listener;
        if (glMapView != null) {
            glMapView.setMapWidgetListener(listener);
        }
    }

    @Override
    public void setGLMapView(com.autonavi.gbl.map.GMapView mapView) {
        // The parent stores the view first, then a listener set earlier through
        // setMapWidgetListener is attached to the new view.
        super.setGLMapView(mapView);
        if (mapView != null && widgetListener != null) {
            mapView.setMapWidgetListener(widgetListener);
        }
    }

    /**
     * Gives 0 while no engine map view is set.
     */
    public final long getNativeInstance() {
        return glMapView != null ? glMapView.getNativeInstance() : 0;
    }

    /** The zoom level of the engine, with its fraction. */
    public final float getPreciseLevel(int engine) {
        // Gives 0 when there is no view or the engine has no state for that id, so a 0 result can
        // mean either case.
        com.autonavi.gbl.map.GLMapState state = glMapView != null ? glMapView.getMapState(engine) : null;
        return state != null ? state.getMapZoomer() : 0;
    }

    /** The map style last set: day/night mode, time and scene. */
    private int mapStyleMode;
    /**
     * Written together by setMapStyle and read back one each by the three getters below.
     */
    private int mapStyleTime;
    private int mapStyleScene;
    /** Whether the traffic layer is shown. */
    private boolean trafficShown;

    /** The engine of the main map (the one this view created). */
    public static int getMainEngineId() {
        // Same value as getEngineId.
        return engineId;
    }

    public final float getPreciseZoomLevel() {
        return getPreciseLevel(engineId);
    }

    public final int getMinZoomLevel() {
        return getMinLevel();
    }

    public final int getMaxZoomLevel() {
        return getMaxLevel();
    }

    /** One level closer, up to the maximum level. */
    public final void zoomIn() {
        // Adds a whole level to the fractional level, so 15.4 becomes 16.4; setZoom clamps the
        // result.
        setZoom(getPreciseZoomLevel() + 1);
    }

    /** One level farther, down to the minimum level. */
    public final void zoomOut() {
        // Subtracts a whole level, so 15.4 becomes 14.4, clamped by setZoom at the minimum.
        setZoom(getPreciseZoomLevel() - 1);
    }

    private void setZoom(float level) {
        com.autonavi.gbl.map.GLMapState state = glMapView != null ? glMapView.getMapState(engineId) : null;
        if (state != null) {
            // Clamps to the engine's range before applying: with a range of 3 to 20, a request of
            // 21.3 becomes 20 and 2.5 becomes 3. Without a view or state nothing changes.
            state.setMapZoomer(Math.max(getMinLevel(), Math.min(getMaxLevel(), level)));
        }
    }

    /** Sets the map style: mode (day 0 / night 1), time and scene. */
    public final void setMapStyle(int mode, int time, int scene) {
        this.mapStyleMode = mode;
        this.mapStyleTime = time;
        this.mapStyleScene = scene;
    }

    /** The day/night mode of the map style (0 day, 1 night). */
    public final int getNightMode() {
        return mapStyleMode;
    }

    public final int getMapStyleTime() {
        return mapStyleTime;
    }

    public final int getMapStyleScene() {
        return mapStyleScene;
    }

    /** Shows or hides the traffic layer. */
    public final void showTraffic(boolean show) {
        this.trafficShown = show;
    }

    /** The style of the traffic event layer, and whether the layer is shown. */
    private byte[] trafficEventData;
    private boolean trafficEventVisible;

    public final void setTrafficEventData(byte[] data) {
        this.trafficEventData = data;
    }

    public final void setTrafficEventVisible(boolean visible) {
        this.trafficEventVisible = visible;
    }

    /** Draws the traffic event layer again; a paused map renders for a moment to show it. */
    public final void refreshTrafficEvent() {
        // Only acts once an engine view exists; renderForOneSecond returns without effect when
        // rendering is running and no one-second window is pending.
        if (glMapView != null) {
            renderForOneSecond();
        }
    }

    /** How long the map glides on after a fling, at the speed the finger left it. */
    private static final float FLING_SECONDS = 0.2f;

    /**
     * Lets the map glide on after a fling: the centre moves on by the distance the release
     * velocity covers in FLING_SECONDS, the way the finger dragged it.
     */
    public final void flingTo(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        // Needs both the map state and the release event; the down event is not read.
        com.autonavi.gbl.map.GLMapState state = glMapView != null ? glMapView.getMapState(engineId) : null;
        if (state == null || up == null) {
            return;
        }
        // The release point is cut to whole pixels; it is the screen point whose map position is
        // compared with the projected end point.
        int x = (int) up.getX();
        int y = (int) up.getY();
        Point from = new Point();
        Point to = new Point();
        // from is the map point under the finger at release, and to is the map point velocity
        // times FLING_SECONDS pixels beyond it; at 1000 px/s across that is 200 pixels to the
        // right.
        state.screenToP20Point(x, y, from);
        state.screenToP20Point(x + (int) (velocityX * FLING_SECONDS), y + (int) (velocityY * FLING_SECONDS), to);
        Point center = state.getMapGeoCenter();
        // The centre moves against the map-space offset so the content follows the finger: if to.x
        // - from.x is 500 units, the centre's x drops by 500 and the map shifts right on screen.
        state.setMapGeoCenter(center.x - (to.x - from.x), center.y - (to.y - from.y));
        // Applies the new centre to the map state.
        state.recalculate();
    }

    /** Creates the engine's map object for this view; the view must have it before it is attached. */
    public final void initMapView() {
        // Calling it again keeps the existing engine map view rather than replacing it.
        if (glMapView == null) {
            setGLMapView(new com.autonavi.gbl.map.GMapView());
        }
    }

    /**
     * Starts the map engine where the map was left: the car's last saved position (or the default
     * centre when none is saved) at the saved main map level, north up and flat.
     */
    public final void initMapData() {
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP);
        int x = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_latest_positionX, DEFAULT_CENTER_X);
        int y = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_latest_positionY, DEFAULT_CENTER_Y);
        // The saved level is a float cut to an int, so 15.7 starts at level 15; 15 is used when
        // none is saved.
        int level = (int) preference.getFloatValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_level, 15.0f);
        // Angle, pitch and mode are all 0; this needs initMapView to have run, since initMapEngine
        // uses glMapView directly.
        initMapEngine(x, y, level, 0, 0, 0);
    }

    /** The centre (level-20 coordinates) the map starts at when no position was saved. */
    private static final int DEFAULT_CENTER_X = 221010326;
    private static final int DEFAULT_CENTER_Y = 101713397;

    /** The screen pixel of the map point (level-20 coordinates). */
    public final Point toScreenPoint(GeoPoint point) {
        // Returns (0, 0) when there is no map state or the point is null, which callers cannot
        // tell apart from a real top-left pixel.
        Point out = new Point();
        com.autonavi.gbl.map.GLMapState state = glMapView != null ? glMapView.getMapState(engineId) : null;
        if (state != null && point != null) {
            PointF screen = new PointF();
            // The engine gives a fractional screen point, which is cut to whole pixels.
            state.p20ToScreenPoint(point.x, point.y, screen);
            out.set((int) screen.x, (int) screen.y);
        }
        return out;
    }

    /**
     * The map length (level-20 units) that a run of length pixels covers on screen row y; rows
     * further back in a tilted view cover more.
     */
    public final float getProjectedLength(int length, int y) {
        // Without a map state the pixel length itself is returned, so the result is not in map
        // units in that case.
        com.autonavi.gbl.map.GLMapState state = glMapView != null ? glMapView.getMapState(engineId) : null;
        if (state == null) {
            return length;
        }
        Point start = new Point();
        Point end = new Point();
        state.screenToP20Point(0, y, start);
        state.screenToP20Point(length, y, end);
        // Straight-line distance between the two projected ends: offsets of 3 and 4 units give 5.
        return (float) Math.hypot(end.x - start.x, end.y - start.y);
    }


    /**
     * Registers the listener with the engine at once, through the parent's
     * registerScreenShotListener.
     */
    public final void setScreenShotListener(GScreenShotListener screenShotListener) {
        this.screenShotListener = screenShotListener;
        registerScreenShotListener(this.screenShotListener);
    }

    public final boolean resizeMapView(int width, int height) {
        // The engine decides whether the size changed; the map event listener is told only when it
        // did.
        boolean resized = setEngineSize(engineId, width, height);
        if (resized) {
            ThreadUtils.post(new Runnable() {
                @Override
                public final void run() {
                    if (AutoMapView.this.mapEventListener != null) {
                        AutoMapView.this.mapEventListener.onMapChanged();
                    }
                }
            });
        }
        return resized;
    }

    @Override
    public final synchronized void onViewSizeChanged(int width, int height) {
        super.onViewSizeChanged(width, height);
        if (this.mapSurfaceHelper != null) {
            this.mapSurfaceHelper.onMapSizeChanged();
        }
    }

    public final AutoMapCenter getMapCenter() {
        // Built once with the engine id current at the first call; later engine changes do not
        // rebuild it.
        if (this.mapCenter == null) {
            this.mapCenter = new AutoMapCenter(new unnamed.MapView(getContext(), 0, engineId));
        }
        return this.mapCenter;
    }

    public final AutoMapCarPosition getCarPosition() {
        // Created on first use with this view and kept until destroyMap releases it.
        if (this.carPosition == null) {
            this.carPosition = new AutoMapCarPosition(this);
        }
        return this.carPosition;
    }

    public final void setMapEventListener(MapEventListener mapEventListener) {
        // Before the first frame creates mainMapControl, and after destroyMap, the listener is
        // ignored and the previous value stays.
        if (this.mainMapControl != null) {
            this.mapEventListener = mapEventListener;
        }
    }

    public final void setCityAnimateListener(CityAnimateListener cityAnimateListener) {
        if (this.mainMapControl != null) {
            this.cityAnimateListener = cityAnimateListener;
        }
    }

    public final boolean isNotFlyLineEndPoint(int x, int y) {
        // Without a main map control every point counts as not a fly-line end point.
        if (this.mainMapControl == null) {
            return true;
        }
        return !this.mainMapControl.isFlyLineEndPointValid(x, y);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The parent handles the surface first; the listener is told afterwards through
        // ThreadUtils.post.
        super.surfaceCreated(holder);
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.surfaceListener != null) {
                    AutoMapView.this.surfaceListener.onSurfaceCreated();
                }
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // The flag is set on the calling thread before the listener is notified, so isMapReady can
        // already be true when onSurfaceChanged reaches it.
        this.surfaceReady = true;
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.surfaceListener != null) {
                    AutoMapView.this.surfaceListener.onSurfaceChanged();
                }
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The notice is posted first, then the flag drops and the parent destroys the surface, so
        // the listener runs after isMapReady is already false.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.surfaceListener != null) {
                    AutoMapView.this.surfaceListener.onSurfaceDestroyed();
                }
            }
        });
        this.surfaceReady = false;
        super.surfaceDestroyed(holder);
    }

    public final boolean isMapReady() {
        // Both the first engine frame and a changed SurfaceHolder surface are needed; either one
        // alone gives false.
        return firstFrameDrawn && surfaceReady;
    }

    public AutoMapView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Needs glMapView from initMapView and the application registered as ServiceRegistry. The call
     * order matters: render settings and default state are set before the engine is created, and
     * callbacks after.
     */
    public final void initMapEngine(int centerX, int centerY, int level, int angle, int pitch, int mode) {
        int screenWidth;
        int screenHeight;
        ScreenInfo screenInfo = ScreenInfo.getInstance(this.context);
        // Uses the cached screen width if known; otherwise fills width, height and density from
        // the display metrics, and falls back to 0 when there is no context or resources.
        if (screenInfo.widthPixels != 0) {
            screenWidth = screenInfo.widthPixels;
        } else if (screenInfo.context == null || screenInfo.context.getResources() == null) {
            screenWidth = 0;
        } else {
            DisplayMetrics displayMetrics = screenInfo.context.getResources().getDisplayMetrics();
            screenInfo.widthPixels = displayMetrics.widthPixels;
            screenInfo.heightPixels = displayMetrics.heightPixels;
            screenInfo.density = displayMetrics.density;
            screenWidth = screenInfo.widthPixels;
        }
        // Same lookup for the height; if the width step already filled the cache, the cached
        // height is used directly.
        if (screenInfo.heightPixels != 0) {
            screenHeight = screenInfo.heightPixels;
        } else if (screenInfo.context == null || screenInfo.context.getResources() == null) {
            screenHeight = 0;
        } else {
            DisplayMetrics metrics = screenInfo.context.getResources().getDisplayMetrics();
            screenInfo.widthPixels = metrics.widthPixels;
            screenInfo.heightPixels = metrics.heightPixels;
            screenInfo.density = metrics.density;
            screenHeight = screenInfo.heightPixels;
        }
        // The engine frame covers the whole screen from the origin, not the view's own bounds.
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        // The application must be the service registry, and the adapter service must exist,
        // or engine setup fails here.
        ModuleServiceAdapter adapterService = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.application).getService("module_service_adapter");
        glMapView.setNaviRenderFps(adapterService.getIntValue(BaseInterfaceConstant.GET_NAVI_RENDER_FPS));
        glMapView.setZoomScaleRatio(adapterService.getFloatValue(BaseInterfaceConstant.GET_ZOOM_SCALE_RATIO));
        // Parameters go in the engine's order: mode, 0, pitch, level, angle, then the centre's x
        // and y.
        glMapView.setMapStateDefault(mode, 0, pitch, level, angle, centerX, centerY);
        // The new engine id replaces the static one, so every engineId user, including
        // getMapCenter's first build, follows the latest engine.
        engineId = glMapView.createEngineWithFrame(1, rect, screenWidth, screenHeight);
        addMapEngine(engineId);
        // Makes this view receive onSurfaceCreated, onSurfaceChanged and onSurfaceDestroy from the
        // engine.
        glMapView.setMapSurfaceListener(this);
        // The map controls are created once the first frame has been rendered
        glMapView.setRenderMapCB(new GRenderMapCB() {
            @Override
            public final void OnRenderMap(int mapId, int state) {
                Logger.d("mainmap", "call render map {?} renderMap {?}", new Object[]{Integer.valueOf(mapId), Integer.valueOf(state)});
                // Only a render callback with state 2 before the first frame continues; the
                // callback is then removed so later frames skip this work.
                if (!AutoMapView.this.firstFrameDrawn && state == 2) {
                    Logger.d("mainmap", "call render finished map {?} renderMap {?}", new Object[]{Integer.valueOf(mapId), Integer.valueOf(state)});
                    AutoMapView.this.glMapView.setRenderMapCB(null);
                    Logger.d("mainmap", "remove callback", new Object[0]);
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public final void run() {
                            // More than one runnable may already have been posted before the
                            // callback was removed, so the flag is checked again and only the
                            // first one builds the controls.
                            if (AutoMapView.this.firstFrameDrawn) {
                                Logger.d("mainmap", "first frame already draw", new Object[0]);
                                return;
                            }
                            // Falls back to this view as widget listener when none was set, so
                            // widget callbacks always have a receiver after the first frame.
                            AutoMapView.this.glMapView.setMapWidgetListener(AutoMapView.this.widgetListener != null ? AutoMapView.this.widgetListener : AutoMapView.this);
                            AutoMapView.this.mainMapControl = new GMainMapControl(AutoMapView.this.glMapView.getNativeInstance(), 1);
                            AutoMapView.this.mainMapControl.setMapEventObserver(AutoMapView.this);
                            AutoMapView.this.cruiseMapControl = new CruiseMapControl(AutoMapView.this.glMapView, AutoMapView.this);
                            AutoMapView.this.cruiseMapControl.setCruiseEventObserver(AutoMapView.this);
                            AutoMapView.this.cruiseMapControl.setCruiseClickListener(AutoMapView.this);
                            // Set only after both controls and their observers exist, so anything
                            // that waits on firstFrameDrawn sees usable controls.
                            AutoMapView.this.firstFrameDrawn = true;
                            Logger.d("mainmap", "callfirstframe", new Object[0]);
                            // The ready listener is told last, after the flag is set, so
                            // isMapReady already reports the first frame if the surface is ready.
                            if (AutoMapView.this.mapReadyListener != null) {
                                AutoMapView.this.mapReadyListener.onFirstFrameDrawn();
                            }
                            if (AutoMapView.this.mapSurfaceHelper != null) {
                                MapSurfaceHelper surfaceHelper = AutoMapView.this.mapSurfaceHelper;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Synchronized like onViewSizeChanged. The render callback is removed first, then listeners,
     * car position and cruise control are released before the main control.
     */
    public final synchronized void destroyMap() {
        glMapView.setRenderMapCB(null);
        carOverlayListener = null;
        if (carPosition != null) {
            // The car position is reset before it is released.
            this.carPosition.reset();
            this.carPosition.release();
        }
        if (cruiseMapControl != null) {
            // Observers are detached before destroy so no cruise callback reaches this view during
            // teardown.
            cruiseMapControl.setCruiseEventObserver(null);
            cruiseMapControl.setCruiseClickListener(null);
            cruiseMapControl.destroy();
            cruiseMapControl = null;
        }
        mapEventListener = null;
        cityAnimateListener = null;
        // Clearing the flag makes isMapReady false and stops stopRendering from pausing until a
        // new first frame is drawn.
        firstFrameDrawn = false;
        if (this.mainMapControl != null) {
            // Captured in a final local because the field is cleared right after; destory runs
            // later through queueEvent while the field is already null.
            final GMainMapControl gMainMapControl = this.mainMapControl;
            queueEvent(new Runnable() {
                @Override
                public final void run() {
                    gMainMapControl.destory();
                }
            });
            this.mainMapControl = null;
        }
    }

    @Override
    public void onCarOverlayClick() {
        // Forwarded inline rather than posted; ignored when no car overlay listener is set.
        if (carOverlayListener != null) {
            carOverlayListener.onCarOverlayClick();
        }
    }

    @Override
    public void carPositionCallBack(P20CarLocation p20CarLocation) {
        // Each car position from the engine goes straight to the listener on the calling thread.
        if (carOverlayListener != null) {
            carOverlayListener.onCarPosition(p20CarLocation);
        }
    }

    @Override
    public CarMarkStyle getCarMakerId(int carMode, boolean carSwitch) {
        // Only carMode reaches the listener; carSwitch is not passed on, and null is returned when
        // no listener is set.
        return carOverlayListener != null ? carOverlayListener.getCarMarkStyle(carMode) : null;
    }

    @Override
    public RouteArrowStyle getRouteArrowStyle() {
        return null;
    }

    @Override
    public Route3dArrowStyle getRoute3dArrowStyle() {
        return null;
    }

    @Override
    public CrossVectorMaker getCrossVectorMaker(int i) {
        return null;
    }

    @Override
    public GLCrossVectorAttr getCrossVectorAttr(int i) {
        return null;
    }

    @Override
    public int createRouteBoardMarker(long l, GuideBoardOverlayItem guideBoardOverlayItem) {
        return 0;
    }

    @Override
    public int createRouteTipsMarker(long l, GuideRouteTipsOverlayItem guideRouteTipsOverlayItem) {
        return 0;
    }

    @Override
    public boolean removeRouteBoardMarkerId(long j, int i) {
        return false;
    }

    @Override
    public int createCruiseCameraMarker(long l, CruiseCameraOverlayItem cruiseCameraOverlayItem) {
        // The id comes from the provider; 0 is returned when there is none, and the long argument
        // is not read.
        if (this.cruiseMarkerProvider != null) {
            return this.cruiseMarkerProvider.createCameraMarker(cruiseCameraOverlayItem);
        }
        return 0;
    }

    @Override
    public int createCruiseRoadFactilityMarker(long l, CruiseRoadFacilityOverlayItem cruiseRoadFacilityOverlayItem) {
        // Same pattern as camera markers: the provider's id, or 0 without a provider.
        if (this.cruiseMarkerProvider != null) {
            return this.cruiseMarkerProvider.createRoadFacilityMarker(cruiseRoadFacilityOverlayItem);
        }
        return 0;
    }

    @Override
    public int getCruiseLinePointMakerId() {
        // The provider's line point marker id, or 0 without one.
        if (this.cruiseMarkerProvider != null) {
            return this.cruiseMarkerProvider.getLinePointMarkerId();
        }
        return 0;
    }

    @Override
    public void createCruiseNoNaviCongestionRoadMarker(int i, GLLineOverlayItem gLLineOverlayItem) {
        // The int argument is passed on with the line item; without a provider nothing is created.
        if (this.cruiseMarkerProvider != null) {
            this.cruiseMarkerProvider.createCongestionRoadMarker(i, gLLineOverlayItem);
        }
    }

    @Override
    public void createCruiseNoNaviCongestionEventMarker(long l, CruiseNoNaviCongestionEventOverlayItem cruiseNoNaviCongestionEventOverlayItem) {
        // Only the overlay item reaches the provider; the long argument is not read.
        if (this.cruiseMarkerProvider != null) {
            this.cruiseMarkerProvider.createCongestionEventMarker(cruiseNoNaviCongestionEventOverlayItem);
        }
    }

    @Override
    public int createMixForkMarker(long l, int i, int j) {
        return 0;
    }

    public final void moveToCarPosition(int level, boolean animate) {
        // The cruise control takes the flags in the opposite order, animate first and level
        // second; before the first frame this does nothing.
        if (this.cruiseMapControl != null) {
            this.cruiseMapControl.moveToCarPosition(animate, level);
        }
    }

    @Override
    public void setNightMode(boolean isNight) {
    }

    @Override
    public void onMapCenterChange(int type, int x, int y) {
    }

    @Override
    public void onMove(final int type, final int x, final int y) {
        // The coordinates are captured as final so the posted runnable reports the values of this
        // move.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                // Only events with type 1 reach the listener; other types are dropped after
                // posting.
                if (type == 1) {
                    Logger.d("[mainmap].AutoMapView", "onMove x = {?}, y = {?}", new Object[]{Integer.valueOf(x), Integer.valueOf(y)});
                    if (AutoMapView.this.mapEventListener != null) {
                        AutoMapView.this.mapEventListener.onMapMove(x, y);
                    }
                }
            }
        });
    }

    @Override
    public void onFling(int type, float velocityX, float velocityY) {
    }

    @Override
    public void onMoveBegin(int type, int x, int y) {
    }

    @Override
    public void onMoveEnd(int type, int x, int y) {
    }

    @Override
    public void onLongPress(final int type, final int x, final int y) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (type == 1) {
                    // The screen point is converted when the posted runnable runs, so it uses the
                    // map state at that moment rather than at the press.
                    GeoPoint geoPoint = GeoPoint.glGeoPoint2GeoPoint(AutoMapView.this.screenToGlPoint(x, y));
                    Logger.d("[mainmap].AutoMapView", "onLongPress x = {?}, y = {?}", new Object[]{Integer.valueOf(x), Integer.valueOf(y)});
                    if (AutoMapView.this.mapEventListener != null) {
                        AutoMapView.this.mapEventListener.onLongPress(geoPoint);
                    }
                }
            }
        });
    }

    @Override
    public boolean onDoublePress(int mapType, int x, int y) {
        // Runs inline because the engine needs the handled flag back; false when the type is not 1
        // or no listener is set.
        boolean handled = false;
        if (mapType == 1) {
            GeoPoint geoPoint = GeoPoint.glGeoPoint2GeoPoint(screenToGlPoint(x, y));
            Logger.d("[mainmap].AutoMapView", "onDoublePress x = {?}, y = {?}", new Object[]{Integer.valueOf(x), Integer.valueOf(y)});
            if (this.mapEventListener != null) {
                handled = this.mapEventListener.onDoublePress(geoPoint);
            }
        }
        return handled;
    }

    @Override
    public boolean onSinglePress(final int type, final int x, final int y) {
        // The work is posted and the method returns false straight away.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (type == 1) {
                    GeoPoint.glGeoPoint2GeoPoint(AutoMapView.this.screenToGlPoint(x, y));
                    Logger.d("[mainmap].AutoMapView", "onSinglePress x = {?}, y = {?}", new Object[]{Integer.valueOf(x), Integer.valueOf(y)});
                    if (AutoMapView.this.mapEventListener != null) {
                        MapEventListener listener = AutoMapView.this.mapEventListener;
                    }
                }
            }
        });
        return false;
    }

    @Override
    public void onMapLabelClick(final int type, final MapLabelItem mapLabelItem) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (type == 1) {
                    Logger.d("[mainmap].AutoMapView", "onMapLabelClick", new Object[0]);
                    if (AutoMapView.this.mapEventListener != null) {
                        // The label click is passed on first, then the listener is told the map
                        // changed.
                        AutoMapView.this.mapEventListener.onLabelClick(mapLabelItem);
                        AutoMapView.this.mapEventListener.onMapChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onMapBlankClick(final int type, final int x, final int y) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (type == 1) {
                    GeoPoint geoPoint = GeoPoint.glGeoPoint2GeoPoint(AutoMapView.this.screenToGlPoint(x, y));
                    // The log shows the converted map point, not the screen coordinates that came
                    // in.
                    Logger.d("[mainmap].AutoMapView", "onMapBlankClick x = {?}, y = {?}", new Object[]{Integer.valueOf(geoPoint.x), Integer.valueOf(geoPoint.y)});
                    if (AutoMapView.this.mapEventListener != null) {
                        AutoMapView.this.mapEventListener.onBlankClick(geoPoint);
                    }
                }
            }
        });
    }

    @Override
    public boolean onMapMoveStart() {
        // Posted for every map type; the listener hears onMapChanged before onMoveStart, and the
        // engine always gets false.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.d("[mainmap].AutoMapView", "onMapMoveStart", new Object[0]);
                if (AutoMapView.this.mapEventListener != null) {
                    AutoMapView.this.mapEventListener.onMapChanged();
                    AutoMapView.this.mapEventListener.onMoveStart();
                }
            }
        });
        return false;
    }

    @Override
    public boolean onMapMoveEnd() {
        // Not filtered by type; only onMoveEnd is sent, with no change notice.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.d("[mainmap].AutoMapView", "onMapMoveEnd", new Object[0]);
                if (AutoMapView.this.mapEventListener != null) {
                    AutoMapView.this.mapEventListener.onMoveEnd();
                }
            }
        });
        return false;
    }

    @Override
    public void onMapSizeChange(final int type) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (type == 1) {
                    Logger.d("[mainmap].AutoMapView", "onMapSizeChange", new Object[0]);
                    if (AutoMapView.this.mapEventListener != null) {
                        MapEventListener listener = AutoMapView.this.mapEventListener;
                    }
                }
            }
        });
    }

    @Override
    public void onMapAnimationFinished(int type, int result) {
    }

    @Override
    public void onMapLevelChange(final int type, final boolean adjustLabel) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                // Starts true and turns false only when the integer zoom level sits at either end
                // of the range.
                boolean withinRange = true;
                if (type == 1) {
                    Logger.d("[mainmap].AutoMapView", "onMapLevelChange", new Object[0]);
                    if (AutoMapView.this.mapEventListener != null) {
                        AutoMapView.this.mapEventListener.onLevelChange(adjustLabel);
                        MapLevelBroadcast mapLevelBroadcast = new MapLevelBroadcast();
                        // direction is 1 when adjustLabel is false and 0 when it is true.
                        mapLevelBroadcast.direction = !adjustLabel ? 1 : 0;
                        // false once the level has reached either end of the zoom range
                        if (AutoMapView.this.getZoomLevel() == AutoMapView.this.getMaxLevel() || AutoMapView.this.getZoomLevel() == AutoMapView.this.getMinLevel()) {
                            withinRange = false;
                        }
                        // The broadcast goes through the adapter service of the application, which
                        // must be a ServiceRegistry, and is only sent when a map event listener is
                        // set.
                        mapLevelBroadcast.withinRange = withinRange;
                        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.application).getService("module_service_adapter")).sendBroadcast(mapLevelBroadcast);
                    }
                }
            }
        });
    }

    @Override
    public void onMotionFinished(final int type, int motionType) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (type == 1) {
                    Logger.d("[mainmap].AutoMapView", "onMotionFinished", new Object[0]);
                    if (AutoMapView.this.mapEventListener != null) {
                        MapEventListener listener = AutoMapView.this.mapEventListener;
                    }
                }
            }
        });
    }

    @Override
    public void onMotionEvent(final int mapType, final int motionEventType, final int x, final int y) {
        // Type and coordinates are captured as final so the posted runnable reports this event.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (mapType == 1) {
                    Logger.d("[mainmap].AutoMapView", "onMotionFinished", new Object[0]);
                    if (AutoMapView.this.mapEventListener != null) {
                        int i = 0;
                        // Codes 1 to 10 pass through unchanged; any other code, such as 0, 11 or
                        // -1, reaches the listener as 0.
                        switch (motionEventType) {
                            case 1:
                                i = 1;
                                break;
                            case 2:
                                i = 2;
                                break;
                            case 3:
                                i = 3;
                                break;
                            case 4:
                                i = 4;
                                break;
                            case 5:
                                i = 5;
                                break;
                            case 6:
                                i = 6;
                                break;
                            case 7:
                                i = 7;
                                break;
                            case 8:
                                i = 8;
                                break;
                            case 9:
                                i = 9;
                                break;
                            case 10:
                                i = 10;
                                break;
                            default:
                                break;
                        }
                        AutoMapView.this.mapEventListener.onMotionEvent(i, x, y);
                    }
                }
            }
        });
    }

    @Override
    public void onOfflineMap(int type, String name, int size) {
        // Handled inline and only for type 1; size is not read, only the city name is passed on.
        if (type == 1) {
            Logger.d("[mainmap].AutoMapView", "onOfflineMap city = {?}", new Object[]{name});
            // The view's context must be the service registry, otherwise this cast throws. A
            // missing offline service is skipped.
            OfflineModuleService offlineMapService = (OfflineModuleService) ((ServiceRegistry) this.context).getService("module_service_offline");
            if (offlineMapService != null) {
                offlineMapService.onOfflineMapCity(name);
            }
        }
    }

    @Override
    public GLRouteOverlayItemProperty[] getRouteProperty(int id) {
        // Returns an empty array, never null.
        return new GLRouteOverlayItemProperty[0];
    }

    @Override
    public int getRouteMakerId(int switchID) {
        return 0;
    }

    @Override
    public void paintCompass(int orientation) {
    }

    @Override
    public void fadeCompassWidget(int orientation) {
    }

    @Override
    public void onRealCityAnimateFinish(int type) {
        // Not filtered by type; reaches only a listener set after the first frame.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.d("[mainmap].AutoMapView", "onRealCityAnimateFinish", new Object[0]);
                if (AutoMapView.this.cityAnimateListener != null) {
                    AutoMapView.this.cityAnimateListener.onRealCityAnimateFinish();
                }
            }
        });
    }

    @Override
    public void onClickFlyLineEnd(final boolean isTrafficEvent) {
        // The flag is captured as final and passed on unchanged.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.d("[mainmap].AutoMapView", "onClickFlyLineEnd isTrafficEvent = {?}", new Object[]{Boolean.valueOf(isTrafficEvent)});
                if (AutoMapView.this.mapEventListener != null) {
                    AutoMapView.this.mapEventListener.onFlyLineEndClick(isTrafficEvent);
                }
            }
        });
    }

    public final void stopRendering() {
        // Cancelling first removes a pending delayed pause, so it cannot fire after this explicit
        // pause.
        cancelRenderForOneSecond();
        // Pauses only after the first frame and only when rendering runs; before the first frame a
        // pending window is cancelled but rendering keeps running.
        if (firstFrameDrawn && !isRenderPaused()) {
            renderPause();
        }
    }

    public final void renderPause() {
        Logger.d("[mainmap].AutoMapView", "renderPause", new Object[0]);
        // Needs a non-null glMapView; there is no null check here.
        glMapView.renderPause();
    }

    public final void renderResume() {
        Logger.d("[mainmap].AutoMapView", "renderResume", new Object[0]);
        // Same precondition as renderPause.
        glMapView.renderResume();
    }

    public final boolean isRenderPaused() {
        // Asks the engine each time, and every call is logged, including those made from
        // renderForOneSecond.
        boolean renderPaused = glMapView.isRenderPaused();
        Logger.d("[mainmap].AutoMapView", "isRenderPaused = {?}", new Object[]{Boolean.valueOf(renderPaused)});
        return renderPaused;
    }

    // Resumes rendering for one second if it is paused, then pauses it again
    public final boolean renderForOneSecond() {
        boolean resumed = false;
        synchronized (renderLock) {
            Logger.d("[mainmap].AutoMapView", "renderForOneSecond isRenderPaused = {?} isInRenderOneSecond = {?}",
                    new Object[]{Boolean.valueOf(isRenderPaused()), Boolean.valueOf(inRenderOneSecond)});
            if (isRenderPaused() || inRenderOneSecond) {
                inRenderOneSecond = true;
                // Removes the earlier delayed pause so only one pause is ever pending.
                renderHandler.removeCallbacksAndMessages(null);
                renderResume();
                renderHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Takes the same lock so it cannot run halfway through a call that is
                        // extending the window or cancelling it.
                        synchronized (AutoMapView.this.renderLock) {
                            Logger.d("[mainmap].AutoMapView", "renderForOneSecond renderPause", new Object[0]);
                            AutoMapView.this.renderPause();
                            AutoMapView.this.inRenderOneSecond = false;
                        }
                    }
                }, 1000L);
                resumed = true;
            }
            return resumed;
        }
    }

    public final void cancelRenderForOneSecond() {
        // Drops the pending pause and the flag but neither pauses nor resumes, so rendering is
        // left in its current state.
        synchronized (renderLock) {
            inRenderOneSecond = false;
            renderHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setFrontViewVisibility(int id, boolean visibled) {
    }

    @Override
    public void onSurfaceCreated() {
        // The engine's own surface notice; it reaches the same listener as the SurfaceHolder path.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.surfaceListener != null) {
                    AutoMapView.this.surfaceListener.onSurfaceCreated();
                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // The helper is told inline on the engine's thread; the surface listener is told later
        // through ThreadUtils.post.
        if (this.mapSurfaceHelper != null) {
            this.mapSurfaceHelper.onSurfaceChanged(this);
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.surfaceListener != null) {
                    AutoMapView.this.surfaceListener.onSurfaceChanged();
                }
            }
        });
    }

    @Override
    public void onSurfaceDestroy() {
        // Unlike surfaceDestroyed, this path leaves surfaceReady as it is.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.surfaceListener != null) {
                    AutoMapView.this.surfaceListener.onSurfaceDestroyed();
                }
            }
        });
    }

    @Override
    public void onTouchCauseCruiseFreeView() {

    }

    @Override
    public void refreshScaleLineView(int id) {
        // The engine's id is not passed on; any refresh goes to the map event listener.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.mapEventListener != null) {
                    AutoMapView.this.mapEventListener.refreshScaleLine();
                }
            }
        });
    }

    @Override
    public void setScaleColor(int v, int color1, int color2) {
        // The first argument is not passed on; only the two colours reach the listener.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoMapView.this.mapEventListener != null) {
                    AutoMapView.this.mapEventListener.setScaleColor(color1, color2);
                }
            }
        });
    }
}
