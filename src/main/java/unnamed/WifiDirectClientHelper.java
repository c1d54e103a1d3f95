/*
 * Runs the client side of a device link that can go over either a Wi-Fi Direct group (records with
 * deviceType 1) or an ordinary Wi-Fi network joined by SSID (deviceType 2), driven entirely by
 * platform and timer callbacks. Peer lists flow through onPeersChanged, which picks one candidate
 * from remembered history, from an invite addressed to this device's feature code, or from the
 * stored "amap" codes. The chosen record then moves through three shared slots, inviteDevice,
 * connectDevice and connectedDevice, while connectToServerDevice, the connect callbacks and
 * startHandShake advance it. Every state change is reported once through notifyConnectState. init
 * must come first, and clear() (run when the client state becomes 6) registers the listeners and
 * starts the once-per-tick countdowns that restart discovery and expire connects and unbinds.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton that receives Wi-Fi Direct, Wi-Fi connect, timer, handshake and service
 * callbacks on the same instance, so all of them read and write the same unsynchronized fields.
 */
public class WifiDirectClientHelper implements WifiDirectListener,
        WifiConnectUtils.ConnectListener, WifiDirectTimer.TimerListener, FontLoaderCallback,
        ClientHelperCallback.Listener {

    private static final String TAG = "WifiDirectClientHelper";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile WifiDirectClientHelper sInstance;
    public List peerList;
    public String localName;
    public String localModel;
    public String localFeatureCode;
    public String lastUnbindName;
    /**
     * Peer whose feature code equals our own localName, waiting for acceptInvite; also reused to
     * hold an "amap" peer handed to the listener.
     */
    public DeviceRecord inviteDevice;
    public boolean needScan;
    public boolean skipDiscovery;
    public boolean nameChanged;
    public boolean scanError;
    /**
     * Peer a connect is in progress to; cleared on success (promoted to connectedDevice), on
     * failure, or by the connect timeout.
     */
    public DeviceRecord connectDevice;
    /**
     * Peer currently linked; its deviceType selects teardown: 2 disconnects Wi-Fi, 1 removes the
     * P2P group.
     */
    public DeviceRecord connectedDevice;
    public Context context;
    /**
     * Idle tick counter driving periodic discovery; starts at 9 and is reset to 9 whenever any of
     * the three device slots is in use.
     */
    public int discoveryCountDown;
    /**
     * Device names excluded from peer selection; filled by progress code 2, onLoadStarted and a
     * third rejected invite, pruned when a matching device reaches state 2.
     */
    public Set blackDevices;
    /**
     * Rejected-invite count per device name, used by countFailedDevice.
     */
    public Map failedCounts;
    public WifiP2pDevice thisDevice;
    /**
     * Feature codes of past connections, most recent at index 0 (see saveConnectFeatureCode),
     * persisted under slot 0 of the store key.
     */
    public List historyDevices;
    public ClientHelperCallback.Callback listener;
    /**
     * Last state passed to the listener; notifyConnectState only fires when the new state differs.
     * Observed values: 0 when a connect starts, 2 after progress 0, 3 on failure or teardown.
     */
    public int connectState;
    public boolean hasInited = false;
    /**
     * Ticks left before a pending connect is abandoned; -1 means disarmed, 60 is armed by
     * connectToServerDevice.
     */
    public int connectTimeout;
    /**
     * Ticks left after a forced unbind request before the link is dropped anyway; -1 means
     * disarmed.
     */
    public int unbindTimeout;
    public boolean discoverDone;
    /**
     * Feature codes persisted under slot 1 of the store key and matched against peers as a
     * last-choice candidate.
     */
    public List amapPeers;
    /**
     * Client state last reported by onWifiStateChanged, with 5 rewritten to 6.
     */
    public int clientState;
    /**
     * Handshake session for the current link; created by startHandShake, and its presence gates
     * unbind requests and heartbeats.
     */
    public HandShakeSession heartBeatControl;

    /**
     * Starts in connect state 3 with both timeouts disarmed. Listeners and the timer are not
     * registered here; that happens in clear().
     */
    public WifiDirectClientHelper() {
        connectState = 3;
        clientState = 1;
        needScan = false;
        skipDiscovery = false;
        nameChanged = false;
        scanError = false;
        discoveryCountDown = 9;
        connectedDevice = null;
        connectDevice = null;
        lastUnbindName = "";
        localName = "";
        localModel = "";
        localFeatureCode = "";
        inviteDevice = null;
        thisDevice = null;
        historyDevices = new ArrayList();
        amapPeers = new ArrayList();
        blackDevices = new HashSet();
        failedCounts = new HashMap();
        peerList = new ArrayList();
        connectTimeout = -1;
        unbindTimeout = -1;
        discoverDone = false;
    }

    /**
     * Double-checked locking: the unsynchronized read keeps later calls cheap, and the second null
     * check inside the lock stops two threads from each creating an instance.
     */
    public static WifiDirectClientHelper getInstance() {
        if (sInstance == null) {
            synchronized (WifiDirectClientHelper.class) {
                if (sInstance == null) {
                    sInstance = new WifiDirectClientHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onWifiStateChanged(int state) {
        // The listener hears the raw state, before 5 is rewritten to 6 below.
        DebugLog.d(TAG, "onWifiDirectClientCheckStateChanged state = {?}", state);
        if (listener != null) {
            listener.notifyClientState(state);
        }

        // State 5 is treated as 6, but it also switches on scanError. From then on isScanAllowed
        // returns true unless skipDiscovery is set, and the idle path retries the Wi-Fi connection
        // instead of P2P discovery.
        if (state == 5) {
            scanError = true;
            state = 6;
            DebugLog.d(TAG, "change state = {?},mScanErrorDevice = {?}", 6, scanError);
        }
        clientState = state;
        // Entering state 6 runs a full reset and re-registration through clear(), which also
        // restarts the tick timer.
        if (clientState == 6) {
            clear();
        }
    }

    @Override
    public void onPeersChanged(WifiP2pDeviceList peers) {
        DebugLog.d(TAG, "onPeersChangedAction peers = {?}", peers);
        // A peer list never disturbs an invite, a connect in progress or a live link; selection
        // runs only when all three slots are empty.
        if (inviteDevice != null || connectDevice != null || connectedDevice != null) {
            return;
        }

        // When our own P2P device is known but not AVAILABLE (for example invited or connected),
        // the list is ignored.
        if (thisDevice != null && thisDevice.status != WifiP2pDevice.AVAILABLE) {
            return;
        }

        List deviceList = new ArrayList();
        if (peers != null) {
            deviceList.addAll(peers.getDeviceList());
        }
        DebugLog.d(TAG, "start check p2plist and mLastUnbindDisplayName = {?}", lastUnbindName);

        // History index starts at -1, so any peer found in history (index 0 or more) wins the
        // first comparison. A peer not in history (indexOf gives -1) never becomes connectDevice.
        int maxHistoryIndex = -1;
        DeviceRecord myAmapDevice = null;
        // Stale candidates and the visible peer list are dropped before the new list is scanned,
        // so they reflect only this callback.
        connectDevice = null;
        inviteDevice = null;
        peerList.clear();
        for (WifiP2pDevice device : (List<WifiP2pDevice>) deviceList) {
            DeviceRecord deviceRecord = WifiP2pHelper.parseServerDevice(device);
            DebugLog.d(TAG, "start check p2plist device = {?},wifiDirectDevice = {?}", device, deviceRecord);
            // Only server records of type 1 (P2P) or 2 (Wi-Fi) are kept. A null from
            // parseServerDevice means the device is not one of ours.
            if (deviceRecord == null
                    || (deviceRecord.deviceType != 2
                        && deviceRecord.deviceType != 1)) {
                continue;
            }

            // P2P servers must be AVAILABLE to be connectable; Wi-Fi servers are not filtered on
            // P2P status.
            if (deviceRecord.deviceType == 1
                    && device.status != WifiP2pDevice.AVAILABLE) {
                continue;
            }

            // Wi-Fi servers are kept only if WifiP2pHelper.isValidChar accepts the last character
            // of their device name.
            if (deviceRecord.deviceType == 2) {
                String deviceName = deviceRecord.deviceName;
                char lastChar = deviceName.charAt(deviceName.length() - 1);
                boolean validChar = WifiP2pHelper.isValidChar(lastChar);
                if (!validChar) {
                    continue;
                }
            }

            DebugLog.d(TAG, "on peers change wifiDirectDevice = {?}", deviceRecord);
            DebugLog.d(TAG, "on peers change mBlackDevices = {?}", blackDevices);
            // Blacklisted names are skipped entirely and are neither candidates nor listed in
            // peerList.
            if (blackDevices.contains(deviceRecord.deviceName)) {
                continue;
            }

            // Keeps the peer with the largest history index seen so far. With history [X, Y, Z]
            // and peers Y and Z visible, Y gives 1 and then Z gives 2, so Z ends up in
            // connectDevice.
            int historyIndex = historyDevices.indexOf(deviceRecord.featureCode);
            if (historyIndex > maxHistoryIndex) {
                maxHistoryIndex = historyIndex;
                connectDevice = deviceRecord;
            }
            // An invite is a peer advertising our own feature code. It is suppressed when its
            // display name equals the one last unbound, so a device the user just unbound does not
            // immediately re-invite.
            if (deviceRecord.featureCode.equals(localName)
                    && !lastUnbindName.equals(deviceRecord.displayName)) {
                DebugLog.d(TAG, "new inviteDevice = {?}", deviceRecord);
                inviteDevice = deviceRecord;
            }

            peerList.add(deviceRecord);

            // Only the first visible peer whose code is in amapPeers is remembered.
            int amapIndex = amapPeers.indexOf(deviceRecord.featureCode);
            if (myAmapDevice == null && amapIndex != -1) {
                myAmapDevice = deviceRecord;
            }
        }

        // Priority is history, then invite, then amap, then the empty report. A history match
        // discards any invite and connects at once without asking the listener.
        if (connectDevice != null) {
            inviteDevice = null;
            connectToServerDevice(false);
        } else if (inviteDevice != null) {
            DebugLog.d(TAG, "on peers change mInviteDevice = {?}", inviteDevice);
            if (listener != null) {
                listener.onInviteReceived(inviteDevice);
            }
        } else if (myAmapDevice != null) {
            DebugLog.d(TAG, "on peers change myAmapPeerDevice = {?}", myAmapDevice);
            // The amap peer is parked in inviteDevice, which blocks further peer selection until
            // acceptInvite or a reset clears it.
            inviteDevice = myAmapDevice;
            if (listener != null) {
                listener.onAmapPeerFound(myAmapDevice);
            }
        } else if (needScan) {
            if (listener != null) {
                discoverDone = true;
                listener.onPeersEmpty(peerList);
            }
        }
    }

    @Override
    public void onUpdate(DeviceRecord record) {
        // Service-side update path for an unbind: same bookkeeping as unbindDevice, but it drops
        // the link directly instead of asking the peer through the handshake.
        unbindDeviceInternal(record, false);
    }

    @Override
    public void onResult(DeviceRecord record) { }

    @Override
    public void onReset() { }

    @Override
    public void onConnectionInfoChanged(NetworkInfo networkInfo) {
        DebugLog.d(TAG, "onConnectionInfoChangedAction = {?}", networkInfo);
        // Connected: if a link already exists, only the pending connect is cleared. Otherwise a
        // pending P2P connect is promoted, or, when the group formed without one (for example
        // accepted from the other side), a bare type 1 record stands in, and the handshake starts
        // on it.
        if (networkInfo.isConnected()) {
            if (connectedDevice != null) {
                connectDevice = null;
            } else {
                if (connectDevice != null
                        && connectDevice.deviceType == 1) {
                    connectedDevice = connectDevice;
                    connectDevice = null;
                } else {
                    connectedDevice = new DeviceRecord();
                    connectedDevice.deviceType = 1;
                }
                startHandShake();
            }
        } else {
            // Disconnected: a live P2P link is reported as state 3 before the slot is cleared, so
            // the listener still receives the device. Without a link, a pending connect is
            // cancelled through stopConnectToDevice.
            if (connectedDevice != null
                    && connectedDevice.deviceType == 1) {
                connectDevice = null;
                changeState(3, connectedDevice);
                connectedDevice = null;
            } else if (connectDevice != null) {
                stopConnectToDevice();
            }
        }

        // Once fully idle, normal mode restarts P2P discovery, while scan-error mode
        // (isScanAllowed true) instead asks the Wi-Fi layer to reconnect.
        if (inviteDevice == null && connectDevice == null && connectedDevice == null) {
            if (!isScanAllowed()) {
                startDiscoverPeers();
            } else {
                WifiConnectUtils.reconnectWifi(context);
            }
        }
    }

    @Override
    public void onNetworkStateChanged(int state) { }

    @Override
    public void onP2pStateChanged(int state) {
        DebugLog.d(TAG, "onP2pStateChangedAction {?}", state);
        // Any P2P state other than enabled ends a P2P link with state 3. Wi-Fi links are left
        // alone.
        if (state != WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
            if (connectedDevice != null
                    && connectedDevice.deviceType == 1) {
                changeState(3, connectedDevice);
                connectedDevice = null;
            }
        }
    }

    @Override
    public void onP2pDiscoveryChanged(int state) {
        DebugLog.d(TAG, "onP2pDiscoveryChangedAction {?}", state);
        // Restarts discovery as soon as the platform stops it, but only when idle, our device is
        // AVAILABLE and not in scan-error mode; otherwise the tick countdown decides.
        if (state == WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED
                && thisDevice != null
                && thisDevice.status == WifiP2pDevice.AVAILABLE
                && connectedDevice == null
                && connectDevice == null
                && inviteDevice == null
                && !isScanAllowed()) {
            startDiscoverPeers();
        }
    }

    @Override
    public void onThisDeviceChanged(WifiP2pDevice device) {
        DebugLog.d(TAG, "onThisDeviceChangedAction {?}", device);
        thisDevice = device;
        // Each device update re-checks that the advertised name matches localFeatureCode and
        // renames if not.
        updateDeviceName(null);
    }

    @Override
    public void onConnectResult(boolean success, String ssid) {
        DebugLog.d(TAG, "onWifiDirectConnectChanged isConnected = {?},ssid = {?}，" +
                "mConnectDevice = {?},mCurrentConnectedDevice = {?}",
                success, ssid, connectDevice, connectedDevice);
        if (success) {
            // Only the first success matters; a second success while a link exists is ignored. A
            // pending Wi-Fi connect is promoted, otherwise a type 2 placeholder is built whose
            // displayName is the SSID that connected.
            if (connectedDevice == null) {
                if (connectDevice != null
                        && connectDevice.deviceType == 2) {
                    connectedDevice = connectDevice;
                    connectDevice = null;
                }

                if (connectedDevice == null) {
                    connectedDevice = new DeviceRecord();
                    connectedDevice.deviceType = 2;
                    connectedDevice.displayName = ssid;
                    connectDevice = null;
                }
                startHandShake();
            }
        } else {
            // Failure is handled only for a live Wi-Fi link. The isConnected flag is set by a
            // forced unbind, and here it means the SSID is disconnected explicitly before the link
            // is reported as state 3.
            if (connectedDevice != null
                    && connectedDevice.deviceType == 2) {
                if (connectedDevice.isConnected
                        && !TextUtils.isEmpty(connectedDevice.displayName)) {
                    WifiConnectUtils.disconnectWifiBySsid(context, connectedDevice.displayName);
                }
                connectDevice = null;
                changeState(3, connectedDevice);
                connectedDevice = null;
                // In normal mode discovery restarts right away; in scan-error mode the tick
                // countdown handles the retry.
                if (!isScanAllowed()) {
                    startDiscoverPeers();
                }
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        // Handshake progress: 0 reports the link as connected (state 2, which also saves history
        // and unblacklists the device). 3 and 2 end it with state 3, passing the progress code as
        // the extra value, which notifyConnectState stores in lastSeenTime.
        if (progress == 0) {
            changeState(2, connectedDevice);
        } else if (progress == 3) {
            if (connectedDevice != null
                    && !TextUtils.isEmpty(connectedDevice.featureCode)) {
                // Code 3 forgets the device from persisted history, so it will not be
                // auto-connected again.
                if (historyDevices.contains(connectedDevice.featureCode)) {
                    historyDevices.remove(connectedDevice.featureCode);
                    WifiP2pHelper.saveFeatureCodes(historyDevices, listener.getStoreKey(), 0);
                }
                // State 3 is reported before disConnect, and it stops the handshake session; the
                // platform disconnect callback that follows finds connectState already 3 and
                // notifies nothing more.
                notifyConnectState(3, connectedDevice, progress);
                disConnect(connectedDevice);
            }
        } else if (progress == 2) {
            if (connectedDevice != null
                    && !TextUtils.isEmpty(connectedDevice.deviceName)) {
                // Code 2 blacklists the device name instead, so it is skipped in later peer lists
                // until it next reaches state 2.
                blackDevices.add(connectedDevice.deviceName);
                notifyConnectState(3, connectedDevice, progress);
                disConnect(connectedDevice);
            }
        }
    }

    @Override
    public void onLoadStarted() {
        DebugLog.d(TAG, "onDisconnect add BlackDevices with {?}", connectedDevice);
        // The current device's name is blacklisted and the link is torn down, reported with extra
        // value 4.
        if (connectedDevice != null
                && !TextUtils.isEmpty(connectedDevice.deviceName)) {
            DebugLog.d(TAG, "onDisconnect add BlackDevices with {?}", connectedDevice.deviceName);
            blackDevices.add(connectedDevice.deviceName);
        }

        // notifyConnectState writes fields on its copy for state 3, so a blank record is supplied
        // when nothing is connected.
        if (connectedDevice == null) {
            notifyConnectState(3, new DeviceRecord(), 4);
        } else {
            notifyConnectState(
                    3, connectedDevice, 4);
        }
        disConnect(connectedDevice);
    }

    @Override
    public void onFinished() { }

    @Override
    public void onError(String address, DeviceRecord record) {
        // The peer's real identity, received during the handshake, overwrites the placeholder
        // fields that onConnectResult or onConnectionInfoChanged may have created.
        if (connectedDevice != null) {
            connectedDevice.displayName = record.displayName;
            connectedDevice.featureCode = record.featureCode;
            connectedDevice.deviceAddress = address;
            connectedDevice.serviceInfo = record.serviceInfo;
            connectedDevice.extraInfo = record.extraInfo;
            DebugLog.d(TAG, "onConnectStart receive real featureCode = {?},version = {?}", record.featureCode, record.extraInfo);
        }

        // Reports connecting (state 0) and then tells the session the connect has started. If
        // state 0 was already reported by connectToServerDevice, no second notification is sent.
        changeState(0, connectedDevice);
        if (heartBeatControl != null) {
            heartBeatControl.onConnectStart();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isMinimized) { }

    @Override
    public void onAvailableChanged(boolean available) { }

    @Override
    public void onTick() {
        DebugLog.d(TAG, "onCountDown mDiscoveryTimeCountDown = {?}", discoveryCountDown);
        // Connect timeout: counts down while positive; at 0 the pending connect is cancelled if it
        // never became a link, then the timer is disarmed to -1 so it fires only once.
        if (connectTimeout > 0) {
            connectTimeout--;
        } else if (connectTimeout == 0) {
            if (connectedDevice == null && connectDevice != null) {
                stopConnectToDevice();
            }
            connectTimeout = -1;
        }
        // Unbind timeout: if the peer has not ended the link within 5 ticks of requestUnbind and
        // the state is still 2, the link is dropped locally.
        if (unbindTimeout > 0) {
            unbindTimeout--;
        } else if (unbindTimeout == 0) {
            if (connectState == 2) {
                disConnect(connectedDevice);
            }
            unbindTimeout = -1;
        }
        // While idle: discover at 10, stop at 0, and in scan-error mode keep counting below 0
        // to retry the wifi connection before starting over.
        if (connectDevice == null
                && inviteDevice == null
                && connectedDevice == null) {
            // Trace in normal mode: 10 starts discovery and goes to 9; 9 to 1 count down; 0 stops
            // discovery and jumps back to 10. That gives a cycle of 11 ticks.
            if (discoveryCountDown > 0) {
                if (discoveryCountDown == 10) {
                    startDiscoverPeers();
                    discoveryCountDown--;
                } else {
                    discoveryCountDown = discoveryCountDown - 1;
                }
            } else {
                // Stopping discovery also forgets the last unbound name, so that device can invite
                // again in the next round.
                if (discoveryCountDown == 0) {
                    WifiDirectManager.getInstance().stopDiscovery(new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            DebugLog.d(TAG, "mDiscoveryTimeCountDown = 0,stop discovery success");
                        }

                        @Override
                        public void onFailure(int reason) {
                            DebugLog.d(TAG, "mDiscoveryTimeCountDown = 0," +
                                    "stop discovery onFailure reason = {?}", reason);
                        }
                    });
                    lastUnbindName = "";
                }

                // Scan-error mode keeps counting below zero: the Wi-Fi reconnect fires at -3 and
                // at -11, and at -20 the counter returns to 10 to start discovery again.
                if (isScanAllowed()) {
                    if (discoveryCountDown + 20 == 0) {
                        discoveryCountDown = 10;
                    } else if (discoveryCountDown == -3
                            || discoveryCountDown + 10 + 1 == 0) {
                        WifiConnectUtils.reconnectWifi(context);
                        discoveryCountDown--;
                    } else {
                        discoveryCountDown--;
                    }
                } else {
                    discoveryCountDown = 10;
                }
            }
        } else {
            // Any active slot holds the counter at 9, so after going idle the countdown first runs
            // down to 0 before the 10-tick discovery point is reached.
            discoveryCountDown = 9;
        }
    }

    public boolean init(Context appContext, ClientHelperCallback.Callback callback) {
        DebugLog.d(TAG, "init with hasInited = {?}", hasInited);
        // One-shot guard: a second init before unInit returns false and keeps the first context
        // and callback.
        if (hasInited) {
            return false;
        }
        hasInited = true;

        context = appContext;
        listener = callback;
        // Only hooks into the service helper. Listener registration, the timer and local identity
        // are set up later by clear() when the client state reaches 6.
        ClientServiceHelper.attach(this).init(context);
        return true;
    }

    public boolean unInit() {
        DebugLog.d(TAG, "unInit with hasInited = {?}", hasInited);
        if (!hasInited) {
            return false;
        }

        // The timer is stopped first so no tick runs against the half-cleared state that follows.
        WifiDirectTimer.getInstance().removeListener(this);
        WifiDirectTimer.getInstance().stopTimer();
        // An active link is torn down by its transport before the managers are released.
        if (connectedDevice != null) {
            if (connectedDevice.deviceType == 2) {
                WifiConnectUtils.disconnectWifi(context);
            } else if (connectedDevice.deviceType == 1) {
                WifiDirectManager.getInstance().removeGroup(null);
            }
        }
        ClientServiceHelper.attach(null).release();
        clearListeners();
        WifiConnectUtils.removeListener(this);
        WifiConnectUtils.unregisterWifiStateReceiver(context);
        context = null;
        discoverDone = false;
        needScan = false;
        connectDevice = null;
        inviteDevice = null;
        connectedDevice = null;
        localName = "";
        listener = null;
        historyDevices.clear();
        blackDevices.clear();
        failedCounts.clear();
        peerList.clear();
        stopHandShake();

        hasInited = false;
        return true;
    }

    public void addMyAmapDevice(DeviceRecord record) {
        if (!hasInited) {
            return;
        }
        DebugLog.d(TAG, "addMyAmapDevice device = {?}", record);
        String featureCode;
        // Codes that are null, empty or rejected by isValidFeatureCode are ignored.
        if (record == null
                || TextUtils.isEmpty(record.featureCode)
                || !WifiP2pHelper.isValidFeatureCode(record.featureCode)) {
            return;
        } else {
            featureCode = record.featureCode;
        }

        // Duplicates are skipped, so the persisted slot 1 list holds each code once; it is only
        // saved when a listener can supply the store key.
        if (amapPeers != null && !amapPeers.contains(featureCode)) {
            amapPeers.add(featureCode);
            if (listener != null) {
                WifiP2pHelper.saveFeatureCodes(amapPeers, listener.getStoreKey(), 1);
            }
        }
    }

    public boolean isNetDevice(Context context) {
        return NetworkDeviceChecker.getInstance().isNetDevice(context);
    }

    public void release(Context context) {
        NetworkDeviceChecker.getInstance().release(context);
        clearCache();
        DeviceSessionManager.getInstance().reset();
    }

    public int getState() {
        // Until the advertised name has been set, state 6 is reported as 1 and a rename is
        // started; callers see 6 only after nameChanged is true.
        if (!nameChanged && clientState == 6) {
            updateDeviceName(null);
            return 1;
        }

        return clientState;
    }

    public void stopConnectToDevice() {
        DebugLog.d(TAG, "stopConnectToDevice");
        if (!hasInited) {
            return;
        }

        // An established link is never cancelled here; this only aborts a connect still in
        // progress.
        if (connectedDevice != null) {
            return;
        }
        // P2P attempts are cancelled on the P2P manager; Wi-Fi attempts disconnect the SSID stored
        // in displayName. The timeout and both candidate slots are then cleared so selection can
        // run again.
        if (connectDevice != null) {
            if (connectDevice.deviceType == 1) {
                WifiDirectManager.getInstance().cancelConnect(null);
            } else {
                WifiConnectUtils.disconnectWifiBySsid(context, connectDevice.displayName);
            }
            changeState(3, connectDevice);
            connectTimeout = -1;
            connectDevice = null;
            inviteDevice = null;
        }
    }

    /**
     * The device argument is ignored; the action always applies to the stored inviteDevice.
     */
    public void acceptInvite(DeviceRecord device, boolean accept, int failureCode) {
        if (inviteDevice == null) {
            return;
        }
        if (accept) {
            connectDevice = inviteDevice;
            inviteDevice = null;
            handleInvite(connectDevice);
        } else {
            // Only failure code 0 counts toward blacklisting, so other rejection codes drop the
            // invite without penalty.
            if (failureCode == 0) {
                countFailedDevice(inviteDevice.deviceName);
            }
            inviteDevice = null;
        }
    }

    public DeviceRecord getLocalDevice() {
        DebugLog.d(TAG, "getLocalDevice");
        if (!hasInited) {
            return null;
        }
        if (thisDevice == null) {
            return null;
        }
        // The local record reports the persisted feature code rather than anything parsed from the
        // P2P device.
        DeviceRecord record = WifiP2pHelper.parseClientInfo(thisDevice);
        if (record != null) {
            record.featureCode = localName;
        }
        return record;
    }

    /**
     * The argument is ignored; whatever connectedDevice holds is torn down. Slot cleanup and state
     * 3 arrive later through onConnectResult or onConnectionInfoChanged.
     */
    public void disConnect(DeviceRecord device) {
        DebugLog.d(TAG, "disConnect: mCurrentConnectedDevice = {?}", connectedDevice);
        if (!hasInited) {
            return;
        }
        if (connectedDevice == null) {
            return;
        }
        if (connectedDevice.deviceType == 2) {
            WifiConnectUtils.disconnectWifi(context);
        } else if (connectedDevice.deviceType == 1) {
            WifiDirectManager.getInstance().removeGroup(null);
        }
    }

    public void unbindDevice(DeviceRecord device) {
        unbindDeviceInternal(device, true);
    }

    /**
     * Silently does nothing before init or while no handshake session exists.
     */
    public void notifyHeartBeat(int progress) {
        if (!hasInited) {
            return;
        }
        if (heartBeatControl == null) {
            return;
        }
        heartBeatControl.sendHeartBeat(progress);
    }

    /**
     * Turning skip on makes isScanAllowed false, so when idle and AVAILABLE, P2P discovery starts
     * at once.
     */
    public void setSkipDiscovery(boolean skip) {
        skipDiscovery = skip;
        if (thisDevice != null
                && thisDevice.status == WifiP2pDevice.AVAILABLE
                && connectedDevice == null
                && connectDevice == null
                && inviteDevice == null
                && !isScanAllowed()) {
            startDiscoverPeers();
        }
    }

    public final void updateDeviceName(WifiP2pManager.ActionListener listener) {
        changeDeviceName(thisDevice, listener);
    }

    public final void clearCache() {
        if (blackDevices != null) {
            blackDevices.clear();
        }

        if (failedCounts != null) {
            failedCounts.clear();
        }
    }

    /**
     * Target name is localFeatureCode. If the current name, after stripPhonePrefix, already equals
     * it, nameChanged is set and the caller's success runs synchronously without a platform call.
     */
    public final void changeDeviceName(WifiP2pDevice myDevice,
                                             final WifiP2pManager.ActionListener actionListener) {
        DebugLog.d(TAG, "start changeDeviceName");
        String newDeviceName = localFeatureCode;
        DebugLog.d(TAG, "newDeviceName = {?}", newDeviceName);
        if (myDevice != null) {
            String oldDeviceName = myDevice.deviceName;
            DebugLog.d(TAG, "oldDeviceName = {?}", oldDeviceName);
            oldDeviceName = WifiP2pHelper.stripPhonePrefix(oldDeviceName);
            if (!TextUtils.isEmpty(oldDeviceName)
                    && oldDeviceName.equals(newDeviceName)) {
                nameChanged = true;
                if (actionListener != null) {
                    actionListener.onSuccess();
                }
                return;
            }
        }

        // Wraps the caller's listener so nameChanged tracks the outcome before the caller is told;
        // a failure resets it to false.
        WifiP2pManager.ActionListener customListener = new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                DebugLog.d(TAG, "changeDeviceName onSuccess");
                nameChanged = true;
                if (actionListener != null) {
                    actionListener.onSuccess();
                }
            }

            @Override
            public void onFailure(int reason) {
                DebugLog.d(TAG, "changeDeviceName onFailure reason = {?}", reason);
                nameChanged = false;
                if (actionListener != null) {
                    actionListener.onFailure(reason);
                }
            }
        };
        WifiDirectManager.getInstance().setDeviceName(newDeviceName, customListener);
    }

    public final void startDiscoverPeers() {
        DebugLog.d(TAG, "start startDiscoveryPeers mChangeNameSuccess = {?}", nameChanged);
        // Discovery is only started under the advertised name: when the name is not yet set, a
        // rename runs first and discovery follows only on its success. A rename failure leaves
        // discovery unstarted until the next trigger.
        if (nameChanged) {
            WifiDirectManager.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    DebugLog.d(TAG, "discoverPeers success");
                }

                @Override
                public void onFailure(int reason) {
                    DebugLog.d(TAG, "discoverPeers failure");
                }
            });
        } else {
            updateDeviceName(new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    WifiDirectManager.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            DebugLog.d(TAG, "discoverPeers success");
                        }

                        @Override
                        public void onFailure(int reason) {
                            DebugLog.d(TAG, "discoverPeers failure");
                        }
                    });
                }

                @Override
                public void onFailure(int reason) {

                }
            });
        }
    }

    public final void loadAmapPeers() {
        if (listener != null) {
            WifiP2pHelper.loadFeatureCodes(amapPeers, listener.getStoreKey(), 1);
        }
    }

    /**
     * Moves the connected device's code to the front of history (removing any older copy first),
     * then persists slot 0. Our own code is never stored.
     */
    public final void saveConnectFeatureCode() {
        DebugLog.d(TAG, "saveConnectFeatureCode device = {?}", connectedDevice);
        if (connectedDevice != null
                && !TextUtils.isEmpty(connectedDevice.featureCode)) {
            if (connectedDevice.featureCode.equals(localName)) {
                return;
            }
            if (historyDevices.contains(connectedDevice.featureCode)) {
                historyDevices.remove(connectedDevice.featureCode);
            }
            historyDevices.add(0, connectedDevice.featureCode);
            WifiP2pHelper.saveFeatureCodes(historyDevices, listener.getStoreKey(), 0);
        }
    }

    /**
     * The invite is connected only if a peer with the same feature code is in the latest peerList,
     * and that fresh peer record is used rather than the argument. Otherwise it is reported as
     * state 3.
     */
    public void handleInvite(DeviceRecord record) {
        if (record == null) {
            return;
        }
        if (!WifiP2pHelper.isValidFeatureCode(record.featureCode)) {
            return;
        }
        if (peerList == null
                || peerList.isEmpty()) {
            changeState(3, record);
        } else {
            for (Object very : peerList) {
                DeviceRecord verySentinel = (DeviceRecord) very;
                if (record.featureCode.equals(verySentinel.featureCode)) {
                    connectDevice = verySentinel;
                    connectToServerDevice(true);
                    return;
                }
            }
            changeState(3, record);
        }
    }

    /**
     * True only when skipDiscovery is off and a scan error (client state 5) was seen.
     */
    public final boolean isScanAllowed() {
        if (skipDiscovery) {
            return false;
        } else if (scanError) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rejections per name: the first stores 1, the second stores 2, and the third finds 2 and
     * blacklists the name. The count then stays at 2, so each later rejection only re-adds the
     * name.
     */
    public final void countFailedDevice(String deviceName) {
        Integer count = (Integer) failedCounts.get(deviceName);
        if (count == null) {
            failedCounts.put(deviceName, 1);
        } else if (count == 2) {
            blackDevices.add(deviceName);
        } else {
            count = count + 1;
            failedCounts.put(deviceName, count);
        }
    }

    /**
     * Records the display name so its next invite is suppressed, removes the device from persisted
     * history, and acts on the link only if it is the connected device and a handshake exists.
     */
    public final void unbindDeviceInternal(DeviceRecord device, boolean force) {
        DebugLog.d(TAG, "unbindDevice device = {?},fromUser = {?}", device, force);
        if (device == null
                || TextUtils.isEmpty(device.featureCode)) {
            return;
        }
        lastUnbindName = device.displayName;
        if (historyDevices.contains(device.featureCode)) {
            historyDevices.remove(device.featureCode);
            WifiP2pHelper.saveFeatureCodes(historyDevices, listener.getStoreKey(), 0);
        }
        if (connectedDevice == null
                || !device.featureCode.equals(connectedDevice.featureCode)) {
            return;
        }
        if (heartBeatControl == null) {
            return;
        }
        // A user-initiated unbind asks the peer through the handshake and arms a 5-tick fallback.
        // isConnected marks the link so a later Wi-Fi failure disconnects its SSID explicitly.
        if (force) {
            connectedDevice.isConnected = true;
            heartBeatControl.requestUnbind();
            unbindTimeout = 5;
        } else {
            disConnect(device);
        }
    }

    /**
     * Requires connectDevice to be set. Reports state 0 and arms a 60-tick timeout for either
     * transport.
     */
    public final void connectToServerDevice(boolean isInvited) {
        DebugLog.d(TAG, "connectToServerDevice device = {?},isInvited = {?}", connectDevice, isInvited);
        changeState(0, connectDevice);
        if (connectDevice.deviceType == 1) {
            connectTimeout = 60;
            WifiDirectManager.getInstance().connectToDevice(connectDevice.deviceAddress,
                    0, new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            DebugLog.d(TAG, "normal connect device success");
                        }

                        @Override
                        public void onFailure(int reason) {
                            DebugLog.d(TAG, "normal connect device failure reason = {?}", reason);
                            // The failure callback runs later and reads connectDevice at that
                            // time, not the record this call started with.
                            changeState(3, connectDevice);
                            connectDevice = null;
                        }
                    });
        } else if (connectDevice.deviceType == 2) {
            // A Wi-Fi server is joined by SSID only when getNetworkType returns 3, and discovery
            // is stopped first. In any other network type the record is changed to type 1 and
            // retried as a P2P connect; that recursion happens once.
            if (WifiConnectUtils.getNetworkType(context) == 3) {
                WifiDirectManager.getInstance().stopDiscovery(null);
                connectTimeout = 60;
                boolean connect = WifiConnectUtils.connectWifi(context,
                        connectDevice.displayName, connectDevice.category);
                // If connectWifi refuses, the timeout is disarmed and the attempt is reported as
                // state 3 and dropped.
                if (!connect) {
                    connectTimeout = -1;
                    changeState(3, connectDevice);
                    connectDevice = null;
                }
            } else {
                connectDevice.deviceType = 1;
                connectToServerDevice(isInvited);
            }
        }
    }

    /**
     * Full reset, used when the client state becomes 6. localName must be loaded before
     * initFeatureCode builds the advertised name from it, and before history is cleaned of it.
     * Listeners and the timer are then (re)registered.
     */
    public final void clear() {
        connectState = 3;
        discoverDone = false;
        needScan = true;
        skipDiscovery = false;
        connectedDevice = null;
        inviteDevice = null;
        connectDevice = null;
        lastUnbindName = "";
        nameChanged = false;
        discoveryCountDown = 9;
        unbindTimeout = -1;
        initLocalName();
        initFeatureCode();
        removeLocalFromHistory();
        loadAmapPeers();
        registerListeners();
        WifiConnectUtils.addListener(this);
        WifiConnectUtils.registerWifiStateReceiver(context);
        WifiDirectTimer.getInstance().addListener(this);
        WifiDirectTimer.getInstance().startTimer();
    }

    /**
     * Reads the persisted feature code; if none exists (or no listener is set), a random one is
     * generated and saved, so the identity survives restarts.
     */
    public final void initLocalName() {
        if (listener != null) {
            localName = WifiP2pHelper.readFeatureCode(listener.getStoreKey());
        }
        if (TextUtils.isEmpty(localName)) {
            localName = WifiP2pHelper.generateRandomCode();
            if (listener != null) {
                WifiP2pHelper.saveFeatureCode(localName, listener.getStoreKey());
            }
        }
    }

    /**
     * Loads persisted history (slot 0) and drops our own code, so onPeersChanged never
     * auto-connects to our own code.
     */
    public final void removeLocalFromHistory() {
        if (listener != null) {
            WifiP2pHelper.loadFeatureCodes(historyDevices, listener.getStoreKey(), 0);
            if (historyDevices != null) {
                historyDevices.remove(localName);
            }
        }
    }

    public final void changeState(int newState, DeviceRecord device) {
        notifyConnectState(newState, device, -1);
    }

    /**
     * Side effects happen only on a real change. State 2 records history and clears the device
     * from the blacklist; state 3 ends the handshake and disarms the unbind timeout. The listener
     * receives a copy, not the live record.
     */
    public final void notifyConnectState(int newState, DeviceRecord info, int extra) {
        DebugLog.d(TAG, "notifyConnectState oldState = {?}," +
                "newState = {?},device = {?}",
                connectState,
                newState,
                info);
        if (newState != connectState) {
            if (newState == 2) {
                saveConnectFeatureCode();
                updateBlackListWithConnectDevice();
            } else if (newState == 3) {
                stopHandShake();
                unbindTimeout = -1;
            }

            DeviceRecord copy = DeviceRecord.copyOf(info);

            // Wi-Fi display names longer than 10 characters lose their first 10 for the listener:
            // a 13-character name "ABCDEFGHIJxyz" is reported as "xyz".
            if (copy != null
                    && copy.deviceType == 2
                    && !TextUtils.isEmpty(copy.displayName)
                    && copy.displayName.length() > 10) {
                copy.displayName = copy.displayName.substring(10);
            }

            // For state 3 the copy carries the reason code in lastSeenTime (-1 from changeState,
            // 2, 3 or 4 from progress and load paths) and replaces featureCode with transport
            // diagnostics.
            if (newState == 3) {
                copy.lastSeenTime = extra;
                if (copy.deviceType == 2) {
                    copy.featureCode = WifiConnectUtils.getLogMessage();
                } else {
                    copy.featureCode = WifiP2pHelper.dumpWifiP2pState();
                }
            }

            listener.notifyConnectState(newState, copy);
            connectState = newState;
        }
    }

    /**
     * Runs when a device reaches state 2: entries containing its display name, or whose text after
     * the last ':' contains its feature code, are removed. For example, "A:Phone:1234" is removed
     * when the feature code is "1234".
     */
    public final void updateBlackListWithConnectDevice() {
        DebugLog.d(TAG, "updateBlackListWithConnectDevice device = {?}", connectedDevice);
        if (connectedDevice == null
                || TextUtils.isEmpty(connectedDevice.featureCode)) {
            return;
        }

        String featureCode = connectedDevice.featureCode;
        String displayName = connectedDevice.displayName;
        DebugLog.d(TAG, "updateBlackListWithConnectDevice start mBlackDevices = {?}", blackDevices);
        if (blackDevices != null && !blackDevices.isEmpty()) {
            for (Iterator iterator = blackDevices.iterator(); iterator.hasNext(); ) {
                String deviceName = (String) iterator.next();
                if (deviceName.contains(displayName)) {
                    iterator.remove();
                } else {
                    // Without a ':' lastIndexOf gives -1, so substring(0) checks the whole name.
                    int index = deviceName.lastIndexOf(":");
                    String featuredCode = deviceName.substring(index + 1);
                    if (featuredCode.contains(featureCode)) {
                        iterator.remove();
                    }
                }
            }
        }
        DebugLog.d(TAG, "updateBlackListWithConnectDevice end mBlackDevices = {?}", blackDevices);
    }

    /**
     * Model name comes from the listener's custom name, then its device name, then Build.MODEL,
     * each passed through formatDeviceName.
     */
    public final void initFeatureCode() {
        if (listener != null) {
            String customName = listener.getCustomName();
            if (!TextUtils.isEmpty(customName)) {
                localModel = WifiP2pHelper.formatDeviceName(customName);
            } else {
                String deviceName = listener.getDeviceName();
                if (!TextUtils.isEmpty(deviceName)) {
                    localModel = WifiP2pHelper.formatDeviceName(deviceName);
                } else {
                    localModel = WifiP2pHelper.formatDeviceName(Build.MODEL);
                }
            }
        } else {
            localModel = WifiP2pHelper.formatDeviceName(Build.MODEL);
        }
        // advertised P2P device name: "A:<name>:<feature code>"
        localFeatureCode = "A:" + localModel + ":" + localName;
    }

    public final void registerListeners() {
        WifiDirectManager.getInstance().addListener(this);
        WifiDirectManager.getInstance().init(context);
    }

    public final void clearListeners() {
        WifiDirectManager.getInstance().stopDiscovery(null);
        WifiDirectManager.getInstance().removeListener(this);
        WifiDirectManager.getInstance().release();
    }

    /**
     * Any previous session is stopped first, so only one heartbeat session exists at a time. If
     * the P2P device info cannot be parsed, a local record is built from the stored name, model
     * and advertised name.
     */
    public final void startHandShake() {
        DebugLog.d(TAG, "startHandShake with mCurrentConnectedDevice = {?}", connectedDevice);
        stopHandShake();

        if (connectedDevice == null) {
            return;
        }

        DeviceRecord localDeviceRecord = WifiP2pHelper.parseClientInfo(thisDevice);
        if (localDeviceRecord == null) {
            localDeviceRecord = new DeviceRecord();
            localDeviceRecord.featureCode = localName;
            localDeviceRecord.displayName = localModel;
            localDeviceRecord.deviceName = localFeatureCode;
        }

        // Wi-Fi links get a session immediately with false. P2P links wait for group info and pass
        // whether this device is the group owner, so heartBeatControl stays null until that
        // callback arrives, and not at all if the group is null.
        if (connectedDevice.deviceType == 2) {
            heartBeatControl = WifiP2pHelper.createConnectTask(WifiDirectClientHelper.this,
                    localDeviceRecord, false);
        } else if (connectedDevice.deviceType == 1) {
            final DeviceRecord deviceRecord = localDeviceRecord;
            WifiDirectManager.getInstance().fetchGroupInfo(new WifiP2pManager.GroupInfoListener() {
                @Override
                public void onGroupInfoAvailable(WifiP2pGroup group) {
                    if (group != null) {
                        HandShakeSession interfaceImpl;
                        if (group.isGroupOwner()) {
                            interfaceImpl
                                    = WifiP2pHelper.createConnectTask(WifiDirectClientHelper.this,
                                    deviceRecord, true);
                        } else {
                            interfaceImpl
                                    = WifiP2pHelper.createConnectTask(WifiDirectClientHelper.this,
                                    deviceRecord, false);
                        }
                        heartBeatControl = interfaceImpl;
                    }
                }
            });
        }
    }

    /**
     * Called before a new session starts and on every state 3, so unbind and heartbeat calls
     * become no-ops once the link is gone.
     */
    public final void stopHandShake() {
        DebugLog.d(TAG, "stopHandShake with mHeartBeatControlInterface = {?}", heartBeatControl);
        if (heartBeatControl != null) {
            heartBeatControl.stop();
            heartBeatControl = null;
        }
    }
}
