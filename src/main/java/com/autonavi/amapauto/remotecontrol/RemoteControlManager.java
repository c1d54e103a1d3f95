/*
 * Singleton that owns the Android side of remote control. It registers broadcast receivers for
 * Bluetooth and connectivity changes and passes what they report to native code through
 * AndroidRemoteControl's notify methods. It forwards link operations (Bluetooth and Wi-Fi Direct
 * servers, listeners, the HTTP server, traffic counts) to the RemoteControlLink singleton. Opening
 * Bluetooth runs the enable on a worker thread while a main-looper handler waits 5 seconds; a
 * STATE_ON broadcast cancels the wait, otherwise the handler reports STATE_OFF. Several answers
 * come from numbered ChannelManager values instead of the real adapter when a channel flag is set.
 */
package com.autonavi.amapauto.remotecontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Set;

import unnamed.Logger;
import unnamed.JNIContext;
import unnamed.ChannelManager;
import unnamed.RemoteControlLink;

public class RemoteControlManager {
    private static final String TAG = "RemoteControlManager";
    /**
     * Both message codes make the handler report STATE_OFF. 1000 is sent at once when there is no
     * adapter; 1002 is the delayed timeout that openBluetooth posts.
     */
    private static final int WHAT_BT_FAIL_OPEN_DIALOG = 1000;
    private static final int WHAT_BT_CHECK_TIMEOUT = 1002;
    /**
     * Created lazily by getInstance and set back to null by destroy.
     */
    public static RemoteControlManager instance;
    /**
     * Null until the first registerBluetoothReceiver call; unregistering does not clear it.
     */
    public BluetoothReceiver bluetoothReceiver = null;
    /**
     * Bound to the main looper, so failure reports run on the main thread whichever thread posted
     * them.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logger.debug(TAG, "[RemoteControlManager][mHandler]enter handleMessage");
            super.handleMessage(msg);
            Logger.debug(TAG, "[RemoteControlManager] handleMessage what:{?}", msg.what);
            // Any other what value is ignored.
            switch (msg.what) {
                case WHAT_BT_FAIL_OPEN_DIALOG:
                case WHAT_BT_CHECK_TIMEOUT:
                    //发生异常的时候，通知Auto
                    AndroidRemoteControl.notifySystemBluetoothChange(BluetoothAdapter.STATE_OFF);
                    break;
            }
        }
    };
    /**
     * Created once with the manager and reused by every register and unregister call, unlike the
     * Bluetooth receiver.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            Logger.debug(TAG, "[RemoteControlManager] myNetReceiver action == {?}", action);

            // Every connectivity change, up or down, produces the same value 1.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                AndroidRemoteControl.notifySystemWifiChange(1);
            }
        }
    };

    /**
     * Runs on its own thread because enabling the adapter may block. The adapter is held weakly;
     * if it has been collected, the task neither enables nor reports anything.
     */
    public static class BluetoothEnableTask implements Runnable {
        public WeakReference adapterRef;

        public BluetoothEnableTask(BluetoothAdapter mAdapter) {
            this.adapterRef = new WeakReference(mAdapter);
        }

        @Override
        public void run() {
            BluetoothAdapter mAdapter = (BluetoothAdapter) this.adapterRef.get();
            if (mAdapter != null) {
                boolean isEnable = false;
                try {
                    boolean isAutoOpenBluetooth = ChannelManager.getInstance().getBooleanValue(10023);
                    // With flag 10023 set, the adapter is not touched and flag 10025 is used as
                    // the enable result.
                    if (isAutoOpenBluetooth) {
                        boolean openResult = ChannelManager.getInstance().getBooleanValue(10025);
                        isEnable = openResult;
                    } else {
                        isEnable = mAdapter.enable();
                    }
                } catch (Exception e) {
                    Logger.logException("Exception", e);
                }
                Logger.debug(RemoteControlManager.TAG, "[RemoteControlMainFragment] openBluetooth mAdapter.enable():{?}", isEnable);
                // Only failure is reported here; success is left to the state broadcast handled by
                // BluetoothReceiver. After a failure the 5-second timeout is still pending, so
                // STATE_OFF is reported a second time when it fires unless a STATE_ON broadcast
                // removes it first.
                if (!isEnable) {
                    Logger.debug(RemoteControlManager.TAG, "[RemoteControlMainFragment] openBluetooth mAdapter enabled false");
                    AndroidRemoteControl.notifySystemBluetoothChange(BluetoothAdapter.STATE_OFF);
                }
            }
        }
    }

    /**
     * Inner (non-static) class so it can reach the outer handler and cancel the enable timeout.
     */
    public class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.debug(RemoteControlManager.TAG, "[RemoteControlManager] BluetoothReceiver intent=null");
                return;
            }
            // The -1 default is what native code receives when the action is neither ACL event and
            // the intent has no extras.
            int status = -1;
            BluetoothDevice device = null;
            BaseBundle bundle = intent.getExtras();
            String action = intent.getAction();
            Logger.debug(RemoteControlManager.TAG, "[RemoteControlManager] BluetoothReceiver intent={?}, action={?}", intent.toString(), action);
            // ACL events map to 2 for connected and 0 for disconnected; the device is read only
            // for logging.
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                status = 2;
                device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Logger.debug(RemoteControlManager.TAG, "[RemoteControlManager] BluetoothReceiver" + (device != null ? device.getName() : "") + " ACTION_ACL_CONNECTED");
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                status = 0;
                device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Logger.debug(RemoteControlManager.TAG, "[RemoteControlManager] BluetoothReceiver" + (device != null ? device.getName() : "") + " ACTION_ACL_DISCONNECTED");
            } else if (bundle != null) {
                status = bundle.getInt(android.bluetooth.BluetoothAdapter.EXTRA_STATE);
                // Example: openBluetooth posts the 5000 ms timeout at t=0. A STATE_ON broadcast at
                // t=2 s removes it, so no STATE_OFF follows. A STATE_TURNING_ON broadcast leaves
                // the timeout in place.
                if (handler != null && handler.hasMessages(WHAT_BT_CHECK_TIMEOUT) && status == BluetoothAdapter.STATE_ON) {
                    handler.removeMessages(WHAT_BT_CHECK_TIMEOUT);
                    Logger.debug(RemoteControlManager.TAG, "[RemoteControlManager] BluetoothReceiver removeMessages WHAT_BT_CHECK_TIMEOUT");
                }
            }
            Logger.debug(RemoteControlManager.TAG, "[RemoteControlManager] BluetoothReceiver onReceive:{?}", status);
            // Sent for every broadcast, including the -1 case.
            AndroidRemoteControl.notifySystemBluetoothChange(status);
        }
    }

    public RemoteControlManager() {
        Logger.debug(TAG, "[RemoteControlManager] RemoteControlManager");
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RemoteControlManager getInstance() {
        if (instance == null) {
            instance = new RemoteControlManager();
        }
        return instance;
    }

    public void initRemoteControl() {
        Logger.debug(TAG, "[RemoteControlManager] RemoteControlManager init:{?}", this);
    }

    /**
     * The current link is shut down before the RemoteControlLink singleton is destroyed. Dropping
     * this singleton then makes the next getInstance build a new manager. Receivers are
     * unregistered separately, through unRegisterBluetoothReceiver and unRegisterWifiReceiver.
     */
    public void destroy() {
        Logger.debug(TAG, "[RemoteControlManager] destroy");
        RemoteControlLink.getInstance().shutdownLink();
        RemoteControlLink.destroy();
        if (instance != null) {
            instance = null;
        }
    }

    public void registerBluetoothReceiver() {
        Logger.debug(TAG, "[RemoteControlManager] registerBluetoothReceiver");
        // Listens for adapter on/off changes and ACL connects and disconnects on the application
        // context; if registration throws, the error is only logged and no events arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Each call replaces the field with a new receiver, so unRegisterBluetoothReceiver can
        // reach only the most recent one.
        this.bluetoothReceiver = new BluetoothReceiver();
        try {
            JNIContext.getInstance().getApplication().registerReceiver(this.bluetoothReceiver, filter);
        } catch (Exception e) {
            Logger.error(TAG, "[registerBluetoothReceiver]Exception", e);
        }
    }

    public void unRegisterBluetoothReceiver() {
        Logger.debug(TAG, "[RemoteControlManager] unRegisterBluetoothReceiver");
        try {
            // With no prior registration the field is null and nothing happens. Unregistering an
            // already removed receiver makes unregisterReceiver throw IllegalArgumentException,
            // which the catch logs.
            if (this.bluetoothReceiver != null) {
                JNIContext.getInstance().getApplication().unregisterReceiver(this.bluetoothReceiver);
            }
        } catch (Exception e) {
            Logger.error(TAG, "[unRegisterBluetoothReceiver]unregisterReceiver", e);
        }
    }

    public void initBluetoothServer() {
        Logger.debug(TAG, "[RemoteControlManager] initBluetoothServer");
        RemoteControlLink.getInstance().initBtServer();
    }

    public void stopBluetoothLink() {
        Logger.debug(TAG, "[RemoteControlManager] stopBluetoothLink");
        RemoteControlLink.getInstance().disconnectBtSafely();
    }

    public void addBluetoothConnectChangeListener() {
        Logger.debug(TAG, "[RemoteControlManager] addBluetoothConnectChangeListener");
        RemoteControlLink.getInstance().registerBtStateListener();
    }

    public void removeBluetoothConnectChangeListener() {
        Logger.debug(TAG, "[RemoteControlManager] removeBluetoothConnectChangeListener");
        RemoteControlLink.getInstance().clearBtStateListener();
    }

    public void initWifiChangeReceiver() {
        Logger.debug(TAG, "[RemoteControlManager] initWifiChangeReceive");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            JNIContext.getInstance().getApplication().registerReceiver(
                    this.networkReceiver, intentFilter);
        } catch (Exception e) {
            Logger.error(TAG, "[initWifiChangeReceive]Exception", e);
        }
    }

    public void unRegisterWifiReceiver() {
        Logger.debug(TAG, "[RemoteControlManager] uninitWifiChangeReceive");
        try {
            // networkReceiver is never null, so this always calls unregisterReceiver; a repeated
            // call throws IllegalArgumentException and is only logged.
            if (this.networkReceiver != null) {
                JNIContext.getInstance().getApplication().unregisterReceiver(this.networkReceiver);
            }
        } catch (Exception e) {
            Logger.error(TAG, "[uninitWifiChangeReceive]unregisterReceiver", e);
        }
    }

    public void initWifiServer() {
        Logger.debug(TAG, "[RemoteControlManager] initWifiServer");
        RemoteControlLink.getInstance().initWifiServer();
    }

    public void addWifiConnectChangeListener() {
        Logger.debug(TAG, "[RemoteControlManager] addWifiConnectChangeListener");
        RemoteControlLink.getInstance().initWifiListener();
    }

    public void removeWifiConnectChangeListener() {
        Logger.debug(TAG, "[RemoteControlManager] removeWifiConnectChangeListener");
        RemoteControlLink.getInstance().clearWifiListener();
    }

    public void stopWifiLink() {
        Logger.debug(TAG, "[RemoteControlManager] stopWifiLink");
        RemoteControlLink.getInstance().stopWifiDirectServer();
    }

    public void activeConnectBluetooth(String mac) {
        Logger.debug(TAG, "[RemoteControlManager] activeConnectBluetooth");
        RemoteControlLink.getInstance().activeConnectBtClient(mac);
    }

    public void initHttpServer(int port) {
        Logger.debug(TAG, "[RemoteControlManager] initHttpServer");
        RemoteControlLink.getInstance().startHttpServer(port);
    }

    /**
     * Returns false when RemoteControlLink has no adapter. With flag 10023 set, flag 10024
     * replaces the adapter's real state; BluetoothEnableTask uses the same flag to switch.
     */
    public boolean isBluetoothAdapterEnabled() {
        Logger.debug(TAG, "[RemoteControlManager] isBluetoothAdapterEnabled");
        BluetoothAdapter mAdapter = RemoteControlLink.getInstance().getBluetoothAdapter();
        if (mAdapter != null) {
            boolean isEnable;
            boolean isTest = ChannelManager.getInstance().getBooleanValue(10023);
            if (isTest) {
                boolean result = ChannelManager.getInstance().getBooleanValue(10024);
                Logger.debug(TAG, "[isBluetoothAdapterEnabled]adapter bluetooth isEnabled:{?}", result);
                isEnable = result;
            } else {
                isEnable = mAdapter.isEnabled();
                Logger.debug(TAG, "[isBluetoothAdapterEnabled]isEnabled:{?}", isEnable);
            }
            return isEnable;
        }
        return false;
    }

    public String[] getPairedDeviceAddresses() {
        Logger.debug(TAG, "[RemoteControlManager] getPairedDeviceAddress");
        BluetoothAdapter mAdapter = RemoteControlLink.getInstance().getBluetoothAdapter();
        if (mAdapter == null) {
            return null;
        }
        Set<BluetoothDevice> devices = mAdapter.getBondedDevices();
        if (devices == null) {
            Logger.debug(TAG, "[RemoteControlManager] getPairedDeviceAddress devices == null");
            return null;
        }
        return null;
    }

    /**
     * Matching uses exact String.equals, so the letter case of the address must match; a null or
     * empty array gives false.
     */
    public boolean isInBluetoothParied(String address) {
        boolean found = false;
        Logger.debug(TAG, "[RemoteControlManager] isContainedInBTParied");
        String[] pairedDevices = getPairedDeviceAddresses();
        if (pairedDevices != null && pairedDevices.length != 0) {
            for (String mac : pairedDevices) {
                if (mac.equals(address)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Example: with channel value 40001 empty on API 28, Settings.Secure "bluetooth_address" is
     * read. In the same case on API 21 the empty or null channel value is returned unchanged. If
     * the settings lookup throws, address keeps the channel value.
     */
    public String getBluetoothAdapterAddress() {
        Logger.debug(TAG, "[RemoteControlManager]getBluetoothAdapterAddress");
        String address = ChannelManager.getInstance().getStringValue(40001);
        if (!TextUtils.isEmpty(address)) {
            Logger.debug(TAG, "[RemoteControlManager]getBluetoothAdapterAddress GET_BLUETOOTH_ADDRESS address={?}", address);
            return address;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                address = Settings.Secure.getString(JNIContext.getInstance().getContext().getContentResolver(), "bluetooth_address");
                Logger.debug(TAG, "[RemoteControlManager]getBluetoothAdapterAddress from setting. address={?} ", address);
            } catch (Exception e) {
                Logger.error(TAG, "[RemoteControlManager]getBluetoothAdapterAddress Unable to get Bluetooth address, error occurs.", e);
            }
        }
        Logger.debug(TAG, "[RemoteControlManager]getBluetooth Address end :{?}", address);
        return address;
    }

    /**
     * Result is asynchronous and reaches native code through notifySystemBluetoothChange, from the
     * broadcast, the task or the handler.
     */
    public void openBluetooth() {
        Logger.debug(TAG, "[RemoteControlManager] openBluetooth");
        BluetoothAdapter mAdapter = RemoteControlLink.getInstance().getBluetoothAdapter();
        if (mAdapter != null) {
            Logger.debug(TAG, "[RemoteControlManager][openBluetooth]had BluetoothAdapter");
            new Thread(new BluetoothEnableTask(mAdapter)).start();
            // 5000 ms timeout: unless a STATE_ON broadcast removes it first, the handler reports
            // STATE_OFF when it fires.
            handler.sendEmptyMessageDelayed(WHAT_BT_CHECK_TIMEOUT, 5000);
            return;
        }
        Logger.debug(TAG, "[RemoteControlManager][openBluetooth]don't had BluetoothAdapter");
        // With no adapter, STATE_OFF is reported through the handler on the main thread without
        // waiting.
        handler.sendEmptyMessage(WHAT_BT_FAIL_OPEN_DIALOG);
    }

    public void wifiDirectConnectConfirm(int operate, String arg1, String arg2, boolean arg3) {
        Logger.debug(TAG, "operate = {?},arg1 = {?},arg2 = {?},arg3 = {?}", operate, arg1, arg2, arg3);
        RemoteControlLink.getInstance().confirmWifiDirectOperate(operate, arg1, arg2, arg3);
    }

    public String getWifiDirectDisplayName() {
        return RemoteControlLink.getInstance().getEncodedDeviceName();
    }

    /**
     * Static, so it needs no instance; AndroidRemoteControl still calls getInstance first.
     */
    public static int getWifiDirectState() {
        Logger.debug(TAG, "[getWifiDirectState]");
        return RemoteControlLink.getInstance().getWifiDirectState();
    }

    public static boolean isLinkNetDevice() {
        Logger.debug(TAG, "[isLinkNetDevice]");
        return RemoteControlLink.getInstance().isLinkNetDevice();
    }

    public String getWifiDirectFeatureCode() {
        return RemoteControlLink.getInstance().getEncodedDeviceId();
    }

    public static long getTrafficCount(int state) {
        Logger.debug(TAG, "[getTrafficCount] type = {?}", state);
        return RemoteControlLink.getInstance().getTrafficCount(state);
    }

    public static void netProxyState(int state) {
        Logger.debug(TAG, "[netProxyState] state = {?}", state);
        RemoteControlLink.getInstance().setNetProxyState(state);
    }

    /**
     * Static accessor that returns the given manager's handler; a null argument throws
     * NullPointerException.
     */
    public static Handler getHandler(RemoteControlManager remoteControlManager) {
        return remoteControlManager.handler;
    }
}
