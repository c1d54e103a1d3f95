/*
 * Connects to and disconnects from Wi-Fi networks, reports the connection type and state, and
 * tracks one connection attempt in shared static fields. connectWifi stores the target SSID and
 * calls startRecording, which resets the log, sets the scanning and searching flags and records
 * the start time. The registered WifiStateReceiver then appends Wi-Fi state changes to that log
 * and, on scan results, records how long it took until a saved config matching the target showed
 * up. Connect and disconnect broadcasts reset the tracking state and tell every listener whether
 * the new network's SSID starts with DIRECT-. The tracking fields are plain statics with no
 * locking; only the listener list is guarded, by listenerLock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class WifiConnectUtils {

    /**
     * Read and changed only inside listenerLock blocks in addListener, removeListener and
     * notifyListeners.
     */
    public static List<ConnectListener> listeners = new ArrayList<>();
    /**
     * Non-null only while registered; registerWifiStateReceiver checks it to avoid registering
     * twice.
     */
    public static WifiStateReceiver receiver;

    /**
     * 连接的结果
     */
    public static boolean connectResult;
    /**
     * 是否正在扫描接入点
     */
    public static boolean scanning;
    /**
     * 是否继续查找连接目标wifi
     */
    public static boolean searching;
    /**
     * Replaced by startRecording and null before the first connect attempt. connectResult is set
     * true only by connectWifi, after startRecording, so the receiver's getLog calls guarded by
     * isConnectResult see a non-null log.
     */
    public static StringBuilder log;
    /**
     * 开始的时间
     */
    public static long startTime = -1L;
    /**
     * 扫描到的该设备所在的时间
     */
    public static long endTime = -1L;
    /**
     * 需要扫描连接到的目标信息
     */
    public static String targetSsid = "";

    /**
     * Single monitor shared by every listener-list operation.
     */
    public static Object listenerLock = new Object();

    public interface ConnectListener {
        /**
         * 连接到wifi热点的结果
         *
         * @param result 是否成功
         * @param name   当前连接的ssid
         */
        void onConnectResult(boolean result, String name);
    }

    /**
     * Delegates unchanged; the receiver calls it with false so no "stop by user" note is added.
     */
    public static void resetState(boolean stopByUser) {
        clearConnectState(stopByUser);
    }

    public static void clearConnectState(boolean stopByUser) {
        // The note is added only when an attempt had succeeded and a log exists; all tracking
        // fields are reset either way.
        if (stopByUser && connectResult && log != null) {
            log.append(" stop by user!");
        }
        connectResult = false;
        scanning = false;
        searching = false;
        startTime = -1L;
        endTime = -1L;
    }

    public static void addListener(ConnectListener listener) {
        synchronized (listenerLock) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ConnectListener listener) {
        synchronized (listenerLock) {
            listeners.remove(listener);
        }
    }

    /**
     * 注册wifi change
     */
    public static void registerWifiStateReceiver(Context context) {
        // Only the first call registers; later calls keep the existing receiver and ignore the new
        // context.
        if (receiver == null) {
            receiver = new WifiStateReceiver();
            context.registerReceiver(receiver, receiver.createIntentFilter());
        }
    }

    /**
     * 取消注册需要退出
     */
    public static void unregisterWifiStateReceiver(Context context) {
        if (receiver != null) {
            // If unregistering throws, receiver stays non-null and a later register call will not
            // register again.
            try {
                context.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 连接到指定ssid
     *
     * @param ssid     wifi ssid
     * @param password wifi 密码
     */
    public static boolean connectWifi(Context context, String ssid, String password) {
        DebugLog.d("WifiConnectUtils", "connectWifiWithSSID ssid = {?},password = {?}", ssid, "***");
        try {
            // With Wi-Fi off or no service, connectResult is set false and no saved config is
            // touched.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || (!wifiManager.isWifiEnabled())) {
                connectResult = false;
                return false;
            }
            // 先移除已保存的同名配置
            List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
            if (configurations != null) {
                // Saved SSIDs are stored quoted, which is why the quoted name is compared. Only
                // the first match is removed.
                for (WifiConfiguration config : configurations) {
                    if (!TextUtils.isEmpty(config.SSID)
                            && config.SSID.equals(String.format("\"%s\"", ssid))) {
                        wifiManager.removeNetwork(config.networkId);
                        break;
                    }
                }
            }
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = String.format("\"%s\"", ssid);
            config.preSharedKey = String.format("\"%s\"", password);
            // Target and recording are set before the network calls, so broadcasts caused by this
            // connect are measured against this start time.
            targetSsid = ssid;
            startRecording();

            // Passing true to enableNetwork disables the other saved networks. The return
            // value here is taken from reconnect() instead.
            wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
            // Requesting a scan produces the scan-results broadcasts that the receiver uses to
            // stop the search timer.
            wifiManager.startScan();
            connectResult = wifiManager.reconnect();
            return connectResult;
        } catch (Exception e) {
        }
        // Exceptions are swallowed and reported as false.
        return false;
    }

    /**
     * 断开连接
     *
     * @param context context
     * @return boolean
     */
    public static boolean disconnectWifi(Context context) {
        DebugLog.d("WifiConnectUtils", "disConnectWifiWithSSID");
        // State is cleared before the DIRECT- check, so even the early false return leaves
        // tracking reset.
        clearConnectState(true);
        try {
            // Acts only while the current SSID starts with DIRECT-. Unlike connectWifi, every
            // saved config with that SSID is removed, not just the first.
            if (!isWifiDirectConnected(context)) {
                return false;
            }
            String ssid = getCurrentSsid(context);
            // getCurrentSsid strips the quotes, so the SSID is quoted again below to match saved
            // configs.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            if (list != null) {
                for (WifiConfiguration config : list) {
                    if (!TextUtils.isEmpty(config.SSID)
                            && config.SSID.equals(String.format("\"%s\"", ssid))) {
                        wifiManager.removeNetwork(config.networkId);
                        DebugLog.d("WifiConnectUtils", "disConnectWifiWithSSID disconnect id = {?}", config.networkId);
                    }
                }
            }
            // Returns the result of WifiManager.disconnect().
            return wifiManager.disconnect();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Removes only the first saved config with that SSID, and returns true as soon as
     * one is found. It disconnects only when the current network is a DIRECT- one. Returns false
     * when Wi-Fi is off or nothing matches.
     */
    public static boolean disconnectWifiBySsid(Context context, String ssid) {
        DebugLog.d("WifiConnectUtils", "disConnectWifiWithSSID");
        // Tracking state is cleared even if no matching config is found.
        clearConnectState(true);
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || (!wifiManager.isWifiEnabled())) {
                return false;
            }
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            if (list != null) {
                for (WifiConfiguration config : list) {
                    if (!TextUtils.isEmpty(config.SSID) && config.SSID.equals(String.format("\"%s\"", ssid))) {
                        wifiManager.removeNetwork(config.networkId);
                        DebugLog.d("WifiConnectUtils", "disConnectWifiWithSSID disconnect");
                        if (isWifiDirectConnected(context)) {
                            wifiManager.disconnect();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static class WifiStateReceiver extends BroadcastReceiver {

        /**
         * The three actions match the three branches handled in onReceive.
         */
        public IntentFilter createIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            return filter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d("WifiConnectUtils", "WifiStateReceiver onReceive intent = {?}", intent);
            if (intent == null) {
                return;
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = networkInfo.getState();
                if (state.equals(NetworkInfo.State.DISCONNECTED)) {
                    DebugLog.d("WifiConnectUtils", "wifi断开");
                    // A disconnect is reported to listeners as false with an empty name.
                    WifiConnectUtils.resetState(false);
                    WifiConnectUtils.notifyListeners(false, "");
                } else if (state.equals(NetworkInfo.State.CONNECTED)) {
                    String ssid = getCurrentSsid(context);
                    DebugLog.d("WifiConnectUtils", "连接到网络 {?}", ssid);
                    // Success means only that the current SSID starts with DIRECT-; for example,
                    // connecting to "HomeNet" calls onConnectResult(false, "HomeNet").
                    boolean connectResult = WifiConnectUtils.isWifiDirectConnected(context);
                    WifiConnectUtils.resetState(false);
                    WifiConnectUtils.notifyListeners(connectResult, ssid);
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Logged only during a recorded attempt; scanning stays true until
                // clearConnectState, so every state change until then is appended.
                if (isConnectResult() && isScanning()) {
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                    int previousWifiState = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, -1);
                    // Missing extras appear as -1.
                    String msg = " preview state = " + previousWifiState + " new state = " + wifiState;
                    getLog().append(msg);
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                // 找到设备的所在的时间
                if (isConnectResult() && isSearching()) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                    if (list != null) {
                        for (WifiConfiguration config : list) {
                            if (!TextUtils.isEmpty(config.SSID)
                                    && config.SSID.contains(getTargetSsid())) {
                                setSearching(false);
                                setEndTime(SystemClock.elapsedRealtime());
                                // Seconds, with integer division: start 10000 ms and end 12500 ms
                                // log 2.
                                getLog().append("findDeviceCostTime = ").append((getEndTime() - getStartTime()) / 1000L);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public static String getLogMessage() {
        // Without a successful attempt the log is not shown, only a fixed failure text.
        if (!connectResult) {
            return "connectOperate failure!";
        }
        return log != null ? log.toString() : "";
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        DebugLog.d("WifiConnectUtils", "[NetworkUtil]getConnectivityService");
        ConnectivityManager manager = null;
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; any exception leaves
            // the result null.
            manager = (ConnectivityManager) context.getSystemService("connectivity");
        } catch (Exception e) {
            DebugLog.e("WifiConnectUtils", "[NetworkUtil]getConnectivityService.Exception", e);
        }

        return manager;
    }

    public static int getNetworkType(Context context) {
        // Result codes: 0 Wi-Fi, 1 mobile, 2 connected on another type, 3 not connected, a null
        // context, or an exception.
        int NETWORK_CLASS_UNKNOWN = 2;
        int NETWORK_CLASS_WIFI = 0;
        int NETWORK_CLASS_UNCONNECT = 3;
        int NETWORK_CLASS_4G = 1;

        int networkClass = NETWORK_CLASS_UNKNOWN;
        if (context == null) {
            DebugLog.d("WifiConnectUtils", "[getNetWorkType]context ==null, NETWORK_CLASS_UNCONNECT");
            networkClass = NETWORK_CLASS_UNCONNECT;
            return networkClass;
        } else {
            DebugLog.d("WifiConnectUtils", "[NetworkUtil]getNetWorkType");

            try {
                ConnectivityManager connectivity = getConnectivityManager(context);
                if (connectivity != null) {
                    NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {

                        DebugLog.d("WifiConnectUtils", "[getNetWorkType]isConnected={?}", networkInfo.isConnected());
                        int type = networkInfo.getType();
                        DebugLog.d("WifiConnectUtils", "[getNetWorkType]type={?}", type);
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            networkClass = NETWORK_CLASS_WIFI;
                        } else if (type == ConnectivityManager.TYPE_MOBILE) {
                            networkClass = NETWORK_CLASS_4G;
                        } else {
                            DebugLog.d("WifiConnectUtils", "[getNetWorkType]other");
                        }

                        // Reached only for a connected network, so an unrecognised type returns 2,
                        // not 3.
                        return networkClass;
                    }
                }

                DebugLog.d("WifiConnectUtils", "[getNetWorkType]NETWORK_CLASS_UNCONNECT");
                networkClass = NETWORK_CLASS_UNCONNECT;
            } catch (Exception e) {
                DebugLog.d("WifiConnectUtils", "[getNetWorkType]exception NETWORK_CLASS_UNCONNECT");
                networkClass = NETWORK_CLASS_UNCONNECT;
            }

            return networkClass;
        }
    }

    public static String getCurrentSsid(Context context) {
        // Stays empty when the service or connection info cannot be read.
        String result = "";
        WifiManager wifiManager;
        WifiInfo connectionInfo;
        String ssid;
        try {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo == null) {
                return "";
            }
            ssid = connectionInfo.getSSID();
        } catch (Exception e) {
            DebugLog.d("WifiConnectUtils", "get ssid error {?}", e.getMessage());
            DebugLog.d("WifiConnectUtils", "return getSSID ssid = {?}", result);
            return result;
        }

        try {
            DebugLog.d("WifiConnectUtils", "case 1 getSSID ssid = {?}", ssid);

            // When the reported SSID is empty, the saved config with the same network id supplies
            // the name.
            if (TextUtils.isEmpty(ssid)) {
                int networkId = connectionInfo.getNetworkId();
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                if (configuredNetworks != null) {
                    for (WifiConfiguration configuration : configuredNetworks) {
                        if (configuration.networkId == networkId) {
                            ssid = configuration.SSID;
                            DebugLog.d("WifiConnectUtils", "case 2 getSSID ssid = {?},networkId = {?}", ssid, networkId);
                            break;
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(ssid)) {
                // 去掉ssid两端的引号
                if (ssid.startsWith("\"")) {
                    // Removes only a leading quote; the trailing one is removed below. For
                    // example, "\"Car\"" becomes "Car\"" and then "Car".
                    result = ssid.substring(1, ssid.length());
                } else {
                    result = ssid;
                }

                if (result.endsWith("\"")) {
                    result = result.substring(0, result.length() - 1);
                }
            }
        } catch (Exception e) {
            // 出错时返回已读取到的ssid
            result = ssid;
            DebugLog.d("WifiConnectUtils", "get ssid error {?}", e.getMessage());
        }

        DebugLog.d("WifiConnectUtils", "return getSSID ssid = {?}", result);
        return result;
    }

    public static boolean isApEnabled(Context context) {
        // Starts true, so a failed reflective call reports the access point as enabled.
        boolean enabled = true;

        try {
            // getWifiApState is looked up reflectively and made accessible before invoking.
            Method method = WifiManager.class.getDeclaredMethod("getWifiApState");
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            method.setAccessible(true);
            // Any state other than 11 or 14 leaves the result true.
            int state = (Integer) method.invoke(wifiManager);
            // 11: WIFI_AP_STATE_DISABLED, 14: WIFI_AP_STATE_FAILED
            if (state == 11 || state == 14) {
                enabled = false;
            }
        } catch (Exception e) {
            DebugLog.e("WifiConnectUtils", "[NetworkUtil]isApEnable.Exception", e);
        }

        return enabled;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;

        if (context != null) {
            try {
                ConnectivityManager manager = getConnectivityManager(context);
                if (manager == null) {
                    return false;
                }
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Uses isAvailable, not isConnected, so a network that is available but not
                    // connected still counts.
                    available = networkInfo.isAvailable();
                }
            } catch (Exception e) {
                DebugLog.e("WifiConnectUtils", "[NetworkUtil]isNetworkConnected.Exception", e);
            }
        }

        return available;
    }

    public static boolean isWifiDirectConnected(Context context) {
        DebugLog.d("WifiConnectUtils", "isWifiConnectWithWifiDirect ssid");

        String ssid = getCurrentSsid(context);
        // Works only because getCurrentSsid has stripped quotes; a leading quote would fail the
        // prefix check.
        if (!TextUtils.isEmpty(ssid)) {
            // 以DIRECT-开头的是Wi-Fi Direct热点
            if (ssid.startsWith("DIRECT-")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiEnabled2(Context context) {
        WifiManager mManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return mManager.isWifiEnabled();
    }

    public static boolean isConnectResult() {
        return connectResult;
    }

    public static boolean isScanning() {
        return scanning;
    }

    public static StringBuilder getLog() {
        return log;
    }

    public static boolean isSearching() {
        return searching;
    }

    public static void startRecording() {
        // Each attempt gets a fresh log and start time; endTime stays -1 until the receiver finds
        // the target.
        log = new StringBuilder();
        scanning = true;
        searching = true;
        startTime = SystemClock.elapsedRealtime();
    }

    public static boolean setSearching(boolean searching) {
        WifiConnectUtils.searching = searching;
        // Returns the value it was given, not the previous one.
        return searching;
    }

    public static String getTargetSsid() {
        return targetSsid;
    }

    public static long getEndTime() {
        return endTime;
    }

    public static long setEndTime(long endTime) {
        WifiConnectUtils.endTime = endTime;
        return endTime;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static final boolean pingTest() {
        // One echo request with a 4-second deadline; success depends only on exit status 0, and
        // the output is just logged.
        final String command = "ping -c 1 -w 4 " + "114.114.114.114";
        boolean duan = false;
        Process p = null;
        BufferedReader br = null;
        try {
            p = Runtime.getRuntime().exec(command);
            InputStream is = p.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            // Output is read to the end before waitFor, so the child process is not left blocked
            // writing to its pipe.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            String exitValue = buffer.toString();
            DebugLog.d("WifiConnectUtils", "result content : " + exitValue);
            int status = p.waitFor();

            if (status == 0) {
                DebugLog.d("WifiConnectUtils", "result = " + "success");
                duan = true;
            } else {
                DebugLog.d("WifiConnectUtils", "result = " + "failed");
                duan = false;
            }
        } catch (IOException e) {
            DebugLog.d("WifiConnectUtils", "result = " + "IOException");
            duan = false;
        } catch (InterruptedException e) {
            DebugLog.d("WifiConnectUtils", "result = " + "InterruptedException");
            duan = false;
        } catch (Throwable e) {
            DebugLog.d("WifiConnectUtils", "result = " + null);
            throw e;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }

        return duan;
    }

    public static void notifyListeners(boolean connectResult, String currentSsid) {
        synchronized (listenerLock) {
            if (listeners.isEmpty()) {
                DebugLog.d("WifiConnectUtils", "notifyListener with empty");
                return;
            }
            // Listeners are called on an array copy while the lock is held, so a listener that
            // removes itself on the same thread (the lock is reentrant) does not disturb this
            // pass.
            ConnectListener[] connectListener = new ConnectListener[listeners.size()];
            ConnectListener[] snapshot = listeners.toArray(connectListener);
            for (ConnectListener listener : snapshot) {
                DebugLog.d("WifiConnectUtils", "notifyListener with listener");
                listener.onConnectResult(connectResult, currentSsid);
            }
        }
    }

    public static boolean reconnectWifi(Context context) {
        DebugLog.d("WifiConnectUtils", "reconnectWifi");
        if (context == null) {
            return false;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return false;
            }
            // Acts only when not already on Wi-Fi (mobile, other or unconnected); it reconnects
            // only if the scan request was accepted.
            int type = getNetworkType(context);
            if (type != 0) {
                boolean startScan = wifiManager.startScan();
                DebugLog.d("WifiConnectUtils", "reconnectWifi startScan result = {?}", startScan);
                if (startScan) {
                    boolean reconnect = wifiManager.reconnect();
                    DebugLog.d("WifiConnectUtils", "reconnectWifi reconnect result = {?}", reconnect);
                    return reconnect;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}
