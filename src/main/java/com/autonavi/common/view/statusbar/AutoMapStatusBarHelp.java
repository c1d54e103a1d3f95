/*
 * Collects device status for the map's status bar (network type and signal strength, GPS fix and
 * satellites, the GPS provider switch, location permission, volume and mute, report state, the
 * clock and cached weather) and sends each change to registered StatusListeners as a StatusEvent
 * whose integer type says what changed. One shared instance is built lazily by getInstance. Its
 * constructor hooks the network monitor, the locator listeners, a providers-changed broadcast
 * receiver, the user service and the volume manager, and destroy undoes each of these and drops
 * the instance. Each of these callbacks ends in dispatchEvent, which snapshots the listener set
 * under the object's lock. Top bars register separately and are refreshed through update, while
 * setGpsIcon turns a GPS status number into a skinned icon.
 */
package com.autonavi.common.view.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.common.utils.ViewTimer;
import com.autonavi.common.view.weatherinfo.AutoWeatherInformation;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BuildFlags;
import unnamed.AppContextHolder;
import unnamed.CruiseReportListener;
import unnamed.ServiceRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.LanguageManager;
import unnamed.SkinManager;
import unnamed.SkinUtils;
import unnamed.AppContextHolder2;
import unnamed.LocationChangeListener;
import unnamed.StatisticsLogger2;
import unnamed.PermissionUtils;

public class AutoMapStatusBarHelp implements CruiseReportListener, AutoVolumeManager.VolumeChangeListener {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to an
     * instance that is only partly constructed.
     */
    private static volatile AutoMapStatusBarHelp instance;
    /**
     * True after the locator last reported ON_LOCATION_OK from any provider, and false after any
     * other status.
     */
    public boolean locationOk;
    private GpsLocationListener gpsListener;
    private GpsStatusReceiver gpsReceiver;
    private Locator locator;
    private AutoNetworkUtil.NetWorkListener networkMonitor;
    private boolean networkConnected = false;
    public boolean wifiConnected = false;
    /**
     * True only while the latest OK location came from the GPS provider; cleared on every other
     * location callback.
     */
    public boolean gpsFixed;
    /**
     * Accuracy label built in onLocationChanged and also sent as the text of event 50.
     */
    public String accuracyText = "";
    public Context context;
    public IModuleMapService mapService;
    /**
     * Type of the last network-type event, kept so callers can read the current connection kind
     * without waiting for a change.
     */
    public int lastEventCode = -1;
    /**
     * Signal level as clamped by onLevelChanged, always within 0..4.
     */
    public int signalLevel = 0;
    private ViewTimer.TimeTickListener timeTask;
    /**
     * The weather time and city code are loaded from preferences here, and WeatherCallback writes
     * them back unchanged next to each fresh result.
     */
    public long weatherTime = 0;
    public long weatherCityCode = 0;
    private String timeText = "";
    public String dateText = "";
    public AutoWeatherInformation weatherInfo;
    /**
     * Cleared by WeatherCallback on an error or on a parsed result.
     */
    public boolean weatherLoading;
    /**
     * Guarded by this object's monitor; addListener, removeListener, clearListeners and
     * dispatchEvent all lock it.
     */
    private Set<StatusListener> listeners = new HashSet();

    public AutoMapStatusBarHelp() {
        this.context = AppContextHolder2.appContext.getApplicationContext();
        this.locator = (Locator) ((ServiceRegistry) this.context).getService("locator_service");
        this.mapService = (IModuleMapService) ((ServiceRegistry) this.context).getService("module_service_basemap");
        IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) this.context).getService("module_service_user");
        userService.init();
        // The clock starts first, so tick events may reach listeners while the rest of the
        // constructor is still running.
        this.startTimer();
        if (networkMonitor == null) {
            networkMonitor = new AutoNetworkUtil.NetWorkListener(new AutoNetworkUtil.NetworkInfoListener() {
                // Last network status sent to statistics; it starts null, so the first callback
                // always logs.
                String net;

                @Override
                public final void onLevelChanged(int level) {
                    int level1;
                    // Clamps the raw level to 0..4, so -1 becomes 0 and 7 becomes 4, before it is
                    // stored and sent as param of event 27.
                    if (level < 0) {
                        level1 = 0;
                    } else if (level > 4) {
                        level1 = 4;
                    } else {
                        level1 = level;
                    }
                    signalLevel = level1;
                    StatusEvent event = new StatusEvent(27, level1);
                    dispatchEvent(event);
                }

                @Override
                public final void onNetTypeChanged(int type) {
                    int eventType;
                    String ssid = null;
                    boolean wifiState = false;
                    String status;
                    // Network types 1 to 3 map to events 24 to 26, types 4 and 5 both count as
                    // Wi-Fi (event 20 with the SSID as text), and any other value gives event 29.
                    switch (type) {
                        case 1:
                            eventType = 24;
                            status = "2g";
                            break;
                        case 2:
                            eventType = 25;
                            status = "3g";
                            break;
                        case 3:
                            eventType = 26;
                            status = "4g";
                            break;
                        case 4:
                        case 5:
                            eventType = 20;
                            status = "wifi";
                            ssid = AutoNetworkUtil.getWifiSsid();
                            wifiState = true;
                            break;
                        default:
                            status = "other";
                            eventType = 29;
                            break;
                    }
                    try {
                        // 埋点发送网络的状态
                        if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext)) {
                            status = "noConnect";
                        }
                        // The statistics record goes out only when the status string changes, so
                        // repeated callbacks for the same network type are not logged again.
                        if (!status.equals(net)) {
                            net = status;
                            JSONObject object = new JSONObject();
                            object.put("status", status);
                            Logger.logTag("networkStatusLog = {?}", status);
                            StatisticsLogger2.log("P00001", "B101", object);
                        }
                    } catch (Exception e) {
                    }
                    // When Wi-Fi was up, the new type is not Wi-Fi and the Wi-Fi state callback
                    // last said connected, event 21 goes out before the new type's event.
                    if (wifiConnected && !wifiState && networkConnected) {
                        StatusEvent event = new StatusEvent(21, 0);
                        dispatchEvent(event);
                    }
                    wifiConnected = wifiState;
                    StatusEvent event = new StatusEvent(eventType, 0, ssid, null);
                    dispatchEvent(event);
                    lastEventCode = event.type;
                }

                @Override
                public final void onWifiStateChanged(boolean connected) {
                    int type;
                    if (connected) {
                        type = 23;
                    } else {
                        type = 22;
                    }
                    networkConnected = connected;
                    StatusEvent event = new StatusEvent(type, 0);
                    dispatchEvent(event);
                }
            });
        }
        // A single object serves as both the GPS status listener and the location listener, so
        // destroy can remove both through the same reference.
        gpsListener = new GpsLocationListener();
        locator.addGpsStatusListener((GpsStatus.Listener) gpsListener);
        locator.addLocationListener((LocationChangeListener) gpsListener);
        if (gpsReceiver == null) {
            gpsReceiver = new GpsStatusReceiver();
            // Listens for location provider switches; GpsStatusReceiver turns each broadcast into
            // event 53.
            context.registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
        ((IModuleUserService) ((ServiceRegistry) context).getService("module_service_user")).addListener(this);
        AutoVolumeManager.Holder.getInstance().addListener(this);
        final MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP);
        String mStrWeather = mapSharePreference.getStringValue(
                MapSharePreference.SharePreferenceKeyEnum.mainmap_status_bar_weather_condition, null);
        String mStrTemperature = mapSharePreference.getStringValue(
                MapSharePreference.SharePreferenceKeyEnum.mainmap_status_bar_weather_temperature, null);
        String mStrAqi = mapSharePreference.getStringValue(
                MapSharePreference.SharePreferenceKeyEnum.mainmap_staus_bar_weather_aqi, null);
        String mStrCarWashing = mapSharePreference.getStringValue(
                MapSharePreference.SharePreferenceKeyEnum.mainmap_staus_bar_weather_carwash, null);
        weatherTime = mapSharePreference.getLongValue(
                MapSharePreference.SharePreferenceKeyEnum.mainmap_status_bar_weather_time, 0L);
        weatherCityCode = mapSharePreference.getLongValue(
                MapSharePreference.SharePreferenceKeyEnum.mainmap_staus_bar_weather_city_code, 0L);
        // Cached weather is restored only when all four strings were saved; otherwise weatherInfo
        // stays null until a request succeeds.
        if (!(mStrWeather == null || mStrTemperature == null || mStrAqi == null || mStrCarWashing == null)) {
            weatherInfo = new AutoWeatherInformation();
            weatherInfo.temperature = mStrTemperature;
            weatherInfo.condition = mStrWeather;
            weatherInfo.aqi = mStrAqi;
            weatherInfo.carWash = mStrCarWashing;
            // Matching uses contains here, while WeatherCallback compares the raw level with
            // equals and then formats the 优 and 良 levels into a resource string before storing
            // them.
            if (this.weatherInfo.aqi.contains("优") || this.weatherInfo.aqi.contains("良")) {
                this.weatherInfo.aqiIcon = R.drawable.index_atmosphere;
            } else if ("轻度污染".equals(this.weatherInfo.aqi) || "中度污染".equals(this.weatherInfo.aqi)) {
                this.weatherInfo.aqiIcon = R.drawable.global_image_atmosphere_light;
            } else {
                this.weatherInfo.aqiIcon = R.drawable.global_image_atmosphere_serious;
            }
        }
        // Seeds timeText so that getTimeText has a value before the first timer tick; the "hh:mm"
        // pattern is chosen when ViewTimer.is24HourFormat() is true, and "HH:mm" otherwise.
        SimpleDateFormat dateFormat24 = new SimpleDateFormat("hh:mm");
        SimpleDateFormat dateFormat12 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat timeFormat = dateFormat24;
        if (!ViewTimer.is24HourFormat()) {
            timeFormat = dateFormat12;
        }
        timeText = timeFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Lazily creates the shared helper under a class lock, with a second null check so that
     * concurrent callers build only one instance.
     */
    public static AutoMapStatusBarHelp getInstance() {
        if (instance == null) {
            synchronized (AutoMapStatusBarHelp.class) {
                if (instance == null) {
                    instance = new AutoMapStatusBarHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only when adapter key 20008 is true, and stops the image's drawable only if it is a
     * running AnimationDrawable.
     */
    public static void stopAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).getBooleanValue(20008)) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && (drawable instanceof AnimationDrawable)) {
            AnimationDrawable ad = (AnimationDrawable) drawable;
            if (ad.isRunning()) {
                ad.stop();
            }
        }
    }

    /**
     * The icon's tag records the status it last showed; a call with the same status returns early,
     * so repeated updates skip reloading and restarting the animation.
     */
    public static void setGpsIcon(int gpsStatus, ImageView imageView, boolean isNightMode) {
        final Object tag = imageView.getTag();
        if ((tag instanceof Integer) && (Integer) tag == gpsStatus) {
            return;
        }
        // Status 0 selects the strong icon, 1 the weak icon and 2 the no-location icon; in night
        // mode the day and night slots get the same drawable.
        switch (gpsStatus) {
            case 0:
                stopAnimation(imageView);
                if (isNightMode) {
                    SkinUtils.setDayNightImage(imageView, R.drawable.global_image_gps_strong, R.drawable.global_image_gps_strong);
                } else {
                    SkinUtils.setDayNightImage(imageView, R.drawable.global_image_gps_strong_day, R.drawable.global_image_gps_strong_night);
                }
                break;
            case 1:
                stopAnimation(imageView);
                if (isNightMode) {
                    SkinUtils.setDayNightImage(imageView, R.drawable.global_image_gps_weak, R.drawable.global_image_gps_weak);
                } else {
                    SkinUtils.setDayNightImage(imageView, R.drawable.global_image_gps_weak_day, R.drawable.global_image_gps_weak_night);
                }
                break;
            case 2:
                // With adapter key 20008 set, status 2 uses an animated drawable, which is started
                // below only after applySkin has put it on the view.
                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                        .getService("module_service_adapter")).getBooleanValue(20008)) {
                    SkinUtils.setDayNightImage(imageView,
                            R.drawable.auto_animation_status_bar_gps_unlocation, R.drawable.auto_animation_status_bar_gps_unlocation);
                } else {
                    SkinUtils.setDayNightImage(imageView,
                            R.drawable.global_image_gps_unlocation0, R.drawable.global_image_gps_unlocation0);
                }
                break;
        }
        // Status values other than 0 to 2 change no image, but the skin is still applied and the
        // tag still records the value.
        SkinManager.getInstance().applySkin(imageView);
        if (gpsStatus == 2 && ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                .getService("module_service_adapter")).getBooleanValue(20008)) {
            AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
            ad.start();
        }
        imageView.setTag(gpsStatus);
    }

    /**
     * Undoes every registration made by the constructor and clears the static instance, so the
     * next getInstance builds and registers a fresh helper.
     */
    public static void destroy() {
        if (instance != null) {
            // Listeners are cleared first, so no event raised during teardown reaches them.
            instance.clearListeners();
            AutoMapStatusBarHelp helper = instance;
            helper.stopTimer();
            if (helper.networkMonitor != null) {
                helper.networkMonitor.release();
                helper.networkMonitor = null;
            }
            if (helper.gpsListener != null) {
                helper.locator.removeLocationListener(helper.gpsListener);
                helper.locator.removeGpsStatusListener((GpsStatus.Listener) helper.gpsListener);
                helper.gpsListener = null;
            }
            if (helper.gpsReceiver != null) {
                helper.context.unregisterReceiver(helper.gpsReceiver);
                helper.gpsReceiver = null;
            }
            ((IModuleUserService) ((ServiceRegistry) helper.context).getService("module_service_user")).removeListener(helper);
            AutoVolumeManager.Holder.getInstance().removeListener(helper);
            instance = null;
        }
    }

    /**
     * The set already ignores duplicates, so a listener added twice is still called only once per
     * event.
     */
    public final synchronized void addListener(StatusListener statusListener) {
        if (!listeners.contains(statusListener)) {
            listeners.add(statusListener);
        }
    }

    public final synchronized void removeListener(StatusListener statusListener) {
        listeners.remove(statusListener);
    }

    /** Top bars of shown status bars; update() brings them up to date. */
    private final Set<AutoViewMapStatusBarTopBar> topBars = new HashSet<AutoViewMapStatusBarTopBar>();
    /** Set when a screen reported that GPS has no signal. */
    public boolean gpsNoSignal;
    /** Whether a location request was made through locationHandler. */
    public boolean locationEnabled;
    public final LocationHandler locationHandler = new LocationHandler();

    public final synchronized void addTopBar(AutoViewMapStatusBarTopBar topBar) {
        topBars.add(topBar);
    }

    public final synchronized void removeTopBar(AutoViewMapStatusBarTopBar topBar) {
        topBars.remove(topBar);
    }

    /** Takes a details panel off the listeners. */
    public final void removeDetails(StatusListener details) {
        removeListener(details);
    }

    public final void onGpsNoSignal() {
        this.gpsNoSignal = true;
        update();
    }

    /** Brings the registered top bars up to date. */
    public final void update() {
        // Copies the bars under the lock and calls updateState outside it, so a bar may add or
        // remove top bars during its own update.
        AutoViewMapStatusBarTopBar[] bars;
        synchronized (this) {
            bars = topBars.toArray(new AutoViewMapStatusBarTopBar[topBars.size()]);
        }
        for (AutoViewMapStatusBarTopBar bar : bars) {
            bar.updateState();
        }
    }

    /** Sends the status to the listeners again and updates the top bars. */
    public final void requestUpdate() {
        refresh();
        update();
    }

    /** Asks the locator for the position from the status bar's location button. */
    public final class LocationHandler {
        /** Starts locating unless a request already did; then sends the permission state again. */
        public void requestLocation(boolean alreadyEnabled) {
            if (!alreadyEnabled && locator != null) {
                locator.startLocation();
                locationEnabled = true;
            }
            updatePermissionStatus();
        }
    }

    /**
     * The listener array is built under this object's lock and listeners are called while that
     * lock is still held; a listener that adds or removes listeners affects only later events,
     * since the array is a snapshot.
     */
    public final void dispatchEvent(StatusEvent event) {
        synchronized (this) {
            if (!(listeners == null) && listeners.size() > 0) {
                StatusListener[] listenerArr = null;
                int length;
                synchronized (this) {
                    length = listeners.size();
                    if (length > 0) {
                        listenerArr = new StatusListener[length];
                        listeners.toArray(listenerArr);
                    }
                }
                if (listenerArr != null) {
                    for (int i = 0; i < length; i++) {
                        StatusListener listener = listenerArr[i];
                        if (listener != null) {
                            listener.onStatusChanged(event);
                        }
                    }
                }
            }
        }
    }

    private synchronized void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public final boolean isLoggedIn() {
        return ((IModuleUserService) ((ServiceRegistry) context).getService("module_service_user")).isLoggedIn();
    }

    public final String getTimeText() {
        String time = timeText;
        // When seconds are ticking but not shown, the time is cut to its first five characters, so
        // "10:15:30" becomes "10:15".
        if (!BuildFlags.showSeconds && BuildFlags.tickSeconds) {
            return timeText.substring(0, 5);
        }
        return time;
    }

    /**
     * Returns true for any time in the AM half of the day, from 00:00 up to 11:59.
     */
    public static boolean isMidnight() {
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            return true;
        }
        return false;
    }

    /**
     * Creates and registers the tick listener only once; a second call does nothing until
     * stopTimer has cleared timeTask.
     */
    public final void startTimer() {
        if (timeTask == null) {
            timeTask = new ViewTimer.TimeTickListener() {
                SimpleDateFormat timeFormat;
                SimpleDateFormat dateFormatCn;
                SimpleDateFormat dateFormatEn;
                SimpleDateFormat timeFormat24 = new SimpleDateFormat("hh:mm");
                SimpleDateFormat timeFormat12 = new SimpleDateFormat("HH:mm");

                {
                    dateFormatCn = new SimpleDateFormat("MM月dd日 E ");
                    dateFormatEn = new SimpleDateFormat("MM/dd E", Locale.ENGLISH);
                    // Seconds are added to both time patterns when either flag is set; getTimeText
                    // then trims them if they are not to be shown.
                    if (BuildFlags.showSeconds || BuildFlags.tickSeconds) {
                        timeFormat24 = new SimpleDateFormat("hh:mm:ss");
                        timeFormat12 = new SimpleDateFormat("HH:mm:ss");
                    }
                }

                @Override
                public final void onTick() {
                    // The pattern is picked on every tick, so a change in the system's 24-hour
                    // setting shows on the next tick.
                    timeFormat = ViewTimer.is24HourFormat() ? timeFormat24 : timeFormat12;
                    Date date = new Date(System.currentTimeMillis());
                    timeText = timeFormat.format(date);
                    SimpleDateFormat dateFormat = TextUtils.equals((CharSequence) LanguageManager.Holder.getInstance().locale.getLanguage(),
                            (CharSequence) Locale.ENGLISH.getLanguage()) ? dateFormatEn : dateFormatCn;
                    dateText = dateFormat.format(date);
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("time", timeText);
                    hashMap.put("calendar", dateText);
                    // Event 60 carries the time as its text, and the extras hold both the time and
                    // the date under "time" and "calendar".
                    AutoMapStatusBarHelp.this.dispatchEvent(new StatusEvent(60, 0, timeText, hashMap));
                }
            };
            ViewTimer.getInstance().addListener(timeTask);
            ViewTimer.getInstance().startTimer();
        }
    }

    public final void stopTimer() {
        if (timeTask != null) {
            ViewTimer.getInstance().removeListener(timeTask);
            timeTask = null;
        }
    }

    /**
     * Whether the app shows its own status bar on the main map (adapter key 12062, the same key
     * under which the main map shows the bar's status view).
     */
    public final boolean isStatusBarShown() {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                .getService("module_service_adapter");
        return adapter != null && adapter.getBooleanValue(12062);
    }

    /** Sends the status the bar shows (the location permission state) to the listeners again. */
    public final void refresh() {
        updatePermissionStatus();
    }

    /**
     * Event 54 carries 0 when coarse location permission is granted and -1 when it is not.
     */
    public final void updatePermissionStatus() {
        int permissionParam = 0;
        if (!PermissionUtils.hasPermission(AppContextHolder2.appContext.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
            permissionParam = -1;
        }
        dispatchEvent(new StatusEvent(54, permissionParam));
    }

    /**
     * Returns 0 when at least four satellites have an SNR of 30 or more and 1 otherwise; for
     * example, SNRs of 35, 31, 40 and 22 count only three, giving 1.
     */
    public final int getSatelliteStatus() {
        int i = 0;
        int maxSatellites;
        int strongCount;
        if (locator != null) {
            GpsStatus gpsStatus = locator.getGpsStatus();
            if (gpsStatus != null) {
                maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                strongCount = 0;
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        // Counting stops once the count passes the reported maximum satellite
                        // count.
                        if (strongCount > maxSatellites) {
                            break;
                        }
                        if (iterator.next().getSnr() >= 30.0f) {
                            strongCount++;
                        }
                    }
                }
            } else {
                // With no locator or no GPS status the count stays 0, so the result is 1.
                strongCount = 0;
            }
        } else {
            strongCount = 0;
        }
        if (strongCount >= 4) {
            return i;
        }
        return 1;
    }

    /**
     * Returns false when there is no LocationManager or the provider check throws.
     */
    public final boolean isGpsEnabled() {
        boolean enabled = false;
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {
                enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Logger.logDebug("WH:StatusBar", "gps is open" + String.valueOf(enabled));
            } catch (Exception e) {
                Logger.logDebug("WH:StatusBar", "gps is open: false");
            }
        } else {
            Logger.logDebug("WH:StatusBar", "gps is open: false");
        }
        return enabled;
    }

    public final boolean isUserActive() {
        return ((IModuleUserService) ((ServiceRegistry) context).getService("module_service_user")).isUserActive();
    }

    public final void refreshUser() {
        ((IModuleUserService) ((ServiceRegistry) context).getService("module_service_user")).refreshUser();
    }

    /**
     * Reports GPS fixes as event 50, other location outcomes as 52 and satellite changes as 51;
     * the param of each is the result of getSatelliteStatus.
     */
    final class GpsLocationListener implements GpsStatus.Listener, LocationChangeListener {
        GpsLocationListener() {
        }

        @Override
        public final void onLocationChanged(Object value) {
            Locator.Status status = (Locator.Status) value;
            int satellites;
            if (status == Locator.Status.ON_LOCATION_OK) {
                locationOk = true;
                Location location = locator.getLatestLocation();
                // Only a GPS-provider fix counts as gpsFixed; an OK location from another provider
                // falls through to event 52.
                if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    gpsFixed = true;
                    // Accuracy is rounded up and capped at 200, so 12.3 becomes 13 and 450 becomes
                    // 200; a value of 0 uses the label without a number.
                    int accuracy = (int) Math.ceil((double) location.getAccuracy());
                    if (accuracy >= 200) {
                        accuracy = 200;
                    }
                    if (accuracy == 0) {
                        accuracyText = AppContextHolder.getContext().getString(R.string.location_accuracy_mile);
                    } else {
                        accuracyText = AppContextHolder.getString(R.string.location_accuracy_mile_num, accuracy);
                    }
                    satellites = getSatelliteStatus();
                    dispatchEvent(new StatusEvent(50, satellites, accuracyText, null));
                    return;
                }
            } else {
                locationOk = false;
            }
            satellites = getSatelliteStatus();
            gpsFixed = false;
            dispatchEvent(new StatusEvent(52, satellites));
        }

        @Override
        public final void onGpsStatusChanged(int i) {
            dispatchEvent(new StatusEvent(51, getSatelliteStatus()));
        }
    }

    class GpsStatusReceiver extends BroadcastReceiver {
        private GpsStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final AutoMapStatusBarHelp mainUiHelp = AutoMapStatusBarHelp.this;
            boolean isOpen = ((LocationManager) mainUiHelp.context.getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Event 53 carries 1 when the GPS provider is on after the switch and 0 when it is
            // off.
            StatusEvent event = new StatusEvent(53, isOpen ? 1 : 0);
            mainUiHelp.dispatchEvent(event);
        }
    }

    public interface StatusListener {
        void onStatusChanged(StatusEvent statusEvent);
    }

    /**
     * Holds a change notice: type says what changed, param carries a level or flag, and text and
     * extras carry optional data such as the SSID, accuracy label, time or weather.
     */
    public final static class StatusEvent {
        public int param;
        public int type;
        public Map<String, ?> extras;
        public String text;

        public StatusEvent(int type, int param, String text, Map<String, ?> extras) {
            this.type = type;
            this.param = param;
            this.text = text;
            this.extras = extras;
        }

        /**
         * Leaves text and extras null, so listeners must handle both being null.
         */
        public StatusEvent(int type, int param) {
            this.type = type;
            this.param = param;
        }
    }

    /**
     * Event 40 means silent or muted and 41 means sound on; onMuteChanged sends the same two
     * codes.
     */
    @Override
    public final void onSettingChanged() {
        int type;
        if (AutoVolumeManager.Holder.getInstance().isSilent()) {
            type = 40;
        } else {
            type = 41;
        }
        StatusEvent event = new StatusEvent(type, 0);
        dispatchEvent(event);
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        int type;
        if (muted) {
            type = 40;
        } else {
            type = 41;
        }
        StatusEvent event = new StatusEvent(type, 0);
        dispatchEvent(event);
    }

    public final void setMapNightMode(boolean nightMode) {
        mapService.setMapNightMode(nightMode);
    }

    /**
     * Event 0 is sent when the report state turns on and event 1 when it turns off.
     */
    @Override
    public final void onReportStateChanged(boolean state) {
        if (state) {
            dispatchEvent(new StatusEvent(0, 0));
        } else {
            dispatchEvent(new StatusEvent(1, 0));
        }
    }
}
