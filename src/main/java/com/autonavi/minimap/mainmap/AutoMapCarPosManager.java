/*
 * Keeps the vehicle marker on the main map in step with the device location. It listens to a
 * locator service for position fixes and provider changes. It classifies each fix as GPS, network
 * or lost. It moves the marker directly or animates it in five steps, and saves the last position
 * to preferences. It feeds marker style, free mode, car-up mode and day or night mode to the
 * shared cruise map control. The lifecycle is init once, then resumeWork and pauseWork as the map
 * shows and hides, then destroy; listeners get position and click events on a background thread.
 */
package com.autonavi.minimap.mainmap;

import android.location.LocationManager;
import android.os.SystemClock;

import com.autonavi.amapauto.R;
import com.autonavi.common.Callback;
import com.autonavi.service.api.Locator;
import com.autonavi.common.auto_utils.AutoNetworkUtil;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.base.guide.CarLocation;
import com.autonavi.gbl.base.guide.CarMarkStyle;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.map.AutoMapView;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl.MapBLCruiseCarMode;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl.MapCarOverlayParam;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl.MapVisulaMode;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.autonavi.minimap.map.model.MapCarPosParam;
import com.autonavi.minimap.map.model.MapCarPosParam.MapCarPosState;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder2;
import unnamed.CarOverlayCallback;
import unnamed.Logger;
import unnamed.CarMapStateListener;
import unnamed.MarkerFactory;
import unnamed.MarkerInfo;
import unnamed.OriginalLocationListener;
import unnamed.ServiceRegistry;
import unnamed.TaskExecutor;
import unnamed.TraceLog;
import unnamed.TrafficState;

/**
 * Process-wide singleton reached through InstanceHolder. State lives in carPosParam and is written
 * from locator, network, night-mode, map-event and timer callbacks. init and destroy are
 * synchronized, and the listener list is guarded by listenerLock.
 */
public final class AutoMapCarPosManager {

    // 小车状态位置监听器
    public interface CarPosListener {
        /**
         * Receives a private copy of the new position and the angle, on a background thread, while
         * listenerLock is held.
         */
        void onCarPositionUpdate(GeoPoint geoPoint, int angle);

        /**
         * Called on a background thread when the car marker on the map is tapped.
         */
        void onCarClick();
    };

    /**
     * Set by destroy and cleared by init; the overlay click handler reads it to drop clicks that
     * arrive after teardown.
     */
    boolean isDestroyed = false;
    /**
     * Records whether work is wanted, not only whether it is running. resumeWork flips it to true
     * even before init, and init replays resumeWork when it finds it true.
     */
    AtomicBoolean isWorking = new AtomicBoolean(false);
    protected Locator locator;
    AutoNetworkUtil.NetChangeReceiver netChangeReceiver;
    private AutoMapView mapView;
    public MapCarPosParam carPosParam = new MapCarPosParam();
    /**
     * Uptime in milliseconds of the last throttled save made by setLatestPosition; zero means the
     * first call after start always saves.
     */
    private long lastSaveTime = 0;
    private AtomicBoolean isInited = new AtomicBoolean(false);
    LocationListener locationListener = new LocationListener();
    CarOverlayHandler carOverlayHandler = new CarOverlayHandler();
    /**
     * Deduplicated by addCarPosListener; every read and write happens under listenerLock.
     */
    List<CarPosListener> carPosListeners = new ArrayList<CarPosListener>();
    final Object listenerLock = new Object();
    /**
     * Reacts to connectivity changes. It only acts when the car shows a network fix and the
     * network has just become unavailable, and then downgrades the state to GPS_NOT_LOCAL.
     */
    private AutoNetworkUtil.NetConnectListener netConnectListener =
            new AutoNetworkUtil.NetConnectListener() {
                @Override
                public void onConnectChange() {
                    if (carPosParam.locatState == MapCarPosState.STATE_NET_LOCAL
                            && AutoNetworkUtil.isNetworkAvailable(AppContextHolder2.application) == false) {
                        MapCarPosState locatState = MapCarPosState.STATE_GPS_NOT_LOCAL;
                        TraceLog.log(6, "onConnectChange set STATE_GPS_NOT_LOCAL");
                        if (locatState != carPosParam.locatState) {
                            // The same downgrade rule used in every state change: a requested
                            // NET_LOCAL becomes GPS_NOT_LOCAL when no network is available, and
                            // any other state is stored as requested.
                            carPosParam.locatState = locatState == MapCarPosState.STATE_NET_LOCAL
                                    && AutoNetworkUtil.isNetworkAvailable(AppContextHolder2.application) == false ?
                                    MapCarPosState.STATE_GPS_NOT_LOCAL : locatState;
                            TraceLog.log(6, " set locatState = {?}", carPosParam.locatState);
                            // The GPS flag is pushed to the cruise control only while working;
                            // while paused only carPosParam changes.
                            if (isWorking.get() == true) {
                                if (locatState == MapCarPosState.STATE_GPS_LOCAL) {
                                    AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(true);
                                } else {
                                    AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(false);
                                }
                            }
                        }
                    }
                }
            };

    private boolean isFirstResume = true;
    /**
     * Mode 0 means day, and any other mode counts as night. The marker only changes when the mode
     * actually flips.
     */
    private NightModeManager.NightModeListener nightModeListener = new NightModeManager.NightModeListener() {
        @Override
        public void onNightModeChange(int mode) {
            boolean isDay = mode == 0;
            if (isDay != carPosParam.isDay) {
                TraceLog.log(6, "onNightModeChange isDay = {?}", isDay);
                carPosParam.isDay = isDay;
                AutoBLCruiseMapControl control = AutoBLCruiseMapControl.InstanceHolder.getInstance();
                if (control.cruiseMapControl != null) {
                    control.cruiseMapControl.updateDayNightMode(isDay);
                }
            }
        }
    };

    private MapSharePreference sharePreference;

    /**
     * Runs its body only once per init/destroy cycle because of the compareAndSet on isInited. A
     * second init before destroy does nothing.
     */
    public final synchronized void init(AutoMapView mapView) {
        if (isInited.compareAndSet(false, true)) {
            TraceLog.log(6, "init");
            isDestroyed = false;
            this.mapView = mapView;
            // The application object must implement ServiceRegistry, otherwise this cast throws
            // ClassCastException.
            locator = (Locator)((ServiceRegistry)AppContextHolder2.application).getService("locator_service");
            carPosParam.isDay = NightModeManager.getInstance().getMode() == 0;
            carPosParam.isCarUp = TrafficState.getVisualMode() != 0;
            locator.addOriginalLocationListener(locationListener);
            locator.addStatusCallback(locationListener);
            netChangeReceiver = new AutoNetworkUtil.NetChangeReceiver(netConnectListener);
            NightModeManager.getInstance().addListener(nightModeListener);
            AutoMainMapBLManager mainMapManager = AutoMainMapBLManager.InstanceHolder.getInstance();
            // Map and cruise callbacks are wired only if their handlers already exist. If they are
            // null here, pan and click events never reach this manager.
            if (mainMapManager.mapEventHandler != null) {
                mainMapManager.mapEventHandler.listener = mapCenterListener;
            }
            AutoBLCruiseMapControl control = AutoBLCruiseMapControl.InstanceHolder.getInstance();
            if (control.cruiseEventHandler != null) {
                control.cruiseEventHandler.cruiseCallback = carOverlayHandler;
            }

            // Each marker is built from a drawable with the same second argument and this mapView.
            // getCarMarkStyle later returns their ids, so these must exist before the cruise
            // control asks for a style.
            carNetLocIcon = MarkerFactory.createMarker(R.drawable.auto_car_net_loc,
                    4, mapView);
            carNetLocBreathIcon = MarkerFactory.createMarker(R.drawable.auto_car_net_loc_breath,
                    4, mapView);
            carFlashIcon = MarkerFactory.createMarker(R.drawable.navi_car_flash,
                    4, mapView);
            naviDirectionIcon = MarkerFactory.createMarker(R.drawable.navi_direction,
                    4, mapView);
            naviDirectionNightIcon = MarkerFactory.createMarker(R.drawable.navi_direction_night,
                    4, mapView);
            carIcon = MarkerFactory.createMarker(R.drawable.car,
                    4, mapView);
            carNightIcon = MarkerFactory.createMarker(R.drawable.car_night,
                    4, mapView);
            carNoLocationIcon = MarkerFactory.createMarker(R.drawable.car_gps_no_location,
                    4, mapView);
            carNoLocationNightIcon = MarkerFactory.createMarker(R.drawable.car_gps_no_location_night,
                    4, mapView);
            sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP);
            // If resumeWork was called before init, it set isWorking to true but skipped its body
            // because isInited was false. Resetting the flag and calling resumeWork now performs
            // that deferred resume.
            if (isWorking.compareAndSet(true, false)) {
                resumeWork();
            }
        }
    }

    /**
     * The compareAndSet runs before the isInited test, so pausing an uninitialised manager still
     * clears the wanted-work flag. This hides the marker, cancels any step animation, and forces a
     * save of the current position without throttling.
     */
    public final void pauseWork() {
        if (isWorking.compareAndSet(true, false) && isInited.get()) {
            TraceLog.log(6, "pauseWork");
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayVisible(false);
            stopStepping();
            saveLatestPosition(carPosParam.position, carPosParam.angle);
        }
    }

    /**
     * Makes the marker visible and reapplies style, free mode and car-up mode, which the cruise
     * control may have lost while hidden. It then places the car at the best known position.
     */
    public final void resumeWork() {
        if (isWorking.compareAndSet(false, true) && isInited.get()) {
            TraceLog.log(6, "resumeWork");
            GeoPoint point = locator.getLatestPosition();
            int angle = (int)locator.getLatestLocation().getBearing();

            // With no position in memory yet, such as after a process restart, the saved
            // preference values are preferred. The locator's current values serve only as defaults
            // when nothing was saved.
            if (carPosParam.position == null) {
                int x = point.x;
                int y = point.y;
                x = sharePreference.getIntValue(SharePreferenceKeyEnum.mainmap_latest_positionX, x);
                y = sharePreference.getIntValue(SharePreferenceKeyEnum.mainmap_latest_positionY, y);
                // x and y are written into a fresh GeoPoint instead of the one the locator
                // returned.
                point = new GeoPoint(point);
                point.x = x;
                point.y = y;
                angle = sharePreference.getIntValue(SharePreferenceKeyEnum.mainmap_latest_positionAngle, angle);
                TraceLog.log(6, "recoveryLatestPosition  x= {?}, y ={?}, angle = {?}",
                        x, y, angle);
            }

            setLatestPosition(point, angle);
            carPosParam.isDay = NightModeManager.getInstance().getMode() == 0;
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayVisible(true);
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarStyle(carPosParam.carStyle);
            updateCarFreeMode(carPosParam.isForceFree);
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayParam(MapCarOverlayParam.PARAM_CARUP, carPosParam.isCarUp);
            TraceLog.log(6, "resumeWork style = {?}, isForceFree = {?}, isCarUp = {?}",
                    carPosParam.carStyle, carPosParam.isForceFree, carPosParam.isCarUp);
            // The first resume after init jumps the car and centres the map on it directly. Later
            // resumes go through updateCarPosition with isForce false, which always applies, so
            // the marker is refreshed even if nothing moved.
            if (isFirstResume) {
                TraceLog.log(6, "resumeWork first resume");
                isFirstResume = false;
                AutoBLCruiseMapControl control = AutoBLCruiseMapControl.InstanceHolder.getInstance();
                CarLocation location = carPosParam.toCarLocation();
                if (control.cruiseMapControl != null) {
                    control.cruiseMapControl.setCarPosition(location);
                }
                this.mapView.getMapCenter().mapView.setMapCenter(carPosParam.position.x, carPosParam.position.y);
            } else {
                updateCarPosition(false, carPosParam.position, carPosParam.angle);
            }
        }
    }

    /**
     * Stores the style so resumeWork can apply it again after a pause.
     */
    public final void setCarMode(MapBLCruiseCarMode carMode) {
        carPosParam.carStyle = carMode;
        AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarStyle(carPosParam.carStyle);
    }

    /**
     * A forced free mode overrides the gesture-driven isCarFree. Clearing it puts back whatever
     * isCarFree holds, so a user pan made meanwhile stays in effect.
     */
    public final void updateCarFreeMode(boolean freeMode) {
        carPosParam.isForceFree = freeMode;
        if (freeMode) {
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayParam(MapCarOverlayParam.PARAM_FREEMODE, true);
            TraceLog.log(6, "UpdateCarFreeMode setIsCarFree = true");
        } else {
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayParam(MapCarOverlayParam.PARAM_FREEMODE, carPosParam.isCarFree);
            TraceLog.log(6, "UpdateCarFreeMode setIsCarFree = {?}", carPosParam.isCarFree);
        }
    }

    /**
     * Returns a copy, so callers cannot move the car by changing the result.
     */
    public final GeoPoint getCarPosition() {
        return new GeoPoint(carPosParam.position);
    }

    /**
     * Listeners are removed and every registration made by init is undone. isFirstResume is reset
     * so the next resume recentres the map. isWorking is left as it is, so if the manager was
     * working, the next init resumes it automatically.
     */
    public final synchronized void destroy() {
        if (isInited.compareAndSet(true, false)) {
            TraceLog.log(6, "destroy");
            isDestroyed = true;
            isFirstResume = true;
            synchronized (listenerLock) {
                carPosListeners.clear();
            }
            locator.removeStatusCallback(locationListener);
            locator.removeOriginalLocationListener(locationListener);
            locator = null;
            if (netChangeReceiver != null) {
                netChangeReceiver.unregister();
            }
            NightModeManager.getInstance().removeListener(nightModeListener);
            mapView = null;
        }
    }

    /**
     * Holder class for the eagerly built single instance; the constructor is private, so this is
     * the only way to get one.
     */
    public static final class InstanceHolder {
        private static final AutoMapCarPosManager instance = new AutoMapCarPosManager();

        public static AutoMapCarPosManager getInstance() {
            return instance;
        }
    }

    private AutoMapCarPosManager() {

    }

    /**
     * Gives the cruise control click events and the icon ids to draw for the current location
     * state and day or night mode.
     */
    final class CarOverlayHandler implements CarOverlayCallback {
        @Override
        public void onCarOverlayClick() {
            TraceLog.log(6, "onCarOverlayClick");
            if (!isDestroyed) {
                // notifyListenersOnClick posts its own background task, so listener dispatch
                // happens two hops away from this callback's thread.
                TaskExecutor.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        notifyListenersOnClick();
                    }
                });
            }
        }

        @Override
        public CarMarkStyle getCarMarkStyle(int type) {
            TraceLog.log(6, "getCarMakerId style = {?}", type);
            AutoMapCarPosManager manager = AutoMapCarPosManager.this;
            CarMarkStyle carMarkStyle = new CarMarkStyle();
            int carDirId = -1;
            int carDirNightId = -1;
            if (type != 3) {
                if (type == 1) {
                    carDirId = manager.naviDirectionIcon.id;
                    carDirNightId = manager.naviDirectionNightIcon.id;
                }

                switch (carPosParam.locatState) {
                case STATE_NET_LOCAL: {
                    carMarkStyle.carId = manager.carNetLocIcon.id;
                    carMarkStyle.carArcId = manager.carNetLocBreathIcon.id;
                }
                break;
                case STATE_GPS_NOT_LOCAL: {
                    carMarkStyle.carFlashId = manager.carFlashIcon.id;
                    if (carPosParam.isDay) {
                        carMarkStyle.carId = manager.carNoLocationIcon.id;
                        carMarkStyle.carDirId = carDirId;
                    } else {
                        carMarkStyle.carId = manager.carNoLocationNightIcon.id;
                        carMarkStyle.carDirId = carDirNightId;
                    }
                }
                break;
                case STATE_GPS_LOCAL: {
                    carMarkStyle.carFlashId = manager.carFlashIcon.id;
                    if (carPosParam.isDay) {
                        carMarkStyle.carId = manager.carIcon.id;
                        carMarkStyle.carDirId = carDirId;
                    } else {
                        carMarkStyle.carId = manager.carNightIcon.id;
                        carMarkStyle.carDirId = carDirNightId;
                    }
                }
                break;

                }
            } else {
                carMarkStyle.carId = manager.carNetLocIcon.id;
                carMarkStyle.carArcId = manager.carNetLocBreathIcon.id;
            }
            return carMarkStyle;
        }
    }

    /**
     * Handles two locator feeds. The status callback moves the car on each good fix. The
     * original-location feed decides whether the fix came from GPS or the network and sets
     * locatState to match.
     */
    final class LocationListener implements Callback<Locator.Status>, OriginalLocationListener {

        /**
         * Latches to true on the first GPS-provider fix; nothing shown resets it. After that,
         * network fixes mean GPS was lost instead of a pure network location.
         */
        boolean gpsLocated = false;
        /**
         * true until the first accepted fix, which jumps the car at once instead of animating from
         * a stale or saved position.
         */
        boolean isFirstTbt = true;
        boolean isFirstOriginal = true;

        @Override
        public void callback(Locator.Status key) {
            // Fixes from simulated locations are ignored, so only real positioning moves the car.
            if (key == Locator.Status.ON_LOCATION_OK && locator.getLocationInfo().isSimulate == 0) {
                GeoPoint gps = locator.getLatestPosition();
                if (carPosParam.locatState != MapCarPosState.STATE_NET_LOCAL) {
                    int carAngle = (int)locator.getLatestLocation().getBearing();
                    TraceLog.log(6, "TBTcallback gps x = {?}, y = {?}, angle = {?}", gps.x, gps.y, carAngle);
                    // GPS or lost-GPS state: the first fix jumps, fixes while working animate over
                    // one second, and fixes while paused are only recorded so the next resume
                    // starts from them.
                    if (isFirstTbt) {
                        isFirstTbt = false;
                        updateCarPosition(true, gps, carAngle);
                    } else if (isWorking.get()) {
                        setCarPositionInSteps(gps, carAngle);
                    } else {
                        setLatestPosition(gps, carAngle);
                    }
                } else {
                    double deltaLat = Math.abs(gps.getLatitude() - carPosParam.position.getLatitude());
                    double deltaLon = Math.abs(gps.getLongitude() - carPosParam.position.getLongitude());
                    // In network state small jitter is dropped, and the car keeps its old angle
                    // because network fixes are not used for heading. For example, deltas of
                    // 0.00005 in latitude and 0.00004 in longitude are ignored, while 0.00007 in
                    // either moves the car.
                    if (deltaLat > 0.00006 || deltaLon > 0.00006) {
                        TraceLog.log(6, "TBTcallback net x = {?}, y = {?}, angle = {?}", gps.x, gps.y, carPosParam.angle);
                        updateCarPosition(true, gps, carPosParam.angle);
                        isFirstTbt = false;
                    }
                }
            }
        }

        @Override
        public void error(Throwable ex, boolean callbackError) {

        }

        @Override
        public void onOriginalLocationChange(Object obj) {
            Locator.Status locateStatus = (Locator.Status)obj;
            if (locateStatus == Locator.Status.ON_LOCATION_OK) {
                // Only the first good original fix forces a move here, using the current angle.
                // Later moves come from the status callback.
                if (isFirstOriginal) {
                    isFirstOriginal = false;
                    GeoPoint gps = locator.getLatestPosition();
                    int carAngle = carPosParam.angle;
                    TraceLog.log(6, "onOriginalLocationChange first x = {?}, y = {?}, angle = {?}", gps.x, gps.y, carAngle);
                    updateCarPosition(true, gps, carAngle);
                }

                TraceLog.log(6, "provider = {?}", locator.getOriginalLocation().getProvider());
                // A GPS provider sets GPS_LOCAL. A non-GPS provider gives GPS_NOT_LOCAL if GPS has
                // ever fixed, and NET_LOCAL otherwise, which becomes GPS_NOT_LOCAL when there is
                // no network.
                if (LocationManager.GPS_PROVIDER.equals(locator.getOriginalLocation().getProvider())) {
                    gpsLocated = true;
                    MapCarPosState locatState = MapCarPosState.STATE_GPS_LOCAL;
                    if (locatState != carPosParam.locatState) {
                        carPosParam.locatState = locatState == MapCarPosState.STATE_NET_LOCAL
                                && AutoNetworkUtil.isNetworkAvailable(AppContextHolder2.application) == false ?
                                MapCarPosState.STATE_GPS_NOT_LOCAL : locatState;
                        TraceLog.log(6, " set locatState = {?}", carPosParam.locatState);
                        if (isWorking.get() == true) {
                            if (locatState == MapCarPosState.STATE_GPS_LOCAL) {
                                AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(true);
                            } else {
                                AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(false);
                            }
                        }
                    }
                } else {
                    if (gpsLocated) {
                        TraceLog.log(6, "receive net location after gps location");
                        MapCarPosState locatState = MapCarPosState.STATE_GPS_NOT_LOCAL;
                        if (locatState != carPosParam.locatState) {
                            carPosParam.locatState = locatState == MapCarPosState.STATE_NET_LOCAL
                                    && AutoNetworkUtil.isNetworkAvailable(AppContextHolder2.application) == false ?
                                    MapCarPosState.STATE_GPS_NOT_LOCAL : locatState;
                            TraceLog.log(6, " set locatState = {?}", carPosParam.locatState);
                            if (isWorking.get() == true) {
                                if (locatState == MapCarPosState.STATE_GPS_LOCAL) {
                                    AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(true);
                                } else {
                                    AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(false);
                                }
                            }
                        }
                    } else {
                        MapCarPosState locatState = MapCarPosState.STATE_NET_LOCAL;
                        if (locatState != carPosParam.locatState) {
                            carPosParam.locatState = locatState == MapCarPosState.STATE_NET_LOCAL
                                    && AutoNetworkUtil.isNetworkAvailable(AppContextHolder2.application) == false ?
                                    MapCarPosState.STATE_GPS_NOT_LOCAL : locatState;
                            TraceLog.log(6, " set locatState = {?}", carPosParam.locatState);
                            if (isWorking.get() == true) {
                                if (locatState == MapCarPosState.STATE_GPS_LOCAL) {
                                    AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(true);
                                } else {
                                    AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(false);
                                }
                            }
                        }
                    }

                }
            } else if (locateStatus == Locator.Status.ON_LOCATION_GPS_FAIl) {
                // A GPS timeout only downgrades from GPS_LOCAL. A car already in network or lost
                // state keeps that state.
                if (carPosParam.locatState == MapCarPosState.STATE_GPS_LOCAL) {
                    MapCarPosState locatState = MapCarPosState.STATE_GPS_NOT_LOCAL;
                    if (locatState != carPosParam.locatState) {
                        carPosParam.locatState = locatState == MapCarPosState.STATE_NET_LOCAL
                                && AutoNetworkUtil.isNetworkAvailable(AppContextHolder2.application) == false ?
                                MapCarPosState.STATE_GPS_NOT_LOCAL : locatState;
                        TraceLog.log(6, " set locatState = {?}", carPosParam.locatState);
                        if (isWorking.get() == true) {
                            if (locatState == MapCarPosState.STATE_GPS_LOCAL) {
                                AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(true);
                            } else {
                                AutoBLCruiseMapControl.InstanceHolder.getInstance().setGpsStatus(false);
                            }
                        }
                    }
                    TraceLog.log(6, " GPS location time out");
                }
            }
        }
    }

    /**
     * With isForce false the update always applies. With isForce true it is skipped when the
     * position and angle both match the current ones, with no position counting as a change. The
     * comparison has to run before setLatestPosition overwrites carPosParam.
     */
    final void updateCarPosition(boolean isForce, GeoPoint position, int angle) {
        if (!isForce || (carPosParam.position == null || !position.equals(carPosParam.position) || (angle != carPosParam.angle))) {
            setLatestPosition(position, angle);
            // Listeners get a copy taken now, so later changes to position by a caller or by the
            // step timer do not show up in a queued notification.
            final GeoPoint gp = new GeoPoint(position);
            TaskExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    synchronized (listenerLock) {
                        for (CarPosListener listener : carPosListeners) {
                            listener.onCarPositionUpdate(gp, angle);
                        }
                    }
                }
            });
            // Listeners hear about every accepted update, but the map marker only moves while
            // working.
            if (isWorking.get()) {
                TraceLog.log(6, "updateCarPosition x = {?}, y = {?}, angle = {?}", position.x, position.y, angle);
                AutoBLCruiseMapControl control = AutoBLCruiseMapControl.InstanceHolder.getInstance();
                CarLocation location = carPosParam.toCarLocation();
                if (control.cruiseMapControl != null) {
                    control.cruiseMapControl.carLocationChange(location);
                }
            }
        }
    }

    /**
     * Updates memory on every call, but writes preferences at most about once every 3000 ms of
     * uptime. For example, with the last save at 10000, calls at 11000 and 13000 only update
     * memory, and a call at 13001 saves.
     */
    final void setLatestPosition(GeoPoint position, int angle) {
        carPosParam.position = new GeoPoint(position);
        carPosParam.angle = angle;
        long curTime = SystemClock.uptimeMillis();
        long interval = curTime - lastSaveTime;
        if (interval > 3000) {
            lastSaveTime = curTime;
            saveLatestPosition(position, angle);
        }
    }

    /**
     * Writes nothing when there is no position yet, so a pause before the first fix leaves earlier
     * saved values alone.
     */
    private void saveLatestPosition(GeoPoint position, int angle) {
        if (position != null) {
            sharePreference.putIntValue(SharePreferenceKeyEnum.mainmap_latest_positionX, position.x);
            sharePreference.putIntValue(SharePreferenceKeyEnum.mainmap_latest_positionY, position.y);
            sharePreference.putIntValue(SharePreferenceKeyEnum.mainmap_latest_positionAngle, angle);
        }
    }

    /**
     * Marker handles filled by init. getCarMarkStyle reads their ids.
     */
    MarkerInfo carNetLocIcon;
    MarkerInfo carNetLocBreathIcon;
    MarkerInfo carFlashIcon;
    MarkerInfo naviDirectionIcon;
    MarkerInfo naviDirectionNightIcon;
    MarkerInfo carIcon;
    MarkerInfo carNightIcon;
    MarkerInfo carNoLocationIcon;
    MarkerInfo carNoLocationNightIcon;

    /**
     * Receives map events. A pan puts the car into free mode unless free mode is already forced.
     * The go-to-car action leaves free mode. A visual-mode change toggles car-up.
     */
    private CarMapStateListener mapCenterListener = new CarMapStateListener() {
        @Override
        public void onMapCenterChange() {
            if (!carPosParam.isCarFree && !carPosParam.isForceFree) {
                TraceLog.log(6, "onMapCenterChange setIsCarFree true");
                carPosParam.isCarFree = true;
                AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayParam(MapCarOverlayParam.PARAM_FREEMODE, true);
            }
        }

        @Override
        public void onGoCar() {
            if (carPosParam.isCarFree) {
                TraceLog.log(6, "onGoCar setIsCarFree false");
                carPosParam.isCarFree = false;
                AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayParam(MapCarOverlayParam.PARAM_FREEMODE, false);
            }
        }

        @Override
        public void onVisualModeChange(MapVisulaMode mapVisulaMode) {
            // Every mode except 2D north-up counts as car-up, so the marker turns with the
            // heading.
            boolean isCarUp = mapVisulaMode != MapVisulaMode.MAP_2D_NORTHUP;
            TraceLog.log(6, "onVisualModeChange, visulaMode = {?}, isCarUp = {?}", mapVisulaMode, isCarUp);
            if (isCarUp != carPosParam.isCarUp) {
                TraceLog.log(6, "onVisualModeChange isCarUp = {?}", isCarUp);
                carPosParam.isCarUp = isCarUp;
                AutoBLCruiseMapControl.InstanceHolder.getInstance().setCarOverlayParam(MapCarOverlayParam.PARAM_CARUP, isCarUp);
            }
        }
    };

    /**
     * Timer behind the current step animation. stepping is the flag each tick checks, so clearing
     * it stops updates even before the timer's cancel takes effect.
     */
    Timer stepTimer;
    boolean stepping;

    /**
     * Called before each new animation and on pause, so at most one step timer moves the car at a
     * time.
     */
    final void stopStepping() {
        stepping = false;
        if (stepTimer != null) {
            stepTimer.cancel();
        }
    }

    /**
     * Moves the car toward the target in five equal steps, 200 ms apart, starting at once. Each
     * tick adds one step to carPosParam.position, which updateCarPosition has just written, so the
     * steps add up. For example, x going from 1000 to 1100 gives xSteps of 20, and x reads 1020,
     * 1040 and so on up to 1100.
     */
    final void setCarPositionInSteps(final GeoPoint targetGeoPos, final int targetAngle) {
        TraceLog.log(6,
                "setCarPositionInSteps sourceX = {?}, sourceY = {?}, souceAngle = {?} "
                        + "targetX = {?}, targetY = {?}, targetAngle = {?}",
                carPosParam.position.x, carPosParam.position.y, carPosParam.angle,
                targetGeoPos.x, targetGeoPos.y, targetAngle);
        stopStepping();
        double xSteps = (targetGeoPos.x - carPosParam.position.x) / 5.0;
        double ySteps = (targetGeoPos.y - carPosParam.position.y) / 5.0;
        // The current angle is brought into the range -180 to 180 so the turn takes the short way.
        // For example, a current angle of 10 with a target of 350 gives a delta of 340, which
        // becomes -20, so each step turns -4 degrees instead of +68.
        if (carPosParam.angle > 180) {
            carPosParam.angle = carPosParam.angle - 360;
        } else if (carPosParam.angle < -180) {
            carPosParam.angle = carPosParam.angle + 360;
        }

        double angleDelta = targetAngle - carPosParam.angle;
        if (angleDelta > 180) {
            angleDelta = angleDelta - 360.0;
        }
        final double angleSteps = angleDelta / 5.0;
        TraceLog.log(6,
                "setCarPositionInSteps xSteps = {?}, ySteps = {?}, angleSteps = {?}",
                xSteps, ySteps, angleSteps);
        stepping = true;

        try {
            Timer timer  = new Timer();
            timer.schedule(new TimerTask() {
                int step = 0;

                @Override
                public void run() {
                    if (stepping) {
                        // Reads the live position each tick instead of a captured start point, so
                        // the fraction dropped by each int cast is not carried forward.
                        GeoPoint middleGeo = new GeoPoint(carPosParam.position);
                        int middleAngle = carPosParam.angle;
                        if (step++ < 5) {
                            middleGeo.x = (int) (middleGeo.x + xSteps);
                            middleGeo.y = (int) (middleGeo.y + ySteps);
                            middleAngle = (int) (middleAngle + angleSteps) % 360;
                            TraceLog.log(6,
                                    "setCarPositionInSteps step = {?}, x = {?}, y = {?}, angle = {?}",
                                    step, middleGeo.x, middleGeo.y, middleAngle);
                            if (stepping) {
                                updateCarPosition(true, middleGeo, middleAngle);
                            }
                        }
                        // The timer stops itself after the fifth step. Ticks that find stepping
                        // false do nothing and leave cancelling to stopStepping.
                        if (step >= 5) {
                            timer.cancel();
                        }
                    }
                }
            }, 0, 200);
            stepTimer = timer;
        } catch (IllegalArgumentException e) {
            Logger.error("autoMapCarOverlay", e);
        } catch (IllegalStateException e) {
            Logger.error("autoMapCarOverlay", e);
        }
    }

    /**
     * Adding a listener that is already registered does nothing. The call blocks while a
     * notification is being dispatched, because dispatch holds the same lock.
     */
    public final void addCarPosListener(CarPosListener listener) {
        synchronized (listenerLock) {
            if (!carPosListeners.contains(listener)) {
                carPosListeners.add(listener);
            }
        }
    }

    public final void removeCarPosListener(CarPosListener listener) {
        synchronized (listenerLock) {
            carPosListeners.remove(listener);
        }
    }

    /**
     * Iterates under listenerLock on a background thread, so a listener that tries to add or
     * remove listeners from another thread during the callback waits until the loop ends.
     */
    public final void notifyListenersOnClick() {
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (listenerLock) {
                    for (CarPosListener listener : carPosListeners) {
                        listener.onCarClick();
                    }
                }
            }
        });
    }
}
