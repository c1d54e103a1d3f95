/*
 * Connects Bluetooth, UDP Wi-Fi and Wi-Fi Direct link managers obtained from AutoManager to
 * AndroidRemoteControl, turning their callbacks into notifyLinkWifiChange and
 * notifyBluetoothConnectChange calls with numeric codes. A lazily created singleton initialises
 * AutoManager in its constructor. Callers then register listeners, start servers or dispatch Wi-Fi
 * Direct operations through confirmWifiDirectOperate. The peer address reported on a Wi-Fi Direct
 * connection is kept in the static serverIp, and setNetProxyState later uses it to point the
 * navigation controller's proxy at that peer. A local HTTP server is started on a worker thread
 * and guarded by a stop counter, while shutdownLink tears everything down on a background thread
 * in a fixed order.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.remotecontrol.AndroidRemoteControl;
import com.autonavi.amapauto.remotecontrol.server.LinkAutoServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteControlLink {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object;
     * destroy sets it back to null.
     */
    public static volatile RemoteControlLink instance;
    /**
     * Set only by the Wi-Fi Direct connect callback for state 2; while it stays empty,
     * setNetProxyState(2) leaves the proxy unchanged.
     */
    public static String serverIp = "";
    public final String localHost = "127.0.0.1";
    public final int httpPort = 8721;
    public LinkHttpServer httpServer = null;
    /**
     * Stop generation counter: stopHttpServer increments it, and a start thread only creates the
     * server if the value it captured is still current.
     */
    private volatile int httpStopCount = 0;
    public Context context = null;
    /**
     * Read by btStateListener for every state other than 1 and 3.
     */
    public boolean hasConnected = false;
    public OnUdpBroadcastListener wifiListener;
    public CopyOnWriteArrayList listenerList = new CopyOnWriteArrayList<>();
    /**
     * Handed to the Wi-Fi Direct manager by initWifiDirect; each reported event becomes a
     * notifyLinkWifiChange call whose first argument is 1.
     */
    public WifiDirectManager.Callback wifiDirectCallback = new WifiDirectManager.Callback() {
        @Override
        public void onDirectStateChanged(int state) {
            Logger2.debug("RemoteControlLink", "onDirectStateChanged directState = {?}", state);
            // The notification is delayed three seconds on a new thread so the callback returns at
            // once; if the sleep is interrupted, the trace is printed and the notification is
            // still sent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AndroidRemoteControl.notifyLinkWifiChange(1, 113, String.valueOf(state), "", "", "");
                }
            }).start();
        }

        @Override
        public void onDeviceListChanged(List devices) {
            // A null or empty list produces no notification.
            if (devices != null && !devices.isEmpty()) {
                AndroidRemoteControl.notifyLinkWifiChange(1, 112, "", "", "", "");
            }
        }

        @Override
        public void onInvitedWithDevice(DeviceRecord device) {
            Logger2.debug("RemoteControlLink", "onInvitedWithDevice device = {?}", device);
            if (device != null) {
                AndroidRemoteControl.notifyLinkWifiChange(1, 104, device.displayName, device.featureCode, "", "");
            }
        }

        @Override
        public void onConnectStateChanged(int state, DeviceRecord device) {
            Logger2.debug("RemoteControlLink", "RemoteControlLink~onConnectStateChanged state = {?},device = {?}", state, device);
            if (device != null) {
                int recordType;
                String label;
                int linkFormType = 1;
                // Only states 0, 2 and 3 notify; any other state, or a null device, does nothing.
                switch (state) {
                    case 0:
                        AndroidRemoteControl.notifyLinkWifiChange(linkFormType, 108, device.displayName, device.featureCode, "", "");
                        return;
                    case 2:
                        int linkFuncType;
                        recordType = device.deviceType;
                        linkFuncType = 1;
                        int linkType = 107;
                        // Device type 1 reports 105 and every other type 107, so for example type
                        // 2 yields code 107.
                        switch (recordType) {
                            case 1:
                                linkType = 105;
                                break;
                        }
                        // Prefers serviceInfo as the label and falls back to displayName when
                        // serviceInfo is null or empty.
                        if (TextUtils.isEmpty(device.serviceInfo)) {
                            label = device.displayName;
                        } else {
                            label = device.serviceInfo;
                        }
                        AndroidRemoteControl.notifyLinkWifiChange(linkFuncType, linkType, label, device.featureCode, device.deviceAddress, device.extraInfo);
                        // Storing the peer address here is what later lets setNetProxyState(2)
                        // route through it.
                        setServerIp(device.deviceAddress);
                        return;
                    case 3:
                        recordType = device.deviceType;
                        linkFuncType = 1;
                        int i = 109;
                        // Same type split as state 2: type 1 gives 106 and others give 109, with
                        // the last-seen time sent as a decimal string.
                        switch (recordType) {
                            case 1:
                                i = 106;
                                break;
                        }
                        AndroidRemoteControl.notifyLinkWifiChange(linkFuncType, i, device.displayName, device.featureCode, String.valueOf(device.lastSeenTime), "");
                        return;
                    default:
                }
            }
        }

        @Override
        public String getCachePath() {
            // The cache directory is a fixed subfolder under the adapter data path, ending with a
            // slash.
            return AdapterStorageUtil.getDataPath() + "/direct/";
        }

        @Override
        public String getUserNickName() {
            String userNickname = AndroidRemoteControl.getLoginUserNickName();
            Logger2.debug("RemoteControlLink", "userNickName = {?}", userNickname);
            return userNickname;
        }

        @Override
        public String getDeviceName() {
            return Build.MODEL;
        }

        @Override
        public void onFoundMyAmapDevice(DeviceRecord wifiDirectDevice) {
            Logger2.debug("RemoteControlLink", "onFoundMyAmapDevice wifiDirectDevice = {?}", wifiDirectDevice);
            if (wifiDirectDevice != null) {
                AndroidRemoteControl.notifyLinkWifiChange(1, 111, wifiDirectDevice.displayName, wifiDirectDevice.featureCode, "", "");
            }
        }
    };
    public final OnBtStateChangeListener btStateListener = new OnBtStateChangeListener() {
        @Override
        public void onStateChange(int state, LinkDeviceInfo device) {
            Logger2.debug("RemoteControlLink", "[RemoteControlLink] BT onStateChange:{?}", state);
            // State 1 sends code 100 with the PIN and MAC read from CacheHelper; state 3 sends 103
            // with no extras.
            if (state == 1) {
                String pin = CacheHelper.getInstance(JNIContext.getInstance().getContext()).getPin();
                String mac = CacheHelper.getInstance(JNIContext.getInstance().getContext()).getMac();
                AndroidRemoteControl.notifyBluetoothConnectChange(100, pin, mac);
            } else if (state == 3) {
                AndroidRemoteControl.notifyBluetoothConnectChange(103, null, null);
            } else {
                Logger2.debug("RemoteControlLink", "[RemoteControlLink] OnBtStateChangeListener setHasConnected == false");
                // While hasConnected is true, every remaining state is ignored. Otherwise the flag
                // is cleared and only -5 and -1 (code 101) or -3 (code 102) notify, while -2 just
                // logs.
                if (RemoteControlLink.this.hasConnected) {
                    Logger2.debug("RemoteControlLink", "[RemoteControlLink] reconnected is true, halt from setHasConnected().");
                    return;
                }
                RemoteControlLink.this.hasConnected = false;
                switch (state) {
                    case -5:
                    case -1:
                        AndroidRemoteControl.notifyBluetoothConnectChange(101, null, null);
                        return;
                    case -3:
                        AndroidRemoteControl.notifyBluetoothConnectChange(102, null, null);
                        return;
                    case -2:
                        Logger2.debug("RemoteControlLink", "Connect faild, Please check peer devices");
                        return;
                    default:
                }
            }
        }
    };

    /**
     * Stores the address in the shared static field and returns it unchanged.
     */
    private static String setServerIp(String ip) {
        serverIp = ip;
        return ip;
    }

    private Context setContext(Context context) {
        this.context = context;
        return context;
    }

    private void runCloseBt() {
        closeBtConnection();
    }

    private void initHttpServerAsync(int port) {
        initHttpServerInternal(port);
    }

    /**
     * Does nothing if no instance exists; otherwise it clears listeners and drops the singleton,
     * so the next getInstance runs the constructor's AutoManager setup again.
     */
    public static void destroy() {
        if (instance == null) {
            return;
        }
        instance.clearListeners();
        instance = null;
    }

    public static RemoteControlLink getInstance() {
        if (instance == null) {
            synchronized (RemoteControlLink.class) {
                if (instance == null) {
                    instance = new RemoteControlLink();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception from the configuration lookup or AutoManager setup is logged and swallowed, so
     * construction still returns with the context set but skips the steps after the failing one.
     */
    public RemoteControlLink() {
        this.setContext(JNIContext.getInstance().getContext());
        Logger2.debug("RemoteControlLink", "RemoteControlLink~RemoteControlLink~RemoteControlLink~");
        try {
            // The boolean read for key 1017 is passed as the third argument of AutoManager.init.
            boolean isOpenLinksdkLog = AndroidAdapterConfiger.nativeGetBooleanValue(1017);
            Logger2.debug("RemoteControlLink", "[RemoteControlLink]isOpenLinksdkLog:{?}", isOpenLinksdkLog);
            AutoManager.getInstance().init(this.context, PathUtils.getLogRootPath(), isOpenLinksdkLog);
            AutoManager.getInstance().setEnabled(true);
            // Bluetooth info collection runs on its own thread so the constructor does not wait
            // for it.
            this.initLinkSdkAsync(this.context);
        } catch (Exception e) {
            Logger2.debug("RemoteControlLink", "Exception", e);
        }
    }

    public static long getTrafficCount(int linkType) {
        long linkFlow = 0;
        // Type 1 reads the other-traffic total and type 2 the app total; any other type returns 0.
        if (linkType == 1) {
            linkFlow = TrafficCounter.getInstance().getOtherTotalBytes();
        } else if (linkType == 2) {
            linkFlow = TrafficCounter.getInstance().getAppTotalBytes();
        }
        Logger2.debug("RemoteControlLink", "[getTrafficCount] type = {?},count = {?}", linkType, linkFlow);
        return linkFlow;
    }

    public static int getWifiDirectState() {
        int directState = AutoManager.getInstance().getWifiDirectManager().getState();
        Logger2.debug("RemoteControlLink", "getWifiDirectState = {?}", directState);
        return directState;
    }

    public static boolean isLinkNetDevice() {
        boolean isLink = AutoManager.getInstance().getWifiDirectManager().isLinkNetDevice(JNIContext.getInstance().getContext());
        Logger2.debug("RemoteControlLink", "isLinkNetDevice = {?}", isLink);
        return isLink;
    }

    public void setLinksdkLog(boolean isOpen) {
        Logger2.debug("RemoteControlLink", "[setLinksdkLog]isOpen:{?}", isOpen);
        Logger3.setEnabled(isOpen);
    }

    public static void setNetProxyState(int state) {
        Logger2.debug("RemoteControlLink", "[netProxyState] state = {?}", state);
        LocationService navController;
        // State 0 stops counting and clears the navigation proxy, and state 1 only starts counting
        // in mode 1. State 2 starts mode 2 and sets the proxy to serverIp on port 8899. Other
        // states are ignored, and a null nav controller skips the proxy step.
        if (state == 0) {
            TrafficCounter.getInstance().stopCounting();
            navController = JNIContext.getInstance().getNavController();
            if (navController != null) {
                navController.setProxy("false", "", "");
            }
        } else if (state == 1) {
            TrafficCounter.getInstance().startCounting(1);
        } else if (state == 2) {
            TrafficCounter.getInstance().startCounting(2);
            navController = JNIContext.getInstance().getNavController();
            if (navController != null && !TextUtils.isEmpty(serverIp)) {
                navController.setProxy("true", serverIp, "8899");
            }
        }
    }

    public void registerBtStateListener() {
        Logger2.debug("RemoteControlLink", "[RemoteControlLink] setOnBtStateChangeListener");
        AutoManager.getInstance().getBtManager().setOnBtStateChangeListener(btStateListener);
    }

    public void clearBtStateListener() {
        Logger2.debug("RemoteControlLink", "[RemoteControlLink] setOnBtStateChangeListener");
        AutoManager.getInstance().getBtManager().setOnBtStateChangeListener(null);
    }

    public void clearWifiListener() {
        this.wifiListener = null;
    }

    public void resetDirectOnBoot() {
        Logger2.debug("RemoteControlLink", "resetDirectOnBoot");
        AutoManager.getInstance().getWifiDirectManager().resetOnBoot(context);
    }

    /**
     * Dispatches on operate 0 to 8: connect to a record built from arg1 and arg2, cancel, respond
     * with arg3 and mode 0 (2) or 1 (5), start the HTTP server, send a one-key navigation, toggle
     * enabled, init or uninit by arg3, or reset on boot. Any other value is ignored.
     */
    public void confirmWifiDirectOperate(int operate, String arg1, String arg2, boolean arg3) {
        Logger2.debug("RemoteControlLink", "wifiDirectConnectConfirm operate = {?},arg1 = {?},arg2 = {?},arg3 = {?}", operate, arg1, arg2, arg3);
        if (operate == 0) {
            DeviceRecord record = new DeviceRecord();
            record.displayName = arg1;
            record.featureCode = arg2;
            AutoManager.getInstance().getWifiDirectManager().connect(record);
        } else if (operate == 1) {
            AutoManager.getInstance().getWifiDirectManager().cancel();
        } else if (operate == 2) {
            AutoManager.getInstance().getWifiDirectManager().respond(null, arg3, 0);
        } else if (operate == 3) {
            startHttpServer(2);
        } else if (operate == 4) {
            int keyNaviType = 0;
            // A null or non-numeric arg1 throws here; the error is logged and nothing is sent.
            try {
                keyNaviType = Integer.valueOf(arg1);
            } catch (Exception e) {
                Logger2.debug("RemoteControlLink", "send onekeynavi error with arg1 = {?}", arg1);
                return;
            }
            AutoManager.getInstance().getWifiDirectManager().sendOneKeyNavi(keyNaviType);
        } else if (operate == 5) {
            AutoManager.getInstance().getWifiDirectManager().respond(null, arg3, 1);
        } else if (operate == 6) {
            AutoManager.getInstance().getWifiDirectManager().setEnabled(arg3);
        } else if (operate == 7) {
            if (arg3) {
                initWifiDirect();
            } else {
                unInitWifiDirect();
            }
        } else if (operate == 8) {
            resetDirectOnBoot();
        }
    }

    public void initWifiDirect() {
        Logger2.debug("RemoteControlLink", "initWifiDirect");
        boolean isWifiDirectEnable = isWifiDirectEnable();
        Logger2.debug("RemoteControlLink", "initWifiDirect with isWifiDirectEnable = {?}", isWifiDirectEnable);
        // Skipped unless the direct-feature config flag is set, and that flag defaults to false
        // when absent; unInitWifiDirect applies the same gate.
        if (isWifiDirectEnable) {
            AutoManager.getInstance().getWifiDirectManager().init(this.context, this.wifiDirectCallback);
        }
    }

    public final void unInitWifiDirect() {
        Logger2.debug("RemoteControlLink", "unInitWifiDirect");
        boolean isWifiDirectEnable = isWifiDirectEnable();
        Logger2.debug("RemoteControlLink", "unInitWifiDirect with isWifiDirectEnable = {?}", isWifiDirectEnable);
        if (isWifiDirectEnable) {
            AutoManager.getInstance().getWifiDirectManager().unInit();
        }
    }

    public final boolean isWifiDirectEnable() {
        Logger2.debug("RemoteControlLink", "isWifiDirectEnable");
        boolean funcOpen = ConfigManager2.getInstance().getBoolean(ConfigManager2.directFeatureEnableKey, false);
        Logger2.debug("RemoteControlLink", "isWifiDirectEnable with funcOpen = {?}", funcOpen);
        return funcOpen;
    }

    public void activeConnectBtClient(String deviceName) {
        Logger2.debug("RemoteControlLink", "[RemoteControlLink] activeConnectBtClient:{?}", deviceName);
        // Registers the listener before connecting so state changes produced by the connect reach
        // it.
        AutoManager.getInstance().getBtManager().setOnBtStateChangeListener(this.btStateListener);
        AutoManager.getInstance().getBtManager().connect(deviceName);
    }

    public void disconnectBtSafely() {
        // Closing the Bluetooth link must not run on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RemoteControlLink.this.runCloseBt();
                }
            }).start();
        } else {
            // Off the main thread, the close runs synchronously in the caller's thread.
            closeBtConnection();
        }
    }

    public final void closeBtConnection() {
        AutoManager.getInstance().getBtManager().disconnect();
        // Always reports code 101 after disconnecting, the same code btStateListener sends for
        // states -5 and -1.
        AndroidRemoteControl.notifyBluetoothConnectChange(101, null, null);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return AutoManager.getInstance().getBtManager().getBluetoothAdapter();
    }

    public String getEncodedDeviceName() {
        DeviceRecord localWifiDirectDevice = AutoManager.getInstance().getWifiDirectManager().getLocalDevice();
        if (localWifiDirectDevice != null) {
            // Uses the one-argument URLEncoder.encode, so spaces become plus signs; with no local
            // device the result is an empty string.
            return URLEncoder.encode(localWifiDirectDevice.displayName);
        }
        return "";
    }

    public String getEncodedDeviceId() {
        DeviceRecord localWifiDirectDevice = AutoManager.getInstance().getWifiDirectManager().getLocalDevice();
        if (localWifiDirectDevice != null) {
            return URLEncoder.encode(localWifiDirectDevice.featureCode);
        }
        return "";
    }

    public void initBtServer() {
        // startServer runs on a new thread so the caller returns immediately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("RemoteControlLink", "[RemoteControlLink] initBtServer");
                AutoManager.getInstance().getBtManager().startServer();
            }
        }).start();
    }

    /**
     * Skips entirely if a live server exists. Otherwise a worker thread checks, under the instance
     * lock, that no stopHttpServer ran since this call: if 0 is captured and a stop raises the
     * counter to 1, the thread sees 0 != 1 and does nothing.
     */
    public void startHttpServer(int arg1) {
        final int arg = arg1;
        final int stopCount = this.httpStopCount;
        if (this.httpServer == null || !this.httpServer.isAlive()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (RemoteControlLink.this) {
                        if (stopCount == RemoteControlLink.this.httpStopCount) {
                            RemoteControlLink.this.initHttpServerAsync(arg);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Synchronized and re-checks liveness, so two racing start threads create at most one server.
     * It binds port 8721 and registers LinkAutoServer under the handler name autoservice, and
     * start failures are only logged.
     */
    public final synchronized void initHttpServerInternal(int arg) {
        Logger2.debug("RemoteControlLink", "initHttpServerInternal nanoHttpd = {?}", this.httpServer);
        if (this.httpServer == null || !this.httpServer.isAlive()) {
            this.httpServer = new LinkHttpServer(8721);
            this.httpServer.addHandler("autoservice", new LinkAutoServer());
            try {
                this.httpServer.start();
            } catch (IOException e) {
                Logger2.error("Exception", e);
            } catch (IllegalThreadStateException e) {
                Logger2.error("Exception", e);
            }
        }
    }

    public synchronized void stopHttpServer() {
        // Incremented first, even when no server exists, so start threads already waiting see a
        // changed count and abandon their start.
        this.httpStopCount++;
        Logger2.debug("RemoteControlLink", "stopHttpServer nanoHttpd = {?}", this.httpServer);
        if (this.httpServer != null) {
            if (this.httpServer.isAlive()) {
                this.httpServer.stop();
            }
            // Cleared after stopping so the next start builds a fresh server instead of reusing a
            // stopped one.
            this.httpServer = null;
        }
    }

    public void stopServerHandle() {
        // Closes open connections but leaves the server itself running; shutdownLink calls this
        // before stopHttpServer.
        if (this.httpServer != null) {
            this.httpServer.closeAllConnections();
        }
    }

    public void shutdownLink() {
        // Teardown order on this thread: Bluetooth disconnect (inline, since this is not the main
        // thread), Wi-Fi server stop, connection close, HTTP server stop, AutoManager release,
        // then the context is cleared. After that, initWifiDirect and resetDirectOnBoot pass a
        // null context.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RemoteControlLink.this.disconnectBtSafely();
                RemoteControlLink.this.stopWifiDirectServer();
                RemoteControlLink.this.stopServerHandle();
                RemoteControlLink.this.stopHttpServer();
                AutoManager.getInstance().release();
                RemoteControlLink.this.setContext(null);
            }
        }).start();
    }

    public void stopWifiDirectServer() {
        AutoManager.getInstance().getWifiManager().stop();
        int linkFormType = 0;
        // Reports code 101 with first argument 0, the same notification the UDP listener sends on
        // disconnect.
        AndroidRemoteControl.notifyLinkWifiChange(linkFormType, 101, null, "", "", "");
    }

    public void initWifiServer() {
        try {
            Logger2.debug("RemoteControlLink", "[RemoteControlLink] initWifiServer");
            // Passes whatever wifiListener currently holds, so initWifiListener must run first;
            // otherwise the manager receives null or a listener already cleared by
            // clearWifiListener.
            AutoManager.getInstance().getWifiManager().start(this.wifiListener);
        } catch (IOException e) {
            Logger2.error("Exception", e);
        }
    }

    public void initWifiListener() {
        // Replaces any previous listener; the manager only sees it once initWifiServer passes it
        // on.
        this.wifiListener = new OnUdpBroadcastListener() {
            @Override
            public void onWifiConnected(LinkDeviceInfo netti) {
                Logger2.debug("RemoteControlLink", "[RemoteControlLink] Wifi\u8fde\u63a5\u6210\u529f\uff01deviceName:{?}, httpPort:{?}", netti.deviceName, netti.httpPort);
                String displayName = netti.deviceName;
                String localAddr = netti.localAddress;
                Logger2.debug("RemoteControlLink", "[RemoteControlLink] OnUdpBroadcastListener setHasConnected == true");
                int linkFormType = 0;
                // A connection is reported as code 100 with the device name, and the local address
                // goes in the last argument; device list changes are ignored.
                AndroidRemoteControl.notifyLinkWifiChange(linkFormType, 100, displayName, "", "", localAddr);
                Logger2.debug("RemoteControlLink", "[RemoteControlLink] onBroadcastEnd:{?}", 100);
            }

            @Override
            public void onWifiDisconnected() {
                Logger2.debug("RemoteControlLink", "[RemoteControlLink] Wifi\u8fde\u63a5\u65ad\u5f00\uff01");
                int linkFormType = 0;
                AndroidRemoteControl.notifyLinkWifiChange(linkFormType, 101, null, "", "", "");
            }

            @Override
            public void onDeviceListChanged(List netti) {
            }
        };
    }

    public final void initLinkSdkAsync(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new BluetoothInfoCollector().collectBluetoothInfo(context);
            }
        }).start();
    }

    public void clearListeners() {
        if (this.listenerList != null) {
            this.listenerList.clear();
        }
    }
}
