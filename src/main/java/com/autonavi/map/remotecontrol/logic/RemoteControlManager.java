/*
 * Keeps the remote-control link state for a phone paired with the head unit in a lazily created
 * singleton, and drives the screens and reconnection around it. startAutoConnect posts the first
 * tick to a main-looper handler. Each Bluetooth tick checks that the saved phone address is among
 * the adapter's bonded devices, asks the link SDK to connect, and re-posts itself until the retry
 * limit; a Wifi tick starts the Wi-Fi link once. saveSuccessfulConnectedInfo persists link type,
 * phone type, name and address to preferences and logs statistics, while cleanConnectedInfo and
 * doSwitchDevice undo that. startRemoteControlFragment reads the same fields and the first-connect
 * flag to choose which screen to open.
 */
package com.autonavi.map.remotecontrol.logic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.bluetooth.BluetoothSPP;
import com.autonavi.map.remotecontrol.fragment.RemoteControlBtConnectedFragment;
import com.autonavi.map.remotecontrol.fragment.RemoteControlBtConnectingFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlIntroductionFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlMainFragment;
import com.autonavi.map.remotecontrol.fragment.RemoteControlWifiConnectedFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlWifiConnectingFragment;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.BtConnectManager;
import unnamed.IoUtil;
import unnamed.PreferenceStore;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;

public final class RemoteControlManager {
    /**
     * Filled lazily by getInstance; the handler and several methods go through getInstance()
     * rather than this, so they act on whatever object this field holds at that moment.
     */
    public static RemoteControlManager instance;
    private final String tag = "RemoteControlManager";
    private final int msgAutoConnect = 1;   // 自动连接消息
    private final int autoConnectDelay = 5000;  // 自动连接间隔
    /**
     * Counts connect attempts in the current auto-connect chain: raised after each Bluetooth tick
     * that ends unconnected, zeroed by startAutoConnect or when the limit is reached.
     */
    int retryCount = 0;
    private final int maxRetries = 2;   // 重试自动连接的最大次数

    public Context context = null;
    /**
     * Runs on the main looper, so ticks and the retryCount they change are handled one at a time
     * on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case msgAutoConnect:  // 自动连接消息相应
                    // The branch is read from connectionType at every tick, so changing the field
                    // between ticks changes what the next tick does; None ends the chain without
                    // re-posting.
                    ConnectionType connectionType = RemoteControlManager.this.connectionType;
                    Logger.logDebug("morgan", "[RemoteControlManager] MSG_REMOTECONTROL_AUTOCONNECT:{?}", connectionType);
                    if (connectionType == ConnectionType.Bluetooth) {
                        // 检测蓝牙是否有配对过，如果从来没有配对，就不会执行连接
                        String savedBtAddress = RemoteControlManager.this.phoneBtAddress;
                        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                        String[] pairedAddresses = null;
                        if (bondedDevices != null && bondedDevices.size() > 0) {
                            pairedAddresses = new String[bondedDevices.size()];
                            Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                pairedAddresses[index] = iterator.next().getAddress();
                                index++;
                            }
                        }
                        boolean isContainedInBTParied = false;
                        if (pairedAddresses != null && pairedAddresses.length > 0) {
                            for (String address : pairedAddresses) {
                                // Matching needs exact string equality with the saved address; a
                                // null saved address never matches, so the tick returns without
                                // re-posting.
                                if (address.equals(savedBtAddress)) {
                                    isContainedInBTParied = true;
                                    break;
                                }
                            }
                        }
                        // Returning here posts nothing, so a saved phone that is not bonded ends
                        // the chain after a single tick.
                        if (!isContainedInBTParied) {
                            Logger.logDebug(tag, "autoConnect:isContainedInBTParied=false");
                            return;
                        }
                        Logger.logDebug("morgan", "[RemoteControlManager] autoConnectBluetooth isContainedInBTParied:{?}", RemoteControlManager.this.phoneBtAddress);
                        // With maxRetries 2, connect attempts happen at about 1 s and 6 s after
                        // startAutoConnect. The tick at about 11 s only resets retryCount to 0 and
                        // stops. startAutoConnect resets the count, so a restarted loop begins
                        // again from zero.
                        if (retryCount >= maxRetries) {
                            retryCount = 0;
                            return;
                        }
                        String phoneBtAddress = RemoteControlManager.this.phoneBtAddress;
                        // When the phone is already connected, isConnected stays true and the tick
                        // ends without re-posting, which stops the loop.
                        boolean isConnected = getInstance().phoneConnected;
                        if (isConnected) {
                            Logger.logDebug("morgan", "[RemoteControlManager] autoConnectBluetooth isPhoneConnected true");
                        } else {
                            // With the adapter off nothing is attempted, but the tick still counts
                            // as a failed attempt and schedules the next one.
                            boolean isBluetoothEnabled = getInstance().bluetoothAdapter.isEnabled();
                            if (isBluetoothEnabled) {
                                Logger.logDebug("morgan", "[RemoteControlManager] autoConnectBluetooth:isBluetoothEnabled=true");
                                BtConnectManager btConnectManager = BtConnectManager.Holder.getInstance();
                                Logger.logDebug("morgan", "[RemoteControlLink] activeConnectBtClient:{?}", phoneBtAddress);
                                // The listener is registered before doBtConnect so that state
                                // callbacks from this attempt go to the BtConnectManager listener.
                                LinkSDK.getInstance().getBtInstance().setOnBtStateChangeListener(btConnectManager.btStateChangeListener);
                                LinkSDK.getInstance().getBtInstance().doBtConnect(phoneBtAddress);
                            } else {
                                Logger.logDebug("morgan", "[RemoteControlManager] autoConnectBluetooth:isBluetoothEnabled=false");
                            }
                            // doBtConnect only starts a connection, so the tick treats it as not
                            // yet connected and schedules another check; that check's
                            // phoneConnected test ends the loop if the flag has been set in the
                            // meantime.
                            isConnected = false;
                        }
                        if (!isConnected) {
                            // 如果此次没连上，发送消息 延时5秒 重试
                            retryCount++;
                            handler.sendEmptyMessageDelayed(msgAutoConnect, autoConnectDelay);
                        }
                    } else if (connectionType == ConnectionType.Wifi) {
                        // Wi-Fi gets one startWifiLink call per chain: nothing is re-posted and
                        // retryCount is left as it is.
                        startWifiLink();
                    } else {
                        Logger.logDebug(tag, "autoConnect:ConnectionType.None");
                    }
                    break;
            }
        }
    };

    /**
     * Read by the auto-connect tick and by startRemoteControlFragment; within this class it is
     * only ever set to false, in doSwitchDevice.
     */
    public boolean phoneConnected = false;
    /**
     * Selects the auto-connect branch and the screen to open; its enum name is what
     * saveSuccessfulConnectedInfo stores under REMOTECONTROL_CONNECTTYPE.
     */
    public ConnectionType connectionType = ConnectionType.None;
    public PhoneType phoneType = PhoneType.None;
    public String phoneName = null;
    /**
     * Compared against bonded device addresses by the auto-connect tick and passed to doBtConnect;
     * refreshed from the connected SPP device when a connection is saved, and set to empty by
     * cleanConnectedInfo.
     */
    public String phoneBtAddress = null;
    public BluetoothAdapter bluetoothAdapter = null;

    /**
     * Takes the application context, which startRemoteControlFragment later casts to
     * ServiceRegistry to look up the fragment service. The first Holder.getInstance() result is
     * discarded; only the call itself matters here.
     */
    private RemoteControlManager() {
        context = AppContextHolder2.application.getApplicationContext();
        BtConnectManager.Holder.getInstance();
        bluetoothAdapter = BtConnectManager.getBluetoothAdapter();
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RemoteControlManager getInstance() {
        if (instance == null) {
            instance = new RemoteControlManager();
        }
        return instance;
    }

    /**
     * Defaults to true when the preference was never written; saveSuccessfulConnectedInfo clears
     * it after the first successful connection and cleanConnectedInfo sets it back.
     */
    public final boolean isFirstConnected() {
        return PreferenceStore.getBoolean(context, "REMOTECONTROL_ISFIRSETCONNECTED", true);
    }

    /**
     * Reports whether Wi-Fi is switched on, not whether it is associated with a network;
     * isWifiConnected checks that.
     */
    public final boolean isWifiAvailable() {
        if (null == context) {
            Logger.logDebug(tag, "isWifiAvailable:mContext==null");
            return false;
        } else {
            return AutoNetworkUtil.isWifiEnabled(context);
        }
    }

    public final boolean isWifiConnected() {
        if (null == context) {
            Logger.logDebug(tag, "isWifiConnected:mContext==null");
            return false;
        } else {
            // Counts as connected whenever the reported SSID is non-empty.
            return !"".equals(AutoNetworkUtil.getConnectedSsid(context));
        }
    }

    /**
     * Reads the Wi-Fi interface address by running cat on the wlan0 sysfs file and keeping the
     * first output line, trimmed. If that gives nothing, it falls back to the eth0 address file,
     * upper-cased and cut to 17 characters, the length of a colon-separated MAC string. Each
     * failure is only logged, so an empty string comes back when both fail.
     */
    private static String getMacAddress() {
        String line = "";
        String macAddress = "";
        InputStream inputStream = null;
        InputStreamReader inputReader = null;
        LineNumberReader lineNumberReader = null;
        Process pp = null;

        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            inputStream = pp.getInputStream();
            inputReader = new InputStreamReader(inputStream);
            lineNumberReader = new LineNumberReader(inputReader);

            // line starts as empty rather than null, so the body runs at least once; the loop
            // leaves after the first non-null line or at end of stream.
            for (; null != line;) {
                line = lineNumberReader.readLine();
                if (line != null) {
                    macAddress = line.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
            Logger.logError("Exception", "Exception", ex);
        } finally {
            // Readers are closed from outer to inner, and the process is destroyed even when exec
            // or reading fails.
            if (lineNumberReader != null) {
                IoUtil.closeQuietly(lineNumberReader);
            }
            if (inputReader != null) {
                IoUtil.closeQuietly(inputReader);
            }
            if (inputStream != null) {
                IoUtil.closeQuietly((Closeable) inputStream);
            }
            if (pp != null) {
                pp.destroy();
            }
        }

        if (macAddress == null || "".equals(macAddress)) {
            try {
                // If the file read yields fewer than 17 characters, including the empty result of
                // a failed read, substring throws; the exception is logged and macAddress stays
                // empty.
                macAddress = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                Logger.logError("Exception", "Exception", e);
            }
        }
        return macAddress;
    }

    /**
     * Reads the whole file in 4096-char chunks until read returns -1. On any IOException, a
     * missing file included, it logs and returns an empty string rather than partial content,
     * because result is assigned only after the loop finishes.
     */
    private static String loadFileAsString(String path) {
        FileReader fileReader = null;
        String result = "";
        try {
            fileReader = new FileReader(path);
            char[] buf = new char[4096];
            StringBuilder stringbuilder = new StringBuilder();
            int size = fileReader.read(buf);
            for (; size >= 0; size = fileReader.read(buf)) {
                stringbuilder.append(buf, 0, size);
            }
            result = stringbuilder.toString();
        } catch (IOException ioexception) {
            Logger.logError("RemoteControlManager", "loadFileAsString caught an exception", ioexception);
        } finally {
            IoUtil.closeQuietly(fileReader);
        }
        return result;
    }

    /**
     * Marks the introduction as seen, so later first-time opens go to the main screen instead.
     */
    public final void setIntroduced() {
        PreferenceStore.putBoolean(context, "REMOTECONTROL_ISINTRODUCED", true);
    }

    /**
     * Defaults to false, so the introduction is shown until setIntroduced runs.
     */
    private boolean isIntroduced() {
        return PreferenceStore.getBoolean(context, "REMOTECONTROL_ISINTRODUCED", false);
    }

    /**
     * Picks the screen from phoneConnected, the first-connect flag and connectionType. Connected
     * opens the connected screen for the link type; unconnected and never connected opens the
     * introduction or main screen; unconnected but connected before opens the connecting screen.
     * componentId is passed only on the first-time path, under the bundle key
     * DismissMoreComponent.
     */
    public final void startRemoteControlFragment(int componentId) {
        // The application context must implement ServiceRegistry, or this cast throws; without a
        // fragment service nothing opens.
        IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) context)
                .getService("fragment_manager_service");
		if (iFragmentContainerManager == null) {
			return;
		}
        Logger.logDebug("morgan", "[RemoteControlManager] startRemoteControlFragment isPhoneConnected:{?}", Boolean.valueOf(phoneConnected));
        if (phoneConnected) {
            Logger.logDebug("morgan", "[RemoteControlManager] startRemoteControlFragment getConnectionType:{?}", connectionType);
            if (connectionType == ConnectionType.Bluetooth) {
                iFragmentContainerManager.startFragment(RemoteControlBtConnectedFragment.class);
            } else if (connectionType == ConnectionType.Wifi) {
                iFragmentContainerManager.startFragment(RemoteControlWifiConnectedFragment.class);
            } else {
                // A connected state with type None opens nothing.
                Logger.logDebug(tag, "getConnectionType() == ConnectionType.None");
            }
        } else {
            boolean isFirstConnectNn = isFirstConnected();
            Logger.logDebug("morgan", "[RemoteControlManager] startRemoteControlFragment isFirstConnect:{?}", Boolean.valueOf(isFirstConnectNn));
            if (isFirstConnectNn) {
                boolean isIntroduced = isIntroduced();
                Logger.logDebug("morgan", "[RemoteControlManager] startRemoteControlFragment getIsIntroduced:{?}", Boolean.valueOf(isIntroduced));
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putInt("DismissMoreComponent", componentId);
                // An old link version skips the introduction and opens the main screen whatever
                // isIntroduced says.
                if (LinkSDK.getInstance().oldLinkVersion()) {
                    iFragmentContainerManager.startFragmentWithBundle(RemoteControlMainFragment.class, bundle);
                    return;
                }
                if (isIntroduced) {
                    iFragmentContainerManager.startFragmentWithBundle(RemoteControlMainFragment.class, bundle);
                } else {
                    iFragmentContainerManager.startFragmentWithBundle(RemoteControlIntroductionFragment.class, bundle);
                }
            } else {
                ConnectionType connectionType = this.connectionType;
                Logger.logDebug("morgan", "[RemoteControlManager] startRemoteControlFragment connectionType:{?}", connectionType);
                if (connectionType == ConnectionType.Bluetooth) {
                    iFragmentContainerManager.startFragment(RemoteControlBtConnectingFragment.class);
                } else if (connectionType == ConnectionType.Wifi) {
                    // A None type on this path opens nothing.
                    startWifiConnectingFragment();
                }
            }
        }
    }

    /**
     * Sets connectionType to Wifi only after the fragment service is found; without the service it
     * returns false and changes no state.
     */
    private boolean startWifiConnectingFragment() {
        IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) context)
                .getService("fragment_manager_service");
        if (iFragmentContainerManager == null) {
            return false;
        }

        connectionType = ConnectionType.Wifi;
        iFragmentContainerManager.startFragment(RemoteControlWifiConnectingFragment.class);

        return true;
    }

    /**
     * Meant for after a link comes up. First-connection statistics are logged once, then the
     * first-connect flag is cleared, so startRemoteControlFragment takes the connecting-screen
     * path on later opens.
     */
    public final void saveSuccessfulConnectedInfo() {
        boolean isFirstConnectNn = isFirstConnected();
        if (isFirstConnectNn) {
            StatisticsLogger2.actionLog("P00057", "B001");
            // Any type other than Wifi, None included, is logged as Bluetooth here and in the
            // branch below.
            if (ConnectionType.Wifi == connectionType) {
                StatisticsLogger2.actionLog("P00057", "B004");
            } else {
                StatisticsLogger2.actionLog("P00057", "B002");
            }
            PreferenceStore.putBoolean(context, "REMOTECONTROL_ISFIRSETCONNECTED", false);
        }

        if (ConnectionType.Wifi == connectionType) {
            JSONObject params = new JSONObject();
            StringBuffer textBuffer = new StringBuffer();
            // The statistics text is the SSID and the IP address joined by ';'.
            String wifiText = AutoNetworkUtil.getSsid() + ";" + AutoNetworkUtil.getIpAddress();
            textBuffer.append(wifiText);
            try {
                params.put("text", textBuffer.toString());
            } catch (JSONException e) {
                Logger.logTagError("Exception", e);
            }
            Logger.logDebug(tag, "avery buryPoint wifi:{?}", textBuffer.toString());
            StatisticsLogger2.actionLogWithParams("P00085", "B003", params);
            StatisticsLogger2.actionLog("P00057", "B005");
        } else {
            JSONObject params = new JSONObject();
            StringBuffer textBuffer = new StringBuffer();
            // The text joins the adapter name, local MAC, phone name and phone Bluetooth address
            // with ';'. The address is the value held before it is refreshed further down.
            String btText = getInstance().bluetoothAdapter.getName() + ";" + getMacAddress() + ";"
                    + getInstance().phoneName + ";" + getInstance().phoneBtAddress;
            textBuffer.append(btText);
            try {
                params.put("text", textBuffer.toString());
            } catch (JSONException e) {
                Logger.logTagError("Exception", e);
            }
            Logger.logDebug(tag, "avery buryPoint bt:{?}", textBuffer.toString());
            StatisticsLogger2.actionLogWithParams("P00085", "B004", params);
            StatisticsLogger2.actionLog("P00057", "B003");
        }

        Logger.logDebug(tag, "saveSuccessfulConnectedInfo:getConnectionType={?}", connectionType.toString());
        // The enum name is stored, for example Bluetooth, Wifi or None.
        PreferenceStore.putString(context, "REMOTECONTROL_CONNECTTYPE", connectionType.toString());

        Logger.logDebug(tag, "saveSuccessfulConnectedInfo:getPhoneType={?}", phoneType.toString());
        PreferenceStore.putString(context, "REMOTECONTROL_PHONETYPE", phoneType.toString());

        Logger.logDebug(tag, "saveSuccessfulConnectedInfo:getPhoneStatusDisplay={?}", phoneName);
        PreferenceStore.putString(context, "REMOTECONTROL_PHONENAME", phoneName);

        // The address saved here is what the auto-connect tick later looks for among the bonded
        // devices.
        phoneBtAddress = BluetoothSPP.getInstance(context).getConnectedDeviceAddress();
        Logger.logDebug(tag, "saveSuccessfulConnectedInfo:getPhoneBtAddress={?}", phoneBtAddress);
        PreferenceStore.putString(context, "REMOTECONTROL_PHONEBTADDRESS", phoneBtAddress);
    }

    /**
     * Resets every persisted field and its in-memory copy to the empty state, and sets the
     * first-connect flag back to true so the next open goes through the introduction or main
     * screen.
     */
    private void cleanConnectedInfo() {
        Logger.logDebug("morgan", "[RemoteControlManager] enter cleanConnectedInfo");
        PreferenceStore.putBoolean(context, "REMOTECONTROL_ISFIRSETCONNECTED", true);

        PreferenceStore.putString(context, "REMOTECONTROL_CONNECTTYPE", ConnectionType.None.toString());
        connectionType = ConnectionType.None;

        PreferenceStore.putString(context, "REMOTECONTROL_PHONETYPE", PhoneType.None.toString());
        phoneType = PhoneType.None;

        PreferenceStore.putString(context, "REMOTECONTROL_PHONENAME", "");
        phoneName = "";

        PreferenceStore.putString(context, "REMOTECONTROL_PHONEBTADDRESS", "");
        phoneBtAddress = "";
    }

    /**
     * Removing pending ticks first keeps a single chain, so calling this twice restarts the count
     * instead of running two loops side by side.
     */
    public final void startAutoConnect() {
        if (handler != null) {
            // 强制清掉上一次的消息
            handler.removeMessages(msgAutoConnect);
            retryCount = 0;
            handler.sendEmptyMessageDelayed(msgAutoConnect, 1000);
        }
    }

    /**
     * Removes pending ticks only; a connection already handed to doBtConnect is not cancelled
     * here.
     */
    public final void stopAutoConnect() {
        if (handler != null) {
            handler.removeMessages(msgAutoConnect);
        }
    }

    /**
     * Auto-connect is stopped before the Bluetooth and Wi-Fi links are torn down, so a pending
     * tick cannot start a new connection to the old phone. Saved info is cleared last.
     */
    public final void doSwitchDevice() {
        StatisticsLogger2.actionLog("P00057", "B007");
        Logger.logDebug("morgan", "[RemoteControlManager] doSwitchDevice");
        getInstance().phoneConnected = false;
        getInstance().stopAutoConnect();    // 停止自动连接
        BtConnectManager.Holder.getInstance().disconnectBluetooth();
        BtConnectManager.Holder.getInstance().closeWifi();
        cleanConnectedInfo();   // 清除连接信息
    }

    /**
     * Constant names are persisted as strings, so renaming a constant changes the values stored in
     * and compared against preferences.
     */
    public enum PhoneType {
        Iphone,
        Android,
        None
    }

    /**
     * Persisted by name like PhoneType; None means no link kind is chosen, and the auto-connect
     * tick and the screen choice then do nothing.
     */
    public enum ConnectionType {
        Bluetooth,
        Wifi,
        None
    }

    /**
     * Always returns true; it delegates to BtConnectManager and reports no outcome.
     */
    public static boolean startWifiLink() {
        BtConnectManager.Holder.getInstance().startWifiLink();
        return true;
    }

}
