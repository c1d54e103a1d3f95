package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.autonavi.link.LinkSDK;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's Bluetooth link as the modules see it: the listeners of its state (told on the main
 * thread through BtLinkHelper) and the data channel of a transfer in progress, if any.
 */
public final class BtConnectManager {

    /** A data transfer over the link that can be stopped. */
    public interface DataChannel {
        void cancelReceivingData();
    }

    public static final class Holder {
        private static final BtConnectManager INSTANCE = new BtConnectManager();

        private Holder() {
        }

        public static BtConnectManager getInstance() {
            return INSTANCE;
        }
    }

    /** The one manager (the same as {@link Holder#getInstance()}). */
    public static final BtConnectManager instance = Holder.INSTANCE;

    /** Handed to the link SDK before a connection attempt: the link's states reach the listeners. */
    public final OnBtStateChangeListener btStateChangeListener = BtLinkHelper.getInstance().onBtStateChangeListener;

    private final CopyOnWriteArrayList<BtStateListener> listeners = new CopyOnWriteArrayList<BtStateListener>();
    private final ChangeListener linkListener = new ChangeListener() {
        @Override
        public void onStateChanged(int state) {
            // The remote-control pages read the phone's link state from their manager.
            com.autonavi.map.remotecontrol.logic.RemoteControlManager manager =
                    com.autonavi.map.remotecontrol.logic.RemoteControlManager.getInstance();
            if (state == BtLinkHelper.STATE_CONNECTED) {
                manager.phoneConnected = true;
                manager.phoneName = com.autonavi.auto.remotecontrol.logic.RemoteControlManager.getInstance().phoneName;
            } else if (state == BtLinkHelper.STATE_DISCONNECTED) {
                manager.phoneConnected = false;
            }
            for (BtStateListener listener : listeners) {
                listener.onStateChanged(state);
            }
        }

        @Override
        public void onConnStateChange(int state) {
            for (BtStateListener listener : listeners) {
                listener.onConnStateChange(state);
            }
        }
    };
    private boolean linked;

    /** The transfer in progress over the link, or null. */
    public volatile DataChannel dataChannel;

    private BtConnectManager() {
    }

    public synchronized void addListener(BtStateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
        if (!linked) {
            BtLinkHelper.getInstance().addListener(linkListener);
            linked = true;
        }
    }

    public synchronized void removeListener(BtStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && linked) {
            BtLinkHelper.getInstance().removeListener(linkListener);
            linked = false;
        }
    }

    public void setDataChannel(DataChannel channel) {
        dataChannel = channel;
    }

    /** The connection whose listeners hear the link's states: this manager. */
    public BtConnectManager getConnection() {
        return this;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return BtLinkHelper.getBluetoothAdapter();
    }

    /** Waits for the phone app to connect to this car over Bluetooth. */
    public void startWaitingForConnection() {
        BtLinkHelper.getInstance().startListening();
    }

    public void stopWaitingForConnection() {
        BtLinkHelper.getInstance().stopListening();
    }

    /** Stops waiting and forgets the attempt in progress. */
    public void reset() {
        BtLinkHelper.getInstance().stopListening();
        BtLinkHelper.getInstance().finishConnection();
    }

    public void disconnectBluetooth() {
        LinkSDK.getInstance().getBtInstance().disconnect();
    }

    public void closeWifi() {
        LinkSDK.getInstance().getWifiInstance().stopSearch();
    }

    /** Looks for the phone app on the shared Wi-Fi network. */
    public void startWifiLink() {
        BtLinkHelper.getInstance().startWifiConnect();
    }
}
