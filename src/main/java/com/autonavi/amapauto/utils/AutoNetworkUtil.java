/*
 * Classifies the device's current network into the NETWORK_CLASS codes, reads Wi-Fi details such
 * as the SSID, MAC text and channel, and watches for connectivity, Wi-Fi and mobile signal
 * changes. Most lookups ask ChannelManager first for overrides or flags and then fall back to
 * ConnectivityManager, TelephonyManager and WifiManager. Failures return a default code rather
 * than throwing. NetReceiver and NetChangeReceiver register themselves when constructed and
 * forward broadcasts to callbacks; NetReceiver also pushes each recomputed class to native code
 * and records the Wi-Fi on/off state in a static field that isWifiEnable reads. NetWorkListener
 * combines NetReceiver and MobileStrengh, keeps the current class and signal level, and reports
 * changes until destroy unregisters both.
 */
package com.autonavi.amapauto.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ChannelManager;

public class AutoNetworkUtil {

    public static final String TAG = "[mainmap].AutoNetworkUtil";

    /**
     * Codes returned by getMobileNetType and getNetWorkType and passed to
     * NetWorlkCallBack.onNetChange. getNetworkState does not use them; it has its own 0 to 4
     * scheme.
     */
    public static final int NETWORK_CLASS_INVALID = -1;                                            // 无效网络
    public static final int NETWORK_CLASS_UNKNOWN = 0;                                             // 未知/无网络连接
    public static final int NETWORK_CLASS_2_G = 1;                                                 // 2G
    public static final int NETWORK_CLASS_3_G = 2;                                                 // 3G
    public static final int NETWORK_CLASS_4_G = 3;                                                 // 4G
    public static final int NETWORK_CLASS_WIFI = 4;                                                // 名称为Wi-Fi
    public static final int NETWORK_CLASS_OTHER = 5;                                               // 其他
    public static final int NETWORK_CLASS_5G = 6;                                                  // 5G

    /**
     * Levels 0 to 4 cover the range that WifiManager.calculateSignalLevel(rssi, 5) produces in
     * getLevel.
     */
    public static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;                                   // 信号等级未知
    public static final int SIGNAL_STRENGTH_POOR = 1;                                              // 信号差
    public static final int SIGNAL_STRENGTH_MODERATE = 2;                                          // 信号中
    public static final int SIGNAL_STRENGTH_GOOD = 3;                                              // 信号较强
    public static final int SIGNAL_STRENGTH_GREAT = 4;                                             // 信号很强
    /**
     * These two values are not signal levels. They are only stored in the static
     * NetReceiver.isWifiEnable and compared in isWifiEnable.
     */
    public static final int SIGNAL_WIFI_ENABLE = 6;                                                // 手机开启了WIFI状态
    public static final int SIGNAL_WIFI_UNENABLE = 7;                                              // 手机关闭了WIFI状态

    /**
     * Filled once by the static block below. Keys are frequencies in MHz, as given by
     * ScanResult.frequency, and values are channel numbers. The field is public and assignable, so
     * getChannelByFrequency checks it for null before the lookup.
     */
    public static Map<Integer, Integer> channelMap; // 全局WIFI信道表

    /**
     * Will return NETWORK_CLASS_2_G, NETWORK_CLASS_3_G, NETWORK_CLASS_4_G,
     * NETWORK_CLASS_OTHER or NETWORK_CLASS_UNKNOWN
     */
    public static int getMobileNetType(Context context) {
        int netType;
        // A null context, like a missing TelephonyManager below, yields OTHER rather than UNKNOWN.
        if (null == context) {
            netType = NETWORK_CLASS_OTHER;
            Logger.d(TAG, "[getMobileNetType]null == context , getNetworkType = NETWORK_CLASS_OTHER");
            return netType;
        }

        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyMgr != null) {

            Logger.d(TAG, "[getMobileNetType]getNetworkType:{?}", telephonyMgr.getNetworkType());
            // Maps the radio technology to a class. For example, NETWORK_TYPE_LTE gives 3
            // (NETWORK_CLASS_4_G), NETWORK_TYPE_UMTS gives 2 (3G) and NETWORK_TYPE_EDGE gives 1
            // (2G). getNetworkType is read twice here, once for the log and once for the switch.
            switch (telephonyMgr.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = NETWORK_CLASS_2_G;
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    netType = NETWORK_CLASS_3_G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = NETWORK_CLASS_4_G;
                    break;
                // Every technology not listed above ends up here, including newer ones, so this
                // method never returns NETWORK_CLASS_5G. The ChannelManager flag 10031 chooses
                // UNKNOWN when it is true and OTHER when it is false.
                default:
                    boolean mIsMobileSwitchClose = ChannelManager.getInstance().getBooleanValue(10031);
                    Logger.d(TAG, "[getMobileNetType]mIsMobileSwitchClose:{?}", mIsMobileSwitchClose);
                    netType = mIsMobileSwitchClose ? NETWORK_CLASS_UNKNOWN : NETWORK_CLASS_OTHER;
                    break;
            }
        } else {
            netType = NETWORK_CLASS_OTHER;
            Logger.d(TAG, "[getMobileNetType]telephonyMgr == null , getNetworkType = NETWORK_CLASS_OTHER");
        }

        return netType;
    }

    /**
     * 返回 0: 无网络, 1: WIFI, 2: 2G, 3: 3G, 4: 其他
     */
    public static int getNetworkState(Context context) {
        // The result uses its own scheme: 0 none, 1 Wi-Fi, 2 and 3 for the listed radios, 4
        // anything else. A null context, a missing service or no active network each give 0.
        if (null == context) {
            return 0;
        }
        int curType;

        ConnectivityManager connectivityManager = getConnectivityService(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (connectivityManager == null || telephonyManager == null) {
            return 0;
        }
        NetworkInfo info;
        try {
            info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return 0;
            }
            int netType = info.getType();
            int netSub = info.getSubtype();
            // The tests run in order. Wi-Fi comes first. Next, a non-roaming UMTS mobile link
            // gives 3. Then CDMA, GPRS or EDGE subtypes give 2, and everything else gives 4. For
            // example, a roaming UMTS link fails the second test and, because UMTS is not in the
            // third list, ends as 4. An LTE link also gives 4.
            if (netType == ConnectivityManager.TYPE_WIFI) {
                curType = 1;
            } else if (netType == ConnectivityManager.TYPE_MOBILE && netSub == TelephonyManager.NETWORK_TYPE_UMTS && !telephonyManager.isNetworkRoaming()) {
                curType = 3;
            } else if (netSub == TelephonyManager.NETWORK_TYPE_CDMA || netSub == TelephonyManager.NETWORK_TYPE_GPRS
                    || netSub == TelephonyManager.NETWORK_TYPE_EDGE) {
                curType = 2;
            } else {
                curType = 4;
            }
        } catch (Exception e) {
            Logger.e(TAG, "[getNetworkState]Exception", e);
            curType = 4;
        }
        return curType;
    }

    /**
     * Returns null when getSystemService throws. A null context also ends here as null, because
     * the NullPointerException it causes is caught. Every caller in this file checks the result
     * for null.
     */
    public static ConnectivityManager getConnectivityService(Context context) {
        ConnectivityManager manager = null;
        try {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            Logger.e("AutoNetworkUtil", "Exception={?}", e);
        }
        return manager;
    }

    public static NetworkInfo getActiveNetworkInfo() {

        try {
            // This uses the application context from AppContextHolder, not a caller-supplied one,
            // so it reflects the process-wide active network.
            Context context = AppContextHolder.getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            Logger.d(TAG, "getActiveNetworkInfo activeNetworkInfo = {?}", (info != null ? info.isConnected() ? "connected" : "not connected" : "null"));

            // A shielded interface is reported exactly like having no active network. In both
            // cases the result is null.
            if (info != null && !isActiveNetworkShield()) {
                return info;
            }
        } catch (Exception e) {
            Logger.e(TAG, "[getActiveNetworkInfo]Exception", e);
        }

        return null;
    }

    /**
     * 判断是否屏蔽当前网络信号
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static boolean isActiveNetworkShield() {
        // ChannelManager string 40008 is compared with the active link's interface name. An empty
        // or null value turns shielding off before any system service is touched.
        String shieldName = ChannelManager.getInstance().getStringValue(40008);
        if (TextUtils.isEmpty(shieldName)) {
            return false;
        }

        Context context = AppContextHolder.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            LinkProperties linkProperties;
            // From API 23 the public getActiveNetwork and getLinkProperties pair is used. Older
            // releases call getActiveLinkProperties through reflection; if that method is absent,
            // the lookup throws and ends in the catch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
            } else {
                Method getActiveLinkPropertiesMethod = ConnectivityManager.class.getDeclaredMethod("getActiveLinkProperties");
                linkProperties = (LinkProperties) getActiveLinkPropertiesMethod.invoke(connectivityManager);
            }

            // The match is exact and case-sensitive. A link without properties or with a different
            // interface name is not shielded.
            if (linkProperties != null && shieldName.equals(linkProperties.getInterfaceName())) {
                return true;
            }
        } catch (Exception e) {
            // Any failure, including a null ConnectivityManager, is printed and treated as not
            // shielded.
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        Logger.d(TAG, "isNetworkConnected");
        if (null == context) {
            Logger.d(TAG, "isNetworkConnected null == context");
            return false;
        }

        ConnectivityManager connMgr = getConnectivityService(context);
        if (null != connMgr) {
            Logger.d(TAG, "isNetworkConnected null != connMgr");

            // The active info comes from getActiveNetworkInfo with the application context, so a
            // shielded interface counts as disconnected. The passed context is only used for the
            // null checks and for getNetWorkType.
            NetworkInfo info = getActiveNetworkInfo();
            // ChannelManager string 15111 selects one of two rules. For the three listed values,
            // any connected Wi-Fi or mobile network counts. For all other values, a connection
            // counts only if getNetWorkType does not report UNKNOWN.
            String hudChannel = ChannelManager.getInstance().getStringValue(15111);
            if (!"C04010330001".equals(hudChannel)
                    && !"C04010330004".equals(hudChannel)
                    && !"C04010330005".equals(hudChannel)) {
                if (info != null && info.isConnected()) {
                    int netType = getNetWorkType(context);
                    Logger.d(TAG, "isNetworkConnected info.isConnected() netWorkType = {?}", netType);
                    // getNetWorkType may return a ChannelManager override. An override of 0
                    // therefore makes a connected device look offline, and any other override
                    // makes it look online.
                    return netType != AutoNetworkUtil.NETWORK_CLASS_UNKNOWN;
                }
            } else {
                if (info != null && info.isConnected()) {
                    Logger.d(TAG, "isNetworkConnected: oemchannel type is {?}", info.getType());
                    // Other transports, such as Ethernet, return false in this branch even when
                    // they are connected.
                    return info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE;
                }
            }
        }

        return false;
    }

    public static int getNetWorkType(Context context) {
        // Same as passing a null intent to the two-argument form.
        return getNetWorkType(context, null);
    }

    public static int getNetWorkType(Context context, Intent intent) {
        if (null == context) {
            Logger.d(TAG, "[getNetWorkType]null == context, netWorkType NETWORK_CLASS_UNKNOWN, please notice!");
            return NETWORK_CLASS_UNKNOWN;
        }

        // A ChannelManager override wins whenever it is not -1, before the system is asked at all.
        // For example, an override of 4 reports Wi-Fi even when there is no active network.
        int curType = ChannelManager.getInstance().getNetWorkState();
        Logger.d(TAG, "[getNetWorkType][ChannelManager.getNetWorkState]customGetNetworkType:{?}", curType);
        if (curType != -1) {
            return curType;
        }

        try {
            ConnectivityManager connectivityManager = getConnectivityService(context);
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo == null) {
                    Logger.d(TAG, "[getNetWorkType]activeNetInfo == null, netWorkType NETWORK_CLASS_UNKNOWN, please notice!");
                    return NETWORK_CLASS_UNKNOWN;
                }

                // A network that exists but is not connected falls through to the final UNKNOWN.
                if (activeNetInfo.isConnected()) {
                    int netType = activeNetInfo.getType();
                    Logger.d(TAG, "getNetWorkType type = {?}", netType);

                    if (netType == ConnectivityManager.TYPE_WIFI) {
                        return NETWORK_CLASS_WIFI;
                    }

                    // For mobile links the class comes from getMobileNetType. Only when that
                    // result is UNKNOWN and flag 10021 is set is ChannelManager integer 30010 used
                    // instead. If 30010 is -1, control leaves the branch and the method returns
                    // UNKNOWN.
                    if (netType == ConnectivityManager.TYPE_MOBILE) {
                        int mobileNetType = getMobileNetType(context);
                        boolean isNeedAdaptiveNetwork = ChannelManager.getInstance().getBooleanValue(10021);
                        Logger.d(TAG, ("mobileNetType " + mobileNetType) + " isNeedAdaptiveNetwork " + isNeedAdaptiveNetwork);
                        if (mobileNetType == NETWORK_CLASS_UNKNOWN && isNeedAdaptiveNetwork) {
                            int adaptiveNetType = ChannelManager.getInstance().getIntValue(30010);
                            Logger.d(TAG, "adaptiveNetType " + adaptiveNetType);
                            if (adaptiveNetType != -1) {
                                return adaptiveNetType;
                            }
                        } else {
                            return mobileNetType;
                        }
                    } else {
                        // Other transports follow the same flag 10021. When the flag is set, the
                        // result is the 30010 value, or UNKNOWN when that value is -1. When it is
                        // not set, Ethernet is classified by the telephony radio through
                        // getMobileNetType, and any other transport becomes OTHER.
                        if (ChannelManager.getInstance().getBooleanValue(10021)) {
                            int adaptiveNetType = ChannelManager.getInstance().getIntValue(30010);
                            if (adaptiveNetType != -1) {
                                return adaptiveNetType;
                            }
                        } else {
                            // 其他类型的网络也请适配
                            if (netType == ConnectivityManager.TYPE_ETHERNET) {
                                return getMobileNetType(context);
                            }

                            return NETWORK_CLASS_OTHER;
                        }
                    }
                } else {
                    Logger.d(TAG, "[getNetWorkType]activeNetInfo.isConnected() == false");
                }
            } else {
                Logger.d(TAG, "[getNetWorkType]connectivityManager == null, please notice!");
            }
        } catch (Exception e) {
            // Any exception is logged and reported as UNKNOWN, the same as having no connection.
            Logger.e(TAG, "[getNetWorkType]Exception", e);
        }

        Logger.d(TAG, "[getNetWorkType]connectivityManager == null or activeNetInfo.isConnected() == false, netWorkType NETWORK_CLASS_UNKNOWN");
        return NETWORK_CLASS_UNKNOWN;
    }

    /**
     * 获取已连接WIFI的SSID
     */
    public static String getConnectedWifiSsid() {
        Logger.d(TAG, "[getConnectedWifiSsid] start");
        // Starts as an empty string, so paths that find nothing return empty. Step two can replace
        // it with null, and that null can survive to the return.
        String wifiName = "";
        try {
            int networkId;
            WifiManager wifiManager = (WifiManager) AppContextHolder.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (null != wifiInfo) {
                    networkId = wifiInfo.getNetworkId();
                    Logger.d(TAG, "[getConnectedWifiSsid]method 1 networkId:{?}", networkId);
                    // Step one finds the saved configuration whose networkId matches the current
                    // connection and strips the quotes around its SSID. The loop does not break,
                    // so the last match wins. A null or empty configuration list skips this step.
                    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                    if (configuredNetworks != null && configuredNetworks.size() > 0) {
                        for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                            if (networkId == wifiConfiguration.networkId) {
                                wifiName = wifiConfiguration.SSID.replace("\"", "");
                                Logger.d(TAG, "[getConnectedWifiSsid]method 1 wifiName:{?}", wifiName);

                            }
                        }
                    }

                    // Besides an empty name, both literal placeholder spellings count as "no name"
                    // and trigger the next step.
                    if (TextUtils.isEmpty(wifiName) || wifiName.equals("<unknown ssid>") || wifiName.equals("unknown ssid")) {
                        Logger.d(TAG, "[getConnectedWifiSsid] method 1 ssid is empty or ssid == <unknown ssid>," +
                                "start method2 ");
                        //methond2 获取当前连接的wifi名称
                        wifiName = wifiInfo.getSSID();
                        Logger.d(TAG, "[getConnectedWifiSsid]method 2 wifiInfo.getSSID():{?}", wifiName);
                        if (null != wifiName) {
                            wifiName = wifiName.replace("\"", "");
                        }
                    }

                    if (TextUtils.isEmpty(wifiName) || wifiName.equals("<unknown ssid>") || wifiName.equals("unknown " +
                            "ssid")) {
                        Logger.d(TAG, "[getConnectedWifiSsid] method 1、method 2 ssid is empty or ssid == <unknown ssid>," +
                                "start method3");
                        // A missing ConnectivityManager makes this step throw into the catch. The
                        // name found by the earlier steps is then returned as it stands.
                        ConnectivityManager connManager = (ConnectivityManager) AppContextHolder
                                .getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        // The result of step three is taken only from an active Wi-Fi network.
                        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
                        if (null != activeNetInfo && activeNetInfo.isConnected()
                                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetInfo.getExtraInfo() != null) {
                            //method3 获取当前连接的wifi名称
                            wifiName = activeNetInfo.getExtraInfo();
                        }
                        // If step three's conditions fail, wifiName keeps the step two value,
                        // which may still be a placeholder or null, and that value is returned.
                        Logger.d(TAG, "[getConnectedWifiSsid]method 3 wifiInfo.getSSID():{?}", wifiName);
                        if (null != wifiName) {
                            wifiName = wifiName.replace("\"", "");
                        }
                    }
                } else {
                    Logger.d(TAG, "[getConnectedWifiSsid] wifiInfo == null");
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "[getConnectedWifiSsid] Exception", e);
        }
        Logger.d(TAG, "[getConnectedWifiSsid] wifiName:{?}", wifiName);
        return wifiName;
    }

    /**
     * 获取已连接WIFI的Mac地址
     */
    public static String getConnectedWifiMacAddr() {
        try {
            // Scans every interface for one named wlan0, ignoring case. Only that interface's
            // hardware address is used, and the method returns on the first such interface.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                // A wlan0 interface without a hardware address gives an empty string, unlike the
                // fixed fallback at the end.
                if (mac == null) {
                    return "";
                }

                StringBuilder buf = new StringBuilder();
                // Each byte becomes two uppercase hex digits plus a colon. For a negative byte,
                // %02X prints the unsigned value, so (byte) -1 prints FF. Six bytes give 18
                // characters, and 17 after the trailing colon is removed.
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }

                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ignored) {
        }

        // Returned when no wlan0 interface exists or the interface enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * 获取WIFI的信道
     */
    public static int getCurrentWifiChannel(Context context) {
        // -1 means no channel. It is returned for a null context, a missing WifiManager, no
        // matching scan result or any exception.
        if (context == null) {
            return -1;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return -1;
        }

        int wifiChannel;
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The channel is found by matching the connection's BSSID and SSID against the latest
            // scan results. The matched result's frequency is then converted with
            // getChannelByFrequency.
            List<ScanResult> listResult = wifiManager.getScanResults();
            for (ScanResult scanResult : listResult) {
                // substring(1, length - 1) drops the first and last characters of getSSID, which
                // removes surrounding quotes. A quoted home therefore compares as home. A null
                // SSID or a null scan list throws, and the method ends as -1.
                if (wifiInfo != null && scanResult.BSSID.equalsIgnoreCase(wifiInfo.getBSSID()) && scanResult.SSID.equalsIgnoreCase(wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1))) {
                    int frequency = scanResult.frequency;
                    Logger.d(TAG, "getCurrentWifiChannel frequency:{?}", frequency);
                    wifiChannel = getChannelByFrequency(frequency);
                    Logger.d(TAG, "getCurrentWifiChannel wifiChannel:{?}", wifiChannel);
                    return wifiChannel;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception =", e);
        }
        Logger.d(TAG, "getCurrentWifiChannel no get wifiChannel");
        return -1;
    }

    /**
     * 获取2.4/5G的信道
     */
    public static int getChannelByFrequency(int frequency) {
        // The lookup is exact only. For example, 2437 gives 6, 5785 gives 157, and any frequency
        // not in the table, such as 5180, gives -1.
        return null != channelMap && channelMap.containsKey(frequency) ? channelMap.get(frequency) : -1;
    }

    static {
        // Runs once at class load, before any method can read channelMap. The 2.4 GHz entries step
        // 5 MHz from 2412 for channels 1 to 13, with 2484 as channel 14. The 5 GHz entries step 20
        // MHz from 5745 for channels 149 to 165.
        channelMap = new HashMap<>();
        //2.4G
        channelMap.put(2412, 1);
        channelMap.put(2417, 2);
        channelMap.put(2422, 3);
        channelMap.put(2427, 4);
        channelMap.put(2432, 5);
        channelMap.put(2437, 6);
        channelMap.put(2442, 7);
        channelMap.put(2447, 8);
        channelMap.put(2452, 9);
        channelMap.put(2457, 10);
        channelMap.put(2462, 11);
        channelMap.put(2467, 12);
        channelMap.put(2472, 13);
        channelMap.put(2484, 14);
        //5G
        channelMap.put(5745, 149);
        channelMap.put(5765, 153);
        channelMap.put(5785, 157);
        channelMap.put(5805, 161);
        channelMap.put(5825, 165);
    }

    public static String getNetworkOperator(Context context) {
        // The operator code is read only while the SIM reports READY. Otherwise, or with no
        // context or TelephonyManager, the result is an empty string.
        if (context == null) {
            return "";
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return telephonyManager.getNetworkOperator();
        }
        return "";
    }

    /**
     * 获取已连接WIFI的SSID
     */
    public static String getWifiSSID(Context context) {
        // Unlike getConnectedWifiSsid, this returns the SSID exactly as WifiInfo gives it, quotes
        // included. It returns null when there is no context or WifiManager, and an empty string
        // when there is no connection info.
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            return info.getSSID();
        }
        return "";
    }

    public static boolean isWifiConnect(Context context) {
        Logger.d(TAG, "[isWifiConnect]start");
        try {
            // Only the type of the active network is compared; isConnected is not consulted. A
            // null context gives a null manager through getConnectivityService and ends as false.
            ConnectivityManager connManager = getConnectivityService(context);
            if (connManager != null) {
                NetworkInfo info = connManager.getActiveNetworkInfo();
                if (info != null) {
                    int networkType = info.getType();
                    boolean isWifi = (networkType == ConnectivityManager.TYPE_WIFI);
                    Logger.d(TAG, "[isWifiConnect]end networkType:{?};" +
                            "return isWifi:{?}", networkType, isWifi);
                    return isWifi;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "[isWifiConnect]Exception", e);
        }

        Logger.d(TAG, "[isWifiConnect]end,return false");
        return false;
    }

    /**
     * 判断当前是否是手机网络
     */
    public static boolean isMobileType(int netType) {
        // Only the 2G, 3G and 4G classes count. NETWORK_CLASS_5G, OTHER, WIFI and UNKNOWN all give
        // false.
        return (netType == NETWORK_CLASS_2_G || netType == NETWORK_CLASS_3_G || netType == NETWORK_CLASS_4_G);
    }

    /**
     * Extends NetStateChangeCallBack so that one object can receive NetReceiver's connectivity
     * events together with its Wi-Fi strength and on/off events.
     */
    public static interface NetReceiverCallBack extends NetStateChangeCallBack {
        void onWifiSignalStrenghChange();

        void onWifiDeviceStatusForReciver(boolean isOpened);
    }

    public static interface NetStateChangeCallBack {
        void onConnectChange();
    }

    public static interface MobileStrenghCallBack {
        void onMobileSignalStrenghChange(SignalStrength mSignalStrength);
    }

    /**
     * Callback interface of NetWorkListener. onNetChange receives a NETWORK_CLASS code or a
     * ChannelManager override, and onSignalStrenghChange receives a level computed by getLevel.
     */
    public static interface NetWorlkCallBack {
        void onNetChange(int type);

        void onSignalStrenghChange(int strength);

        void onWifiDeviceStatus(boolean isOpened);
    }

    public static boolean isWifiEnable() {
        // Reads the static state that NetReceiver writes. It stays 0 until a Wi-Fi state broadcast
        // reports enabled or disabled, so this returns false before then and also while Wi-Fi is
        // disabled.
        if (NetReceiver.isWifiEnable == SIGNAL_WIFI_ENABLE) {
            return true;
        } else {
            return false;
        }
    }

    public static class NetChangeReceiver extends BroadcastReceiver {

        public NetStateChangeCallBack netReceiverCallBack;

        /**
         * Registers itself on the application context during construction. Registration errors are
         * swallowed, so a failed registration simply produces no callbacks. destroy must be called
         * to unregister.
         */
        public NetChangeReceiver(NetStateChangeCallBack callBack) {
            netReceiverCallBack = callBack;
            IntentFilter netFilter = new IntentFilter();
            netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netFilter.setPriority(1000);
            try {
                AppContextHolder.getContext().registerReceiver(this, netFilter);
            } catch (Throwable e) {
            }
        }

        public void destroy() {
            try {
                AppContextHolder.getContext().unregisterReceiver(this);
            } catch (Throwable e) {
                Logger.e(TAG, "[destroy]unregisterReceiver", e);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Only CONNECTIVITY_ACTION is forwarded. The callback is called without a null
                // check, so the one passed to the constructor must not be null.
                if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Logger.d(TAG, "jdoe com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive CONNECTIVITY_ACTION");
                    netReceiverCallBack.onConnectChange();
                }
            } else {
                Logger.d(TAG, "[onReceive]NetChangeReceiver intent == null");
            }
        }
    }

    public static class NetReceiver extends BroadcastReceiver {

        public NetReceiverCallBack netReceiverCallBack;
        /**
         * This field is static, so every NetReceiver instance shares it and
         * AutoNetworkUtil.isWifiEnable reads it. It holds SIGNAL_WIFI_ENABLE, SIGNAL_WIFI_UNENABLE
         * or the initial 0.
         */
        public static int isWifiEnable;

        /**
         * Subscribes to connectivity, RSSI, Wi-Fi on/off and Wi-Fi network-state broadcasts. The
         * string literal is the Android action for Wi-Fi network state changes.
         */
        public NetReceiver(NetReceiverCallBack callBack) {
            netReceiverCallBack = callBack;
            IntentFilter netFilter = new IntentFilter();
            netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            netFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            netFilter.addAction("android.net.wifi.STATE_CHANGE");
            netFilter.setPriority(1000);
            try {
                AppContextHolder.getContext().registerReceiver(this, netFilter);
            } catch (Throwable e) {
            }
        }

        public void destroy() {
            try {
                AppContextHolder.getContext().unregisterReceiver(this);
            } catch (Throwable e) {
                Logger.e(TAG, "[destroy]unregisterReceiver", e);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //提示搜索Wifi
            if (intent != null) {
                String action = intent.getAction();
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // Values 1 and 3 are WifiManager's disabled and enabled states. Transitional
                    // and unknown states leave isWifiEnable unchanged and fire no callback. A
                    // missing extra reads as 0 and is ignored in the same way.
                    int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                    switch (wifistate) {
                        case 1:
                            Logger.d("WIFI状态", "关闭" + wifistate);
                            netReceiverCallBack.onWifiDeviceStatusForReciver(false);
                            isWifiEnable = SIGNAL_WIFI_UNENABLE;
                            break;
                        case 3:
                            Logger.d("WIFI状态", "打开" + wifistate);
                            netReceiverCallBack.onWifiDeviceStatusForReciver(true);
                            isWifiEnable = SIGNAL_WIFI_ENABLE;
                            break;
                    }
                }
                // This check runs after the Wi-Fi state block, not instead of it. The Wi-Fi
                // network-state action matches neither branch but still reaches the native update
                // below.
                if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Logger.d(TAG, "jdoe com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive CONNECTIVITY_ACTION");
                    netReceiverCallBack.onConnectChange();
                } else if (TextUtils.equals(action, WifiManager.RSSI_CHANGED_ACTION)) {
                    Logger.d(TAG, "jdoe com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive RSSI_CHANGED_ACTION");
                    netReceiverCallBack.onWifiSignalStrenghChange();
                }

                // Every non-null broadcast, whatever its action, recomputes the class and passes
                // it to GAdaAndroid.nativeSetNetWorkState. The native side is therefore updated on
                // RSSI-only changes too.
                int customGetNetworkType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getContext());
                Logger.d(TAG, "[getNetWorkType][ChannelManager.getNetWorkState]customGetNetworkType:{?} action:{?}", customGetNetworkType, action);
                GAdaAndroid.nativeSetNetWorkState(customGetNetworkType);
            } else {
                Logger.d(TAG, "[onReceive] intent == null");
            }
        }
    }

    public static class MobileStrengh extends PhoneStateListener {
        public TelephonyManager mTelephonyManager;

        public MobileStrenghCallBack mobileStrenghCallBack;

        /**
         * Starts listening for signal strengths as soon as it is built. Without a TelephonyManager
         * nothing is registered, and destroy then does nothing.
         */
        public MobileStrengh(MobileStrenghCallBack callBack) {
            mobileStrenghCallBack = callBack;
            mTelephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(this, LISTEN_SIGNAL_STRENGTHS);
            }
        }

        public void destroy() {
            if (null != mTelephonyManager) {
                mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength mSignalStrength) {
            // Each update is forwarded unchanged. The callback has no null check, so the one
            // passed to the constructor must not be null.
            super.onSignalStrengthsChanged(mSignalStrength);
            Logger.d(TAG, "jdoe com.autonavi.common.utils.AutoNetworkUtil.MobileStrengh.onSignalStrengthsChanged");
            mobileStrenghCallBack.onMobileSignalStrenghChange(mSignalStrength);
        }
    }

    public static class NetWorkListener {

        /**
         * State shared by both anonymous callbacks and getLevel: the last reported class, the last
         * computed level (2 until first computed) and, below, the latest SignalStrength.
         */
        public int currentNetType = NETWORK_CLASS_UNKNOWN;
        public int currentSignalStrengh = 2;
        public NetWorlkCallBack netWorlkCallBack;
        public NetReceiverCallBack netReceiverCallBack = new NetReceiverCallBack() {

            @Override
            public void onConnectChange() {
                // Recomputes the class on every connectivity broadcast. When isNetworkConnected is
                // false, the class becomes UNKNOWN without asking getNetWorkType.
                if (isNetworkConnected(AppContextHolder.getContext())) {
                    currentNetType = getNetWorkType(AppContextHolder.getContext());
                } else {
                    currentNetType = NETWORK_CLASS_UNKNOWN;
                }

                if (netWorlkCallBack != null) {
                    netWorlkCallBack.onNetChange(currentNetType);
                    // The level is refreshed and reported only while a class other than UNKNOWN is
                    // current. After a disconnect, the previous level stays in
                    // currentSignalStrengh but is not reported.
                    if (currentNetType != NETWORK_CLASS_UNKNOWN) {
                        currentSignalStrengh = getLevel();
                        netWorlkCallBack.onSignalStrenghChange(currentSignalStrengh);
                    }
                }

                Logger.d("NetWorkListener", "onConnectChange netType = {?}, level = {?}", currentNetType, currentSignalStrengh);
            }

            @Override
            public void onWifiSignalStrenghChange() {
                if (netWorlkCallBack != null) {

                    // RSSI broadcasts only matter while the current class is Wi-Fi. On mobile or
                    // with no connection they change nothing.
                    if (currentNetType == NETWORK_CLASS_WIFI) {
                        currentSignalStrengh = getLevel();
                        netWorlkCallBack.onSignalStrenghChange(currentSignalStrengh);
                    }
                }

                Logger.d("NetWorkListener", "onWifiSignalStrenghChange netType = {?}, level = {?}", currentNetType, currentSignalStrengh);
            }

            @Override
            public void onWifiDeviceStatusForReciver(boolean isOpened) {
                if (netWorlkCallBack != null) {
                    netWorlkCallBack.onWifiDeviceStatus(isOpened);
                }
                Logger.d("NetWorkListener", "onWifiDeviceStatusForReciver isOpened = {?}", isOpened);
            }
        };
        public MobileStrenghCallBack mobileStrenghCallBack = new MobileStrenghCallBack() {

            @Override
            public void onMobileSignalStrenghChange(SignalStrength mSignalStrength) {
                // The SignalStrength is cached before the early return, so getLevel can use it
                // after a later switch from Wi-Fi to mobile.
                NetWorkListener.this.mSignalStrength = mSignalStrength;

                if (netWorlkCallBack != null) {
                    // While on Wi-Fi, mobile signal updates change neither the class nor the
                    // level.
                    if (currentNetType == NETWORK_CLASS_WIFI) {
                        return;
                    }

                    // Mobile signal updates also act as a poll of the class. onNetChange fires
                    // only when the class actually changes, while the level is reported on every
                    // update unless the class is UNKNOWN.
                    int newCurrentNetType = getNetWorkType(AppContextHolder.getContext());
                    if (newCurrentNetType != currentNetType) {
                        currentNetType = newCurrentNetType;
                        netWorlkCallBack.onNetChange(currentNetType);
                    }

                    if (currentNetType != NETWORK_CLASS_UNKNOWN) {
                        currentSignalStrengh = getLevel();
                        netWorlkCallBack.onSignalStrenghChange(currentSignalStrengh);
                    }
                }

                Logger.d("NetWorkListener", "onMobileSignalStrenghChange netType = {?}, level = {?}", currentNetType, currentSignalStrengh);
            }
        };

        public NetReceiver netReceiver;
        public MobileStrengh mMobileStrengh;
        public SignalStrength mSignalStrength;

        public NetWorkListener(NetWorlkCallBack callBack) {
            netWorlkCallBack = callBack;

            // The initial class and level are computed and reported before either receiver exists,
            // so the callback always gets one onNetChange up front.
            if (isNetworkConnected(AppContextHolder.getContext())) {
                currentNetType = getNetWorkType(AppContextHolder.getContext());
            } else {
                currentNetType = NETWORK_CLASS_UNKNOWN;
            }
            if (netWorlkCallBack != null) {
                netWorlkCallBack.onNetChange(currentNetType);
                if (currentNetType != NETWORK_CLASS_UNKNOWN) {
                    // At this point mSignalStrength is still null. On mobile without flag 10021,
                    // the initial level is therefore the default 2.
                    currentSignalStrengh = getLevel();
                    netWorlkCallBack.onSignalStrenghChange(currentSignalStrengh);
                }
            }
            // Both registrations happen last, after the initial report. destroy must be called to
            // release them.
            netReceiver = new NetReceiver(netReceiverCallBack);
            mMobileStrengh = new MobileStrengh(mobileStrenghCallBack);
        }

        private int getLevel() {
            int level = 2;
            // For Wi-Fi, calculateSignalLevel with 5 buckets maps the RSSI to 0 to 4. A missing
            // WifiInfo keeps the default of 2.
            if (currentNetType == NETWORK_CLASS_WIFI) {
                WifiManager wifiManager = (WifiManager) AppContextHolder.getContext().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (null != wifiInfo) {
                    level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                }
            } else {
                // For any other class, flag 10021 makes ChannelManager integer 30011 the level.
                // Otherwise the level is read through reflection from SignalStrength.getLevel, and
                // 2 is kept when no strength has arrived yet or the call fails.
                if (ChannelManager.getInstance().getBooleanValue(10021)) {
                    level = ChannelManager.getInstance().getIntValue(30011);
                    Logger.d(TAG, "====asmith AutoNetworkUtil getLevel = {?}", level);
                } else {
                    try {
                        if (mSignalStrength != null) {
                            Class<?> clazz = mSignalStrength.getClass();
                            Method method = clazz.getMethod("getLevel");
                            level = (Integer) method.invoke(mSignalStrength);
                        }
                    } catch (Exception e) {
                        Logger.E("com.autonavi.common.auto_utils.AutoNetworkUtil.NetWorkListener.getLevel", e);
                    }
                }
            }

            return level;
        }

        /**
         * Unregisters the broadcast receiver and stops the phone-state listener. After this,
         * neither source delivers further callbacks, and the fields keep their last values.
         */
        public void destroy() {
            if (null != netReceiver) {
                netReceiver.destroy();
            }
            if (null != mMobileStrengh) {
                mMobileStrengh.destroy();
            }
        }

        public NetWorlkCallBack getNetWorlkCallBack() {
            return netWorlkCallBack;
        }
    }
}
