/*
 * Keeps the map's car marker in step with the locator service. The constructor subscribes this
 * object to two kinds of locator updates. It then seeds `currentPosParam` with the locator's
 * latest point and bearing, and posts a first draw through `ThreadUtils`. Status callbacks pass
 * through filters, and the new point and angle either move the drawn car (while working) or are
 * only stored (while paused). `pauseWork` and `resumeWork` toggle `isWorking` and hide, rebuild or
 * re-style the car overlay. Raw provider updates and connectivity changes decide whether the car
 * counts as GPS-located, network-located or neither. `destroy` ends the locator subscriptions.
 */
package com.autonavi.service.module.basemap.mainmap;

import android.location.Location;

import com.autonavi.amapauto.R;
import com.autonavi.common.map.auto_overlay.Marker;
import com.autonavi.common.map.model.MapCarPosParam;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.biz.observer.IOverlayObserver;
import com.autonavi.gbl.map.MapviewModeParam;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.event.IAutoMapEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.JsonBroadcastIntent;
import unnamed.JsonUtil;
import unnamed.LocationChangeListener;
import unnamed.BroadcastIntent;
import unnamed.MapComponent;
import unnamed.MapView;
import unnamed.ModuleServiceAdapter;
import unnamed.MuteState;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

/**
 * Acts as the locator status callback (`callback` and `error`), as an overlay observer for taps,
 * and as an original-location listener; all three are registered in the constructor, and `destroy`
 * removes the two locator registrations.
 */
public class AutoMapCarPosition implements Callback<Locator.Status>, IOverlayObserver, LocationChangeListener {
    /**
     * This and the other public `Marker` fields are filled by `initCarMarkers`, each from its own
     * drawable, and `resumeWork` fills them again on every paused-to-working change.
     */
    public Marker carMarker;
    /**
     * Built in the constructor around `netChangeListener`; `destroy` unregisters it when it is not
     * null.
     */
    AutoNetworkUtil.NetChangeReceiver netChangeReceiver;
    /**
     * The map view passed to the constructor; every drawing call (`setCarLocation`, `setCarMode`,
     * `setMapFlag`, overlay visibility) goes through it.
     */
    public MapView mapController;
    /**
     * Lock taken by both posted event-dispatch runnables, so a car-angle event and a car-click
     * event never run their service calls at the same time.
     */
    private final Object serviceLock;
    /**
     * Looked up by name in the constructor and set to null by `destroy` after `release`.
     */
    protected Locator locator;
    public Marker netLocMarker;
    public Marker netLocBreathMarker;
    public Marker naviCarFlashMarker;
    public Marker naviDirectionMarker;
    public Marker naviDirectionNightMarker;
    public Marker naviMiniDirectionMarker;
    public Marker naviMiniDirectionNightMarker;
    public Marker carNightMarker;
    public Marker carMiniMarker;
    public Marker carMiniNightMarker;
    public Marker carNoGpsMarker;
    public Marker carNoGpsNightMarker;
    public Marker carMiniNoGpsMarker;
    public Marker carMiniNoGpsNightMarker;
    public Marker naviDirectionEastMarker;
    public Marker naviDirectionEastNightMarker;
    public Marker naviDirectionSouthMarker;
    public Marker naviDirectionSouthNightMarker;
    public Marker naviDirectionWestMarker;
    public Marker naviDirectionWestNightMarker;
    public Marker northMarker;
    public Marker eastEnMarker;
    public Marker eastNightEnMarker;
    public Marker southEnMarker;
    public Marker southNightEnMarker;
    public Marker westEnMarker;
    public Marker westNightEnMarker;
    public Marker northEnMarker;
    /**
     * When true, `pauseWork` and `resumeWork` return at once; it is public and nothing in this
     * class sets it.
     */
    public boolean disabled;
    /**
     * Latched true by the first OK original fix from the "gps" provider; after that, a non-GPS fix
     * counts as `STATE_GPS_NOT_LOCAL` instead of `STATE_NET_LOCAL`.
     */
    boolean hasEverGpsLocation = false;
    /**
     * Starts true and is cleared by the first status callback that passes the filters in
     * `callback`, except a network-state callback while working whose move is too small.
     */
    boolean isFirstCallback = true;
    private boolean hasDestroyed = false;
    /**
     * True between `resumeWork` and `pauseWork`; flipped only by `compareAndSet`, so a repeated
     * pause or resume skips the transition work.
     */
    private AtomicBoolean isWorking = new AtomicBoolean(false);
    /**
     * Shared state for the car: latest position, angle, style, free/car-up/night flags and
     * location state; the runnable posted by `setCarPosition` reads it when it runs, not when it
     * is posted.
     */
    public MapCarPosParam currentPosParam = new MapCarPosParam();
    /**
     * Set in the constructor and cleared by `destroy`, which does its work only while this is
     * true.
     */
    private AtomicBoolean hasInited = new AtomicBoolean(false);
    /**
     * Fires on connectivity changes; it only ever demotes a network-located car, since a network
     * fix cannot stand without a network.
     */
    private AutoNetworkUtil.NetChangeListener netChangeListener = new AutoNetworkUtil.NetChangeListener() {
        @Override // com.autonavi.common.utils.AutoNetworkUtil.NetChangeListener
        public final void onConnectivityChanged() {
            // GPS states do not depend on the network, so they are left alone here.
            if (AutoMapCarPosition.this.currentPosParam.locState == MapCarPosParam.MapCarPosState.STATE_NET_LOCAL) {
                if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext)) {
                    Logger.logDebug("[mainmap].AutoMapCarPosition", "onConnectChange set STATE_GPS_NOT_LOCAL");
                    AutoMapCarPosition.this.updateGpsStatus(MapCarPosParam.MapCarPosState.STATE_GPS_NOT_LOCAL);
                }
            }
        }
    };

    /**
     * `cls` is registered with the map view's component registry in four roles. Order matters: the
     * locator must be assigned before `initCurrentPosition` reads from it, and the markers and
     * position must exist before the first `setCarPosition` draw.
     */
    public <T extends MapComponent> AutoMapCarPosition(MapView mapView, Class<T> cls) {
        this.serviceLock = new Object();
        // On a freshly built instance this always succeeds; it marks the instance as initialised,
        // which `destroy` later checks.
        if (this.hasInited.compareAndSet(false, true)) {
            Logger.logDebug("[mainmap].AutoMapCarPosition", "init");
            this.mapController = mapView;
            this.hasDestroyed = false;
            // The application context doubles as a service registry; services are fetched by
            // string name, the same way as in the static helpers and dispatchers below.
            ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.appContext;
            this.locator = (Locator) serviceRegistry.getService("locator_service");
            // Original-location updates arrive in `onOriginalLocationChange`, and status updates
            // in `callback`.
            this.locator.addOriginalLocationListener(this);
            this.locator.addStatusCallback((Callback) this);
            this.netChangeReceiver = new AutoNetworkUtil.NetChangeReceiver(this.netChangeListener);
            initCarMarkers(mapView);
            // Seeds `latestPos` and `carAngle` from the locator, so the first `setCarPosition` has
            // a real point to copy into `carLocation`.
            initCurrentPosition();
            // Only posts a runnable, so the car is actually placed later, after the observer and
            // component registrations below.
            setCarPosition();
            // Subscribes this object as an overlay observer under key 1, which is how `onClick`
            // and `onFocusChange` get called.
            this.mapController.overlayControl.addOverlayObserver(1, this);
            this.mapController.componentRegistry.registerListener(cls);
            this.mapController.componentRegistry.registerObserver(cls);
            this.mapController.componentRegistry.registerCallback(cls);
            this.mapController.componentRegistry.registerHandler(cls);
            Logger.logDebug("[mainmap].AutoMapCarPosition", "LocationTestInit gps x = {?}, y = {?}, angle = {?}", Integer.valueOf(this.currentPosParam.latestPos.x), Integer.valueOf(this.currentPosParam.latestPos.y), Integer.valueOf(this.currentPosParam.carAngle));
        }
    }

    /**
     * Focus changes need no action for the car.
     */
    @Override // com.autonavi.gbl.biz.observer.IOverlayObserver
    public void onFocusChange(BizCallbackData bizCallbackData, BizBundle bizBundle, boolean hasFocus) {
    }

    /**
     * Dispatches a click event unless destroyed, but always writes the latest position into the
     * map state's `carPosition`.
     */
    @Override // com.autonavi.gbl.biz.observer.IOverlayObserver
    public void onClick(BizCallbackData bizCallbackData, BizBundle bizBundle) {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "onCarOverlayClick mHasDestroy:{?}", Boolean.valueOf(this.hasDestroyed));
        if (!this.hasDestroyed) {
            dispatchMapCarClick();
        }
        // Runs even after `destroy`; the stored value is a new `GeoPoint` built from `latestPos`.
        this.mapController.getMapState().carPosition = getLatestPos();
    }

    /**
     * Reads a boolean setting from the module service adapter by its numeric key;
     * `isLocationFlagTwo` does the same with the next key.
     */
    public static boolean isLocationFlagOne() {
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.appContext;
        return ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).getBooleanValue(18101);
    }

    public static boolean isLocationFlagTwo() {
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.appContext;
        return ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).getBooleanValue(18102);
    }

    public static int getRefreshIntervalMs() {
        return 200;
    }

    /**
     * Turns a style into the integer car mode passed to `setCarMode`. The mapping goes by constant
     * name, so reordering the enum does not change the codes. The argument must not be null,
     * because switching on a null enum throws `NullPointerException`.
     */
    public static int getCruiseCarMode(CarPositionStyle carPositionStyle) {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "getBLCruiseCarMode:mode:{?}", carPositionStyle);
        switch (carPositionStyle) {
            case GUIDE_CAR_STYLE:
                return 0;
            case CRUISE_CAR_STYLE:
                return 1;
            case CRUISE_CAR_STYLE_SERACHED_RESULT:
                return 2;
            case CRUISE_CAR_STYLE_ROUTE:
                return 3;
            case CRUISE_CAR_STYLE_ROUTE_ADD_VIA:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Every marker is built the same way: a dot marker gets its drawable and anchor 4, and the
     * marker that `setAnchor` returns gets the map view. The marker that `addToMap` returns is the
     * one stored in the field.
     */
    private void initCarMarkers(MapView mapView) {
        Marker netLocDot = Marker.createDotMarker(true);
        netLocDot.resId = R.drawable.auto_car_net_loc;
        Marker netLocAnchored = netLocDot.setAnchor(4);
        netLocAnchored.mapEngine = mapView;
        this.netLocMarker = netLocAnchored.addToMap();
        Marker netLocBreathDot = Marker.createDotMarker(true);
        netLocBreathDot.resId = R.drawable.auto_car_net_loc_breath;
        Marker netLocBreathAnchored = netLocBreathDot.setAnchor(4);
        netLocBreathAnchored.mapEngine = mapView;
        this.netLocBreathMarker = netLocBreathAnchored.addToMap();
        Marker naviCarFlashDot = Marker.createDotMarker(true);
        naviCarFlashDot.resId = R.drawable.navi_car_flash;
        Marker naviCarFlashAnchored = naviCarFlashDot.setAnchor(4);
        naviCarFlashAnchored.mapEngine = mapView;
        this.naviCarFlashMarker = naviCarFlashAnchored.addToMap();
        Marker naviDirectionDot = Marker.createDotMarker(true);
        naviDirectionDot.resId = R.drawable.navi_direction;
        Marker naviDirectionAnchored = naviDirectionDot.setAnchor(4);
        naviDirectionAnchored.mapEngine = mapView;
        this.naviDirectionMarker = naviDirectionAnchored.addToMap();
        Marker naviMiniDirectionDot = Marker.createDotMarker(true);
        naviMiniDirectionDot.resId = R.drawable.navimini_direction;
        Marker naviMiniDirectionAnchored = naviMiniDirectionDot.setAnchor(4);
        naviMiniDirectionAnchored.mapEngine = mapView;
        this.naviMiniDirectionMarker = naviMiniDirectionAnchored.addToMap();
        Marker naviDirectionNightDot = Marker.createDotMarker(true);
        naviDirectionNightDot.resId = R.drawable.navi_direction_night;
        Marker naviDirectionNightAnchored = naviDirectionNightDot.setAnchor(4);
        naviDirectionNightAnchored.mapEngine = mapView;
        this.naviDirectionNightMarker = naviDirectionNightAnchored.addToMap();
        Marker naviMiniDirectionNightDot = Marker.createDotMarker(true);
        naviMiniDirectionNightDot.resId = R.drawable.navimini_direction_night;
        Marker naviMiniDirectionNightAnchored = naviMiniDirectionNightDot.setAnchor(4);
        naviMiniDirectionNightAnchored.mapEngine = mapView;
        this.naviMiniDirectionNightMarker = naviMiniDirectionNightAnchored.addToMap();
        // Plain car icons: full-size and mini, day and night.
        Marker carDot = Marker.createDotMarker(true);
        carDot.resId = R.drawable.car;
        Marker carAnchored = carDot.setAnchor(4);
        carAnchored.mapEngine = mapView;
        this.carMarker = carAnchored.addToMap();
        Marker carMiniDot = Marker.createDotMarker(true);
        carMiniDot.resId = R.drawable.carmini;
        Marker carMiniAnchored = carMiniDot.setAnchor(4);
        carMiniAnchored.mapEngine = mapView;
        this.carMiniMarker = carMiniAnchored.addToMap();
        Marker carNightDot = Marker.createDotMarker(true);
        carNightDot.resId = R.drawable.car_night;
        Marker carNightAnchored = carNightDot.setAnchor(4);
        carNightAnchored.mapEngine = mapView;
        this.carNightMarker = carNightAnchored.addToMap();
        Marker carMiniNightDot = Marker.createDotMarker(true);
        carMiniNightDot.resId = R.drawable.carmini_night;
        Marker carMiniNightAnchored = carMiniNightDot.setAnchor(4);
        carMiniNightAnchored.mapEngine = mapView;
        this.carMiniNightMarker = carMiniNightAnchored.addToMap();
        // Car icons for the no-GPS-fix look, again in full-size and mini, day and night.
        Marker carNoGpsDot = Marker.createDotMarker(true);
        carNoGpsDot.resId = R.drawable.car_gps_no_location;
        Marker carNoGpsAnchored = carNoGpsDot.setAnchor(4);
        carNoGpsAnchored.mapEngine = mapView;
        this.carNoGpsMarker = carNoGpsAnchored.addToMap();
        Marker carMiniNoGpsDot = Marker.createDotMarker(true);
        carMiniNoGpsDot.resId = R.drawable.carmini_gps_no_location;
        Marker carMiniNoGpsAnchored = carMiniNoGpsDot.setAnchor(4);
        carMiniNoGpsAnchored.mapEngine = mapView;
        this.carMiniNoGpsMarker = carMiniNoGpsAnchored.addToMap();
        Marker carNoGpsNightDot = Marker.createDotMarker(true);
        carNoGpsNightDot.resId = R.drawable.car_gps_no_location_night;
        Marker carNoGpsNightAnchored = carNoGpsNightDot.setAnchor(4);
        carNoGpsNightAnchored.mapEngine = mapView;
        this.carNoGpsNightMarker = carNoGpsNightAnchored.addToMap();
        Marker carMiniNoGpsNightDot = Marker.createDotMarker(true);
        carMiniNoGpsNightDot.resId = R.drawable.carmini_gps_no_location_night;
        Marker carMiniNoGpsNightAnchored = carMiniNoGpsNightDot.setAnchor(4);
        carMiniNoGpsNightAnchored.mapEngine = mapView;
        this.carMiniNoGpsNightMarker = carMiniNoGpsNightAnchored.addToMap();
        // Compass direction markers for east, south, west and north, then the `_en` drawable
        // variants from `eastEnDot` on.
        Marker naviDirectionEastDot = Marker.createDotMarker(true);
        naviDirectionEastDot.resId = R.drawable.navi_direction_east;
        Marker naviDirectionEastAnchored = naviDirectionEastDot.setAnchor(4);
        naviDirectionEastAnchored.mapEngine = mapView;
        this.naviDirectionEastMarker = naviDirectionEastAnchored.addToMap();
        Marker naviDirectionEastNightDot = Marker.createDotMarker(true);
        naviDirectionEastNightDot.resId = R.drawable.navi_direction_east_night;
        Marker naviDirectionEastNightAnchored = naviDirectionEastNightDot.setAnchor(4);
        naviDirectionEastNightAnchored.mapEngine = mapView;
        this.naviDirectionEastNightMarker = naviDirectionEastNightAnchored.addToMap();
        Marker naviDirectionSouthDot = Marker.createDotMarker(true);
        naviDirectionSouthDot.resId = R.drawable.navi_direction_south;
        Marker naviDirectionSouthAnchored = naviDirectionSouthDot.setAnchor(4);
        naviDirectionSouthAnchored.mapEngine = mapView;
        this.naviDirectionSouthMarker = naviDirectionSouthAnchored.addToMap();
        Marker naviDirectionSouthNightDot = Marker.createDotMarker(true);
        naviDirectionSouthNightDot.resId = R.drawable.navi_direction_south_night;
        Marker naviDirectionSouthNightAnchored = naviDirectionSouthNightDot.setAnchor(4);
        naviDirectionSouthNightAnchored.mapEngine = mapView;
        this.naviDirectionSouthNightMarker = naviDirectionSouthNightAnchored.addToMap();
        Marker naviDirectionWestDot = Marker.createDotMarker(true);
        naviDirectionWestDot.resId = R.drawable.navi_direction_west;
        Marker naviDirectionWestAnchored = naviDirectionWestDot.setAnchor(4);
        naviDirectionWestAnchored.mapEngine = mapView;
        this.naviDirectionWestMarker = naviDirectionWestAnchored.addToMap();
        Marker naviDirectionWestNightDot = Marker.createDotMarker(true);
        naviDirectionWestNightDot.resId = R.drawable.navi_direction_west_night;
        Marker naviDirectionWestNightAnchored = naviDirectionWestNightDot.setAnchor(4);
        naviDirectionWestNightAnchored.mapEngine = mapView;
        this.naviDirectionWestNightMarker = naviDirectionWestNightAnchored.addToMap();
        Marker northDot = Marker.createDotMarker(true);
        northDot.resId = R.drawable.navi_direction_north;
        Marker northAnchored = northDot.setAnchor(4);
        northAnchored.mapEngine = mapView;
        this.northMarker = northAnchored.addToMap();
        Marker eastEnDot = Marker.createDotMarker(true);
        eastEnDot.resId = R.drawable.navi_direction_east_en;
        Marker eastEnAnchored = eastEnDot.setAnchor(4);
        eastEnAnchored.mapEngine = mapView;
        this.eastEnMarker = eastEnAnchored.addToMap();
        Marker eastNightEnDot = Marker.createDotMarker(true);
        eastNightEnDot.resId = R.drawable.navi_direction_east_night_en;
        Marker eastNightEnAnchored = eastNightEnDot.setAnchor(4);
        eastNightEnAnchored.mapEngine = mapView;
        this.eastNightEnMarker = eastNightEnAnchored.addToMap();
        Marker southEnDot = Marker.createDotMarker(true);
        southEnDot.resId = R.drawable.navi_direction_south_en;
        Marker southEnAnchored = southEnDot.setAnchor(4);
        southEnAnchored.mapEngine = mapView;
        this.southEnMarker = southEnAnchored.addToMap();
        Marker southNightEnDot = Marker.createDotMarker(true);
        southNightEnDot.resId = R.drawable.navi_direction_south_night_en;
        Marker southNightEnAnchored = southNightEnDot.setAnchor(4);
        southNightEnAnchored.mapEngine = mapView;
        this.southNightEnMarker = southNightEnAnchored.addToMap();
        Marker westEnDot = Marker.createDotMarker(true);
        westEnDot.resId = R.drawable.navi_direction_west_en;
        Marker westEnAnchored = westEnDot.setAnchor(4);
        westEnAnchored.mapEngine = mapView;
        this.westEnMarker = westEnAnchored.addToMap();
        Marker westNightEnDot = Marker.createDotMarker(true);
        westNightEnDot.resId = R.drawable.navi_direction_west_night_en;
        Marker westNightEnAnchored = westNightEnDot.setAnchor(4);
        westNightEnAnchored.mapEngine = mapView;
        this.westNightEnMarker = westNightEnAnchored.addToMap();
        Marker northEnDot = Marker.createDotMarker(true);
        northEnDot.resId = R.drawable.navi_direction_north_en;
        Marker northEnAnchored = northEnDot.setAnchor(4);
        northEnAnchored.mapEngine = mapView;
        this.northEnMarker = northEnAnchored.addToMap();
    }

    /**
     * Reads the locator's latest point and bearing, truncates the bearing to int (271.8 becomes
     * 271), and stores both through `saveCurrentPos`; nothing is drawn here.
     */
    private void initCurrentPosition() {
        GeoPoint point = this.locator.getLatestGeoPoint();
        int bearing = (int) this.locator.getLatestLocation().getBearing();
        Logger.logDebug("[mainmap].AutoMapCarPosition", "initCurrentPosition mLatestPos = {?}, gps x = {?}, y = {?}, angle = {?}", this.currentPosParam.latestPos, Integer.valueOf(point.x), Integer.valueOf(point.y), Integer.valueOf(bearing));
        saveCurrentPos(point, bearing);
    }

    /**
     * Re-reads the position from the locator, and marks default mode only when `mode` is 0.
     */
    private void initCurrentPosParam(int mode) {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "initCurrentPosParam:{?}", Integer.valueOf(mode));
        initCurrentPosition();
        this.currentPosParam.isDefaultMode = mode == 0;
    }

    /**
     * Only the call that actually moves `isWorking` from true to false hides the car overlay; a
     * second pause returns at the `compareAndSet`.
     */
    public final void pauseWork() {
        if (this.disabled) {
            return;
        }
        Logger.logDebug("[mainmap].AutoMapCarPosition", "pauseWork:mIsWorking:{?},mHasInited{?}", Boolean.valueOf(this.isWorking.get()), Boolean.valueOf(this.hasInited.get()));
        if (!this.isWorking.compareAndSet(true, false)) {
            return;
        }
        if (this.hasInited.get()) {
            this.mapController.setCarOverlayVisible(false);
        }
    }

    /**
     * The block runs only on a real paused-to-working change while initialised. It re-seeds the
     * position, rebuilds the markers, shows the overlay and re-applies the stored style, free-mode
     * and car-up settings. `setCarPosition` at the end runs on every call that is not disabled,
     * even when already working.
     */
    public final void resumeWork(int mode) {
        if (this.disabled) {
            return;
        }
        Logger.logDebug("[mainmap].AutoMapCarPosition", "resumeWork:mIsWorking:{?},mHasInited{?}", Boolean.valueOf(this.isWorking.get()), Boolean.valueOf(this.hasInited.get()));
        if (this.isWorking.compareAndSet(false, true) && this.hasInited.get()) {
            initCurrentPosParam(mode);
            initCarMarkers(this.mapController);
            this.mapController.setCarOverlayVisible(true);
            this.mapController.setCarMode(getCruiseCarMode(this.currentPosParam.carStyle));
            // Writes the stored free flag back and pushes it to map flag 0 through
            // `setCarFreeMode`.
            updateCarFreeMode(this.currentPosParam.isForceFree);
            setCarUpVisualMode(this.currentPosParam.isCarUp);
            // When not forced free, tells the map to leave free mode, passing the same -9999.0f
            // value that `setMapViewMode` uses for "no zoom given".
            if (!this.currentPosParam.isForceFree) {
                this.mapController.setFreeMode(false, -9999.0f);
            }
            Logger.logDebug("[mainmap].AutoMapCarPosition", "resumeWork style = {?}, isForceFree = {?}, isCarUp = {?}", this.currentPosParam.carStyle, Boolean.valueOf(this.currentPosParam.isForceFree), Boolean.valueOf(this.currentPosParam.isCarUp));
        }
        setCarPosition();
    }

    /**
     * Copies `latestPos` and `carAngle` into `carLocation`, hands it to the map, then posts a
     * car-angle event. When `latestPos` is null, the previous `carLocation` values are sent as
     * they are.
     */
    private void setCarPosition() {
        ThreadUtils.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Read at run time, so if several updates land before the runnable runs, the map
                // gets the newest position.
                MapCarPosParam mapCarPosParam = AutoMapCarPosition.this.currentPosParam;
                if (mapCarPosParam.latestPos != null) {
                    mapCarPosParam.carLocation.longitude = mapCarPosParam.latestPos.getLongitude();
                    mapCarPosParam.carLocation.latitude = mapCarPosParam.latestPos.getLatitude();
                    mapCarPosParam.carLocation.carDir = mapCarPosParam.carAngle;
                }
                CarLocation carLocation = mapCarPosParam.carLocation;
                AutoMapCarPosition.this.mapController.setCarLocation(carLocation);
                AutoMapCarPosition autoMapCarPosition = AutoMapCarPosition.this;
                MapCarPosParam mapCarPosParam2 = AutoMapCarPosition.this.currentPosParam;
                // Posts a second runnable; the angle event is not sent inside this one.
                autoMapCarPosition.dispatchCarAngleEvent(AutoMapCarPosition.this.currentPosParam.carAngle);
                Logger.logDebug("[mainmap].AutoMapCarPosition", "setCarPosition carLocation latitude = {?}, longitude = {?}, angle = {?}", Double.valueOf(carLocation.latitude), Double.valueOf(carLocation.longitude), Integer.valueOf(AutoMapCarPosition.this.currentPosParam.carAngle));
            }
        });
    }

    /**
     * Stores the flag before applying it, so `resumeWork` can re-apply the same value later.
     */
    public final void updateCarFreeMode(boolean forceFree) {
        this.currentPosParam.isForceFree = forceFree;
        setCarFreeMode(forceFree);
        Logger.logDebug("[mainmap].AutoMapCarPosition", "UpdateCarFreeMode setIsCarFree = {?}", Boolean.valueOf(forceFree));
    }

    public final GeoPoint getLatestPos() {
        return new GeoPoint(this.currentPosParam.latestPos);
    }

    /**
     * Before any position is stored, falls back to the locator's current bearing truncated to int;
     * otherwise it returns the stored angle, which may differ from the locator's newer bearing
     * while paused.
     */
    public final int getLastCarAngle() {
        int bearing = this.currentPosParam.latestPos == null ? (int) this.locator.getLatestLocation().getBearing() : this.currentPosParam.carAngle;
        Logger.logDebug("[mainmap].AutoMapCarPosition", "getLastCarAngle angle = {?}", Integer.valueOf(bearing));
        return bearing;
    }

    /**
     * Fixes pass three filters, and a change of region code against the stored position triggers a
     * broadcast. The point and angle are then handled by location state: non-network states move
     * or store on every fix, while network state moves the car only past a drift threshold.
     */
    @Override // com.autonavi.common.model.Callback
    public void callback(Locator.Status status) {
        GeoPoint point = this.locator.getLatestGeoPoint();
        int bearing = (int) this.locator.getLatestLocation().getBearing();
        Logger.logDebug("[mainmap].AutoMapCarPosition", "callback: x={?},y={?},angle={?},status = {?}", Integer.valueOf(point.x), Integer.valueOf(point.y), Integer.valueOf(bearing), status);
        // Rejects any status other than `ON_LOCATION_OK`, a missing location info, and any fix
        // whose `isSimulate` is non-zero; rejected fixes change no state.
        if (status != Locator.Status.ON_LOCATION_OK || this.locator.getLocInfo() == null || this.locator.getLocInfo().isSimulate != 0) {
            Logger.logDebug("[mainmap].AutoMapCarPosition", "AutoMapCarPosition.callback,status = {?}", status);
            return;
        }
        // Starts true, so the very first fix, with no stored position, never sends the
        // region-change broadcast.
        boolean sameAdcode = true;
        if (this.currentPosParam.latestPos != null) {
            Logger.logDebug("[mainmap].AutoMapCarPosition", "new adcode = {?}, LatestPos adcode = {?}", Integer.valueOf(point.getAdCode()), Integer.valueOf(this.currentPosParam.latestPos.getAdCode()));
            if (point.getAdCode() != this.currentPosParam.latestPos.getAdCode()) {
                sameAdcode = false;
            }
        }
        if (!sameAdcode) {
            BroadcastIntent broadcastIntent = new BroadcastIntent();
            broadcastIntent.action = "com.autonvi.minimap.action.limitNumber";
            ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.appContext;
            ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).sendBroadcast(broadcastIntent);
        }
        // Any state but network-located: while working, the car moves to every new fix; while
        // paused, the fix is only stored, so `resumeWork` or the next draw uses it.
        if (this.currentPosParam.locState != MapCarPosParam.MapCarPosState.STATE_NET_LOCAL) {
            Logger.logDebug("[mainmap].AutoMapCarPosition", "TBTcallback gps x = {?}, y = {?}, angle = {?}, isFirstCallback = {?}, mIsWorking = {?}", Integer.valueOf(point.x), Integer.valueOf(point.y), Integer.valueOf(bearing), Boolean.valueOf(this.isFirstCallback), Boolean.valueOf(this.isWorking.get()));
            if (!this.isFirstCallback) {
                if (this.isWorking.get()) {
                    onCarLocationChanged(point, bearing);
                    return;
                } else {
                    saveCurrentPos(point, bearing);
                    return;
                }
            }
            this.isFirstCallback = false;
            if (this.isWorking.get()) {
                onCarLocationChanged(point, bearing);
                return;
            } else {
                saveCurrentPos(point, bearing);
                return;
            }
        } else if (this.isWorking.get()) {
            // network positions only move the car once they drift far enough
            double latDelta = Math.abs(point.getLatitude() - this.currentPosParam.latestPos.getLatitude());
            double lonDelta = Math.abs(point.getLongitude() - this.currentPosParam.latestPos.getLongitude());
            // The latitude or the longitude delta must exceed 6.0E-5 degrees.
            if (latDelta > 6.0E-5d || lonDelta > 6.0E-5d) {
                Logger.logDebug("[mainmap].AutoMapCarPosition", "TBTcallback net x = {?}, y = {?}, angle = {?}", Integer.valueOf(point.x), Integer.valueOf(point.y), Integer.valueOf(bearing));
                onCarLocationChanged(point, bearing);
                this.isFirstCallback = false;
                return;
            }
            // Small drifts end here, e.g. deltas of 0.00005° and 0.00004° are both ≤ 6.0E-5, so
            // neither the position nor `isFirstCallback` changes.
            return;
        } else {
            Logger.logDebug("[mainmap].AutoMapCarPosition", "LocationTestSet gps x = {?}, y = {?}, angle = {?}", Integer.valueOf(point.x), Integer.valueOf(point.y), Integer.valueOf(bearing));
            saveCurrentPos(point, bearing);
            this.isFirstCallback = false;
        }
    }

    /**
     * The value is cast to `Locator.Status`, and nothing happens when the locator has no original
     * location. An OK fix picks the state: "gps" gives GPS_LOCAL, a later non-GPS fix gives
     * GPS_NOT_LOCAL, and a non-GPS fix before any GPS fix gives NET_LOCAL. A GPS failure demotes
     * the state only when it is currently GPS_LOCAL.
     */
    @Override // unnamed.LocationChangeListener
    public final void onOriginalLocationChange(Object value) {
        MapCarPosParam.MapCarPosState mapCarPosState;
        Locator.Status status = (Locator.Status) value;
        if (this.locator.getOriginalLocation() == null) {
            return;
        }
        Logger.logDebug("[mainmap].AutoMapCarPosition", "onOriginalLocationChange, provider = {?},hasEverGpsLocation = {?},status = {?}", this.locator.getOriginalLocation().getProvider(), Boolean.valueOf(this.hasEverGpsLocation), status);
        if (status == Locator.Status.ON_LOCATION_OK) {
            if ("gps".equals(this.locator.getOriginalLocation().getProvider())) {
                this.hasEverGpsLocation = true;
                mapCarPosState = MapCarPosParam.MapCarPosState.STATE_GPS_LOCAL;
            } else if (this.hasEverGpsLocation) {
                mapCarPosState = MapCarPosParam.MapCarPosState.STATE_GPS_NOT_LOCAL;
            } else {
                mapCarPosState = MapCarPosParam.MapCarPosState.STATE_NET_LOCAL;
            }
            updateGpsStatus(mapCarPosState);
        } else if (status == Locator.Status.ON_LOCATION_GPS_FAIl && this.currentPosParam.locState == MapCarPosParam.MapCarPosState.STATE_GPS_LOCAL) {
            updateGpsStatus(MapCarPosParam.MapCarPosState.STATE_GPS_NOT_LOCAL);
            Logger.logDebug("[mainmap].AutoMapCarPosition", " GPS location time out");
        }
    }

    /**
     * Failures are only logged; the location state is left as it is.
     */
    @Override // com.autonavi.common.model.Callback
    public void error(Throwable ex, boolean isCallbackError) {
        Logger.logError("[mainmap].AutoMapCarPosition", "listen locator status failed!", ex, ex.getLocalizedMessage());
    }

    /**
     * Map flag 0 gets the inverse of `freeMode`: entering free mode clears it, leaving free mode
     * sets it.
     */
    public final void setCarFreeMode(boolean freeMode) {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "setCarFreeMode isFreeMode = {?}", Boolean.valueOf(freeMode));
        this.currentPosParam.isFreeMode = freeMode;
        this.mapController.setMapFlag(0, !freeMode);
    }

    /**
     * Draws the car in the style of the page (cruise, route, route with via points...); the
     * marker is drawn anew only when the style changes.
     */
    public final void setCarPositionStyle(CarPositionStyle style) {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "setCarPositionStyle style = {?}", style);
        if (style != this.currentPosParam.carStyle) {
            this.currentPosParam.carStyle = style;
            this.mapController.setCarMode(getCruiseCarMode(style));
        }
    }

    /**
     * Map flag 3 is sent only when the value differs from the stored one, so repeating a call does
     * nothing.
     */
    public final void setCarUpVisualMode(boolean carUp) {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "setCarUpVisualMode isCarUp = {?} sence ={?}", Boolean.valueOf(carUp), Integer.valueOf(this.mapController.getScene()));
        if (carUp != this.currentPosParam.isCarUp) {
            Logger.logDebug("[mainmap].AutoMapCarPosition", "setCarUpVisualMode isCarUp = {?} mCurrentPosParam.mIsCarUp={?}", Boolean.valueOf(carUp), Boolean.valueOf(this.currentPosParam.isCarUp));
            this.currentPosParam.isCarUp = carUp;
            this.mapController.setMapFlag(3, carUp);
        }
    }

    /**
     * Mode 0 maps to view mode 1. Mode 2 maps to 2, with zoom 18 filled in when none was given and
     * the current level is not 18. Any other mode maps to 0, with zoom 15 filled in only when animate is
     * set, no zoom was given and the level is not 15. Otherwise the -9999.0f value is passed
     * through as is.
     */
    public final void setMapViewMode(int mode, float zoomLevel, boolean animate) {
        int viewMode;
        // The zoom is truncated, so 17.7 becomes 17; with mode 2 and -9999.0f passed, 17 ≠ 18, and
        // zoom 18 is filled in.
        int currentLevel = (int) this.mapController.getZoomLevel();
        if (mode == 0) {
            viewMode = 1;
        } else if (mode == 2) {
            if (currentLevel != 18 && zoomLevel == -9999.0f) {
                zoomLevel = 18.0f;
            }
            viewMode = 2;
        } else {
            if (currentLevel != 15 && animate && zoomLevel == -9999.0f) {
                zoomLevel = 15.0f;
            }
            viewMode = 0;
        }
        MapviewModeParam mapviewModeParam = new MapviewModeParam();
        mapviewModeParam.mode = viewMode;
        mapviewModeParam.mapZoomLevel = zoomLevel;
        this.mapController.setMapViewMode(mapviewModeParam, animate, false);
    }

    /**
     * Draws the car for the time mode: 0 day, anything else night. The marker is drawn anew only
     * when the mode changes.
     */
    public final void setDayNightMode(int timeMode) {
        boolean night = timeMode != 0;
        if (night != this.currentPosParam.nightMode) {
            this.currentPosParam.nightMode = night;
            this.mapController.setCarMode(getCruiseCarMode(this.currentPosParam.carStyle));
        }
    }

    /**
     * Returns 40% of the direction marker's width, rounded half up: width 64 gives 25.6 + 0.5 =
     * 26.1, which becomes 26. Returns 0 before that marker exists.
     */
    public final int getDirectionMarkerSize() {
        Marker marker = this.naviDirectionMarker;
        if (marker != null) {
            double markerWidth = marker.markerWidth;
            return (int) ((markerWidth * 0.4d) + 0.5d);
        }
        return 0;
    }

    /**
     * A repeat of the stored point and angle is dropped; otherwise the new values are stored
     * before `setCarPosition` is posted, so the posted runnable sees them.
     */
    private void onCarLocationChanged(final GeoPoint geoPoint, final int angle) {
        if (isSameLocation(geoPoint, angle)) {
            return;
        }
        Logger.logDebug("[mainmap].AutoMapCarPosition", "carLocationChange x = {?}, y = {?}, angle = {?},mIsWorking={?}", Integer.valueOf(geoPoint.x), Integer.valueOf(geoPoint.y), Integer.valueOf(angle), Boolean.valueOf(this.isWorking.get()));
        saveCurrentPos(geoPoint, angle);
        setCarPosition();
        dispatchCarAngleEvent(angle);
    }

    /**
     * False when no position is stored yet, so the first fix always counts as a change; otherwise
     * both the point (by `equals`) and the angle must match.
     */
    private boolean isSameLocation(GeoPoint geoPoint, int angle) {
        return this.currentPosParam.latestPos != null && geoPoint.equals(this.currentPosParam.latestPos) && angle == this.currentPosParam.carAngle;
    }

    /**
     * Sends an overspeed broadcast first, then stores the new location state and, while working,
     * tells the map whether GPS is located. The broadcast does not depend on the state, so it goes
     * out on every call while the speed is over the limit.
     */
    private void updateGpsStatus(MapCarPosParam.MapCarPosState mapCarPosState) {
        boolean working = this.isWorking.get();
        Location location = this.locator.getLatestLocation();
        double speed = location.getSpeed();
        Logger.logDebug("[mainmap].AutoMapCarPosition", "isOverSpeed speed={?} SPEED_LIMIT = {?}", Double.valueOf(speed), Integer.valueOf(MuteState.speedLimit));
        // A limit of -1 turns the check off. The speed is truncated before comparing: with limit
        // 60, a speed of 60.9 becomes 60 and sends nothing, while 61.2 becomes 61 and is reported.
        if ((-1 == MuteState.speedLimit || ((int) speed) <= MuteState.speedLimit) ? false : true) {
            JSONObject overspeedJson = new JSONObject();
            JsonUtil.put(overspeedJson, "OVERSPEED_SPEED", (int) speed);
            JsonUtil.put(overspeedJson, "LIMIT_SPEED_SPEED", MuteState.speedLimit);
            JsonUtil.put(overspeedJson, "OVERSPEED_LON", String.valueOf(location.getLongitude()));
            JsonUtil.put(overspeedJson, "OVERSPEED_LAT", String.valueOf(location.getLatitude()));
            // `Locale.CHINA` sets only the locale of the formatter; the fix time is given in
            // milliseconds as a `Long`, which `format` accepts as a `Number`.
            JsonUtil.put(overspeedJson, "OVERSPEED_TIME", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Long.valueOf(location.getTime())));
            JsonBroadcastIntent jsonBroadcastIntent = new JsonBroadcastIntent();
            jsonBroadcastIntent.data = overspeedJson.toString();
            ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.appContext;
            ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).sendBroadcast(jsonBroadcastIntent);
        }
        Logger.logDebug("[mainmap].AutoMapCarPosition", "updateGpsStatus set locatState = {?} currentState = {?} isWorking= {?}", mapCarPosState, this.currentPosParam.locState, Boolean.valueOf(working));
        // Nothing more happens when the state is unchanged, so the map is not told twice.
        if (mapCarPosState == this.currentPosParam.locState) {
            return;
        }
        MapCarPosParam.MapCarPosState netLocalState = MapCarPosParam.MapCarPosState.STATE_NET_LOCAL;
        MapCarPosParam.MapCarPosState gpsNotLocalState = MapCarPosParam.MapCarPosState.STATE_GPS_NOT_LOCAL;
        // NET_LOCAL is accepted only while a network is connected; without one, it is stored as
        // GPS_NOT_LOCAL instead.
        if (mapCarPosState == netLocalState) {
            if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext)) {
                mapCarPosState = gpsNotLocalState;
            }
        }
        this.currentPosParam.locState = mapCarPosState;
        Logger.logDebug("[mainmap].AutoMapCarPosition", " set locatState = {?} isWorking= {?}", mapCarPosState, Boolean.valueOf(working));
        // While paused, the new state is only stored; `setGpsLocated` gets true only for
        // GPS_LOCAL.
        if (working) {
            boolean gpsLocated = mapCarPosState == MapCarPosParam.MapCarPosState.STATE_GPS_LOCAL;
            this.mapController.setGpsLocated(gpsLocated);
        }
    }

    /**
     * Stores a new `GeoPoint` built from the argument together with the angle; it does no drawing,
     * and `setCarPosition` or `resumeWork` pick up the values later.
     */
    private void saveCurrentPos(GeoPoint geoPoint, int angle) {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "setAndSaveCurPos point={?},carAngle={?}", geoPoint, Integer.valueOf(angle));
        this.currentPosParam.latestPos = new GeoPoint(geoPoint);
        this.currentPosParam.carAngle = angle;
    }

    /**
     * The basemap service is looked up on each dispatch, inside the posted runnable, and its int
     * listener receives the angle under `serviceLock`.
     */
    private void dispatchCarAngleEvent(final int angle) {
        ThreadUtils.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                synchronized (AutoMapCarPosition.this.serviceLock) {
                    IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_basemap");
                    mapService.getEventListener(IAutoMapEvent.IntListener.class).onCarAngleChanged(angle);
                }
            }
        });
    }

    /**
     * Public as well as used by `onClick`; the void listener of the basemap service is called on a
     * posted runnable under `serviceLock`.
     */
    public final void dispatchMapCarClick() {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "dispatchMapCarClick");
        ThreadUtils.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                synchronized (AutoMapCarPosition.this.serviceLock) {
                    IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_basemap");
                    mapService.getEventListener(IAutoMapEvent.VoidListenerR.class).onMapCarClicked();
                    Logger.logDebug("[mainmap].AutoMapCarPosition", "dispatchMapCarClick onMapCarClicked");
                }
            }
        });
    }

    /**
     * Synchronized and guarded by `hasInited`, so only the first call after construction does the
     * work. The callbacks are removed before `release`, and the locator field is nulled last.
     */
    public final synchronized void destroy() {
        Logger.logDebug("[mainmap].AutoMapCarPosition", "destroy mHasInited={?}", this.hasInited);
        if (this.hasInited.compareAndSet(true, false)) {
            this.hasDestroyed = true;
            if (this.locator != null) {
                this.locator.removeStatusCallback((Callback) this);
                this.locator.removeOriginalLocationListener((LocationChangeListener) this);
                this.locator.release();
                this.locator = null;
            }
            if (this.netChangeReceiver != null) {
                this.netChangeReceiver.unregister();
            }
            this.hasInited = new AtomicBoolean(false);
        }
    }

    /**
     * The five car styles; `getCruiseCarMode` turns them into codes 0 to 4 in the declared order.
     */
    public enum CarPositionStyle {
        GUIDE_CAR_STYLE,
        CRUISE_CAR_STYLE,
        CRUISE_CAR_STYLE_SERACHED_RESULT,
        CRUISE_CAR_STYLE_ROUTE,
        CRUISE_CAR_STYLE_ROUTE_ADD_VIA
    }
}
