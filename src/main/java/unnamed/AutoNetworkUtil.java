/*
 * Static helpers that read Android connectivity, Wi-Fi and telephony state and reduce it to small
 * integer codes. getNetWorkTypeFromIntent is the central classifier: it first takes a value from
 * ChannelManager if one is set, then asks isNetworkConnected and isNetworkConnectedByType, and for
 * cellular links getMobileNetType, with further ChannelManager settings able to substitute
 * results; updateNetWorkState passes its result to GAdaAndroid. Several checks branch on the API
 * level, using NetworkCapabilities from Android M and NetworkInfo below it. Some lookups take
 * their context from JNIContext rather than the caller, and many methods log exceptions and return
 * a default instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AutoNetworkUtil {
    private static final String TAG = "[mainmap].AutoNetworkUtil";

    // Wi-Fi frequency in MHz to channel number
    public static Map<Integer, Integer> FREQUENCY_TO_CHANNEL;

    static {
        FREQUENCY_TO_CHANNEL = new HashMap();
        FREQUENCY_TO_CHANNEL.put(2412, 1);
        FREQUENCY_TO_CHANNEL.put(2417, 2);
        FREQUENCY_TO_CHANNEL.put(2422, 3);
        FREQUENCY_TO_CHANNEL.put(2427, 4);
        FREQUENCY_TO_CHANNEL.put(2432, 5);
        FREQUENCY_TO_CHANNEL.put(2437, 6);
        FREQUENCY_TO_CHANNEL.put(2442, 7);
        FREQUENCY_TO_CHANNEL.put(2447, 8);
        FREQUENCY_TO_CHANNEL.put(2452, 9);
        FREQUENCY_TO_CHANNEL.put(2457, 10);
        FREQUENCY_TO_CHANNEL.put(2462, 11);
        FREQUENCY_TO_CHANNEL.put(2467, 12);
        FREQUENCY_TO_CHANNEL.put(2472, 13);
        FREQUENCY_TO_CHANNEL.put(2484, 14);
        FREQUENCY_TO_CHANNEL.put(5745, 149);
        FREQUENCY_TO_CHANNEL.put(5765, 153);
        FREQUENCY_TO_CHANNEL.put(5785, 157);
        FREQUENCY_TO_CHANNEL.put(5805, 161);
        FREQUENCY_TO_CHANNEL.put(5825, 165);
    }

    /**
     * Returns the active NetworkInfo from JNIContext's context, but null when there is none, when
     * the interface configured under ChannelManager key 40008 is the active one (see
     * isConfiguredInterfaceActive), or when any step throws; on pre-M devices isNetworkConnected
     * reads that null as disconnected.
     */
    public static NetworkInfo getActiveNetworkInfo2() {
        try {
            ConnectivityManager cm = (ConnectivityManager) JNIContext.getInstance().getContext().getSystemService("connectivity");
            if (cm == null) {
                return null;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            Logger2.debug(TAG, "getActiveNetworkInfo activeNetworkInfo = {?}", ni != null ? ni.isConnected() ? "connected" : "not connected" : "null");
            if (ni == null || isConfiguredInterfaceActive()) {
                return null;
            }
            return ni;
        } catch (Exception e) {
            Logger2.error(TAG, "[getActiveNetworkInfo]Exception", e);
            return null;
        }
    }


    /**
     * Looks the frequency up in FREQUENCY_TO_CHANNEL: 2437 MHz gives 6, 5745 gives 149, and an
     * unlisted frequency or a null map gives -1.
     */
    public static int frequencyToChannel(int frequency) {
        if (FREQUENCY_TO_CHANNEL == null || !FREQUENCY_TO_CHANNEL.containsKey(Integer.valueOf(frequency))) {
            return -1;
        }
        return FREQUENCY_TO_CHANNEL.get(Integer.valueOf(frequency));
    }

    /**
     * Returns a constant address without querying any interface, so every device reports the same
     * value.
     */
    public static String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    /**
     * Tries up to three sources for the current Wi-Fi SSID, moving to the next only while the name
     * is empty or one of the two unknown-SSID placeholders, and strips double quotes from each
     * result. Returns "" when the Wi-Fi service or connection info is missing, and on an exception
     * logs it and returns the name found so far.
     */
    public static String getConnectedWifiSsid() {
        Logger2.debug(TAG, "[getConnectedWifiSsid] start");
        String wifiName = "";
        try {
            WifiManager wifiManager = (WifiManager) JNIContext.getInstance().getContext().getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    int netId = wifiInfo.getNetworkId();
                    Logger2.debug(TAG, "[getConnectedWifiSsid]method 1 networkId:{?}", Integer.valueOf(netId));
                    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                    if (configuredNetworks == null || configuredNetworks.size() <= 0) {
                        wifiName = "";
                    } else {
                        // Method 1: find the saved configuration whose networkId equals the
                        // current connection's. The loop does not stop at a match, so if several
                        // matched, the last one would win.
                        for (WifiConfiguration conf : configuredNetworks) {
                            if (netId == conf.networkId) {
                                // replace removes every double quote, so a saved "\"Home\""
                                // becomes Home; quotes inside the name are removed too.
                                wifiName = conf.SSID.replace("\"", "");
                                Logger2.debug(TAG, "[getConnectedWifiSsid]method 1 wifiName:{?}", wifiName);
                            }
                        }
                    }
                    // Method 2 runs when method 1 found nothing or a placeholder; "<unknown ssid>"
                    // is what WifiInfo reports when the SSID is not available to the app.
                    if (TextUtils.isEmpty(wifiName) || wifiName.equals("<unknown ssid>") || wifiName.equals("unknown ssid")) {
                        Logger2.debug(TAG, "[getConnectedWifiSsid] method 1 ssid is empty or ssid == <unknown ssid>,start method2 ");
                        wifiName = wifiInfo.getSSID();
                        Logger2.debug(TAG, "[getConnectedWifiSsid]method 2 wifiInfo.getSSID():{?}", wifiName);
                        if (wifiName != null) {
                            wifiName = wifiName.replace("\"", "");
                        }
                    }
                    // Method 3 applies the same test again and falls back to the extra info of the
                    // active network.
                    if (TextUtils.isEmpty(wifiName) || wifiName.equals("<unknown ssid>") || wifiName.equals("unknown ssid")) {
                        Logger2.debug(TAG, "[getConnectedWifiSsid] method 1、method 2 ssid is empty or ssid == <unknown ssid>,start method3");
                        NetworkInfo networkInfo = ((ConnectivityManager) JNIContext.getInstance().getContext().getSystemService("connectivity")).getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            // Extra info is used only for a connected active Wi-Fi network. Otherwise
                            // the value from method 2 is kept, and that can be null.
                            wifiName = networkInfo.getExtraInfo() != null ? networkInfo.getExtraInfo() : wifiName;
                        }
                        Logger2.debug(TAG, "[getConnectedWifiSsid]method 3 wifiInfo.getSSID():{?}", wifiName);
                        if (wifiName != null) {
                            wifiName = wifiName.replace("\"", "");
                        }
                    }
                } else {
                    Logger2.debug(TAG, "[getConnectedWifiSsid] wifiInfo == null");
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "[getConnectedWifiSsid] Exception", e);
        }
        Logger2.debug(TAG, "[getConnectedWifiSsid] wifiName:{?}", wifiName);
        return wifiName;
    }

    /**
     * Fetches ConnectivityManager from the given context; a null context or any failure in the
     * lookup is logged and yields null, which each caller in this class checks for.
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        ConnectivityManager connMgr = null;
        try {
            connMgr = (ConnectivityManager) context.getSystemService("connectivity");
        } catch (Exception e) {
            Logger2.error("AutoNetworkUtil", "Exception={?}", e);
        }
        return connMgr;
    }

    /**
     * Finds the scan result whose BSSID and SSID both match the current connection and converts
     * its frequency with frequencyToChannel. Returns -1 for a null context or Wi-Fi service, no
     * match, an unlisted frequency, or any exception, such as a null scan list.
     */
    public static int getCurrentWifiChannel(Context context) {
        if (context == null) {
            return -1;
        }
        WifiManager wifiMgr = (WifiManager) context.getSystemService("wifi");
        if (wifiMgr == null) {
            return -1;
        }
        try {
            WifiInfo info = wifiMgr.getConnectionInfo();
            List<ScanResult> list = wifiMgr.getScanResults();
            for (ScanResult result : list) {
                // A quoted SSID such as "\"Home\"" is compared as Home because substring drops its
                // first and last characters; a name shorter than two characters throws and the
                // method returns -1.
                if (info != null && (result.BSSID.equalsIgnoreCase(info.getBSSID()) && result.SSID.equalsIgnoreCase(info.getSSID().substring(1, info.getSSID().length() - 1)))) {
                    int frequency = result.frequency;
                    Logger2.debug(TAG, "getCurrentWifiChannel frequency:{?}", Integer.valueOf(frequency));
                    int wifiChannel = frequencyToChannel(frequency);
                    Logger2.debug(TAG, "getCurrentWifiChannel wifiChannel:{?}", Integer.valueOf(wifiChannel));
                    return wifiChannel;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Exception =", e);
        }
        Logger2.debug(TAG, "getCurrentWifiChannel no get wifiChannel");
        return -1;
    }

    /**
     * Maps the radio's data network type to a code: 1 for the 2G types, 2 for the 3G types, 3 for
     * LTE, 6 for NR, and for anything else 0 when ChannelManager flag 10031 is set, otherwise 5. A
     * null context or telephony service also gives 5, which the logs call NETWORK_CLASS_OTHER.
     */
    public static int getMobileNetType(Context context) {
        int mobileType;
        if (context == null) {
            Logger2.debug(TAG, "[getMobileNetType]null == context , getNetworkType = NETWORK_CLASS_OTHER");
            return 5;
        }
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService("phone");
        if (telephonyMgr != null) {
            // getDataNetworkType is used only when the app targets S or later and the device runs
            // N or later, the level that added it; it needs phone-state permission, and on a
            // SecurityException the integer under ChannelManager key 60020 is returned as is,
            // without the mapping below.
            if (getTargetSdkVersion() >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    mobileType = telephonyMgr.getDataNetworkType();
                    Logger2.debug(TAG, "[getMobileNetType]S getDataNetworkType mobileType:{?}", Integer.valueOf(mobileType));
                } catch (SecurityException e) {
                    Logger2.error(TAG, "[getMobileNetType]Exception", e);
                    return ChannelManager.getInstance().getIntValue(60020);
                }
            } else {
                // An exception from getNetworkType is not caught here; inside
                // getNetWorkTypeFromIntent it is caught there and ends in a 0 result.
                mobileType = telephonyMgr.getNetworkType();
                Logger2.debug(TAG, "[getMobileNetType]S getNetworkType mobileType:{?}", Integer.valueOf(mobileType));
            }
            switch (mobileType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 1;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 3;
                default:
                    // NETWORK_TYPE_NR exists only from Android Q, so NR is recognised only on Q
                    // and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mobileType == TelephonyManager.NETWORK_TYPE_NR) {
                        return 6;
                    }
                    // Unrecognised types, including NETWORK_TYPE_UNKNOWN, end here; a 0 result
                    // makes getNetWorkTypeFromIntent try its adaptive value.
                    boolean mIsMobileSwitchClose = ChannelManager.getInstance().getBooleanValue(10031);
                    Logger2.debug(TAG, "[getMobileNetType]mIsMobileSwitchClose:{?}", Boolean.valueOf(mIsMobileSwitchClose));
                    if (mIsMobileSwitchClose) {
                        return 0;
                    }
                    return 5;
            }
        } else {
            Logger2.debug(TAG, "[getMobileNetType]telephonyMgr == null , getNetworkType = NETWORK_CLASS_OTHER");
            return 5;
        }
    }

    /**
     * Classifies the current network by delegating with a null intent.
     */
    public static int getNetWorkType(Context context) {
        return getNetWorkTypeFromIntent(context, null);
    }

    /**
     * Classifies the current network: 0 for unknown or disconnected, 4 for Wi-Fi, the
     * getMobileNetType codes for cellular and 5 for other links, while ChannelManager can override
     * the whole result or supply an adaptive value under key 30010. A getNetWorkState result other
     * than -1 is returned before any system query.
     */
    public static int getNetWorkTypeFromIntent(Context context, Intent intent) {
        if (context == null) {
            Logger2.debug(TAG, "[getNetWorkType]null == context, netWorkType NETWORK_CLASS_UNKNOWN, please notice!");
            return 0;
        }
        int customGetNetworkType = ChannelManager.getInstance().getNetWorkState();
        Logger2.debug(TAG, "[getNetWorkType][ChannelManager.getNetWorkState]customGetNetworkType:{?}", Integer.valueOf(customGetNetworkType));
        if (customGetNetworkType != -1) {
            return customGetNetworkType;
        }
        try {
            ConnectivityManager connectMgr = getConnectivityManager(context);
            if (connectMgr != null) {
                // Before M only the presence of an active NetworkInfo is checked; from M the
                // active network's capabilities must exist. If either is missing, the result is 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
                    if (activeNetInfo == null) {
                        Logger2.debug(TAG, "[getNetWorkType]activeNetInfo == null, netWorkType NETWORK_CLASS_UNKNOWN, please notice!");
                        return 0;
                    }
                } else if (connectMgr.getNetworkCapabilities(connectMgr.getActiveNetwork()) == null) {
                    Logger2.debug(TAG, "[getNetWorkType]networkCapabilities == null, netWorkType NETWORK_CLASS_UNKNOWN, please notice!");
                    return 0;
                }
                // The connection checks use the application context from JNIContext, not the
                // context passed in.
                if (isNetworkConnected(JNIContext.getInstance().getContext())) {
                    // Wi-Fi is tested before cellular, so a network that reports both transports
                    // is classed as 4.
                    if (isNetworkConnectedByType(JNIContext.getInstance().getContext(), 1)) {
                        return 4;
                    }
                    if (isNetworkConnectedByType(JNIContext.getInstance().getContext(), 0)) {
                        int mobileNetworkType = getMobileNetType(context);
                        boolean isNeedAdaptiveNetwork = ChannelManager.getInstance().getBooleanValue(10021);
                        Logger2.debug(TAG, "[getNetWorkType]mobileNetType " + mobileNetworkType + " isNeedAdaptiveNetwork " + isNeedAdaptiveNetwork);
                        // Example: getMobileNetType returns 0 and flag 10021 is set, so the value
                        // under 30010 is used; if that value is -1 nothing is returned here and
                        // the method falls through to the final 0.
                        if (mobileNetworkType == 0 && isNeedAdaptiveNetwork) {
                            int adaptiveNetType = ChannelManager.getInstance().getIntValue(30010);
                            Logger2.debug(TAG, "[getNetWorkType]adaptiveNetType " + adaptiveNetType);
                            if (adaptiveNetType != -1) {
                                return adaptiveNetType;
                            }
                        } else {
                            return mobileNetworkType;
                        }
                    } else if (ChannelManager.getInstance().getBooleanValue(10021)) {
                        int adaptiveNetType2 = ChannelManager.getInstance().getIntValue(30010);
                        if (adaptiveNetType2 != -1) {
                            return adaptiveNetType2;
                        }
                    } else {
                        // Custom type 2 tests for Ethernet; an Ethernet link is then classified by
                        // getMobileNetType, and any other link gives 5.
                        if (isNetworkConnectedByType(JNIContext.getInstance().getContext(), 2)) {
                            return getMobileNetType(context);
                        }
                        return 5;
                    }
                } else {
                    Logger2.debug(TAG, "[getNetWorkType]activeNetInfo.isConnected() == false");
                }
            } else {
                Logger2.debug(TAG, "[getNetWorkType]connectivityManager == null, please notice!");
            }
        } catch (Exception e) {
            Logger2.error(TAG, "[getNetWorkType]Exception", e);
        }
        Logger2.debug(TAG, "[getNetWorkType]connectivityManager == null or activeNetInfo.isConnected() == false, netWorkType NETWORK_CLASS_UNKNOWN");
        // Reached on every disconnected, unavailable or failing path, and when an adaptive value
        // of -1 is passed over.
        return 0;
    }

    /**
     * Returns "" unless the SIM state is 5 (SIM_STATE_READY). Otherwise it returns the SIM's home
     * operator's MCC+MNC string.
     */
    public static String getSimOperator(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService("phone");
        if (telephonyMgr == null || telephonyMgr.getSimState() != 5) {
            return "";
        }
        return telephonyMgr.getSimOperator();
    }

    /**
     * Reads the app's targetSdkVersion from its ApplicationInfo, not the device's API level;
     * getMobileNetType checks both.
     */
    public static int getTargetSdkVersion() {
        return JNIContext.getInstance().getApplication().getApplicationInfo().targetSdkVersion;
    }

    /**
     * Returns true only when ChannelManager names an interface under key 40008 and it equals the
     * active network's interface name exactly, e.g. a configured "eth0" against an active "eth0".
     * An empty setting, missing link properties or any exception gives false.
     */
    public static boolean isConfiguredInterfaceActive() {
        String configuredNewWorkInterface = ChannelManager.getInstance().getStringValue(40008);
        if (TextUtils.isEmpty(configuredNewWorkInterface)) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) JNIContext.getInstance().getContext().getSystemService("connectivity");
        try {
            LinkProperties linkProperties = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                linkProperties = cm.getLinkProperties(cm.getActiveNetwork());
            } else {
                // Below M there is no public getActiveNetwork, so the hidden
                // getActiveLinkProperties method is called by reflection; if that call fails, the
                // catch returns false.
                linkProperties = (LinkProperties) ConnectivityManager.class.getDeclaredMethod("getActiveLinkProperties").invoke(cm);
            }
            if (linkProperties == null || !configuredNewWorkInterface.equals(linkProperties.getInterfaceName())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tests whether the active network is of one custom type: 0 cellular, 1 Wi-Fi, 2 Ethernet.
     * From M the code becomes a NetworkCapabilities transport constant and the INTERNET capability
     * is required; below M it is compared with NetworkInfo.getType(), where Ethernet is 9 rather
     * than transport 3. A missing service, network or capability, or any exception, gives false.
     */
    public static boolean isNetworkConnectedByType(Context context, int customNetworkType) {
        int networkType;
        boolean isConnect;
        Logger2.debug(TAG, "[isNetworkConnectByType]start, customNetworkType:{?}", Integer.valueOf(customNetworkType));
        try {
            ConnectivityManager connectMgr = getConnectivityManager(context);
            if (connectMgr != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetworkCapabilities networkCapabilities = connectMgr.getNetworkCapabilities(connectMgr.getActiveNetwork());
                    if (networkCapabilities != null) {
                        // Without the INTERNET capability the network counts as not connected for
                        // every type.
                        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            switch (customNetworkType) {
                                case 0:
                                    networkType = 0;
                                    break;
                                case 1:
                                    networkType = 1;
                                    break;
                                case 2:
                                    networkType = 3;
                                    break;
                                default:
                                    networkType = -1;
                                    break;
                            }
                            boolean isConnected = networkCapabilities.hasTransport(networkType);
                            Logger2.debug(TAG, "[isNetworkConnectByType]S end;return isConnect:{?}", Boolean.valueOf(isConnected));
                            return isConnected;
                        }
                        Logger2.debug(TAG, "[isNetworkConnectByType]S end;disconnect, no has NET_CAPABILITY_INTERNET");
                    } else {
                        Logger2.debug(TAG, "[isNetworkConnectByType]S end;networkCapabilities == null");
                    }
                } else {
                    NetworkInfo info = connectMgr.getActiveNetworkInfo();
                    if (info != null) {
                        int infoType = info.getType();
                        switch (customNetworkType) {
                            case 0:
                                networkType = 0;
                                break;
                            case 1:
                                networkType = 1;
                                break;
                            case 2:
                                networkType = 9;
                                break;
                            default:
                                networkType = -1;
                                break;
                        }
                        // Only the type is compared, not the connection state;
                        // getNetWorkTypeFromIntent calls isNetworkConnected before this.
                        isConnect = infoType == networkType;
                        Logger2.debug(TAG, "[isNetworkConnectByType]end networkType:{?};return isConnect:{?}", Integer.valueOf(infoType), Boolean.valueOf(isConnect));
                        return isConnect;
                    } else {
                        Logger2.debug(TAG, "[isNetworkConnectByType]end;info = null");
                    }
                }
            } else {
                Logger2.debug(TAG, "[isNetworkConnectByType]end;connectMgr == null, please notice!");
            }
        } catch (Exception e) {
            Logger2.error(TAG, "[isNetworkConnectByType]Exception", e);
        }
        return false;
    }

    /**
     * Reports whether the active network is usable: from M it needs the INTERNET capability, below
     * M a connected NetworkInfo from getActiveNetworkInfo2. For the three uid values read from
     * ChannelManager key 15111 it also requires a Wi-Fi or cellular link, so an Ethernet-only
     * network reads as disconnected for them.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities networkCapabilities;
        Logger2.debug(TAG, "[isNetworkConnected]start");
        if (context == null) {
            Logger2.debug(TAG, "[isNetworkConnected] null == context");
            return false;
        }
        ConnectivityManager connMgr = getConnectivityManager(context);
        if (connMgr != null) {
            Logger2.debug(TAG, "[isNetworkConnected] null != connMgr");
            String uid = ChannelManager.getInstance().getStringValue(15111);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    networkCapabilities = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            // Any other uid accepts any transport once INTERNET is present.
                            if (!"C04010330001".equals(uid) && !"C04010330004".equals(uid) && !"C04010330005".equals(uid)) {
                                Logger2.debug(TAG, "[isNetworkConnected] S connect");
                                return true;
                            }
                            boolean isWifiConnect = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                            boolean isMobileConnect = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                            Logger2.debug(TAG, "[isNetworkConnected] S: examplecar isWifiConnect={?};isMobileConnect={?}", Boolean.valueOf(isWifiConnect), Boolean.valueOf(isMobileConnect));
                            if (isWifiConnect || isMobileConnect) {
                                Logger2.debug(TAG, "[isNetworkConnected] S: examplecar connect");
                                return true;
                            }
                            Logger2.debug(TAG, "[isNetworkConnected] S: examplecar disconnect");
                            return false;
                        }
                    } else {
                        Logger2.debug(TAG, "[isNetworkConnected] S disconnect.networkCapabilities == null");
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "[isNetworkConnected]S Exception=", e);
                }
                Logger2.debug(TAG, "[isNetworkConnected] S disconnect");
                return false;
            }
            // getActiveNetworkInfo2 ignores the given context and returns null while the
            // configured interface is active, which counts as disconnected below.
            NetworkInfo info = getActiveNetworkInfo2();
            if ("C04010330001".equals(uid) || "C04010330004".equals(uid) || "C04010330005".equals(uid)) {
                if (info != null) {
                    if (info.isConnected()) {
                        Logger2.debug(TAG, "[isNetworkConnected]: examplecar type is {?}", Integer.valueOf(info.getType()));
                        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            Logger2.debug(TAG, "[isNetworkConnected] examplecar connect");
                            return true;
                        }
                        Logger2.debug(TAG, "[isNetworkConnected] examplecar disconnect");
                    } else {
                        Logger2.debug(TAG, "[isNetworkConnected] examplecar disconnect");
                    }
                } else {
                    Logger2.debug(TAG, "[isNetworkConnected]disconnect. info = null");
                }
                return false;
            }
            if (info == null) {
                Logger2.debug(TAG, "[isNetworkConnected]disconnect. info == null");
                return false;
            } else if (info.isConnected()) {
                Logger2.debug(TAG, "[isNetworkConnected]connect");
                return true;
            } else {
                Logger2.debug(TAG, "[isNetworkConnected]disconnect. info.isConnected() = false");
                return false;
            }
        } else {
            Logger2.debug(TAG, "isNetworkConnected. connMgr = null,please notice!");
            return false;
        }
    }

    /**
     * Checks only the Wi-Fi transport (custom type 1), without isNetworkConnected's uid rules.
     */
    public static boolean isWifiConnected(Context context) {
        Logger2.debug(TAG, "[isWifiConnect]start");
        try {
            boolean connect = isNetworkConnectedByType(context, 1);
            Logger2.debug(TAG, "[isWifiConnect]S end;return isWifiConnect:{?}", Boolean.valueOf(connect));
            return connect;
        } catch (Exception e) {
            Logger2.error(TAG, "[isWifiConnect]Exception", e);
            Logger2.debug(TAG, "[isWifiConnect]end,return false");
            return false;
        }
    }

    /**
     * Classifies the network with the Application as context and passes the code to native code;
     * the signal level is sent only for a positive code, since 0 means unknown or disconnected.
     */
    public static void updateNetWorkState() {
        int netWorkState = getNetWorkType(JNIContext.getInstance().getApplication());
        GAdaAndroid.nativeSetNetWorkState(netWorkState);
        if (netWorkState > 0) {
            GAdaAndroid.nativeSetSignalLevel(NetworkManager.getInstance().getSignalLevel());
        }
    }
}
