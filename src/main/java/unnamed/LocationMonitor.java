/*
 * Watches connectivity, radio and location settings and reports their states to native code
 * through LocationLinkMonitorNative. startMonitor registers a broadcast receiver for Wi-Fi,
 * connectivity, provider and airplane-mode changes. It also registers satellite and NMEA callbacks
 * on the location proxy, and a GPS listener when GPS is on and fine location is granted. It then
 * pushes an initial snapshot through switchState and refreshAllStates. After that, each callback
 * re-queries its setting and reports it as a numbered state or a monitor call, until stopMonitor
 * removes the registrations. The system services are fetched once from JNIContext's context into
 * the singleton INSTANCE.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.autonavi.amapauto.location.LocationLinkMonitorNative;

import java.util.List;

public class LocationMonitor {
    public static final String TAG = "py";

    /**
     * Created when the class loads, so JNIContext must already hold a context by then. The field
     * initializers below call getSystemService on it.
     */
    public static LocationMonitor INSTANCE = new LocationMonitor();
    public Context context = JNIContext.getInstance().getContext();
    public WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
    public LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
    public TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
    public ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
    public LocationManagerProxy locationProxy = LocationManagerProxy.getInstance();

    /**
     * Static accessor that lets the anonymous receiver below reach the enclosing instance's
     * WifiManager.
     */
    public static WifiManager getWifiManager(LocationMonitor monitor) {
        return monitor.wifiManager;
    }

    public static LocationMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on each broadcast matching the filter built in startMonitor, and maps each action to a
     * native state update or monitor call.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Logger2.log("py", "onReceive:intent.getAction()={?}", intent.getAction());
                int state;
                // Only the five actions registered in startMonitor reach this switch; any other
                // action falls through with no effect.
                switch (intent.getAction()) {
                    case "android.intent.action.AIRPLANE_MODE":
                        // The setting value is passed as read, so 1 is reported when airplane mode
                        // is on and 0 when it is off or unset.
                        state = getAirplaneMode();
                        LocationLinkMonitorNative.switchState(1, state);
                        Logger2.log("py", "isAirpLane={?}", state);
                        break;
                    case "android.net.conn.CONNECTIVITY_CHANGE":
                        updateConnectionState();
                        break;
                    case "android.net.wifi.SCAN_RESULTS":
                        int size;
                        // getScanResults can throw, for example on a missing permission, and such
                        // a failure is reported to native code as zero results.
                        try {
                            size = getWifiManager(LocationMonitor.this).getScanResults().size();
                        } catch (Exception e) {
                            size = 0;
                        }
                        LocationLinkMonitorNative.wifiResultMonitor(size);
                        Logger2.log("py", "getScanResults.size={?}", size);
                        break;
                    case "android.net.wifi.WIFI_STATE_CHANGED":
                        // Only logged, with -1 when the extra is absent; the Wi-Fi state is not
                        // forwarded to native code here.
                        int wifiState = intent.getIntExtra("wifi_state", -1);
                        Logger2.log("py", "state={?}", wifiState);
                        break;
                    case "android.location.PROVIDERS_CHANGED":
                        reportProviderStates();
                        break;
                }
            }
        };

    /**
     * Fixes from any provider other than "gps" are ignored. Native code is only told that a fix
     * arrived; the Location itself is not passed on.
     */
    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && location.getProvider().equals("gps")) {
                Logger2.log("py", "GpsListener.onLocationChanged");
                LocationLinkMonitorNative.sysGpsMonitor();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    public AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {

            @Override
            public void onFirstFix(int ttffMs) {
            }

            // fixSateSum comes from the callback while sateSum counts the satellites in the list;
            // a null list counts as 0.
            @Override
            public void onSatelliteChanged(int fixSateSum, float snrMean, List sats) {
                int sateSum = 0;
                if (sats != null) {
                    sateSum = sats.size();
                }
                Logger2.log("py", "onSatelliteChanged，fixSateSum={?},sateSum={?}", fixSateSum, sateSum);
                LocationLinkMonitorNative.statelliteMonitor(fixSateSum, sateSum);
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }
        };

    /**
     * Throttles NMEA callbacks so native code hears at most one per 500 ms. The timer state
     * belongs to this one listener object.
     */
    public AmapNmeaListener nmeaListener = new AmapNmeaListener() {
            public final int minIntervalMs = 500;
            public long lastTimeMs = 0;

            @Override
            public void onNmeaReceived(long nmeaTimeMs, String nmeaString) {
                // Because lastTimeMs starts at 0, the first sentence always passes. For example,
                // after a forward at 1000 ms, a call at 1300 is dropped (300 < 500) and a call at
                // 1500 is forwarded.
                if (System.currentTimeMillis() - this.lastTimeMs < ((long) this.minIntervalMs)) {
                    return;
                }
                this.lastTimeMs = System.currentTimeMillis();
                Logger2.log("py", "onNmeaStringReceived，timestamp={?}", nmeaTimeMs);
                LocationLinkMonitorNative.nmeaMonitor(nmeaTimeMs);
            }
        };

    /**
     * A result of 0 means the permission is granted; any other value counts as denied. The context
     * is read from JNIContext on each call rather than from the field.
     */
    public boolean checkPermission(String permission) {
        boolean hasPermission = true;
        if (CompatActivityBase.checkSelfPermission(JNIContext.getInstance().getContext(), permission) != 0) {
            hasPermission = false;
        }
        Logger2.log("py", "checkPermission,permission:{?},hasPermission:{?}", permission, hasPermission);
        return hasPermission;
    }

    /**
     * Returns 1 when fine location is granted. An exception from the check is logged and reported
     * as 0.
     */
    public int getLocationPermissionState() {
        boolean hasLocPermission =false;
        try {
            hasLocPermission = PermissionUtils2.checkPermissions(this.context, "android.permission.ACCESS_FINE_LOCATION");
        } catch (Exception e) {
            Logger2.log("py", "hasLocPermission exception!");
        }
        return (hasLocPermission == true ? 1 : 0);
    }

    /**
     * Re-reads each setting and pushes it to native code. It is called at the end of startMonitor,
     * so native code starts with a full snapshot.
     */
    public void refreshAllStates() {
        getProxyGpsState();
        reportProviderStates();
        updateConnectionState();
        LocationLinkMonitorNative.switchState(1, getAirplaneMode());
        LocationLinkMonitorNative.switchState(5, getLocationPermissionState());
        getWifiState();
    }

    /**
     * Falls back to 0 when the setting is absent.
     */
    public int getAirplaneMode() {
        return Settings.System.getInt(this.context.getContentResolver(), "airplane_mode_on", 0);
    }

    public int getGpsState() {
        if (this.locationManager == null) {
            return 0;
        }
        return isGpsEnabled() ? 1 : 0;
    }

    /**
     * Reports 1 only when both the system GPS provider and the proxy's provider 1 are enabled; a
     * disabled GPS returns 0 before the proxy is queried.
     */
    public int getProxyGpsState() {
        if (!isGpsEnabled()) {
            return 0;
        }
        if (this.locationProxy == null) {
            return 0;
        }
        return this.locationProxy.isProviderEnabled(1) ? 1 : 0;
    }

    /**
     * Any exception from the provider query, including a NullPointerException from a null
     * locationManager, yields false.
     */
    public boolean isGpsEnabled() {
        boolean isEnabled;
        try {
            isEnabled = this.locationManager.isProviderEnabled("gps");
            return isEnabled;
        } catch (Exception e) {
            isEnabled = false;
        }
        return isEnabled;
    }

    /**
     * Any nonzero location mode counts as on. A missing setting is printed and treated as off.
     */
    public boolean isLocationModeOn() {
        try {
            if (Settings.Secure.getInt(JNIContext.getInstance().getContext().getContentResolver(), Settings.Secure.LOCATION_MODE) != 0) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns 1 as soon as one cell reports registered. A null list, an empty list or a
     * SecurityException gives 0.
     */
    public int hasRegisteredCell() {
        boolean hasReg =false;
        try {
            List<CellInfo> cellInfo = this.telephonyManager.getAllCellInfo();
            if (cellInfo != null) {
                for (CellInfo c : cellInfo) {
                    if (c.isRegistered()) {
                        hasReg=true;
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            Logger2.log("py", "SecurityException");
        }
        return (hasReg == true ? 1 : 0);
    }

    public int getNetworkState() {
        if (this.locationManager == null) {
            return 0;
        }
        return isNetworkEnabled() ? 1 : 0;
    }

    /**
     * Mirrors isGpsEnabled for the "network" provider: a failing query reads as disabled.
     */
    public boolean isNetworkEnabled() {
        boolean isEnabled;
        try {
            isEnabled = this.locationManager.isProviderEnabled("network");
            return isEnabled;
        } catch (Exception e) {
            isEnabled = false;
        }
        return isEnabled;
    }

    /**
     * Reports 1 only with a non-null WifiManager, the Wi-Fi state permission and a successful
     * isWifiEnabled; exceptions are swallowed as 0.
     */
    public int getWifiState() {
        boolean wifiEnabled = false;
        if (this.wifiManager != null && checkPermission("android.permission.ACCESS_WIFI_STATE")) {
            try {
                wifiEnabled = this.wifiManager.isWifiEnabled();
            } catch (Exception e) {
            }
        }
        return wifiEnabled ? 1 : 0;
    }

    /**
     * Sends GPS as state 7 and network location as state 6, each as 1 or 0. It is called both on
     * provider-change broadcasts and from refreshAllStates.
     */
    public void reportProviderStates() {
        boolean isGPS = isGpsEnabled();
        boolean isNetworkLoc = isNetworkEnabled();
        LocationLinkMonitorNative.switchState(7, isGPS ? 1 : 0);
        LocationLinkMonitorNative.switchState(6, isNetworkLoc ? 1 : 0);
        Logger2.log("py", "isGPS={?},isNetworkLoc={?}", isGPS, isNetworkLoc);
    }

    public void startMonitor() {
        int isProxyGpsOn = 0;
        Logger2.log("py", "startMonitor");
        IntentFilter intf = new IntentFilter();
        intf.addAction("android.net.wifi.SCAN_RESULTS");
        intf.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intf.addAction("android.location.PROVIDERS_CHANGED");
        intf.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intf.addAction("android.intent.action.AIRPLANE_MODE");
        // The receiver is registered on the application, and stopMonitor unregisters it from the
        // same object.
        JNIContext.getInstance().getApplication().registerReceiver(this.stateReceiver, intf);
        // Both proxy callbacks are delivered on the main looper, so their native calls run on the
        // main thread.
        this.locationProxy.registerSatelliteStatusCallback(this.satelliteListener, Looper.getMainLooper());
        this.locationProxy.addNmeaListener(this.nmeaListener, Looper.getMainLooper());
        boolean isGps = isGpsEnabled();
        // the permission is only checked when GPS is on
        if (isGps && checkPermission("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                // Asks for GPS fixes every 1000 ms with no minimum distance; a failure is printed
                // and logged, and monitoring goes on without this listener.
                this.locationManager.requestLocationUpdates("gps", 1000, 0.0f, this.gpsListener, Looper.getMainLooper());
                Logger2.log("py", "mLocationManager.requestLocationUpdates");
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log("py", "mLocationManager.requestLocationUpdates Exception");
            }
        }
        Logger2.log("py", "isProviderEnabled(LocationManagerProxy.AN_LOCATION_GPS)={?}", Boolean.valueOf(isGpsEnabled()));
        Logger2.log("py", "isProviderEnabled(LocationManagerProxy.AN_LOCATION_NETWORK)={?}", Boolean.valueOf(isNetworkEnabled()));
        // isProxyGpsOn becomes 1 exactly when getProxyGpsState is nonzero, and is sent as state 0
        // before the full refresh.
        int isProxyLocGpsOn1 = getProxyGpsState();
        if(isProxyLocGpsOn1 !=0){
            isProxyGpsOn = 1;
        }
        LocationLinkMonitorNative.switchState(0, isProxyGpsOn);
        refreshAllStates();
    }

    /**
     * Expects a prior startMonitor: unregisterReceiver sits outside the try, and the platform
     * throws for a receiver that is not registered.
     */
    public void stopMonitor() {
        JNIContext.getInstance().getApplication().unregisterReceiver(this.stateReceiver);
        try {
            // All three removals share one try, so an exception in one skips those after it and is
            // only printed and logged.
            this.locationProxy.unregisterSatelliteStatusCallback(this.satelliteListener);
            this.locationProxy.removeNmeaListener(this.nmeaListener);
            this.locationManager.removeUpdates(this.gpsListener);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("py", "mLocationManager.removeUpdates Exception");
        }
    }

    /**
     * Exceptions from the connectivity checks are logged, and no state is sent for that update.
     */
    public void updateConnectionState() {
        try {
            // States 4 and 3 are set as a pair with at most one of them at 1. Type 1 is checked
            // first, so it wins when both are connected, and when neither is connected both go to 0.
            if (AutoNetworkUtil.isNetworkConnectedByType(JNIContext.getInstance().getContext(), 1)) {
                LocationLinkMonitorNative.switchState(4, 1);
                LocationLinkMonitorNative.switchState(3, 0);
            } else if (AutoNetworkUtil.isNetworkConnectedByType(JNIContext.getInstance().getContext(), 0)) {
                LocationLinkMonitorNative.switchState(4, 0);
                LocationLinkMonitorNative.switchState(3, 1);
            } else {
                LocationLinkMonitorNative.switchState(4, 0);
                LocationLinkMonitorNative.switchState(3, 0);
            }
        } catch (Exception e) {
            Logger2.log("py", "updateConnectInfo，Exception={?}", e.getMessage());
        }

    }
}
