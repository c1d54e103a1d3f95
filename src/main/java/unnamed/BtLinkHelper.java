package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.bluetooth.BluetoothSPP;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The remote-control pages' side of the phone link. It drives the link SDK (Bluetooth server,
 * Bluetooth connect, Wi-Fi search), keeps RemoteControlManager's connection state and hands every
 * state the link reports to the registered {@link ChangeListener}s on the main thread:
 * 100 connected, 101 disconnected, 102 the phone app does not support the link, 103 it does.
 */
public final class BtLinkHelper {
    public static final int STATE_CONNECTED = 100;
    public static final int STATE_DISCONNECTED = 101;
    public static final int STATE_CONNECT_UNSUPPORT = 102;
    public static final int STATE_CONNECT_SUPPORT = 103;

    private static final String TAG = "BtLinkHelper";
    private static BtLinkHelper instance;

    private final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
    /** True between startConnection and finishConnection: the phone app's support is being probed. */
    public boolean connecting;
    public boolean listening;
    public int state = STATE_DISCONNECTED;

    /** Handed to the link SDK; turns its Bluetooth states into the helper's. */
    public final OnBtStateChangeListener onBtStateChangeListener = new OnBtStateChangeListener() {
        @Override
        public void onStateChange(int state, LinkDeviceInfo device) {
            onLinkStateChanged(state, device);
        }
    };

    private BtLinkHelper() {
    }

    public static synchronized BtLinkHelper getInstance() {
        if (instance == null) {
            instance = new BtLinkHelper();
        }
        return instance;
    }

    public static BluetoothAdapter getAdapter() {
        return LinkSDK.getInstance().getBtInstance().getBluetoothAdapter();
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return getAdapter();
    }

    public void addListener(ChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Waits for the phone app to connect to this car over Bluetooth. */
    public void startListening() {
        Logger2.log(TAG, "startListening", new Object[0]);
        LinkSDK.BtInstance bt = LinkSDK.getInstance().getBtInstance();
        bt.setOnBtStateChangeListener(onBtStateChangeListener);
        bt.startServer();
        listening = true;
    }

    public void stopListening() {
        Logger2.log(TAG, "stopListening", new Object[0]);
        LinkSDK.getInstance().getBtInstance().stopServer();
        listening = false;
    }

    /**
     * Asks the phone app whether it supports the link: connects to the phone already linked for
     * audio when there is one, otherwise waits for the phone to connect.
     */
    public void startConnection() {
        connecting = true;
        LinkSDK.BtInstance bt = LinkSDK.getInstance().getBtInstance();
        bt.setOnBtStateChangeListener(onBtStateChangeListener);
        BluetoothDevice device = RemoteControlManager.getInstance().btDevice;
        Logger2.log(TAG, "startConnection device:{?}", new Object[]{device});
        if (device != null) {
            bt.doBtConnect(device.getAddress());
        } else {
            startListening();
        }
    }

    public void finishConnection() {
        connecting = false;
    }

    /** Looks for the phone app on the shared Wi-Fi network. */
    public void startWifiConnect() {
        Logger2.log(TAG, "startWifiConnect", new Object[0]);
        LinkSDK.getInstance().getWifiInstance().startSearch();
    }

    public void disconnect() {
        Logger2.log(TAG, "disconnect", new Object[0]);
        LinkSDK.getInstance().getBtInstance().disconnect();
        LinkSDK.getInstance().getWifiInstance().stopSearch();
        if (state == STATE_CONNECTED) {
            onLinkStateChanged(STATE_DISCONNECTED, null);
        }
    }

    public void release() {
        stopListening();
        connecting = false;
        LinkSDK.getInstance().getBtInstance().setOnBtStateChangeListener(null);
    }

    /**
     * Keeps RemoteControlManager in step with the link (connected flag, phone name, saved
     * connection) and tells the listeners.
     */
    public void onLinkStateChanged(final int newState, LinkDeviceInfo device) {
        Logger2.log(TAG, "onLinkStateChanged:{?} device:{?}", new Object[]{newState, device});
        RemoteControlManager manager = RemoteControlManager.getInstance();
        if (newState == STATE_CONNECTED) {
            state = newState;
            manager.hasConnected = true;
            if (device != null && !TextUtils.isEmpty(device.deviceName)) {
                manager.phoneName = device.deviceName;
            }
            if (device != null && !TextUtils.isEmpty(device.remoteAddress)) {
                BluetoothSPP.setConnectedDevice(device.remoteAddress);
            }
            manager.saveConnectedInfo();
            manager.cancelAutoConnect();
        } else if (newState == STATE_DISCONNECTED) {
            state = newState;
            manager.hasConnected = false;
            BluetoothSPP.clearConnectedDevice();
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ChangeListener listener : listeners) {
                    listener.onConnStateChange(newState);
                    listener.onStateChanged(newState);
                }
            }
        });
    }
}
