package com.amap.location.support;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.amap.location.base.ContextHolder;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.log.ILog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.rtk.diffgnss.IDiffGnssDataProvider;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.IOUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform under the location SDK: clocks and assets (getPlatformStatus), the device's signals
 * (getSignalManager: GNSS, phone state, telephony, sensors, Bluetooth, Wi-Fi), network location
 * (getNetworkLocator), threads and handlers, HTTP (getNetwork), the work loop, and the parts the
 * host plugs in (log, differential GNSS provider, native abilities). Each part works on the
 * Android services of the context set with init (else the application's).
 */
public final class AmapContext {
    private static final String TAG = "AmapContext";

    private static final PlatformStatus PLATFORM_STATUS = new PlatformStatus();
    private static final SignalManager SIGNAL_MANAGER = new SignalManager();
    private static final HandlerThreadManager HANDLER_THREAD_MANAGER = new HandlerThreadManager();
    private static volatile NetworkLocator networkLocator = new NetworkLocator();
    private static volatile Network network = new Network();
    private static volatile NativeAbility nativeAbility = new NativeAbility();
    private static volatile IDiffGnssDataProvider diffGnssDataProvider;
    private static volatile ILog log;
    private static AmapHandlerThread workThread;

    private AmapContext() {
    }

    public static void init(Context context) {
        ContextHolder.setContext(context);
    }

    public static Context getContext() {
        return ContextHolder.getContext();
    }

    public static void initLog(ILog value) {
        log = value;
    }

    public static ILog getLog() {
        return log;
    }

    public static void initDiffGnssDataProvider(IDiffGnssDataProvider provider) {
        diffGnssDataProvider = provider;
    }

    public static IDiffGnssDataProvider getDiffGnssDataProvider() {
        return diffGnssDataProvider;
    }

    public static void initNetworkLocator(NetworkLocator value) {
        if (value != null) {
            networkLocator = value;
        }
    }

    public static void initNetwork(Network value) {
        if (value != null) {
            network = value;
        }
    }

    public static void initNativeAbility(NativeAbility value) {
        if (value != null) {
            nativeAbility = value;
        }
    }

    public static PlatformStatus getPlatformStatus() {
        return PLATFORM_STATUS;
    }

    public static SignalManager getSignalManager() {
        return SIGNAL_MANAGER;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return HANDLER_THREAD_MANAGER;
    }

    public static NetworkLocator getNetworkLocator() {
        return networkLocator;
    }

    public static Network getNetwork() {
        return network;
    }

    public static NativeAbility getNativeAbility() {
        return nativeAbility;
    }

    /** The SDK's shared work loop, started on first use. */
    public static synchronized AmapLooper getWorkLooper() {
        if (workThread == null) {
            workThread = new AmapHandlerThread("AmapWorkThread", Thread.NORM_PRIORITY, null);
            workThread.start();
        }
        return workThread.getAmapLooper();
    }

    static Looper looperOf(AmapLooper looper) {
        Looper l = looper == null ? null : looper.getLooper();
        return l != null ? l : Looper.getMainLooper();
    }

    static boolean granted(String permission) {
        Context c = getContext();
        return c != null && c.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("unchecked")
    static <T> T service(String name) {
        Context c = getContext();
        return c == null ? null : (T) c.getSystemService(name);
    }

    static AmapLocation toAmapLocation(android.location.Location l, AmapLocation out) {
        out.setProvider(l.getProvider());
        out.setLatitude(l.getLatitude());
        out.setLongitude(l.getLongitude());
        out.setAltitude(l.getAltitude());
        out.setAccuracy(l.getAccuracy());
        out.setSpeed(l.getSpeed());
        out.setBearing(l.getBearing());
        out.setLocationUtcTime(l.getTime());
        out.setLocationTickTime(l.getElapsedRealtimeNanos() / 1000000L);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (l.hasVerticalAccuracy()) {
                out.setVerticalAccuracyMeters(l.getVerticalAccuracyMeters());
            }
            if (l.hasSpeedAccuracy()) {
                out.setSpeedAccuracyMetersPerSecond(l.getSpeedAccuracyMetersPerSecond());
            }
            if (l.hasBearingAccuracy()) {
                out.setBearingAccuracyDegrees(l.getBearingAccuracyDegrees());
            }
        }
        return out;
    }

    /** Clocks and the app's assets. */
    public static class PlatformStatus {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long getElapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }

        /** Copies an asset of the app to a file; true when the file is written. */
        public boolean releaseAssetsFile(String assetPath, String destPath) {
            Context c = getContext();
            if (c == null || assetPath == null || destPath == null) {
                return false;
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                File dest = new File(destPath);
                File parent = dest.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                in = c.getAssets().open(assetPath);
                out = new FileOutputStream(dest);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return true;
            } catch (Exception e) {
                ALLog.w(TAG, "release asset failed: " + assetPath, e);
                return false;
            } finally {
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
            }
        }
    }

    /** The device's signal sources. */
    public static class SignalManager {
        private final Gnss gnss = new Gnss();
        private final PhoneStat phoneStat = new PhoneStat();
        private final Telephony telephony = new Telephony();
        private final SensorSignal sensor = new SensorSignal();
        private final Bluetooth bluetooth = new Bluetooth();
        private final Wifi wifi = new Wifi();

        public Gnss getGnss() {
            return gnss;
        }

        public PhoneStat getPhoneStat() {
            return phoneStat;
        }

        public Telephony getTelephony() {
            return telephony;
        }

        public SensorSignal getSensor() {
            return sensor;
        }

        public Bluetooth getBluetooth() {
            return bluetooth;
        }

        public Wifi getWifi() {
            return wifi;
        }
    }

    /** GNSS fixes (active or passive) and raw measurements from the platform's location service. */
    public static class Gnss {
        private final Map<AmapLocationListener, LocationListener> gnssListeners =
                new HashMap<AmapLocationListener, LocationListener>();
        private final Map<AmapLocationListener, LocationListener> passiveListeners =
                new HashMap<AmapLocationListener, LocationListener>();
        private final Map<AmapGnssMeasurementListener, GnssMeasurementsEvent.Callback> measurementCallbacks =
                new HashMap<AmapGnssMeasurementListener, GnssMeasurementsEvent.Callback>();
        private GnssStatus.Callback statusCallback;
        private volatile List<AmapSatellite> satellites = new ArrayList<AmapSatellite>();

        /** The satellites in view at the last status, while GNSS fixes are asked for. */
        public List<AmapSatellite> getAmapSatellites() {
            return satellites;
        }

        private void watchSatellites(LocationManager lm, AmapLooper looper) {
            if (statusCallback != null) {
                return;
            }
            statusCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    List<AmapSatellite> list = new ArrayList<AmapSatellite>();
                    for (int i = 0; i < status.getSatelliteCount(); i++) {
                        AmapSatellite s = new AmapSatellite();
                        s.setSvid(status.getSvid(i));
                        s.setSystemType(status.getConstellationType(i));
                        s.setCn0(status.getCn0DbHz(i));
                        s.setElevation(status.getElevationDegrees(i));
                        s.setAzimuth(status.getAzimuthDegrees(i));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && status.hasCarrierFrequencyHz(i)) {
                            s.setCarrierFrequencyHz(status.getCarrierFrequencyHz(i));
                        }
                        s.setUsedInFix(status.usedInFix(i));
                        s.setHasEphemeris(status.hasEphemerisData(i));
                        s.setHasAlmanac(status.hasAlmanacData(i));
                        list.add(s);
                    }
                    satellites = list;
                }
            };
            try {
                lm.registerGnssStatusCallback(statusCallback, new Handler(looperOf(looper)));
            } catch (Exception e) {
                ALLog.d(e);
                statusCallback = null;
            }
        }

        public boolean isGnssEnable() {
            LocationManager lm = service(Context.LOCATION_SERVICE);
            try {
                return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                return false;
            }
        }

        public boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper) {
            LocationManager lm = service(Context.LOCATION_SERVICE);
            if (lm != null) {
                synchronized (gnssListeners) {
                    watchSatellites(lm, looper);
                }
            }
            boolean ok = request(gnssListeners, LocationManager.GPS_PROVIDER, listener, looper);
            if (!ok) {
                removeGnssUpdates(listener);
            }
            return ok;
        }

        public void removeGnssUpdates(AmapLocationListener listener) {
            remove(gnssListeners, listener);
            synchronized (gnssListeners) {
                LocationManager lm = service(Context.LOCATION_SERVICE);
                if (gnssListeners.isEmpty() && statusCallback != null && lm != null) {
                    lm.unregisterGnssStatusCallback(statusCallback);
                    statusCallback = null;
                    satellites = new ArrayList<AmapSatellite>();
                }
            }
        }

        public boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
            return request(passiveListeners, LocationManager.PASSIVE_PROVIDER, listener, looper);
        }

        public void removePassiveUpdates(AmapLocationListener listener) {
            remove(passiveListeners, listener);
        }

        private boolean request(Map<AmapLocationListener, LocationListener> map, String provider,
                                final AmapLocationListener listener, AmapLooper looper) {
            LocationManager lm = service(Context.LOCATION_SERVICE);
            if (lm == null || listener == null) {
                return false;
            }
            LocationListener l = new LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    listener.onLocationChanged(toAmapLocation(location, new AmapLocation()));
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                    listener.onStatusChanged(p, status);
                }

                @Override
                public void onProviderEnabled(String p) {
                    listener.onProviderEnabled(p);
                }

                @Override
                public void onProviderDisabled(String p) {
                    listener.onProviderDisabled(p);
                }
            };
            synchronized (map) {
                remove(map, listener);
                try {
                    lm.requestLocationUpdates(provider, listener.getMinTime() > 0 ? listener.getMinTime() : 1000L, 0f, l, looperOf(looper));
                    map.put(listener, l);
                    return true;
                } catch (Exception e) {
                    ALLog.w(TAG, "request " + provider + " failed", e);
                    return false;
                }
            }
        }

        private void remove(Map<AmapLocationListener, LocationListener> map, AmapLocationListener listener) {
            LocationListener l;
            synchronized (map) {
                l = map.remove(listener);
            }
            LocationManager lm = service(Context.LOCATION_SERVICE);
            if (l != null && lm != null) {
                try {
                    lm.removeUpdates(l);
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        }

        public boolean registerGnssMeasurementsCallback(final AmapGnssMeasurementListener listener, AmapLooper looper) {
            LocationManager lm = service(Context.LOCATION_SERVICE);
            if (lm == null || listener == null) {
                return false;
            }
            GnssMeasurementsEvent.Callback cb = new GnssMeasurementsEvent.Callback() {
                @Override
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                    List<AmapGnssMeasurement> list = new ArrayList<AmapGnssMeasurement>();
                    for (GnssMeasurement m : event.getMeasurements()) {
                        list.add(AmapGnssMeasurement.from(m));
                    }
                    listener.onGnssMeasurementsReceived(list, AmapGnssClock.from(event.getClock()));
                }

                @Override
                public void onStatusChanged(int status) {
                    listener.onStatusChanged(status);
                }
            };
            synchronized (measurementCallbacks) {
                unregisterGnssMeasurementsCallback(listener);
                try {
                    if (lm.registerGnssMeasurementsCallback(cb, new Handler(looperOf(looper)))) {
                        measurementCallbacks.put(listener, cb);
                        return true;
                    }
                } catch (Exception e) {
                    ALLog.w(TAG, "register measurements failed", e);
                }
                return false;
            }
        }

        public void unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener) {
            GnssMeasurementsEvent.Callback cb;
            synchronized (measurementCallbacks) {
                cb = measurementCallbacks.remove(listener);
            }
            LocationManager lm = service(Context.LOCATION_SERVICE);
            if (cb != null && lm != null) {
                lm.unregisterGnssMeasurementsCallback(cb);
            }
        }
    }

    /**
     * The phone's switches, permissions and state. Status listeners hear of changes of the
     * location switch (1), Wi-Fi (2), Bluetooth (4), airplane mode (8), network (16) and screen
     * (128), on their loop.
     */
    public static class PhoneStat {
        private final Map<PhoneStatListener, Handler> listeners = new HashMap<PhoneStatListener, Handler>();
        private BroadcastReceiver receiver;

        public boolean hasFineLocationPermission() {
            return granted(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        public boolean hasCoarseLocationPermission() {
            return granted(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        public boolean hasLocationPermission() {
            return hasFineLocationPermission() || hasCoarseLocationPermission();
        }

        /** Only approximate location is allowed. */
        public boolean isLocationDim() {
            return !hasFineLocationPermission() && hasCoarseLocationPermission();
        }

        public boolean hasReadPhoneStatePermission() {
            return granted(Manifest.permission.READ_PHONE_STATE);
        }

        public boolean hasStoragePermission() {
            return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || granted(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        /** The importance of this process (ActivityManager.RunningAppProcessInfo); GONE when unknown. */
        public int getProcessImportance() {
            ActivityManager am = service(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo p : list) {
                    if (p.pid == pid) {
                        return p.importance;
                    }
                }
            }
            return ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE;
        }

        public boolean isLocationOn() {
            LocationManager lm = service(Context.LOCATION_SERVICE);
            if (lm == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return lm.isLocationEnabled();
            }
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        public boolean isAirplaneModeOn() {
            Context c = getContext();
            return c != null && Settings.Global.getInt(c.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }

        public boolean isScreenOn() {
            PowerManager pm = service(Context.POWER_SERVICE);
            return pm != null && pm.isInteractive();
        }

        public void addStatusListener(PhoneStatListener listener, AmapLooper looper) {
            if (listener == null) {
                return;
            }
            synchronized (listeners) {
                listeners.put(listener, new Handler(looperOf(looper)));
                if (receiver == null) {
                    register();
                }
            }
        }

        public void removeStatusListener(PhoneStatListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
                if (listeners.isEmpty() && receiver != null) {
                    Context c = getContext();
                    try {
                        if (c != null) {
                            c.unregisterReceiver(receiver);
                        }
                    } catch (Exception e) {
                        ALLog.d(e);
                    }
                    receiver = null;
                }
            }
        }

        private void register() {
            Context c = getContext();
            if (c == null) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    long code;
                    if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                        code = 1L;
                    } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                        code = 2L;
                    } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        code = 4L;
                    } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                        code = 8L;
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        code = 16L;
                    } else {
                        code = 128L;
                    }
                    dispatch(code, action);
                }
            };
            try {
                c.registerReceiver(receiver, filter);
            } catch (Exception e) {
                ALLog.w(TAG, "register phone state receiver failed", e);
                receiver = null;
            }
        }

        /** Tells the listeners that want the change, each on its loop. */
        public void dispatch(final long code, String action) {
            final JSONObject detail = new JSONObject();
            try {
                detail.put("action", action);
            } catch (Exception e) {
                ALLog.d(e);
            }
            Map<PhoneStatListener, Handler> copy;
            synchronized (listeners) {
                copy = new HashMap<PhoneStatListener, Handler>(listeners);
            }
            for (final Map.Entry<PhoneStatListener, Handler> e : copy.entrySet()) {
                if ((e.getKey().getAction() & code) == 0) {
                    continue;
                }
                e.getValue().post(new Runnable() {
                    @Override
                    public void run() {
                        e.getKey().onChange(code, detail);
                    }
                });
            }
        }
    }

    /**
     * The data network. Coarse type: 0 none, 1 Wi-Fi, 2 mobile. Fine type: 0 none, 1 Wi-Fi, 2 2G,
     * 3 3G, 4 4G, 5 5G, 6 other.
     */
    public static class Telephony {
        @SuppressWarnings("deprecation")
        private NetworkInfo active() {
            ConnectivityManager cm = service(Context.CONNECTIVITY_SERVICE);
            try {
                return cm == null ? null : cm.getActiveNetworkInfo();
            } catch (Exception e) {
                return null;
            }
        }

        @SuppressWarnings("deprecation")
        public int getNetworkCoarseType() {
            NetworkInfo info = active();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }

        @SuppressWarnings("deprecation")
        public int getNetworkFineType() {
            NetworkInfo info = active();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return 4;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 5;
                default:
                    return 6;
            }
        }
    }

    /** Motion sensors by the platform's sensor type numbers. */
    public static class SensorSignal {
        private final Map<AmapSensorEventListener, List<SensorEventListener>> listeners =
                new HashMap<AmapSensorEventListener, List<SensorEventListener>>();

        /** delay is a SensorManager delay constant or a period in microseconds. */
        public boolean registerListener(final AmapSensorEventListener listener, int type, int delay,
                                        int maxReportLatencyUs, AmapHandler handler) {
            SensorManager sm = service(Context.SENSOR_SERVICE);
            Sensor sensor = sm == null ? null : sm.getDefaultSensor(type);
            if (sensor == null || listener == null) {
                return false;
            }
            SensorEventListener l = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    listener.onSensorChanged(event.sensor.getType(), event.accuracy, event.timestamp, event.values);
                }

                @Override
                public void onAccuracyChanged(Sensor s, int accuracy) {
                    listener.onAccuracyChanged(s.getType(), accuracy);
                }
            };
            Handler h = new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper());
            boolean ok = sm.registerListener(l, sensor, delay, maxReportLatencyUs, h);
            if (ok) {
                synchronized (listeners) {
                    List<SensorEventListener> list = listeners.get(listener);
                    if (list == null) {
                        list = new ArrayList<SensorEventListener>();
                        listeners.put(listener, list);
                    }
                    list.add(l);
                }
            }
            return ok;
        }

        public void unregisterListener(AmapSensorEventListener listener) {
            List<SensorEventListener> list;
            synchronized (listeners) {
                list = listeners.remove(listener);
            }
            SensorManager sm = service(Context.SENSOR_SERVICE);
            if (list != null && sm != null) {
                for (SensorEventListener l : list) {
                    sm.unregisterListener(l);
                }
            }
        }
    }

    /** The Bluetooth adapter. */
    public static class Bluetooth {
        public boolean hasBluetoothPermission() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return granted(Manifest.permission.BLUETOOTH_CONNECT);
            }
            return granted(Manifest.permission.BLUETOOTH);
        }

        @SuppressWarnings("deprecation")
        public boolean isBluetoothOn() {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                return adapter != null && adapter.isEnabled();
            } catch (Exception e) {
                return false;
            }
        }

        public boolean isBluetoothEnable() {
            return isBluetoothOn();
        }
    }

    /** The Wi-Fi radio. */
    public static class Wifi {
        public boolean isWifiEnabled() {
            WifiManager wm = service(Context.WIFI_SERVICE);
            return wm != null && wm.isWifiEnabled();
        }

        /** The connected access point, or null when Wi-Fi is not connected. */
        @SuppressWarnings("deprecation")
        public WifiInfo getConnectionInfo() {
            WifiManager wm = service(Context.WIFI_SERVICE);
            if (wm == null) {
                return null;
            }
            try {
                WifiInfo info = wm.getConnectionInfo();
                return info == null || info.getNetworkId() == -1 ? null : info;
            } catch (Exception e) {
                return null;
            }
        }

        /** The access points of the last scan. */
        public List<AmapWifi> getScanResults() {
            List<AmapWifi> out = new ArrayList<AmapWifi>();
            WifiManager wm = service(Context.WIFI_SERVICE);
            if (wm == null) {
                return out;
            }
            try {
                List<ScanResult> results = wm.getScanResults();
                if (results != null) {
                    long now = System.currentTimeMillis();
                    long boot = now - SystemClock.elapsedRealtime();
                    for (ScanResult r : results) {
                        long seen = r.timestamp > 0 ? boot + r.timestamp / 1000L : now;
                        @SuppressWarnings("deprecation")
                        String ssid = r.SSID;
                        out.add(new AmapWifi(r.BSSID, ssid, r.level, r.frequency, seen));
                    }
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
            return out;
        }
    }

    /**
     * Network location: fixes of the platform's network provider, with the Wi-Fi fingerprint set
     * seen at that time. Listeners get fixes on their loop; passive listeners only get fixes that
     * others asked for.
     */
    public static class NetworkLocator {
        private final Map<NetworkLocationListener, LocationListener> listeners =
                new HashMap<NetworkLocationListener, LocationListener>();
        private volatile AmapLocationNetwork lastLocation;

        public AmapLocationNetwork getLastAmapLocationNetwork() {
            return lastLocation;
        }

        public boolean requestLocationUpdates(NetworkLocationListener listener, boolean passive, AmapLooper looper) {
            return request(listener, passive, looper, false);
        }

        /** Asks for one fix; extra holds the parameters to send with the request. */
        public boolean requestLocationOnce(NetworkLocationListener listener, AmapLooper looper, Map<String, String> extra) {
            if (extra != null) {
                for (Map.Entry<String, String> e : extra.entrySet()) {
                    com.amap.location.support.nl.NetworkLocatorParam.getInstance().put(e.getKey(), e.getValue());
                }
            }
            return request(listener, false, looper, true);
        }

        private boolean request(final NetworkLocationListener listener, boolean passive, AmapLooper looper,
                                final boolean once) {
            final LocationManager lm = service(Context.LOCATION_SERVICE);
            if (lm == null || listener == null) {
                return false;
            }
            removeUpdates(listener);
            LocationListener l = new LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    if (!LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                        return;
                    }
                    AmapLocationNetwork loc = (AmapLocationNetwork) toAmapLocation(location, new AmapLocationNetwork());
                    loc.setCacheType("server");
                    lastLocation = loc;
                    AmapFps fps = new AmapFps();
                    fps.time = System.currentTimeMillis();
                    fps.wifis.addAll(getSignalManager().getWifi().getScanResults());
                    if (once) {
                        removeUpdates(listener);
                    }
                    listener.onLocationChanged(loc, fps);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            try {
                String provider = passive ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
                lm.requestLocationUpdates(provider, listener.getInterval(), 0f, l, looperOf(looper));
                synchronized (listeners) {
                    listeners.put(listener, l);
                }
                return true;
            } catch (Exception e) {
                ALLog.w(TAG, "request network location failed", e);
                return false;
            }
        }

        public void removeUpdates(NetworkLocationListener listener) {
            LocationListener l;
            synchronized (listeners) {
                l = listeners.remove(listener);
            }
            LocationManager lm = service(Context.LOCATION_SERVICE);
            if (l != null && lm != null) {
                try {
                    lm.removeUpdates(l);
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        }
    }

    /** Makes the SDK's handlers and loop threads. */
    public static class HandlerThreadManager {
        public AmapHandler createHandler(AmapLooper looper, Handler.Callback callback) {
            return new AmapHandler(looper, callback);
        }

        public AmapHandlerThread createHandlerThread(String name, int priority, OnLooperPrepared prepared) {
            return new AmapHandlerThread(name, priority, prepared);
        }
    }

    /** HTTP over HttpURLConnection. */
    public static class Network {
        public HttpResponse get(HttpRequest request) throws java.io.IOException {
            return execute("GET", request);
        }

        public HttpResponse post(HttpRequest request) throws java.io.IOException {
            return execute("POST", request);
        }

        private HttpResponse execute(String method, HttpRequest request) throws java.io.IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(request.timeout);
            conn.setReadTimeout(request.timeout);
            for (Map.Entry<String, String> e : request.headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            if (request.body != null && "POST".equals(method)) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(request.body);
                } finally {
                    IOUtils.closeQuietly(out);
                }
            }
            HttpResponse resp = new HttpResponse();
            resp.statusCode = conn.getResponseCode();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    resp.headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            if (resp.statusCode < 400) {
                InputStream in = conn.getInputStream();
                if (request.returnBytes) {
                    try {
                        resp.body = IOUtils.readBytes(in);
                    } finally {
                        IOUtils.closeQuietly(in);
                    }
                } else {
                    resp.stream = in;
                }
            } else {
                IOUtils.closeQuietly(conn.getErrorStream());
                conn.disconnect();
            }
            return resp;
        }
    }

    /**
     * Abilities of the native location core. The host installs the core with initNativeAbility;
     * without it there is no cohesion result (0).
     */
    public static class NativeAbility {
        /** How well the satellites' measurements agree (higher is better) for the given epoch. */
        public double getCohesionResult(List<AmapGnssMeasurement> measurements, long elapsedRealtime, int minSatCount) {
            return 0.0;
        }
    }
}
