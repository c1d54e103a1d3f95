/*
 * Turns Wi-Fi P2P system broadcasts into calls on one DirectActionListener. getIntentFilter
 * supplies the filter to register this receiver with. onReceive first maps the action to a type
 * code from 0 to 4, then reads that action's extra and calls the matching listener method. Unknown
 * actions, empty actions and a null listener are dropped after logging.
 */
package com.autonavi.link.connect.direct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.link.utils.Logger;

/**
 * 监听关于p2p的系统广播
 *
 */
public class DirectBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "DirectBroadcastReceiver";
    /**
     * The listener may be null; then every broadcast is only logged.
     */
    private DirectActionListener mDirectActionListener;

    public DirectBroadcastReceiver(DirectActionListener directActionListener) {
        mDirectActionListener = directActionListener;
    }

    /**
     * Register this receiver with this filter; the discovery-changed action is added only on API
     * 17+, the only level where case 4 forwards it.
     */
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // 监听P2P是否可用
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        // 可用P2P对等网络列表更改时监听
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        // 连接状态更改时监听
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        // 设备的状态信息更改时监听哪
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        // Api 17及以上的情况下监听发现状态
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
        }
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logging comes before the checks, so dropped broadcasts are logged too.
        Logger.d(TAG, "接收到广播： " + intent.getAction());
        if (mDirectActionListener == null) {
            return;
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        int actionType;
        // First maps the action to a code (0 state, 1 peers, 2 connection, 3 this device, 4
        // discovery, -1 other); the second switch reads the extra for that code.
        switch (action) {
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                actionType = 0;
                break;
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                actionType = 1;
                break;
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                actionType = 2;
                break;
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:
                actionType = 3;
                break;
            case WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION:
                actionType = 4;
                break;
            default:
                actionType = -1;
                break;
        }
        switch (actionType) {
            // 检查P2P是否可用
            case 0:
                // A missing extra counts as WIFI_P2P_STATE_DISABLED.
                int wifiP2pState = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED);
                mDirectActionListener.onP2pStateChangedAction(wifiP2pState);
                break;

            // 对等网络可用列表更改的时候调用
            case 1:
                WifiP2pDeviceList wifiP2pDeviceList = null;
                // The device list extra is read only above API 18; otherwise the listener gets
                // null and must request the peer list itself.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    wifiP2pDeviceList = intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST);
                }
                mDirectActionListener.onPeersChangedAction(wifiP2pDeviceList);
                break;

            // p2p连接更改时调用，无论是新建还是断开连接
            case 2:
                // The NetworkInfo is passed on as read, so it is null if the extra is absent.
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                mDirectActionListener.onConnectionInfoChangedAction(networkInfo);
                break;

            // 本设备信息更改的时候调用
            case 3:
                WifiP2pDevice wifiP2pDevice = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                mDirectActionListener.onThisDeviceChangedAction(wifiP2pDevice);
                break;

            // p2p发现状态更改的时候调用
            case 4:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    // A missing extra counts as WIFI_P2P_DISCOVERY_STARTED.
                    int discoveryState = intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED);
                    mDirectActionListener.onP2pDiscoveryChangedAction(discoveryState);
                }
                break;

            default:
                break;
        }
    }
}
