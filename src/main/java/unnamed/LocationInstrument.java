/*
 * Bridges a fused location proxy into the navigation engine. It owns a LocationManagerProxy and
 * requests updates through the subclass's requestLocationUpdates, passing itself as the listener,
 * so fixes arrive in onLocationChanged. That method shifts GPS times, pushes each fix to the
 * channel and device-info stores, and posts messages to a main-thread handler. The handler answers
 * message 243 by making a GPS-only request once, and message 242 by passing each entry of
 * callbacks to closeQuietly. startLocate and stopLocate bracket a session: they set locating,
 * replace the SessionTimer and, when needNmeaPosKey is 1, add and remove an NMEA listener whose
 * type depends on the SDK level.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.amap.location.sdk.fusion.ILocationExternalProvider;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.autonavi.amapauto.encrypt.Encrypt;
import com.autonavi.amapauto.jni.PosService;
import com.autonavi.amapauto.location.model.LocGpgsv;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only requestLocationUpdates; this instance is the AmapLocationListener handed
 * to every request, so the proxy reports back into onLocationChanged.
 */
public abstract class LocationInstrument extends AmapLocationListener implements LocationService {
    /**
     * Replaced on each startLocate, and stopped and cleared by stopLocate under the instance
     * monitor.
     */
    public SessionTimer sessionTimer;
    /**
     * When both this and lastLocation are set, onLocationChanged copies lastLocation's provider
     * onto it.
     */
    public AmapLocation lastAmapLocation;
    public AmapLocation lastLocation;
    public long firstFixTime;
    /**
     * Holds one listener at a time; satelliteListener forwards events to it only while it is
     * non-null.
     */
    public GpsStatus.Listener gpsStatusListener;
    public int locateCount;
    /**
     * Volatile so that the reset in stopLocate is seen by a startLocate on another thread, which
     * skips all work while this is true.
     */
    public volatile boolean locating;
    /**
     * Both DR flags are read again from LocationModeUtil at each startLocate.
     */
    public boolean drEnabled;
    public boolean drRunning;
    /**
     * Defaults to 1000 ms; the constructor replaces it with the configured interval when that is
     * positive.
     */
    public long intervalMs;
    public float distanceMeters;
    /**
     * startLocate sets bit 1 for GPS and bit 2 for network; the default of 3 holds both bits until
     * startLocate or setProvider rebuilds it.
     */
    public int providerMask;
    /**
     * Set by message 243 so that the GPS-only request is made once; message 241 clears it so a
     * later 243 requests again.
     */
    public boolean started;
    /**
     * Written by checkGpsAvailability; startLocate adds the GPS bit only when this is true.
     */
    public boolean gpsAvailable;
    public boolean paused;
    /**
     * Keeps the DR-position check in onLocationChanged to the first GPS fix this object receives.
     */
    public boolean drFirstFixDone;
    public boolean unusedFlag;
    public long startTime;
    public volatile List feedbackList;
    /**
     * Guarded by its own monitor; the handler walks it on messages 241 and 242.
     */
    public HashSet callbacks;
    public Handler handler;
    public AmapSatelliteStatusListener satelliteListener;
    public LocationManagerProxy locationManager;
    /**
     * Holds a GpsStatus.NmeaListener below API 24 and an OnNmeaMessageListener otherwise;
     * startLocate and stopLocate cast it with the same SDK test, so the object added is the one
     * removed.
     */
    public final Object nmeaListener;
    /**
     * Volatile because setNetworkParams may replace it while startLocation, stopLocation or
     * stopLocate read it.
     */
    public volatile DrLocationManager.SensorGpsListener statusCallback;
    /**
     * Whole hours added to the time of each GPS fix in onLocationChanged.
     */
    public int timeZoneOffsetHours;

    /**
     * Field defaults come first because the handler, listeners and config steps below read them;
     * then come the GPS check, proxy init, NMEA listener, encryptor, DR manager init with this
     * instance, interval config and an asynchronous start report.
     */
    public LocationInstrument(final Context context) {
        locateCount = 0;
        locating = false;
        drEnabled = false;
        drRunning = false;
        intervalMs = 1000L;
        distanceMeters = 0.0F;
        providerMask = 3;
        started = false;
        gpsAvailable = false;
        paused = false;
        drFirstFixDone = false;
        unusedFlag = false;
        startTime = 0L;
        feedbackList = new ArrayList();
        callbacks = new HashSet();
        // Bound to the main looper, so every message below is handled on the UI thread in posting
        // order.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 241:
                        started = false;
                        synchronized (callbacks) {
                            for (Object callback : callbacks) {
                                ExceptionHelper.closeQuietly(callback);
                            }
                        }
                        break;
                    case 243:
                        // Only the first 243 after construction or after a 241 makes the request;
                        // the 243 posted by later GPS fixes falls through.
                        if (!started) {
                            started = true;
                            // Forces the mask to GPS only, overriding what startLocate or
                            // setProvider chose.
                            providerMask = 1;
                            requestLocationUpdates(providerMask, intervalMs, distanceMeters, LocationInstrument.this);
                        }
                        break;
                    case 242:
                        synchronized (callbacks) {
                            for (Object callback : callbacks) {
                                ExceptionHelper.closeQuietly(callback);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Maps each satellite event to the matching legacy GpsStatus event constant; it reaches
        // the proxy only through addGpsStatusListener.
        satelliteListener = new AmapSatelliteStatusListener() {
            @Override
            public void onFirstFix(int ttff) {
                if (gpsStatusListener != null) {
                    gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX);
                }
            }

            @Override
            public void onSatelliteChanged(int count, float value, List satellites) {
                if (gpsStatusListener != null) {
                    gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
                }
            }

            @Override
            public void onStarted() {
                if (gpsStatusListener != null) {
                    gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
                }
            }

            @Override
            public void onStopped() {
                if (gpsStatusListener != null) {
                    gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
                }
            }
        };

        // Must run before any startLocate, because the provider mask built there depends on
        // gpsAvailable.
        checkGpsAvailability();
        locationManager = LocationManagerProxy.getInstance();
        locationManager.init(context, false);

        int sdkInt = Build.VERSION.SDK_INT;
        // OnNmeaMessageListener exists from API 24; older levels get the GpsStatus.NmeaListener
        // form, whose callback takes timestamp and sentence in the opposite order.
        if (sdkInt < 24) {
            nmeaListener = new GpsStatus.NmeaListener() {
                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    // Each sentence is logged in full and then handed to the native PosService
                    // with its timestamp.
                    Logger.logInfo("LocationInstrument", "onNmeaReceived timestamp:{?}, len:{?}, NMEA:{?}", timestamp, nmea.length(), nmea);
                    PosService.nativeSetNmeaInfo(nmea, timestamp);
                }
            };
        } else {
            nmeaListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String nmea, long timestamp) {
                    Logger.logInfo("LocationInstrument", "onNmeaReceived timestamp:{?}, len:{?}, NMEA:{?}", timestamp, nmea.length(), nmea);
                    PosService.nativeSetNmeaInfo(nmea, timestamp);
                }
            };
        }
        // Strings and byte arrays the proxy asks to encrypt are routed to Encrypt through this
        // provider.
        locationManager.setLocationExternalImpl(new EncryptProvider());
        // The DR manager gets this instance, so DR calls can reach the LocationService methods
        // below.
        DrLocationManager.getInstance().init(this);
        statusCallback = new DrLocationManager.SensorGpsListener();
        int localeInterval = ConfigManager2.getInstance().getLocationInterval();
        timeZoneOffsetHours = ConfigManager2.getInstance().getGpsTimeOffset();
        locating = false;
        long interval4location;
        // A configured interval of 500 gives intervalMs 500, while 0 or -1 keeps the 1000 ms
        // default.
        if (localeInterval > 0) {
            interval4location = (long) localeInterval;
        } else {
            interval4location = intervalMs;
        }
        intervalMs = interval4location;
        Logger.logInfo("LocationInstrument", "inteval = {?}", interval4location);
        // locationManager is assigned above this post, so the deferred report can query it
        // whenever the task runs.
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                reportGpsStartInfo(context);
            }
        });
    }

    public void onPause() {
    }

    /**
     * Any Throwable from the context lookup or the GPS provider query sets gpsAvailable to false,
     * and startLocate then leaves the GPS bit out.
     */
    public final void checkGpsAvailability() {
        try {
            LocationManager locationManager;
            Context ctx;

            ctx = JNIContext.getInstance().getContext();
            locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            gpsAvailable = true;
        } catch (Throwable e) {
            Log.d("LocationInstrument", "GPS模块不存在或没有添加GPS使用权限或用户关闭了当前应用的GPS使用权限.");
            gpsAvailable = false;
        }
    }

    /**
     * Returns at once while a session is active; otherwise it reads the DR modes, rebuilds the
     * mask, requests updates, restarts the session timer and may attach the NMEA listener.
     */
    public void startLocate() {
        if (locating)
            return;
        locating = true;
        drEnabled = LocationModeUtil.isModeFourOrFive();
        drRunning = LocationModeUtil.isModeTwoOrFive();
        startTime = SystemClock.elapsedRealtime();

        int locationMode = ConfigManager2.getInstance().getLocationMode();
        // Location mode 1 narrows the old mask to GPS before the mask is rebuilt below.
        if (locationMode == 1) {
            providerMask = 1;
        }

        // The rebuilt mask keeps GPS only when gpsAvailable and keeps network only when
        // PROVIDER_NETWORK's value shares a bit with the old mask; unavailable GPS plus a mask
        // without network gives 0.
        int use_providerMask = 0;
        if (gpsAvailable)
            use_providerMask |= 1;
        if (hasProvider(LocationService.LocationProvider.PROVIDER_NETWORK, providerMask)) {
            use_providerMask |= 2;
        }
        providerMask = use_providerMask;

        Log.d("LocationInstrument", "doStartLocate: requestLocationUpdates");
        Logger.logInfo("LocationInstrument", "doStartLocate: requestLocationUpdates");
        requestLocationUpdates(providerMask, intervalMs, distanceMeters, this);
        // 先停止计时器，再重新创建
        if (sessionTimer != null) {
            sessionTimer.stop();
        }
        sessionTimer = new SessionTimer();
        sessionTimer.start();
        // The NMEA listener is attached only when the setting is exactly 1; the default of -1
        // leaves it off.
        if (ConfigManager2.getInstance().getInt(ConfigManager2.needNmeaPosKey, -1) == 1) {
            Logger.logInfo("LocationInstrument", "doStartLocate addNmeaListener");

            Context context = JNIContext.getInstance().getContext();
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 24) {
                try {
                    // Below API 24 the listener is attached by reflection, looking up
                    // addNmeaListener by its GpsStatus.NmeaListener parameter type.
                    Method method = LocationManager.class.getMethod("addNmeaListener", new Class[]{GpsStatus.NmeaListener.class});
                    method.invoke(locationManager, new Object[]{
                            (GpsStatus.NmeaListener) nmeaListener
                    });
                } catch (Exception e) {
                    // Failures are logged, not rethrown, so the session goes on without NMEA
                    // input.
                    Logger.logError("LocationInstrument", "ocuur an Exception!!!", e);
                }
            } else {
                try {
                    locationManager.addNmeaListener((OnNmeaMessageListener) nmeaListener);
                } catch (Exception e) {
                    Logger.logError("LocationInstrument", "addNmeaListener ocuur an Exception upper N!!!", e);
                }
            }
        }
    }

    /**
     * Clears locating first so a later startLocate can run, then detaches the DR GNSS callback and
     * proxy updates before dropping the timer.
     */
    public void stopLocate() {
        locating = false;
        DrLocationManager.getInstance().unregisterGnssStatus(statusCallback);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Stopping and nulling the timer under the monitor means that if two threads stop at once,
        // the second sees null and skips it.
        synchronized (this) {
            if (sessionTimer != null) {
                sessionTimer.stop();
                sessionTimer = null;
            }
        }
        // Repeats the config test and SDK split of startLocate, so removal matches the way the
        // listener was added.
        if (ConfigManager2.getInstance().getInt(ConfigManager2.needNmeaPosKey, -1) == 1) {

            Context ctx = JNIContext.getInstance().getContext();
            Object locationService = ctx.getSystemService(Context.LOCATION_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    Method method = LocationManager.class.getMethod("removeNmeaListener", new Class[]{GpsStatus.NmeaListener.class});
                    method.invoke(locationService, new Object[]{
                            (GpsStatus.NmeaListener) nmeaListener
                    });
                } catch (Exception e) {
                    Logger.logError("LocationInstrument", "ocuur an Exception!!!", e);
                }
            } else {
                try {
                    ((LocationManager) locationService).removeNmeaListener((OnNmeaMessageListener) nmeaListener);
                } catch (Exception e) {

                    Logger.logError("LocationInstrument", "removeNmeaListener ocuur an Exception upper N!!!", e);
                }
            }

        }
    }

    public void onReset() {
    }

    /**
     * True when the provider's value shares any bit with mask; a value of 2 gives true against
     * mask 3 and false against mask 1.
     */
    public final boolean hasProvider(LocationService.LocationProvider provider, int mask) {
        return (provider.getValue() & mask) > 0;
    }

    /**
     * Only the last entry of feedbackList is passed to closeQuietly; an empty list skips the
     * block.
     */
    public final void notifyMapMatchFeedback(LocMMFeedbackInfo info) {
        Logger.logInfo("LocationInstrument", (new StringBuilder()).append("notifyMapMatchFeedbackChanged size ").append(feedbackList.size()).toString());
        int last = feedbackList.size() - 1;
        if (last >= 0) {
            ExceptionHelper.closeQuietly(feedbackList.get(last));
            throw new NullPointerException();
        }
    }

    /**
     * Each flag is 1 or 0.
     * With everything on, the record reads "[10040003][11][1][1][1][1][][][][][][][0]".
     */
    public final void reportGpsStartInfo(Context context) {
        // The proxy numbers providers 1 for GPS and 2 for network, the same ids selectProviders
        // checks.
        int isGpsOpen = locationManager.isProviderEnabled(1) ? 1 : 0;
        int isNetLocateOpen = locationManager.isProviderEnabled(2) ? 1 : 0;
        int hasGpsPermission = PermissionUtils.checkPermission(context,
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        int isNetAvailable = NetworkUtil.isNetworkConnected(context) ? 1 : 0;

        // The key=value text goes to the DR manager; the bracketed record below carries the same
        // four flags for the statistics collector.
        String info = "isGpsOpen=" + isGpsOpen
                + ",isNetLocateOpen=" + isNetLocateOpen
                + ",hasGpsPermission=" + hasGpsPermission
                + ",isNetAvailable=" + isNetAvailable;
        DrLocationManager.getInstance().reportLocateMessage(info);

        // Locale.US keeps the %d fields in ASCII digits whatever the device locale is.
        String collectionInfo = String.format(Locale.US, "[%s][11][%d][%d][%d][%d][%s][%s][%s][%s][%s][%s][%d]",
                10040003, isGpsOpen, isNetLocateOpen, hasGpsPermission, isNetAvailable,
                "", "", "", "", "", "", 0);
        Logger.logInfo("requestGpsStartInfo", "collectionInfo = {?}", collectionInfo);
        StatisticsReporter.collectDataEx("mod_pos", 10040003, collectionInfo, 1);
    }

    /**
     * Wraps the status in a notify model and registers it as an action; onLocationChanged sends 0
     * for each GPS fix when needNotifyGpsStateKey is 1, which is its default.
     */
    public void sendGpsStatus(int status) {
        RspGpsStatusNotifyModel model = new RspGpsStatusNotifyModel(status);
        GpsStatusNotifyAction gpsStatusNotifyAction = new GpsStatusNotifyAction(model);
        NewProtocolManager.getInstance().registerAction(gpsStatusNotifyAction);
    }

    public void setNetworkParams() {
        // Builds device and session parameters, URL-encoded as UTF-8, and hands them to the proxy
        // as param id 1.
        JSONObject jsonObject = null;
        // URLEncoder.encode throws on a null argument, so a null getter value ends the filling at
        // that key.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("dip", URLEncoder.encode(NetworkParam.getDip(), "UTF-8"));
            jsonObject.put("div", URLEncoder.encode(NetworkParam.getDiv(), "UTF-8"));
            jsonObject.put("autodiv", URLEncoder.encode(NetworkParam.getAutoDiv(), "UTF-8"));
            jsonObject.put("dibv", URLEncoder.encode(NetworkParam.getDibv(), "UTF-8"));
            jsonObject.put("die", "Unknown");
            jsonObject.put("did", "Unknown");
            jsonObject.put("dic", URLEncoder.encode(NetworkParam.getDic(), "UTF-8"));
            // diu is added only when it is non-empty; the other encoded getters are added
            // unconditionally.
            if(!TextUtils.isEmpty(NetworkParam.getDiu())){
                jsonObject.put("diu", URLEncoder.encode(NetworkParam.getDiu(), "UTF-8")); 
            }
            jsonObject.put("diu2", URLEncoder.encode(TmcDispatchConfig.buildSignature(), "UTF-8"));
            jsonObject.put("diu3", URLEncoder.encode(NetworkParam.getIsn(), "UTF-8"));
            jsonObject.put("cifa", NetworkParam.getCifa());
            jsonObject.put("channel", URLEncoder.encode(NetworkParam.getChannel(), "UTF-8"));
            jsonObject.put("from", "Unknown");
            jsonObject.put("tid", NetworkParam.getTaobaoId());
            jsonObject.put("session", NetworkParam.getSessionId());
            jsonObject.put("spm", URLEncoder.encode(NetworkParam.getSpm(), "UTF-8"));
            jsonObject.put("stepid", NetworkParam.nextStepId());
            // log directory
            String logPath = PathUtils.getLogRootPath();
            // The location subfolder is added only when a log root exists.
            if (!TextUtils.isEmpty(logPath)) {
                jsonObject.put("auto_log_path", logPath + "location/");
            }
            Logger.logInfo("LocationInstrument", "setNetworkParams jo={?}", jsonObject.toString());
            if (!TextUtils.isEmpty(NetworkParam.getAdiu())) {
                jsonObject.put("adiu", NetworkParam.getAdiu());
            }
        } catch (Throwable th) {
            // parameters collected so far are still passed on
        }
        locationManager.setParams(1, jsonObject);
        // The CA settings go to param id 17 one second later on a posted task; setProxy uses the
        // same id.
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ca", ConfigManager2.getInstance().getBoolean(ConfigManager2.needCertificateAuthorityKey, false));
                    jsonObject.put("path", ConfigManager2.getInstance().getString(ConfigManager2.caCertsPathKey, ""));
                    Logger.logInfo("LocationInstrument", "setNetworkParams jsonObject={?}", jsonObject.toString());
                    locationManager.setParams(17, jsonObject);
                } catch (JSONException e) {
                    Logger.logInfo("LocationInstrument", Log.getStackTraceString(e));
                }
            }
        }, 1000L);
        // A fresh SensorGpsListener is registered only when neither DR mode group is active; it
        // replaces the callback made in the constructor.
        if (!LocationModeUtil.isModeFourOrFive() && !LocationModeUtil.isModeTwoOrFive()) {
            statusCallback = new DrLocationManager.SensorGpsListener();
            DrLocationManager.getInstance().registerGnssStatus(statusCallback);
        }
    }

    /**
     * ORs the values of the non-null providers into a new mask and requests updates with it; a
     * null or empty argument removes updates and sets the mask to 0. A missing proxy returns
     * before either.
     */
    public void setProvider(LocationProvider... providers) {
        Logger.logInfo("LocationInstrument", "setProvider:providers={?}", Arrays.toString(providers));
        if (locationManager == null) {
            return;
        }
        if (providers != null && providers.length > 0) {
            int j = 0;
            for (int k = 0, l = providers.length; k < l; ++k) {
                LocationProvider provider = providers[k];
                if (provider != null)
                    j |= provider.getValue();
            }

            providerMask = j;
            requestLocationUpdates(providerMask, intervalMs, distanceMeters, this);
        } else {
            locationManager.removeUpdates(this);
            providerMask = 0;
        }
    }

    /**
     * Sends the current wall-clock time in ms under key adamt as param id 3; a JSON error is only
     * logged.
     */
    @Override
    public void feedBackLog() {
        Logger.logInfo("LocationInstrument", "feedBackLog enter!");
        if (locationManager != null) {
            Logger.logInfo("LocationInstrument", "feedBackLog locationManager != null!");
            JSONObject jsonObject = new JSONObject();
            try {
                long time = System.currentTimeMillis();
                jsonObject.put("adamt", time);
                Logger.logInfo("LocationInstrument", "feedBackLog locationManager PARA_FEEDBAK_TIME:{?}", time);
                locationManager.setParams(3, jsonObject);
            } catch (JSONException e) {
                Logger.logInfo("LocationInstrument", Log.getStackTraceString(e));
            }
        }
        Logger.logInfo("LocationInstrument", "feedBackLog end!");
    }

    /**
     * Acts on whichever SensorGpsListener is current, which setNetworkParams may have replaced.
     */
    @Override
    public void stopLocation() {
        if (statusCallback != null) {
            statusCallback.stop();
        }
    }

    @Override
    public void onGpsFix(int i, double d, double d1, double d2, int j, long l) {
    }

    /**
     * Uses the platform LocationManager directly rather than the proxy; exceptions such as a
     * SecurityException from a missing permission are logged and swallowed.
     */
    @Override
    public void registerGnssCallback(GnssStatus.Callback callback) {
        Context ctx = JNIContext.getInstance().getContext();
        LocationManager locationmanager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        try {
            boolean result = locationmanager.registerGnssStatusCallback(callback);
            Logger.logInfo("LocationInstrument", "registerGnssStatusCallback result = {?}", result);
        } catch (Exception e) {
            Logger.logInfo("LocationInstrument", "registerGnssStatusCallback e = {?}", e.getMessage());
        }
    }

    @Override
    public void startLocation() {
        if (statusCallback != null) {
            statusCallback.start();
        }
    }

    /**
     * Mode 0 picks GPS, 1 network and 2 both, but only when each needed provider is enabled on the
     * proxy; otherwise the current mask stays. It returns true in every case.
     */
    @Override
    public boolean selectProviders(int mode) {
        switch (mode) {
            case 0:
                if (locationManager.isProviderEnabled(1)) {
                    setProvider(LocationProvider.PROVIDER_GPS);
                }
                break;
            case 1:
                if (locationManager.isProviderEnabled(2)) {
                    setProvider(LocationProvider.PROVIDER_NETWORK);
                }
                break;
            case 2:
                if (locationManager.isProviderEnabled(2) &&
                        locationManager.isProviderEnabled(1)
                ) {
                    setProvider(LocationProvider.PROVIDER_GPS, LocationProvider.PROVIDER_NETWORK);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void unregisterGnssCallback(GnssStatus.Callback callback) {
        Context ctx = JNIContext.getInstance().getContext();
        LocationManager locationmanager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        try {
            locationmanager.unregisterGnssStatusCallback(callback);
        } catch (Exception e) {
            Logger.logInfo("LocationInstrument", "unRegisterGnssStatusCallback e = {?}", e.getMessage());
        }
    }

    /**
     * Heading pulses go straight to the DR manager with their interval and tick time.
     */
    @Override
    public void onHeadingChanged(double pulse, int interval, long tickTime) {
        DrLocationManager.getInstance().sendPulse(pulse, interval, tickTime);
    }

    @Override
    public void onNmeaSentence(String sentence) {
    }

    @Override
    public void onLocation(Location location) {
    }

    /**
     * Without a proxy the caller's object comes back unchanged.
     */
    @Override
    public GpsStatus getGpsStatus(GpsStatus gpsstatus) {
        return locationManager == null ? gpsstatus : locationManager.getGpsStatus(gpsstatus);
    }

    /**
     * The argument is not compared: the stored listener is cleared whatever is passed, and
     * satelliteListener is unregistered from the proxy.
     */
    @Override
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListener = null;
        if (locationManager != null) {
            locationManager.unregisterSatelliteStatusCallback(satelliteListener);
        }
    }

    /**
     * Proxy settings share param id 17 with the CA settings sent by setNetworkParams.
     */
    @Override
    public void setProxy(String proxySet, String proxyHost, String proxyPort) {

        if (locationManager == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("proxy_set", proxySet);
            jsonObject.put("proxy_host", proxyHost);
            jsonObject.put("proxy_port", proxyPort);
            locationManager.setParams(17, jsonObject);
        } catch (JSONException e) {
            Logger.logInfo("LocationInstrument", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onSatellites(LocGpgsv locgpgsv) {
    }

    @Override
    public void onSensorData(int i, float f, float f1, float f2, double d, int j, long l) {
    }

    @Override
    public void onLocationChanged(AmapLocation location) {
        if (location == null) {
            Logger.logInfo("LocationInstrument", "onLocationChanged location is null");
            return;
        }

        Logger.logInfo(
                "LocationInstrument",
                "onLocationChanged getLongitude = " + location.getLongitude() +
                        " getLatitude = " + location.getLatitude() +
                        " getSpeed = " + location.getSpeed() +
                        " getBearing = " + location.getBearing() +
                        " isGPS = " + "gps".equals(location.getProvider()) +
                        "location.getTime()=" + location.getLocationUtcTime()
        );
        // 处理时间
        if ("gps".equals(location.getProvider())) {
            // With an offset of 8, 8 * 3600000 = 28,800,000 ms is added to the fix time before
            // anything below reads it.
            long timeOffset = timeZoneOffsetHours;
            long utc = location.getLocationUtcTime() + timeOffset * 60L * 60L * 1000L;
            location.setLocationUtcTime(utc);

            // Each GPS fix posts 243; only the first after start or after a 241 leads the handler
            // to request updates.
            synchronized (this) {
                handler.obtainMessage(243).sendToTarget();
            }
            ConfigManager2 configManager = ConfigManager2.getInstance();
            if (configManager.getInt(ConfigManager2.needNotifyGpsStateKey,1) == 1) {
                sendGpsStatus(0);
            }
            // Runs once per instance: reportLocate(2, 0) is sent only if that first GPS fix
            // carries a non-empty AmapAutoDRPos attribute.
            if (!drFirstFixDone) {
                String drPos = location.getOptAttrString("AmapAutoDRPos", "");
                if (!TextUtils.isEmpty(drPos)) {
                    DrLocationManager.getInstance().reportLocate(2, 0);
                }
                drFirstFixDone = true;
            }
        }
        // The copy is taken after the time shift, so the channel receives the adjusted time.
        ChannelManager.getInstance().setGpsInfoV2(new LocationCopy(location));
        Context context = JNIContext.getInstance().getContext();

        // Coordinates become integer millionths of a degree, so a longitude of 120.5 becomes
        // 120500000; accuracy is truncated to an int.
        DeviceInfo2.getInstance(context).setScreenMetrics((int) (1000000.0D * location.getLongitude()), (int) (1000000.0D * location.getLatitude()), (int) location.getAccuracy());
        DeviceInfo2.getInstance(context).setDensityValue(location.getSpeed());

        if (lastLocation != null && lastAmapLocation != null) {
            lastAmapLocation.setProvider(lastLocation.getProvider());
        }
        // Posted after 243 on the same looper, so the handler checks the request before it walks
        // callbacks.
        if ("gps".equals(location.getProvider())) {
            handler.obtainMessage(242).sendToTarget();
        }
    }

    @Override
    public void onMapMatchFeedbackUpdate(LocMMFeedbackInfo msg) {
        notifyMapMatchFeedback(msg);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status) {
    }

    /**
     * Keeps one listener, replacing any earlier one, and registers satelliteListener with the
     * proxy on the main looper on each call.
     */
    @Override
    public void addGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListener = listener;
        if (locationManager != null) {
            locationManager.registerSatelliteStatusCallback(satelliteListener, Looper.getMainLooper());
        }
    }

    @Override
    public void onVehicleState(double d, double d1, double d2, double d3, double d4, double d5, double d6, double d7, int i, int j, long l) {
    }

    /**
     * Every update request in this class comes through here, with this instance as the listener.
     */
    public abstract void requestLocationUpdates(int provider, long interval, float minDistance, AmapLocationListener aamaplocationlistener);

    /**
     * Installed on the proxy in the constructor; null input comes back as null, and any other
     * input goes to Encrypt's V2 string or binary encoder.
     */
    public static class EncryptProvider implements ILocationExternalProvider {

        public EncryptProvider() {
        }

        @Override
        public String aosEncrypt(String text) {
            if (text == null) {
                return null;
            }
            Logger.logInfo("LocationInstrument", "EncryptProvider, aosEncrypt string");
            return Encrypt.amapEncodeV2(text);
        }

        @Override
        public byte[] aosEncrypt(byte[] data) {
            if (data == null) {
                return null;
            }
            Logger.logInfo("LocationInstrument", "EncryptProvider, aosEncrypt binary");
            return Encrypt.amapEncodeBinaryV2(data);
        }
    }
}
