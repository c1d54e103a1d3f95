/*
 * Decides whether the device counts as networked and stores the answer in WifiDirectPrefs. The
 * first isNetDevice call after start or after resetNetDevice runs initNetState: when the
 * has-checked preference is unset it takes current availability, and otherwise it reads the stored
 * state and re-evaluates connectivity. A CONNECTIVITY_ACTION receiver and a Timer that pings every
 * TIMER_INTERVAL ms confirm reachability; a successful ping stores true and stops both, while
 * RETRY_TIMES_MAX failures in a row stop only the timer. The static isNetDevice and
 * hasCheckedNetState are shared by all callers, and the timer task runs on the Timer's own thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * desc   : 网络设备检测
 */
public class NetworkDeviceChecker {

    public static String TAG = "h30";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile NetworkDeviceChecker instance = null;
    public static boolean isNetDevice;
    public static boolean hasCheckedNetState;
    private static final int TIMER_INTERVAL = 5 * 1000;
    /**
     * With the first ping at 0 ms and 5000 ms between pings, four straight failures stop the timer
     * at about 15 s.
     */
    private static final int RETRY_TIMES_MAX = 4;

    public ConnectivityReceiver networkReceiver;
    public Timer netCheckTimer = null;
    /**
     * Reset to 0 on each timer start and counted up on the Timer thread.
     */
    public int failCount = 0;

    public static NetworkDeviceChecker getInstance() {
        if (instance == null) {
            synchronized (NetworkDeviceChecker.class) {
                if (instance == null) {
                    instance = new NetworkDeviceChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 是否是网络设备
     */
    public synchronized boolean isNetDevice(Context context) {
        // The flag is set only after initNetState returns, and resetNetDevice clears it;
        // synchronized so that concurrent first calls initialize only once.
        if (!hasCheckedNetState) {
            initNetState(context);
            hasCheckedNetState = true;
        }

        Logger3.debug(TAG, "is_net_device = {?}", isNetDevice);

        return isNetDevice;
    }

    /**
     * 注册广播接收者，用于监听网络连接状态，如果网络断开重新连接定时轮训
     */
    public final void registerConnectivityReceiver(Context context) {
        if (null == networkReceiver) {
            networkReceiver = new ConnectivityReceiver();
            context.registerReceiver(networkReceiver, networkReceiver.createIntentFilter());
        }
    }

    /**
     * 重置检测项目
     */
    public synchronized void resetNetDevice(Context context) {
        Logger3.debug(TAG, "resetNetDevice");
        hasCheckedNetState = false;
        stopNetCheckTimer();
        unregisterConnectivityReceiver(context);
    }

    /**
     * 初始化网络连接状态
     */
    public final void initNetState(Context context) {
        // The has-checked preference is written true before branching, so only an initialization
        // that finds it unset takes the first branch.
        boolean isInited = WifiDirectPrefs.getBoolean2(context, "WIFI_DIRECT_DEVICE_HAS_CHECK_NET_STATE", false);
        WifiDirectPrefs.putBoolean2(context, "WIFI_DIRECT_DEVICE_HAS_CHECK_NET_STATE", true);
        if (!isInited) {
            isNetDevice = WifiConnectUtils.isNetworkAvailable(context);
            WifiDirectPrefs.putBoolean2(context, "WIFI_DIRECT_DEVICE_NET_STATE", isNetDevice);
            registerConnectivityReceiver(context);
        } else {
            // A missing stored state defaults to true.
            isNetDevice = WifiDirectPrefs.getBoolean2(context, "WIFI_DIRECT_DEVICE_NET_STATE", true);
            // Re-evaluates connectivity now, which may start the ping timer, and then listens for
            // later changes.
            handleConnectivityChange(context);
            registerConnectivityReceiver(context);
        }

        Logger3.debug(TAG, "is_net_device = {?}", isNetDevice);
    }

    /**
     * 开启定时轮训任务
     * @param context 上下文
     */
    public final synchronized void startNetCheckTimer(Context context) {
        // stopNetCheckTimer always nulls the field, so a new Timer is created each time; a
        // cancelled Timer cannot take new tasks.
        stopNetCheckTimer();
        if (netCheckTimer == null) {
            netCheckTimer = new Timer();
        }
        failCount = 0;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                NetworkDeviceChecker.this.onNetCheckTick(context);
            }
        };
        // A delay of 0 runs the first ping at once on the Timer's thread.
        netCheckTimer.schedule(timerTask, 0, TIMER_INTERVAL);
    }

    /**
     * 停止定时检测
     */
    public final synchronized void stopNetCheckTimer() {
        try {
            if (netCheckTimer != null) {
                netCheckTimer.cancel();
                netCheckTimer.purge();
            }
        } catch (Exception e) {
            Logger3.debug(TAG, "stopNetCheckTimer error");
        } finally {
            // Cleared in finally, so even a failing cancel makes room for a fresh Timer.
            netCheckTimer = null;
        }
    }

    /**
     * 定时检测网络连通性，连续失败达到上限后停止检测
     */
    public final void onNetCheckTick(Context context) {
        Logger3.debug(TAG, "timer runnable");
        boolean isConnect = WifiConnectUtils.pingTest();
        Logger3.debug(TAG, "timer runnable pingNet = {?}", isConnect);
        if (isConnect) {
            terminateNetCheck(context, true);
        } else {
            failCount ++;
            // Example: four failed pings in a row raise failCount to 4 and stop the timer without
            // storing any result.
            if (failCount >= RETRY_TIMES_MAX) {
                stopNetCheckTimer();
            }
        }
    }

    /**
     * 检测结束
     * @param isConnect       true:联网设备;false:非联网设备
     */
    public final void terminateNetCheck(Context context, boolean isConnect) {
        Logger3.debug(TAG, "terminateNetCheck,isConnect = {?}", isConnect);
        // Only the stored preference is written; the static isNetDevice keeps its value until a
        // later initNetState reads the preference.
        WifiDirectPrefs.putBoolean2(context, "WIFI_DIRECT_DEVICE_NET_STATE", isConnect);
        stopNetCheckTimer();
        unregisterConnectivityReceiver(context);
    }

    public final void unregisterConnectivityReceiver(Context context) {
        if (networkReceiver != null) {
            try {
                // Any error from unregistering is swallowed, and the field is cleared either way.
                context.unregisterReceiver(networkReceiver);
            } catch (Exception ignored) {
            }
            // 置空以便重置后可以重新注册
            networkReceiver = null;
        }
    }

    /**
     * Wifi和网络状态广播接收
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        public IntentFilter createIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and other actions are ignored.
            if ((intent != null) && (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))) {
                handleConnectivityChange(context);
            }
        }
    }

    /**
     * An available network of type 0 starts the ping timer only when no Wi-Fi Direct connection is
     * up, and any other type starts it directly. With no network, false is stored and any running
     * timer is left alone.
     */
    public final void handleConnectivityChange(Context context) {
        if (WifiConnectUtils.isNetworkAvailable(context)) {
            if (WifiConnectUtils.getNetworkType(context) == 0) {
                if (!WifiConnectUtils.isWifiDirectConnected(context)) {
                    startNetCheckTimer(context);
                }
            } else {
                startNetCheckTimer(context);
            }
        } else {
            WifiDirectPrefs.putBoolean2(context, "WIFI_DIRECT_DEVICE_NET_STATE", false);
        }

    }
}
