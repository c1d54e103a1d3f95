/*
 * Static helpers that read the device's connection state through ConnectivityManager,
 * TelephonyManager and WifiManager, plus listener classes that push changes to callers.
 * getNetworkType reduces the active network to an int code: 0 for no connection, 4 for Wi-Fi, 1,
 * 2, 3 or 5 for mobile, and for other network types either 5 or a value read from the
 * module_service_adapter service. NetWorkListener ties the pieces together. On construction it
 * reports the current type and level, then registers a NetReceiver for connectivity and Wi-Fi
 * broadcasts and a MobileStrengthListener for cellular signal strength. Both of these feed its
 * shared netType, level and signalStrength fields until release() is called. Many helpers return
 * 0, false or an empty string when a context or system service is missing.
 */
package com.autonavi.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.autonavi.core.utils.Logger;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

public final class AutoNetworkUtil {
    /**
     * Returns 0 for a null context, a missing ConnectivityManager, no active network, or an active
     * network that is not yet connected.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        // The adapter is fetched before the connectivity checks, so it is looked up even when the
        // method goes on to return 0.
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                .getService("module_service_adapter");
        ConnectivityManager connectivityManager = getConnectivityManager(context);

        if (connectivityManager != null) {
            NetworkInfo netInfo = getActiveNetworkInfo(connectivityManager);
            if (netInfo == null || !netInfo.isConnected()) {
                return 0;
            }

            int type = netInfo.getType();
            Logger.logDebug("[mainmap].AutoNetworkUtil",
                    "getNetWorkType type = {?}", type);
            // NetWorkListener relies on 4
            // meaning Wi-Fi.
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 4;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                // Mobile networks are refined by the telephony radio type, so the result is 1, 2,
                // 3 or 5 rather than one fixed code.
                return getMobileNetworkType(context);
            } else {
                // Any other active type, neither Wi-Fi nor mobile, gives 5 unless adapter flag
                // 15125 is set. In that case the adapter's int 15127 is returned, with -1 mapped
                // to 0, the same code as no connection.
                if (!adapter.getBooleanValue(15125)) {
                    return 5;
                }
                int netWorkType = adapter.getIntValue(15127);
                return netWorkType != -1 ? netWorkType : 0;
            }
        }
        return 0;
    }

    /**
     * Checks only the active network's isConnected(). A null context, or a failure obtaining the
     * manager or the network info, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null)
            return false;

        NetworkInfo netInfo = getActiveNetworkInfo(getConnectivityManager(context));
        return netInfo != null && netInfo.isConnected();
    }

    public static NetworkInfo getActiveNetworkInfo(
            ConnectivityManager connectivityManager) {
        NetworkInfo netInfo = null;
        // Returns null when the manager is null or the query throws SecurityException; the
        // exception is logged rather than propagated. Callers treat a null result as offline.
        if (connectivityManager != null)
            try {
                netInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                Logger.logError("[mainmap].AutoNetworkUtil",
                        "isNetworkConnected 判断是否有网络链接出现异常 Exception:", e, new Object[0]);
            }
        return netInfo;
    }

    /**
     * Maps the raw TelephonyManager.getNetworkType() code to this class's mobile codes. 13 gives
     * 3; 1, 2, 4, 7 and 11 give 1; 3, 5, 6, 8, 9, 10, 12, 14 and 15 give 2. Any other code, a null
     * context or a missing TelephonyManager gives 5. For example, a radio type of 8 falls in the
     * last listed group and returns 2.
     */
    private static int getMobileNetworkType(Context context) {
        if (context == null) {
            return 5;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
        if (manager != null) {
            switch (manager.getNetworkType()) {
                case 13:
                    return 3;

                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return 1;

                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return 2;

            }
            return 5;
        }
        return 5;
    }

    /**
     * Reads through the application context held in AppContextHolder2, not a caller's context.
     * Every double quote is stripped, so a reported "Home" becomes Home. The result is "" without
     * a WifiManager or WifiInfo, and it stays null if the platform reports a null SSID.
     */
    public static String getWifiSsid() {
        String ssid = "";
        WifiManager wifiManager = (WifiManager) AppContextHolder2.appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
                if (ssid != null) {
                    ssid = ssid.replace("\"", "");
                }
            }
        }
        return ssid;
    }

    /**
     * Receives the cellular signal updates forwarded by MobileStrengthListener.
     */
    static interface SignalStrengthListener {
        public abstract void onSignalStrengthChanged(SignalStrength strength);
    }

    /**
     * Adds Wi-Fi on/off and Wi-Fi signal callbacks to the connectivity callback; NetReceiver
     * drives all three.
     */
    static interface NetworkStateListener extends AutoNetworkUtil.NetChangeListener {
        public abstract void onWifiStatusChanged(boolean flag);

        public abstract void onWifiSignalChanged();
    }

    /**
     * Registers itself on construction for PhoneStateListener.LISTEN_SIGNAL_STRENGTHS. The
     * listener passed in must be non-null, since every update calls it unchecked.
     */
    public static final class MobileStrengthListener extends PhoneStateListener {

        /**
         * Registration happens inside the constructor, so creating the object starts updates.
         * Stopping them requires calling listen with LISTEN_NONE on telephonyManager, as
         * NetWorkListener.release does.
         */
        public MobileStrengthListener(SignalStrengthListener listener) {
            mListener = listener;
            telephonyManager = (TelephonyManager) AppContextHolder2.appContext.getSystemService("phone");
            if (telephonyManager != null) {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }

        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            Logger.logDebug("[mainmap].AutoNetworkUtil",
                    "lmq com.autonavi.common.utils.AutoNetworkUtil.MobileStrengh.onSignalStrengthsChanged");
            mListener.onSignalStrengthChanged(signalStrength);
        }

        private SignalStrengthListener mListener;
        /**
         * Package-visible so NetWorkListener.release can stop this listener. It is null when the
         * telephony service was unavailable and nothing was registered.
         */
        TelephonyManager telephonyManager;
    }

    public static class NetReceiver extends BroadcastReceiver {

        /**
         * Registers on the application context for connectivity, RSSI and Wi-Fi state broadcasts.
         * Any Throwable from registerReceiver is swallowed, which leaves a receiver that never
         * calls back. The callback must be non-null because onReceive calls it unchecked.
         */
        public NetReceiver(NetworkStateListener callback) {
            mCallback = callback;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.RSSI_CHANGED");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.setPriority(1000);
            try {
                AppContextHolder2.appContext.registerReceiver(this,
                        filter);
            } catch (Throwable e) {
                return;
            }
        }

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The Wi-Fi state branch runs first and does not return. A WIFI_STATE_CHANGED intent
            // then reaches the final else and exits without any further callback.
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                int state = intent.getIntExtra("wifi_state", 0);
                switch (state) {
                    default:
                        break;

                    // wifi_state 1 and 3 are WifiManager's disabled and enabled states.
                    // Intermediate states, and a missing extra (read as 0), fall to default and
                    // are ignored.
                    case 1:
                        Logger.logDebug("WIFI状态", (new StringBuilder()).append("关闭").append(state).toString());
                        mCallback.onWifiStatusChanged(false);
                        wifiState = 7;
                        break;

                    case 3:
                        Logger.logDebug("WIFI状态", (new StringBuilder()).append("打开").append(state).toString());
                        mCallback.onWifiStatusChanged(true);
                        wifiState = 6;
                        break;

                }
            }
            // Connectivity changes go to onConnectivityChanged and RSSI changes go to
            // onWifiSignalChanged; NetWorkListener's callback then recomputes the type and the
            // level.
            if (TextUtils.equals(action, "android.net.conn.CONNECTIVITY_CHANGE")) {
                Logger.logDebug("[mainmap].AutoNetworkUtil",
                        "lmq com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive CONNECTIVITY_ACTION");
                mCallback.onConnectivityChanged();
            } else {
                if (TextUtils.equals(action, "android.net.wifi.RSSI_CHANGED")) {
                    Logger.logDebug("[mainmap].AutoNetworkUtil",
                            "lmq com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive RSSI_CHANGED_ACTION");
                    mCallback.onWifiSignalChanged();
                    return;
                }

                return;
            }
        }
        /**
         * Static, so the last value written by any NetReceiver instance is shared: 7 after a
         * disable, 6 after an enable, and 0 until the first such broadcast.
         */
        public static int wifiState;
        private NetworkStateListener mCallback;
    }

    public static class NetChangeReceiver extends BroadcastReceiver {

        /**
         * Registers the same way NetReceiver does, but only for connectivity changes; a failed
         * registration is silent.
         */
        public NetChangeReceiver(NetChangeListener listener) {
            mListener = listener;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.setPriority(1000);
            try {
                AppContextHolder2.appContext.registerReceiver(this,
                        filter);
            } catch (Throwable e) {
                return;
            }
        }

        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                Logger.logDebug("[mainmap].AutoNetworkUtil",
                        "lmq com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive CONNECTIVITY_ACTION");
                mListener.onConnectivityChanged();
            }
        }

        /**
         * Unregisters from the application context. The exception unregisterReceiver throws for a
         * receiver that is not registered is swallowed, so a second call does nothing.
         */
        public final void unregister() {
            try {
                AppContextHolder2.appContext.unregisterReceiver(this);
            } catch (Throwable e) {
                return;
            }
        }

        private NetChangeListener mListener;
    }

    /**
     * Any exception, including the NullPointerException from a null context, is logged and turned
     * into a null return. So isWifiConnected(null) yields false instead of throwing.
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        ConnectivityManager cm;
        try {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            Logger.logError("AutoNetworkUtil", "Exception={?}", e);
            cm = null;
        }
        return cm;
    }

    public interface NetChangeListener {
        void onConnectivityChanged();
    }

    /**
     * Receives NetWorkListener's derived state: the Wi-Fi radio switching on or off, the
     * getNetworkType code, and the signal level from getSignalLevel.
     */
    public interface NetworkInfoListener {
        public abstract void onWifiStateChanged(boolean flag);

        public abstract void onNetTypeChanged(int i);

        public abstract void onLevelChanged(int i);
    }

    public static final class NetWorkListener {

        /**
         * Computes a level for the current netType, so netType must be set before this is called.
         * On Wi-Fi (4) it scales the RSSI into 5 buckets with WifiManager.calculateSignalLevel,
         * giving 0 to 4. Otherwise it takes the adapter's int 15128 when adapter flag 15125 is
         * set, or it calls getLevel on the last stored SignalStrength. The default of 2 is kept
         * when no WifiInfo or SignalStrength is available, or when the reflective call fails.
         */
        final int getSignalLevel() {
            int level = 2;
            if (netType == 4) {
                WifiManager wifiManager = (WifiManager) AppContextHolder2.appContext
                        .getApplicationContext().getSystemService(
                                Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                }
            } else {
                ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                        .getService("module_service_adapter");
                if (adapter.getBooleanValue(15125)) {
                    level = adapter.getIntValue(15128);
                    Logger.logDebug("[mainmap].AutoNetworkUtil", "====zwb AutoNetworkUtil getLevel = {?}", level);
                } else {
                    try {
                        if (signalStrength != null) {
                            // SignalStrength.getLevel() is looked up reflectively
                            Method method = signalStrength.getClass()
                                    .getMethod("getLevel");
                            level = ((Integer) method.invoke(signalStrength)).intValue();
                        }
                    } catch (Exception exception) {
                        Logger.logTagError("com.autonavi.common.auto_utils.AutoNetworkUtil.NetWorkListener.getLevel", exception, new Object[0]);
                    }
                }
            }
            return level;
        }

        /**
         * Stops both event sources the constructor started. It unregisters the NetReceiver,
         * ignoring any error such as a receiver that never registered, and switches the phone
         * listener to LISTEN_NONE.
         */
        public final void release() {
            if (netReceiver != null) {
                NetReceiver receiver = netReceiver;
                try {
                    AppContextHolder2.appContext
                            .unregisterReceiver(receiver);
                } catch (Throwable e) {
                }
            }
            if (phoneListener != null) {
                MobileStrengthListener strengthListener = phoneListener;
                if (strengthListener.telephonyManager != null) {
                    strengthListener.telephonyManager.listen(
                            strengthListener, PhoneStateListener.LISTEN_NONE);
                }
            }
        }

        /**
         * Latest cellular strength. It is stored on every update, even while on Wi-Fi, so
         * getSignalLevel has it once mobile data becomes active.
         */
        SignalStrength signalStrength;
        NetworkInfoListener netInfoListener;
        private MobileStrengthListener phoneListener;
        /**
         * Last code from getNetworkType, 0 when offline; both the broadcast callback and the
         * telephony callback write it.
         */
        int netType;
        SignalStrengthListener signalListener ;
        NetworkStateListener netCallback;
        private NetReceiver netReceiver;
        /**
         * Last level sent to netInfoListener. It starts at 2, the same default getSignalLevel
         * uses.
         */
        int level ;

        /**
         * Order matters here. The callbacks are created first, then the listener is stored and the
         * current type and level are reported synchronously. Only after that are NetReceiver and
         * MobileStrengthListener created, which registers them. A null listener still registers
         * both sources; their updates then only refresh netType and signalStrength, or are logged.
         */
        public NetWorkListener(NetworkInfoListener listener) {
            netType = 0;
            level = 2;
            netCallback = new NetworkStateListener() {

                public final void onConnectivityChanged() {

                    // A connected network refreshes netType. Offline forces 0 and skips the level
                    // update, so listeners get onNetTypeChanged(0) with no level call.
                    if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext))
                        netType = AutoNetworkUtil.getNetworkType(AppContextHolder2.appContext);
                    else
                        netType = 0;
                    if (netInfoListener != null) {
                        netInfoListener.onNetTypeChanged(netType);
                        if (netType != 0) {
                            level = getSignalLevel();
                            netInfoListener.onLevelChanged(level);
                        }
                    }
                    Logger.logDebug("NetWorkListener", "onConnectChange netType = {?}, level = {?}", Integer.valueOf(netType), Integer.valueOf(level));
                }

                public final void onWifiSignalChanged() {
                    // RSSI broadcasts matter only while netType is 4; on mobile the level comes
                    // from signal-strength updates instead.
                    if (netInfoListener != null && netType == 4) {
                        level = getSignalLevel();
                        netInfoListener.onLevelChanged(level);
                    }
                    Logger.logDebug("NetWorkListener", "onWifiSignalStrenghChange netType = {?}, level = {?}", Integer.valueOf(netType), Integer.valueOf(level));
                }

                public final void onWifiStatusChanged(boolean flag) {
                    if (netInfoListener != null) {
                        netInfoListener.onWifiStateChanged(flag);
                    }
                    Logger.logDebug("NetWorkListener", "onWifiDeviceStatusForReciver isOpened = {?}", Boolean.valueOf(flag));
                }
            };
            signalListener = new SignalStrengthListener() {

                public final void onSignalStrengthChanged(SignalStrength strength) {
                    signalStrength = strength;
                    if (netInfoListener != null) {
                        // On Wi-Fi, cellular updates leave type and level untouched; the strength
                        // has already been saved above.
                        if (netType == 4)
                            return;
                        // The type is re-read on every cellular update, so a change of mobile
                        // radio type, say from 1 to 3, is reported from here too. onNetTypeChanged
                        // fires only when the code differs from netType.
                        int currentType = AutoNetworkUtil.getNetworkType(AppContextHolder2.appContext);
                        if (currentType != netType) {
                            netType = currentType;
                            netInfoListener.onNetTypeChanged(netType);
                        }
                        if (netType != 0) {
                            level = getSignalLevel();
                            netInfoListener.onLevelChanged(level);
                        }
                    }
                    Logger.logDebug("NetWorkListener", "onMobileSignalStrenghChange netType = {?}, level = {?}", Integer.valueOf(netType), Integer.valueOf(level));
                }
            };
            this.netInfoListener = listener;
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext)) {
                netType = AutoNetworkUtil.getNetworkType(AppContextHolder2.appContext);
            } else {
                netType = 0;
            }
            if (netInfoListener != null) {
                netInfoListener.onNetTypeChanged(netType);
                if (netType != 0) {
                    level = getSignalLevel();
                    netInfoListener.onLevelChanged(level);
                }
            }
            netReceiver = new NetReceiver(netCallback);
            phoneListener = new MobileStrengthListener(signalListener);
        }
    }

    /**
     * Decides from the active network's type alone, without checking isConnected. No manager, or
     * no active network, gives false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager conn = getConnectivityManager(context);
        if (conn != null) {
            NetworkInfo info = getActiveNetworkInfo(conn);
            if (info != null) {
                return info.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return false;
    }

    /**
     * Returns a coarser scale than getNetworkType. 1 is Wi-Fi, 3 is non-roaming UMTS mobile, 2 is
     * an EDGE, GPRS or CDMA subtype, and 4 is everything else, including roaming UMTS, other
     * subtypes and any exception thrown while reading. A null context, a missing service or no
     * active network gives 0; the connection state is not checked.
     */
    public static int getNetworkCategory(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager conn = getConnectivityManager(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if ((conn == null) || (tm == null)) {
            return 0;
        }
        NetworkInfo info = getActiveNetworkInfo(conn);
        if (info == null) {
            return 0;
        }
        try {
            int type = info.getType();
            int subType = info.getSubtype();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if ((type == ConnectivityManager.TYPE_MOBILE) && (subType == TelephonyManager.NETWORK_TYPE_UMTS) && (!tm.isNetworkRoaming())) {
                return 3;
            }
            // This subtype test does not re-check the type, so it applies to any non-Wi-Fi network
            // that reaches this point.
            if ((TelephonyManager.NETWORK_TYPE_EDGE == subType)
                    || (TelephonyManager.NETWORK_TYPE_GPRS == subType)
                    || (TelephonyManager.NETWORK_TYPE_CDMA == subType)) {
                return 2;
            } else {
                return 4;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return 4;
        }
    }


    /**
     * Only a SIM in SIM_STATE_READY yields getSimOperator(); any other SIM state, or a null
     * context or service, gives "".
     */
    public static String getSimOperator(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if ((tm != null) && (tm.getSimState() == TelephonyManager.SIM_STATE_READY)) {
            return tm.getSimOperator();
        }
        return "";
    }

    /**
     * Unlike getWifiSsid, this uses the caller's context and returns the SSID exactly as the
     * platform reports it, quotes included.
     */
    public static String getCurrentWifiSsid(Context context) {
        String ssid = "";
        WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (wifiInfo != null)
            ssid = wifiInfo.getSSID();
        return ssid;
    }

    /**
     * Looks for the interface named wlan0 (any case) and formats its hardware address as
     * colon-separated, two-digit uppercase hex. For example, bytes 0x1A, 0x2B, 0x3C become
     * 1A:2B:3C once the trailing colon is dropped. A null hardware address gives "". No wlan0
     * interface, or any exception while listing interfaces, falls through to the fixed fallback
     * string at the end.
     */
    public static String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if(intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();

                    if (mac==null) return "";

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) buf.append(String.format("%02X:",aMac));

                    if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                    return buf.toString();
                }
            }
        } catch (Exception ex) { }
        return "02:00:00:00:00:00";
    }

    /** Whether the Wi-Fi radio is on. */
    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** SSID of the Wi-Fi network this device is connected to, without quotes; "" when none. */
    public static String getConnectedSsid(Context context) {
        // Returns "" unless the active network is Wi-Fi, whatever WifiInfo holds.
        if (!isWifiConnected(context)) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        // "<unknown ssid>" is the platform's placeholder when no SSID can be reported, so it is
        // treated like a missing value.
        if (wifiInfo == null || wifiInfo.getSSID() == null || "<unknown ssid>".equals(wifiInfo.getSSID())) {
            return "";
        }
        return wifiInfo.getSSID().replace("\"", "");
    }

    /** SSID of the current Wi-Fi network, without quotes. */
    public static String getSsid() {
        // Delegates to getWifiSsid, so it reads via the application context and can return null
        // the same way.
        return getWifiSsid();
    }

    /** The Wi-Fi IPv4 address in dotted form, "" without a connection. */
    public static String getIpAddress() {
        WifiManager wifiManager = (WifiManager) AppContextHolder2.appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        // A zero address is treated as having no connection.
        if (wifiInfo == null || wifiInfo.getIpAddress() == 0) {
            return "";
        }
        int ip = wifiInfo.getIpAddress();
        // WifiInfo holds the first octet in the lowest byte, so the octets are read from the low
        // byte upward. For example, 0x0100A8C0 yields 192.168.0.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
