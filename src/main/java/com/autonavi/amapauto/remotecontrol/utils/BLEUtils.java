/*
 * Checks whether the device can use Bluetooth Low Energy and logs exactly one statistics event per
 * outcome, made of four 0/1 flags and a duration string. startCollectionBLEInfo checks the BLE
 * feature and finds an adapter, then either scans at once or registers a receiver that starts the
 * scan when Bluetooth reports STATE_ON. A scan ends either on the first LE result, which logs the
 * elapsed time, or after a 20-second handler timeout, which logs "not found". The adapter and
 * startTime fields are set before scanning and read by the scan callback and stopBLEScan.
 */
package com.autonavi.amapauto.remotecontrol.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.StatisticsLogManager;

import java.util.HashMap;

/**
 * 用于及时BLE信息的收集
 *
 */
public class BLEUtils {

    /**
     * 监听系统的蓝牙打开广播
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is ignored unless it carries a non-empty action.
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // The default 0 is not STATE_ON, so a broadcast without the extra is ignored
                    // and the receiver stays registered.
                    int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (bleState == BluetoothAdapter.STATE_ON) {
                        // The receiver is unregistered before scanning so that a later state
                        // change does not start a second scan.
                        unRegisterBroadcastReceiver(context);
                        startBLEScan(context);
                    }
                }
            }
        }
    };

    /**
     * 限制20s收集蓝牙信息，避免长时间占用
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // The only message sent here is the 20-second timeout, so reaching this means no device
        // was found: it logs flags 1,1,1,0 with duration "0".
        @Override
        public void handleMessage(Message msg) {
            stopBLEScan();
            collectionInfo(1, 1, 1, 0);
        }
    };

    /**
     * 查找到蓝牙设备后的回调
     */
    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Elapsed time since startBLEScan; for example, startTime 1000 and a result at 4500 ms
            // log "3500".
            long time = SystemClock.elapsedRealtime() - startTime;
            collectionInfo(1, 1, 1, 1, String.valueOf(time));
            // stopBLEScan also removes the pending timeout message, so the timeout does not log
            // its own "not found" event after this one.
            stopBLEScan();
        }
    };

    /**
     * Resolved in startCollectionBLEInfo and used by startBLEScan and stopBLEScan; null until
     * then.
     */
    private BluetoothAdapter adapter = null;

    /**
     * Set from elapsedRealtime just before startLeScan, in milliseconds.
     */
    private long startTime = 0;

    /**
     * 开始BA信息收集，主要2个环节
     * 1、判断是否支持BA模块
     * 2、支持的情况下判断直联功能的状态
     * @param context
     */
    public void startCollectionBLEInfo(Context context) {
        // With a null context nothing is logged at all.
        if (context == null) {
            return;
        }

        PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without the BLE feature, all four flags are 0.
            collectionInfo(0, 0, 0, 0);
            return;
        }

        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            // When getDefaultAdapter returns null, API 18+ tries BluetoothManager; older APIs give
            // up with flags 1,0,0,0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                adapter = manager.getAdapter();
                if (adapter == null) {
                    collectionInfo(1, 0, 0, 0);
                    return;
                }
            } else {
                collectionInfo(1, 0, 0, 0);
                return;
            }
        }

        // When Bluetooth is off, nothing is logged until the state broadcast reports STATE_ON.
        if (adapter.isEnabled()) {
            startBLEScan(context);
        } else {
            registerBroadcastReceiver(context);
        }
    }

    /**
     * 收集BLE状态，耗时默认为0
     * @param supportSimCard
     * @param directEnable
     * @param directDiscoveryEnable
     * @param directChangeNameEnable
     */
    private void collectionInfo(int supportSimCard, int directEnable, int directDiscoveryEnable, int directChangeNameEnable) {
        // A duration of "0" marks the outcomes where no device was found.
        collectionInfo(supportSimCard, directEnable, directDiscoveryEnable, directChangeNameEnable, "0");
    }

    /**
     * @param supportSimCard         是否支持BLE（支持1，不支持0）
     * @param directEnable           蓝牙适配器是否可用（可用1，不可用0）
     * @param directDiscoveryEnable  是否开始BLE扫描（是1，否0）
     * @param directChangeNameEnable 是否扫描到BLE设备（是1，否0）
     * @param directWifiFrequency    扫描到设备的耗时（毫秒），未扫描到为0
     */
    private void collectionInfo(int supportSimCard, int directEnable, int directDiscoveryEnable, int directChangeNameEnable, String directWifiFrequency) {
        HashMap<String, String> map = new HashMap<String, String>();
        // net_status is always "10" for this event; the other keys reuse direct_* names, with
        // meanings given in the javadoc above.
        map.put("net_status", String.valueOf(10));
        map.put("support_sim_card", String.valueOf(supportSimCard));
        map.put("direct_enable", String.valueOf(directEnable));
        map.put("direct_discovery_enable", String.valueOf(directDiscoveryEnable));
        map.put("direct_change_name_enable", String.valueOf(directChangeNameEnable));
        map.put("direct_wifi_frequency", directWifiFrequency);
        StatisticsLogManager.actionLogAuto("link_direct_start", "", map);
    }

    private void registerBroadcastReceiver(Context context) {
        // A registration failure is swallowed, so no event is logged while Bluetooth stays off.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(bluetoothStateReceiver, filter);
        } catch (Exception e) {

        }
    }

    private void unRegisterBroadcastReceiver(Context context) {
        try {
            // Unregistering a receiver that is not registered throws, and that is swallowed here.
            context.unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {

        }
    }

    private void startBLEScan(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // startTime must be set before startLeScan, because a result can arrive as soon as
            // scanning starts.
            startTime = SystemClock.elapsedRealtime();
            adapter.startLeScan(callback);
            Message msg = Message.obtain();
            // The timeout is 20 * 1000 = 20000 ms.
            handler.sendMessageDelayed(msg, 20 * 1000);
        } else {
            // Below API 18 there is no LE scan, so this logs flags 1,1,0,0.
            collectionInfo(1, 1, 0, 0);
        }
    }

    private void stopBLEScan() {
        if (adapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            adapter.stopLeScan(callback);
        }

        if (handler != null) {
            // A null token removes every pending message on this handler, which cancels the
            // timeout.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
