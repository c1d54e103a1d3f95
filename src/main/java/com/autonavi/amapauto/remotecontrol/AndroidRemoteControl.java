/*
 * Static bridge between native code and the Android remote-control layer. Its native methods let
 * Java report Bluetooth, Wi-Fi and link events, and fetch data such as the user nickname and HTTP
 * responses. Its plain static methods are entry points that forward to the RemoteControlManager
 * singleton. Each forwarding call goes through RemoteControlManager.getInstance(), which builds a
 * manager lazily, so a call made after destoryRemoteControl works on a fresh instance. Only
 * isSysBluetoothConnected computes its own answer, from two ChannelManager flags.
 */
package com.autonavi.amapauto.remotecontrol;

import unnamed.Logger;
import unnamed.ChannelManager;

public class AndroidRemoteControl {

    private static final String TAG = "AndroidRemoteControl";

    /**
     * Implemented in native code. RemoteControlManager calls it with a BluetoothAdapter state
     * (STATE_OFF after a failed or timed-out enable), with 2 or 0 for ACL connect or disconnect,
     * or with -1 when a broadcast carries neither.
     */
    public static native void notifySystemBluetoothChange(int state);

    /**
     * Called with 1 on every connectivity broadcast, so the value does not say whether the network
     * came up or went down.
     */
    public static native void notifySystemWifiChange(int state);

    public static native void notifyBluetoothConnectChange(int event, String mac, String serialNumber);

    public static native void notifyLinkWifiChange(int event, int isClient, String ssid, String ip, String mac, String password);

    public static native String getLoginUserNickName();

    public static native RemoteControlResponse onHttpResponse(HttpSession session);


    /**
     * Only logs in the manager; the singleton is created as a side effect of getInstance.
     */
    public static void initRemoteControl() {
        RemoteControlManager.getInstance().initRemoteControl();
    }

    /**
     * Shuts the link down and clears the singleton; the next call on this class creates a new
     * manager.
     */
    public static void destoryRemoteControl() {
        RemoteControlManager.getInstance().destroy();
    }

    /**
     * Pair with unRegisterSystemBluetoothReceiver; each call registers a newly built receiver
     * object.
     */
    public static void registerSystemBluetoothReceiver() {
        RemoteControlManager.getInstance().registerBluetoothReceiver();
    }

    public static void unRegisterSystemBluetoothReceiver() {
        RemoteControlManager.getInstance().unRegisterBluetoothReceiver();
    }

    public static void initBluetoothServer() {
        RemoteControlManager.getInstance().initBluetoothServer();
    }

    public static void stopBluetoothLink() {
        RemoteControlManager.getInstance().stopBluetoothLink();
    }

    public static void addBluetoothConnectChangeListener() {
        RemoteControlManager.getInstance().addBluetoothConnectChangeListener();
    }

    public static void removeBluetoothConnectChangeListener() {
        RemoteControlManager.getInstance().removeBluetoothConnectChangeListener();
    }

    /**
     * Registers the manager's single connectivity receiver; pair with
     * unRegisterSystemWifiReceiver.
     */
    public static void registerSystemWifiReceiver() {
        RemoteControlManager.getInstance().initWifiChangeReceiver();
    }

    public static void unRegisterSystemWifiReceiver() {
        RemoteControlManager.getInstance().unRegisterWifiReceiver();
    }

    public static void initWifiServer() {
        RemoteControlManager.getInstance().initWifiServer();
    }

    public static void addWifiConnectChangeListener() {
        RemoteControlManager.getInstance().addWifiConnectChangeListener();
    }

    public static void removeWifiConnectChangeListener() {
        RemoteControlManager.getInstance().removeWifiConnectChangeListener();
    }

    public static void stopWifiLink() {
        RemoteControlManager.getInstance().stopWifiLink();
    }

    public static void activeConnectBluetooth(String mac) {
        RemoteControlManager.getInstance().activeConnectBluetooth(mac);
    }

    public static void initHttpServer(int port) {
        RemoteControlManager.getInstance().initHttpServer(port);
    }

    public static boolean isBluetoothAdapterEnabled() {
        return RemoteControlManager.getInstance().isBluetoothAdapterEnabled();
    }

    public static boolean isInBluetoothParied(String address) {
        return RemoteControlManager.getInstance().isInBluetoothParied(address);
    }

    public static String getBluetoothAdapterAddress() {
        return RemoteControlManager.getInstance().getBluetoothAdapterAddress();
    }

    public static void wifiDirectConnectConfirm(int operate, String arg1, String arg2, boolean arg3) {
        Logger.debug(TAG, "operate = {?},arg1 = {?},arg2 = {?},arg3 = {?}", operate, arg1, arg2, arg3);
        RemoteControlManager.getInstance().wifiDirectConnectConfirm(operate, arg1, arg2, arg3);
    }

    public static String getWifiDirectDisplayName() {
        return RemoteControlManager.getInstance().getWifiDirectDisplayName();
    }

    public static String getWifiDirectFeatureCode() {
        return RemoteControlManager.getInstance().getWifiDirectFeatureCode();
    }

    public static int getWifiDirectState() {
        Logger.debug(TAG, "[getWifiDirectState]");
        // getInstance() only makes sure the singleton exists; the value comes from a static method
        // that reads RemoteControlLink directly.
        RemoteControlManager.getInstance();
        return RemoteControlManager.getWifiDirectState();
    }

    public static boolean isLinkNetDevice() {
        Logger.debug(TAG, "[isLinkNetDevice]");
        RemoteControlManager.getInstance();
        return RemoteControlManager.isLinkNetDevice();
    }

    /**
     * Asynchronous: the outcome arrives later through notifySystemBluetoothChange, with STATE_OFF
     * if enabling fails or no STATE_ON broadcast arrives within 5 seconds.
     */
    public static void openBluetooth() {
        RemoteControlManager.getInstance().openBluetooth();
    }

    public static long getTrafficCount(int state) {
        Logger.debug(TAG, "[getTrafficCount] type = {?}", state);
        RemoteControlManager.getInstance();
        return RemoteControlManager.getTrafficCount(state);
    }

    public static void netProxyState(int state) {
        Logger.debug(TAG, "[netProxyState] state = {?}", state);
        RemoteControlManager.getInstance();
        RemoteControlManager.netProxyState(state);
    }

    /**
     * The answer comes from two channel flags and never from the Bluetooth adapter itself.
     */
    public static boolean isSysBluetoothConnected() {
        Logger.debug(TAG, "[isSysBluetoothConnected]");
        boolean isSupportGetContactsWhenBtDisconnect = ChannelManager.getInstance().getBooleanValue(10018);
        Logger.debug(TAG, "[isSysBluetoothConnected]isSupportGetContactsWhenBtDisconnect:{?}",
                isSupportGetContactsWhenBtDisconnect);
        // Example: flag 10018 true gives true without reading 10019; flag 10018 false and flag
        // 10019 false gives false.
        if (!isSupportGetContactsWhenBtDisconnect) {
            boolean isBluetoothConnected = ChannelManager.getInstance().getBooleanValue(10019);
            Logger.debug(TAG, "[isSysBluetoothConnected]isBluetoothConnected:{?}", isBluetoothConnected);
            return isBluetoothConnected;
        } else {
            return true;
        }
    }
}
