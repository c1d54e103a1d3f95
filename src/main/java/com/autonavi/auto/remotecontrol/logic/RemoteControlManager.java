/*
 * Keeps the single remote-control link state for a phone: connection type, phone type, name,
 * Bluetooth address and whether a phone is linked. saveConnectedInfo writes this state to
 * PreferenceStore after a successful link, and switchDevice resets it both in memory and in
 * storage. scheduleAutoConnect posts message 1 to a main-thread handler. That handler reconnects
 * by Bluetooth through the Link SDK or by Wi-Fi through BtLinkHelper, and re-posts itself every 3
 * seconds until a Bluetooth attempt reports a link. startRemoteControlFragment picks which page to
 * open from the same state.
 */
package com.autonavi.auto.remotecontrol.logic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.auto.remotecontrol.fragment.RemoteControlBTConnectedFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlBTConnectingFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlIntroductionFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlMainFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlWifiConnectingFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.common.CC;
import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.bluetooth.BluetoothSPP;
import com.autonavi.sdk.log.LogManager;

import java.util.Iterator;
import java.util.Set;

import unnamed.BtLinkHelper;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public final class RemoteControlManager {

    /**
     * Created on the first getInstance call.
     */
    public static RemoteControlManager instance;

    private final String tag;

    /**
     * Taken from BtLinkHelper in the constructor; isA2dpConnected returns false when it is null.
     */
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Bound to the main looper and handles only message 1 (auto-connect), so every reconnect
     * attempt runs on the main thread.
     */
    public Handler handler;

    public Context context;

    /**
     * Chooses the transport for both auto-connect and the page chooser; with None, the
     * auto-connect message only logs.
     */
    public ConnectionType connectionType;

    public PhoneType phoneType;

    /**
     * Set while a phone link is up; while it is set, autoConnectBluetooth skips connecting and
     * startRemoteControlFragment opens the connected page.
     */
    public boolean hasConnected;

    /**
     * When non-null, auto-connect uses this device's address directly instead of searching the
     * paired devices.
     */
    public BluetoothDevice btDevice;

    /**
     * Filled by saveConnectedInfo from the SPP connection, and matched against the adapter's
     * paired devices during auto-connect.
     */
    public String phoneBtAddress;

    public String phoneName;

    public enum ConnectionType {
        Bluetooth,
        Wifi,
        None
    }

    public enum PhoneType {
        Iphone,
        Android,
        None
    }

    private RemoteControlManager() {
        this.tag = "RemoteControlManager";
        this.context = null;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // auto-connect to the last connected phone
                    case 1:
                        ConnectionType connectionType = RemoteControlManager.this.connectionType;
                        Logger2.log("byron", "[RemoteControlManager] MSG_REMOTECONTROL_AUTOCONNECT:{?}", new Object[]{connectionType});
                        if (connectionType == ConnectionType.Bluetooth) {
                            if (RemoteControlManager.this.hasBtDevice()) {
                                // Re-posting message 1 after 3000 ms repeats the attempt until
                                // autoConnectBluetooth returns true, which happens only once
                                // hasConnected is set.
                                if (!RemoteControlManager.autoConnectBluetooth(RemoteControlManager.this.btDevice.getAddress())) {
                                    RemoteControlManager.this.handler.sendEmptyMessageDelayed(1, 3000);
                                    return;
                                }
                                return;
                            }
                            // With no device object, fall back to the saved address, but only if
                            // that address is still among the adapter's paired devices.
                            String savedAddress = RemoteControlManager.this.phoneBtAddress;
                            Set<BluetoothDevice> bondedDevices = RemoteControlManager.this.bluetoothAdapter.getBondedDevices();
                            // Bonded addresses are copied into an array and then searched
                            // linearly; a null saved address matches nothing, because equals(null)
                            // is false.
                            String[] addresses = new String[bondedDevices.size()];
                            Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                addresses[index] = iterator.next().getAddress();
                                index++;
                            }
                            boolean isPaired = false;
                            for (String address : addresses) {
                                if (address.equals(savedAddress)) {
                                    isPaired = true;
                                    break;
                                }
                            }
                            if (isPaired) {
                                Logger2.log("byron", "[RemoteControlManager] autoConnectBluetooth isContainedInBTParied:{?}", new Object[]{RemoteControlManager.this.phoneBtAddress});
                                if (!RemoteControlManager.autoConnectBluetooth(RemoteControlManager.this.phoneBtAddress)) {
                                    RemoteControlManager.this.handler.sendEmptyMessageDelayed(1, 3000);
                                }
                                return;
                            }
                            // The saved phone is no longer paired, so no retry is scheduled and
                            // auto-connect stops here.
                            Logger2.log(RemoteControlManager.this.tag, "autoConnect:isContainedInBTParied=false", new Object[0]);
                            return;
                        } else if (connectionType == ConnectionType.Wifi) {
                            // Wi-Fi gets no retry here, and the result of autoConnectWifi is
                            // ignored.
                            RemoteControlManager.autoConnectWifi();
                            return;
                        } else {
                            Logger2.log(RemoteControlManager.this.tag, "autoConnect:ConnectionType.None", new Object[0]);
                            return;
                        }
                    default:
                        return;
                }
            }
        };
        this.connectionType = ConnectionType.None;
        this.phoneType = PhoneType.None;
        this.hasConnected = false;
        this.btDevice = null;
        this.phoneBtAddress = null;
        this.phoneName = null;
        this.bluetoothAdapter = null;
        // The context is read once here, so the singleton holds the application context rather
        // than an activity context.
        this.context = CC.getApplication().getApplicationContext();
        BtLinkHelper.getInstance();
        this.bluetoothAdapter = BtLinkHelper.getAdapter();
    }

    /**
     * Both the synchronized modifier and the block lock the class object, so only one instance is
     * built even when the first calls run concurrently.
     */
    public static synchronized RemoteControlManager getInstance() {
        RemoteControlManager remoteControlManager;
        synchronized (RemoteControlManager.class) {
            if (instance == null) {
                instance = new RemoteControlManager();
            }
            remoteControlManager = instance;
        }
        return remoteControlManager;
    }

    /**
     * Reports whether any device is connected over the A2DP profile; it returns false when the
     * adapter is null or the query throws.
     */
    public final boolean isA2dpConnected() {
        boolean connected = false;
        if (this.bluetoothAdapter != null) {
            try {
                if (BluetoothProfile.STATE_CONNECTED == this.bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)) {
                    connected = true;
                }
            } catch (Exception e) {
                Logger2.log("byron", "[RemoteControlManager] isA2DPConnect Exception:{?}", new Object[]{e});
                e.printStackTrace();
            }
        }
        return connected;
    }

    /**
     * Defaults to true when the key was never written, so a fresh install counts as a first
     * connection until saveConnectedInfo clears the flag.
     */
    public final boolean isFirstConnected() {
        return PreferenceStore.getBoolean(this.context, "REMOTECONTROL_ISFIRSETCONNECTED", true);
    }

    public final boolean hasBtDevice() {
        return this.btDevice != null;
    }

    public final void markIntroduced() {
        PreferenceStore.putBoolean(this.context, "REMOTECONTROL_ISINTRODUCED", true);
    }

    public final boolean isIntroduced() {
        return PreferenceStore.getBoolean(this.context, "REMOTECONTROL_ISINTRODUCED", false);
    }

    /**
     * The phone type is set before connectWifi, so a later saveConnectedInfo stores Iphone.
     */
    public final void connectIphone() {
        this.phoneType = PhoneType.Iphone;
        connectWifi();
    }

    /**
     * Always returns true; it only records the type and opens the Wi-Fi connecting page, and it
     * does not start the link itself.
     */
    public final boolean connectWifi() {
        this.connectionType = ConnectionType.Wifi;
        CC.startFragment(RemoteControlWifiConnectingFragment.class);
        return true;
    }

    /**
     * Call after a link succeeds, because the Bluetooth address is read from the SPP connection at
     * that moment. The first-connection flag is cleared only once, with a single action log entry.
     * Types are stored by enum name; for example, ConnectionType.Bluetooth is stored as the string
     * Bluetooth.
     */
    public final void saveConnectedInfo() {
        if (isFirstConnected()) {
            LogManager.actionLogAuto("P00057", "B001");
            PreferenceStore.putBoolean(this.context, "REMOTECONTROL_ISFIRSETCONNECTED", false);
        }
        Logger2.log(this.tag, "saveSuccessfulConnectedInfo:getConnectionType={?}", new Object[]{this.connectionType.toString()});
        PreferenceStore.putString(this.context, "REMOTECONTROL_CONNECTTYPE", this.connectionType.toString());
        Logger2.log(this.tag, "saveSuccessfulConnectedInfo:getPhoneType={?}", new Object[]{this.phoneType.toString()});
        PreferenceStore.putString(this.context, "REMOTECONTROL_PHONETYPE", this.phoneType.toString());
        Logger2.log(this.tag, "saveSuccessfulConnectedInfo:getPhoneName={?}", new Object[]{this.phoneName});
        PreferenceStore.putString(this.context, "REMOTECONTROL_PHONENAME", this.phoneName);
        this.phoneBtAddress = BluetoothSPP.getInstance(this.context).getConnectedDeviceAddress();
        Logger2.log(this.tag, "saveSuccessfulConnectedInfo:getPhoneBtAddress={?}", new Object[]{this.phoneBtAddress});
        PreferenceStore.putString(this.context, "REMOTECONTROL_PHONEBTADDRESS", this.phoneBtAddress);
    }

    /**
     * Removing any pending message 1 first means repeated calls leave a single attempt, run 1000
     * ms after the last call.
     */
    public final void scheduleAutoConnect() {
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Also drops the 3 s retries that the handler queues for itself.
     */
    public final void cancelAutoConnect() {
        if (this.handler != null) {
            this.handler.removeMessages(1);
        }
    }

    /**
     * Retries are cancelled before disconnecting, so no queued attempt reconnects. Every stored
     * value then returns to its first-connection default, so the next startRemoteControlFragment
     * opens the main or introduction page.
     */
    public final void switchDevice() {
        Logger2.log("byron", "[RemoteControlManager] doSwitchDevice", new Object[0]);
        getInstance().cancelAutoConnect();
        BtLinkHelper.getInstance().disconnect();
        BtLinkHelper.getInstance().release();
        getInstance().hasConnected = false;
        getInstance().btDevice = null;
        Logger2.log("byron", "[RemoteControlManager] enter cleanConnectedInfo", new Object[0]);
        PreferenceStore.putBoolean(this.context, "REMOTECONTROL_ISFIRSETCONNECTED", true);
        PreferenceStore.putString(this.context, "REMOTECONTROL_CONNECTTYPE", ConnectionType.None.toString());
        this.connectionType = ConnectionType.None;
        PreferenceStore.putString(this.context, "REMOTECONTROL_PHONETYPE", PhoneType.None.toString());
        this.phoneType = PhoneType.None;
        PreferenceStore.putString(this.context, "REMOTECONTROL_PHONENAME", "");
        this.phoneName = "";
        PreferenceStore.putString(this.context, "REMOTECONTROL_PHONEBTADDRESS", "");
        this.phoneBtAddress = "";
    }

    /**
     * Returns true only when a phone is already linked. When Bluetooth is on it starts an
     * asynchronous connect and returns false, and it also returns false when Bluetooth is off, so
     * the handler keeps retrying in both cases.
     */
    public static boolean autoConnectBluetooth(String address) {
        boolean alreadyConnected = true;
        if (getInstance().hasConnected) {
            Logger2.log("byron", "[RemoteControlManager] autoConnectBluetooth getHasConnected true", new Object[0]);
        } else if (getInstance().bluetoothAdapter.isEnabled()) {
            Logger2.log("byron", "[RemoteControlManager] autoConnectBluetooth:isBluetoothEnabled=true", new Object[0]);
            BtLinkHelper helper = BtLinkHelper.getInstance();
            Logger2.log("byron", "[RemoteControlLink] activeConnectBtClient:{?}", new Object[]{address});
            // The listener is registered before doBtConnect, so state changes from this attempt
            // reach BtLinkHelper.
            LinkSDK.getInstance().getBtInstance().setOnBtStateChangeListener(helper.onBtStateChangeListener);
            LinkSDK.getInstance().getBtInstance().doBtConnect(address);
            alreadyConnected = false;
        } else {
            Logger2.log("byron", "[RemoteControlManager] autoConnectBluetooth:isBluetoothEnabled=false", new Object[0]);
            alreadyConnected = false;
        }
        return alreadyConnected;
    }

    /**
     * Always returns true, whatever happens in startWifiConnect.
     */
    public static boolean autoConnectWifi() {
        BtLinkHelper.getInstance().startWifiConnect();
        return true;
    }

    /**
     * Opens the remote-control page that fits the link: the connected page while a phone is
     * linked; on a first connection the main page (or the introduction until it was seen), with
     * the caller's component id under "DismissMoreComponent"; otherwise the connecting page of
     * the last connection type.
     */
    public final void startRemoteControlFragment(int componentId) {
        Logger2.log(this.tag, "startRemoteControlFragment hasConnected:{?} type:{?}", new Object[]{this.hasConnected, this.connectionType});
        if (this.hasConnected) {
            // A linked phone whose type is None opens no page.
            if (this.connectionType != ConnectionType.None) {
                CC.startFragment(RemoteControlBTConnectedFragment.class);
            }
            return;
        }
        if (isFirstConnected()) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putInt("DismissMoreComponent", componentId);
            // Older link versions skip the introduction page entirely.
            if (LinkSDK.getInstance().oldLinkVersion() || isIntroduced()) {
                CC.startFragment(RemoteControlMainFragment.class, bundle);
            } else {
                CC.startFragment(RemoteControlIntroductionFragment.class, bundle);
            }
        } else if (this.connectionType == ConnectionType.Bluetooth) {
            CC.startFragment(RemoteControlBTConnectingFragment.class);
        } else if (this.connectionType == ConnectionType.Wifi) {
            connectWifi();
        }
    }
}
