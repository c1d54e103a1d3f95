/*
 * Runs the Wi-Fi Direct server side as a singleton that receives operation requests as Handler
 * messages on its own thread. Each operation is checked by isOperateAllowed, then carried out as a
 * chain of WifiDirectManager calls (remove group, stop or start peer discovery, set device name,
 * create group) linked through ActionListener callbacks. The group SSID, passphrase and a feature
 * code are written into this device's P2P name so peers can read them; a handshake session then
 * decides whether a joining device is accepted. Connection state lives in connectState, and
 * pending delayed timeout messages double as the flags for an open release or discovery window.
 * init must run, which happens when the direct state becomes enabled, before any message is
 * handled; unInit tears the thread, observer and lists down again.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Receives the WifiDirectManager callbacks (device, peer, discovery and connection changes) and
 * the handshake session callbacks (onResult, onUpdate, onError, onDisconnect) through its two
 * interfaces.
 */
public class WifiDirectServerHelper implements WifiDirectListener, FontLoaderCallback {
    /**
     * Codes 0 to 7 are operation requests and carry the same numbers as the matching TYPE_
     * operation codes; 20 to 22 are delayed messages this class posts to itself.
     */
    private static final int MSG_RELEASE_SIGN = 0;
    private static final int MSG_STOP_RELEASE_SIGN = 1;
    private static final int MSG_DISCOVERY_DIR = 2;
    private static final int MSG_STOP_DISCOVERY_DIR = 3;
    private static final int MSG_CONNECT_DIR_DEVICE = 4;
    private static final int MSG_STOP_CONNECT_DIR_DEVICE = 5;
    private static final int MSG_DISCONNECT_DIR = 6;
    private static final int MSG_UNBIND_DIR = 7;
    private static final int MSG_CONNECT_TIMEOUT = 20;
    private static final int MSG_DISCOVERY_TIMEOUT = 21;
    private static final int MSG_CONNECT_CHECK = 22;
    /**
     * When a file exists at this path at the moment the direct state becomes enabled, serverType
     * is forced to DIRECT_TYPE_CLIENT whatever the monitor reported.
     */
    private static final String TEST_FLAG_FILE = "/sdcard/test_direct_normal.txt";

    /**
     * In the code below, DIRECT_TYPE_CLIENT advertises a fixed name and waits for peers to
     * connect, while DIRECT_TYPE_CLIENT2 creates a group itself and then publishes that group's
     * credentials.
     */
    private static final int DIRECT_TYPE_UNKNOWN = 0;
    private static final int DIRECT_TYPE_CLIENT = 2;
    private static final int DIRECT_TYPE_CLIENT2 = 3;

    /**
     * Only DIRECT_STATE_ENABLE lets operations run; while the state is DIRECT_STATE_DISABLE the
     * state listener stays registered to wait for a change.
     */
    private static final int DIRECT_STATE_DISABLE = 1;
    private static final int DIRECT_STATE_ENABLE = 6;

    /**
     * STATE_CONNECTING is set only by connectToDeviceInternal, and STATE_CONNECTED only by
     * onResult after an accepted handshake.
     */
    private static final int STATE_CONNECTING = 0;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_NONE = 3;

    /**
     * Operate type.
     */
    private static final int TYPE_DISCOVERY_DIR_ON = 0;
    /**
     * Operation codes passed to reportOperateState and notifyOperateState to say which request
     * succeeded or failed.
     */
    private static final int TYPE_DISCOVERY_DIR_OFF = 1;
    private static final int TYPE_RELEASE_SIGN_ON = 2;
    private static final int TYPE_RELEASE_SIGN_OFF = 3;
    private static final int TYPE_CONNECT_DIR = 4;
    private static final int TYPE_CONNECT_DIR_OFF = 5;
    private static final int TYPE_DISCONNECT_DIR = 6;
    private static final int TYPE_UNBIND_DIR = 7;

    /**
     * Name kinds understood by buildDeviceName and changeDeviceName.
     */
    private static final int TYPE_RANDOM_NAME = 0;
    private static final int TYPE_FIX_NAME = 1;
    private static final int TYPE_FIX_NAME_AVOID_REPEAT = 2;
    private static final int TYPE_SELF_NAME = 3;

    /**
     * Response codes sent back through the handshake session in onResult.
     */
    private static final int HAND_SHAKE_SUCCESS = 0;
    private static final int HAND_SHAKE_FAIL = 3;

    /**
     * Number of extra attempts for busy group removal, failed stop-discovery and failed group
     * creation; each retry first waits 500 ms.
     */
    private static final int FAILURE_RETRY_COUNT = 3;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile WifiDirectServerHelper instance;

    /**
     * Created by startHandShake and ended and set to null by stopHandShake; null means no session
     * is running.
     */
    public HandShakeSession handShake;

    /**
     * Both stay null until initMessageThread runs and become null again in releaseHandlerThread;
     * many methods return early or report failure while handler is null.
     */
    public HandlerThread messageThread;

    public Handler handler;

    public Context context;

    /**
     * Last device reported by onThisDeviceChanged; its deviceName carries the encoded ssid,
     * password and feature code.
     */
    public WifiP2pDevice thisDevice;

    /**
     * Device accepted by onResult; cleared whenever notifyConnectState receives STATE_NONE.
     */
    public DeviceRecord connectDevice = null;

    public boolean observerRegistered = false;

    /**
     * hasInit is set only by init, while initReady is also set when the direct state is neither
     * enabled nor disabled; isOperateAllowed needs both.
     */
    public boolean hasInit = false;
    public boolean initReady = false;
    /**
     * featureCode identifies this device and is generated in init only when empty;
     * inviteFeatureCode is the code of a device explicitly being connected, which onResult accepts
     * even when it is not in the history.
     */
    public String featureCode = "";
    public String inviteFeatureCode = "";
    /**
     * Credentials of the last group seen in requestConnectionInfo; buildDeviceName needs both
     * non-empty to produce a fixed name.
     */
    public String ssid = "";
    public String password = "";
    public boolean connected = false;
    public int directState = DIRECT_STATE_DISABLE;
    public int serverType = DIRECT_TYPE_UNKNOWN;
    public int connectState = STATE_NONE;
    public int p2pDiscoveryState = WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED;

    /**
     * connecting is true only while connectToDeviceInternal waits for its result, and blocks the
     * 10 second state check in onP2pDiscoveryChanged.
     */
    public boolean connecting = false;
    /**
     * While true, onPeersChanged rebuilds peerList; it is switched only through
     * changeDiscoveryMode.
     */
    public boolean discoveryMode = false;
    /**
     * Set by requestConnectAsClient and cleared once this device's name contains the group's ssid
     * and password, so a freshly created group leads to a rename instead of plain discovery.
     */
    public boolean waitingForGroup = false;

    /**
     * peerList holds records parsed from discovered peers, clientList the connect history loaded
     * and saved through WifiP2pHelper, and clientAddresses the feature codes of clientList for
     * lookups; code that adds to or removes from clientList updates clientAddresses too.
     */
    public List peerList = new ArrayList();
    public List clientList = new ArrayList();
    public Set clientAddresses = new HashSet();

    /**
     * Registered only while the direct state is disabled, so a later state change reaches
     * onWifiDirectStateChanged again.
     */
    public WifiDirectStateMonitor.StateListener stateCallback = new WifiDirectStateMonitor.StateListener() {
        @Override
        public void onStateNotified(int state, int type) {
            onWifiDirectStateChanged(state, type);
        }
    };

    /**
     * The second null check inside the lock keeps two threads that both saw null from creating two
     * instances.
     */
    public static WifiDirectServerHelper getInstance() {
        if (instance == null) {
            synchronized (WifiDirectServerHelper.class) {
                if (instance == null) {
                    instance = new WifiDirectServerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only logs the result; the observer slot in the message is always null.
     */
    public final void reportOperateState(int operateType, boolean success, int reason) {
        Logger3.d("WifiDirectServerHelper",
                "notifyOperateStateInternal operateType = {?},success = {?},reason = {?},observer = {?}", new Object[]{
                        operateType, success, reason, null});
    }

    /**
     * Handles MSG_RELEASE_SIGN; time is the window in seconds, and showSelfName false sends
     * startServerDiscovery down the connect-timeout path.
     */
    public final void releaseSignalInternal(int time) {
        Logger3.d("WifiDirectServerHelper", "releaseSignalInternal period = {?}", new Object[]{time});

        if (!this.isOperateAllowed(TYPE_RELEASE_SIGN_ON)) {
            return;
        }
        this.startServerDiscovery(time, false, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                notifyOperateState(TYPE_RELEASE_SIGN_ON, true, 0);
            }

            @Override
            public void onFailure(int errorCode) {
                notifyOperateState(TYPE_RELEASE_SIGN_ON, false, errorCode);
            }
        });
    }

    /**
     * Without a handler there is nothing to cancel, so both cancel methods return quietly.
     */
    public final void cancelDiscoveryTimeout() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_DISCOVERY_TIMEOUT);
    }

    public final void cancelConnectTimeout() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
    }

    /**
     * A failed removal is still reported as success when the connection info shows no group
     * formed, since the wanted end state holds. Example: removeGroup fails with BUSY while
     * info.groupFormed is false, so callback.onSuccess runs; with groupFormed true the original
     * reason is passed on.
     */
    public final void removeGroupInternal(final WifiP2pManager.ActionListener callback) {
        WifiDirectManager.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger3.d("WifiDirectServerHelper", "removeGroup success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(final int reason) {
                Logger3.d("WifiDirectServerHelper", "removeGroup failure reason = {?}", new Object[]{reason});
                WifiDirectManager.getInstance().fetchConnectionInfo(new WifiP2pManager.ConnectionInfoListener() {
                    @Override
                    public void onConnectionInfoAvailable(WifiP2pInfo info) {
                        Logger3.d("WifiDirectServerHelper", "removeGroup failure with info = {?}", new Object[]{info});
                        if (!info.groupFormed) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(reason);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Keeps the group while connected; only resetConnectionInternal with setVisible true removes
     * it regardless.
     */
    public final void resetConnection(final WifiP2pManager.ActionListener actionListener) {
        this.resetConnectionInternal(actionListener, false);
    }

    /**
     * The same listener goes to both removeGroupInternal and stopDiscoveryPeers, so a non-null
     * listener can receive two results.
     */
    public final void resetConnectionInternal(WifiP2pManager.ActionListener actionListener, boolean setVisible) {
        if (setVisible || this.connectState != STATE_CONNECTED) {
            this.removeGroupInternal(actionListener);
            // A reset during STATE_CONNECTING also drops the pending invite and session through
            // notifyConnectState.
            if (this.connectState == STATE_CONNECTING) {
                this.notifyConnectState(STATE_NONE);
            }
        }

        this.stopDiscoveryPeers(actionListener);
        // While a discovery window is open, discovery restarts under a name that does not parse as
        // a server device; otherwise the self name is restored.
        if (hasDiscoveryTimeout()) {
            this.ensureDeviceNameAndDiscover(null);
            return;
        }
        this.changeDeviceName(TYPE_SELF_NAME, null);
    }

    /**
     * Reached from onConnectionInfoChanged when the network connects for types other than
     * DIRECT_TYPE_CLIENT; chains connection info, then group info, and acts only when a group is
     * formed.
     */
    public final void requestConnectionInfo() {
        Logger3.d("WifiDirectServerHelper", "requestConnectionInfo ");

        WifiDirectManager.getInstance().fetchConnectionInfo(new WifiP2pManager.ConnectionInfoListener() {
            @Override
            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                Logger3.d("WifiDirectServerHelper", "onConnectionInfoAvailable = {?} ", new Object[] {info});
                if (info.groupFormed) {
                    WifiDirectManager.getInstance().fetchGroupInfo(new WifiP2pManager.GroupInfoListener() {
                        @Override
                        public void onGroupInfoAvailable(WifiP2pGroup group) {
                            Logger3.d("WifiDirectServerHelper",
                                    "onGroupInfoAvailable WifiP2pGroup {?}", new Object[] {group});
                            if (group == null) {
                                Logger3.d("WifiDirectServerHelper",
                                        "onGroupInfoAvailable create Group error ");
                                return;
                            }

                            Logger3.d("WifiDirectServerHelper",
                                    "onGroupInfoAvailable ssid = {?},pwd = {?}",
                                    new Object[] {group.getNetworkName(), "***"});

                            Logger3.d("WifiDirectServerHelper",
                                    "onGroupInfoAvailable last ssid = {?},pwd = {?}",
                                    new Object[] {ssid, "***"});

                            // While waiting for a group: unchanged credentials resume discovery at
                            // once. Otherwise the new ones are stored and, unless the name already
                            // holds them, the device is renamed and the group removed; the
                            // resulting disconnect makes onConnectionInfoChanged create the group
                            // again, and on that pass the name matches and discovery starts.
                            if (waitingForGroup) {
                                if (ssid.equals(group.getNetworkName()) &&
                                        password.equals(group.getPassphrase())) {
                                    waitingForGroup = false;
                                    startDiscoveryPeers(null);
                                    return;
                                }

                                // set for group info
                                ssid = group.getNetworkName();
                                password = group.getPassphrase();

                                if (thisDevice != null &&
                                        !TextUtils.isEmpty(thisDevice.deviceName) &&
                                        thisDevice.deviceName.contains(ssid) &&
                                        thisDevice.deviceName.contains(password)) {
                                    waitingForGroup = false;
                                    startDiscoveryPeers(null);
                                } else {
                                    // An SSID longer than 20 characters is not encoded:
                                    // credentials are dropped, persistent groups deleted and a
                                    // random name set before the group is removed. Example: a
                                    // 25-character network name takes this branch, an 18-character
                                    // one gets TYPE_FIX_NAME below.
                                    if (ssid.length() > 20) {
                                        ssid = "";
                                        password = "";
                                        WifiDirectManager.getInstance().deletePersistentGroups();
                                        changeDeviceName(TYPE_RANDOM_NAME,
                                                new WifiP2pManager.ActionListener() {
                                                    @Override
                                                    public void onFailure(int i) {
                                                        Logger3.d("WifiDirectServerHelper", "changeDeviceName onFailure");
                                                        WifiDirectManager.getInstance().removeGroup(new WifiP2pManager.ActionListener() {

                                                            @Override
                                                            public void onSuccess() {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onSuccess");
                                                            }

                                                            @Override
                                                            public void onFailure(int i) {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onFailure");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        Logger3.d("WifiDirectServerHelper", "changeDeviceName onSuccess");
                                                        WifiDirectManager.getInstance().removeGroup(new WifiP2pManager.ActionListener() {

                                                            @Override
                                                            public void onSuccess() {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onSuccess");
                                                            }

                                                            @Override
                                                            public void onFailure(int i) {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onFailure");
                                                            }
                                                        });
                                                    }
                                                });
                                    } else {
                                        // TYPE_FIX_NAME builds the name from the ssid and password
                                        // just stored, so they must be assigned before this call.
                                        changeDeviceName(TYPE_FIX_NAME,
                                                new WifiP2pManager.ActionListener() {
                                                    @Override
                                                    public void onFailure(int i) {
                                                        Logger3.d("WifiDirectServerHelper", "changeDeviceName onFailure");
                                                        WifiDirectManager.getInstance().removeGroup(new WifiP2pManager.ActionListener() {

                                                            @Override
                                                            public void onSuccess() {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onSuccess");
                                                            }

                                                            @Override
                                                            public void onFailure(int i) {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onFailure");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        Logger3.d("WifiDirectServerHelper", "changeDeviceName onSuccess");
                                                        WifiDirectManager.getInstance().removeGroup(new WifiP2pManager.ActionListener() {

                                                            @Override
                                                            public void onSuccess() {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onSuccess");
                                                            }

                                                            @Override
                                                            public void onFailure(int i) {
                                                                Logger3.d("WifiDirectServerHelper", "removeGroup onFailure");
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                }
                            } else if (serverType == DIRECT_TYPE_CLIENT2) {
                                // Outside the waiting phase a DIRECT_TYPE_CLIENT2 group with any
                                // client starts a handshake unless already connected, and an empty
                                // client list resets the state to none.
                                Logger3.d("WifiDirectServerHelper",
                                        "group.getClientList() = {?}", new Object[] {group.getClientList()});
                                if (!group.getClientList().isEmpty()) {
                                    if (connectState != STATE_CONNECTED) {
                                        startHandShake(true);
                                    }
                                } else {
                                    notifyConnectState(STATE_NONE);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stop and start are issued one after the other without waiting for the stop result.
     */
    public final void initChannel(WifiP2pManager.ActionListener callback) {
        this.stopDiscoveryPeers(null);
        this.startDiscoveryPeers(null);
    }

    /**
     * Called when the state turns connected. An entry with the same feature code gets the new
     * display name and time; otherwise the device is appended and its code added to
     * clientAddresses. The whole list is saved on every call, and a device without a feature code
     * is never stored.
     */
    public final void saveConnectedDevice() {
        Logger3.d("WifiDirectServerHelper",
                "saveConnectFeatureCode clientList = {?},add device = {?}",
                new Object[]{clientList, connectDevice});
        if (connectDevice != null && !TextUtils.isEmpty(connectDevice.featureCode)) {
            boolean exists = false;
            Iterator itM = clientList.iterator();

            while(itM.hasNext()) {
                DeviceRecord device = (DeviceRecord)itM.next();
                if (connectDevice.featureCode.equals(device.featureCode)) {
                    exists = true;
                    device.displayName = connectDevice.displayName;
                    device.lastSeenTime = System.currentTimeMillis();
                    break;
                }
            }
            if (!exists) {
                connectDevice.lastSeenTime = System.currentTimeMillis();
                clientList.add(connectDevice);
                clientAddresses.add(connectDevice.featureCode);
            }
            WifiP2pHelper.saveConnectHistory(context, clientList);
        }
    }

    /**
     * Seconds are turned into milliseconds in int arithmetic, so 30 becomes 30000, and values
     * above 2147483 seconds wrap. Any pending timeout is removed first so only one stays queued.
     */
    public final void schedule(int timeOut) {
        if (handler == null) {
            return;
        }
        cancelDiscoveryTimeout();
        handler.sendEmptyMessageDelayed(MSG_DISCOVERY_TIMEOUT, timeOut * 1000);
    }

    public final void scheduleConnectTimeout(int timeOut) {
        if (handler == null) {
            return;
        }
        cancelConnectTimeout();
        handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, timeOut * 1000);
    }

    /**
     * Without a handler the operation is reported as failed with reason 0. info goes into arg1;
     * obj is not set, so this path only suits messages that read arg1 or nothing.
     */
    public final synchronized void postMessage(int operate, int what, int info) {
        if (handler == null) {
            reportOperateState(operate, false, 0);
        } else {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = info;
            handler.sendMessage(message);
        }
    }

    /**
     * Replaces any pending check, so only one state check is queued at a time.
     */
    public final void scheduleStateCheck(int delay) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_CONNECT_CHECK);
        handler.sendEmptyMessageDelayed(MSG_CONNECT_CHECK, delay * 1000);
    }

    /**
     * Blocks whichever thread delivered the failing callback for the retry delay.
     */
    public final void sleepQuietly(long delay) {
        try {
            Thread.sleep(delay);
        } catch (Exception e) {
            Logger3.d("WifiDirectServerHelper", "sleep error {?}", new Object[]{e.getMessage()});
        }
    }

    public final void startDiscoveryPeers(final WifiP2pManager.ActionListener callback) {
        Logger3.d("WifiDirectServerHelper", "start startDiscoveryPeers");
        WifiDirectManager.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger3.d("WifiDirectServerHelper", "discoverPeers success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int reasonCode) {
                Logger3.d("WifiDirectServerHelper", "discoverPeers failure");
                if (callback != null) {
                    callback.onFailure(reasonCode);
                }
            }
        });
    }

    /**
     * Discovery starts whether the rename succeeds or fails.
     */
    public final void ensureDeviceNameAndDiscover(final WifiP2pManager.ActionListener callback) {
        boolean needSetName = thisDevice == null || TextUtils.isEmpty(thisDevice.deviceName);
        // a name that still parses as a server device is replaced by a random one
        if (thisDevice != null && WifiP2pHelper.parseServerDevice(thisDevice) != null) {
            needSetName = true;
        }
        if (needSetName) {
            this.changeDeviceName(TYPE_RANDOM_NAME, new WifiP2pManager.ActionListener() {
                @Override
                public void onFailure(int reasonCode) {
                    startDiscoveryPeers(callback);
                }

                @Override
                public void onSuccess() {
                    startDiscoveryPeers(callback);
                }
            });
        } else {
            this.startDiscoveryPeers(callback);
        }
    }

    /**
     * With startServer true any running session is stopped before a new one is created.
     */
    public final void startHandShake(boolean startServer) {
        if (startServer) {
            this.stopHandShake();
        }

        // Without a device whose name parses as a server device no session can be built, so the
        // group is removed instead.
        if (thisDevice == null) {
            removeGroupInternal(null);
            return;
        }

        final DeviceRecord directDevice = WifiP2pHelper.parseServerDevice(thisDevice);
        Logger3.d("WifiDirectServerHelper", "startHandShake with directDevice = {?} && p2pdevice = {?}",
                new Object[] {directDevice, thisDevice});
        if (directDevice == null) {
            removeGroupInternal(null);
            return;
        }
        // The parsed record carries the feature code taken from the name; it is replaced with this
        // device's own code before the session starts.
        directDevice.featureCode = this.featureCode;
        // DIRECT_TYPE_CLIENT2 always passes true; DIRECT_TYPE_CLIENT asks for the group and passes
        // whether this device owns it, and no session starts when the group is null.
        if (serverType == DIRECT_TYPE_CLIENT2) {
            handShake = WifiP2pHelper.createConnectTask(this, directDevice, true);
        } else if (serverType == DIRECT_TYPE_CLIENT) {
            WifiDirectManager.getInstance().fetchGroupInfo(new WifiP2pManager.GroupInfoListener() {
                @Override
                public void onGroupInfoAvailable(WifiP2pGroup group) {
                    if (group == null) {
                        return;
                    }
                    if (group.isGroupOwner()) {
                        handShake = WifiP2pHelper.createConnectTask(WifiDirectServerHelper.this, directDevice, true);
                    } else {
                        handShake = WifiP2pHelper.createConnectTask(WifiDirectServerHelper.this, directDevice, false);
                    }
                }
            });
        }
    }

    /**
     * Reached from stopDiscoveryThenRetry on the connect path. Each branch ends by scheduling a
     * 120 second state check and starting discovery for DIRECT_TYPE_CLIENT or group creation
     * otherwise; a failed rename goes straight to the callback.
     */
    public final void prepareServerConnection(final WifiP2pManager.ActionListener callback) {
        if (serverType == DIRECT_TYPE_CLIENT) {
            if (thisDevice != null
                    && !TextUtils.isEmpty(thisDevice.deviceName)
                    && thisDevice.deviceName.equals(buildDeviceName(TYPE_FIX_NAME_AVOID_REPEAT))) {
                scheduleStateCheck(120);
                if (serverType == DIRECT_TYPE_CLIENT) {
                    startDiscoveryPeers(callback);
                } else {
                    requestConnectAsClient(callback);
                }
                return;
            }

            this.changeDeviceName(TYPE_FIX_NAME_AVOID_REPEAT, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    scheduleStateCheck(120);
                    if (serverType == DIRECT_TYPE_CLIENT) {
                        startDiscoveryPeers(callback);
                    } else {
                        requestConnectAsClient(callback);
                    }
                }

                @Override
                public void onFailure(int reasonCode) {
                    if (callback != null) {
                        callback.onFailure(reasonCode);
                    }
                }
            });

            return;
        }

        // Without an ssid there is nothing to encode, so the rename is skipped.
        if (TextUtils.isEmpty(this.ssid)) {
            this.scheduleStateCheck(120);
            if (serverType == DIRECT_TYPE_CLIENT) {
                startDiscoveryPeers(callback);
            } else {
                requestConnectAsClient(callback);
            }
            return;
        }

        // A name already equal to the built fixed name skips the system rename.
        if (thisDevice != null
                && !TextUtils.isEmpty(thisDevice.deviceName)
                && thisDevice.deviceName.equals(buildDeviceName(TYPE_FIX_NAME))) {
            scheduleStateCheck(120);
            if (serverType == DIRECT_TYPE_CLIENT) {
                startDiscoveryPeers(callback);
            } else {
                requestConnectAsClient(callback);
            }
        } else {
            this.changeDeviceName(TYPE_FIX_NAME, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Logger3.d("WifiDirectServerHelper", "changeDeviceName success");
                    scheduleStateCheck(120);
                    if (serverType == DIRECT_TYPE_CLIENT) {
                        startDiscoveryPeers(callback);
                    } else {
                        requestConnectAsClient(callback);
                    }
                }

                @Override
                public void onFailure(int reasonCode) {
                    Logger3.d("WifiDirectServerHelper", "changeDeviceName onFailure reason = {?}", new Object[] {reasonCode});
                    if (callback != null) {
                        callback.onFailure(reasonCode);
                    }
                }
            });
        }
    }

    /**
     * Synchronized so concurrent requests do not interleave their timeout checks. Already
     * connected reports success at once; a timeout of zero or less fails with reason 0, which
     * notifyOperateState maps to 2.
     */
    public final synchronized void startServerDiscovery(int timeOut, boolean showSelfName, WifiP2pManager.ActionListener callback) {
        Logger3.d("WifiDirectServerHelper",
                "startServerDiscovery period = {?},needChoose = {?},mConnectState = {?}，actionListener = {?}",
                new Object[] {timeOut, showSelfName, connectState, callback});
        if (connectState == STATE_CONNECTED) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (timeOut <= 0) {
            if (callback != null) {
                callback.onFailure(0);
            }
            return;
        }

        // Connect path: when a connect window is already open it is only extended and discovery
        // restarted, and the group is left alone.
        if (!showSelfName) {
            if (hasConnectTimeout()) {
                this.scheduleConnectTimeout(timeOut);
                if (callback != null) {
                    callback.onSuccess();
                }
                initChannel(null);
                return;
            }
            scheduleConnectTimeout(timeOut);
        } else {
            changeDiscoveryMode(showSelfName);
            if (hasDiscoveryTimeout() || hasConnectTimeout()) {
                WifiDirectManager.getInstance().fetchPeers(new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peerList) {
                        Logger3.d("WifiDirectServerHelper",
                                "onPeersAvailable {?}", new Object[]{peerList});
                        WifiDirectServerHelper.this.onPeersChanged(peerList);
                    }
                });
                if (callback != null) {
                    callback.onSuccess();
                }
                initChannel(null);
                schedule(timeOut);
                return;
            }
            schedule(timeOut);
        }
        // An unknown device gets a random name request here, without waiting for its result.
        if (this.thisDevice == null) {
            this.changeDeviceName(TYPE_RANDOM_NAME, null);
        }
        startServerDiscoveryRemoveGroup(showSelfName, callback, FAILURE_RETRY_COUNT);
    }

    /**
     * Only a BUSY failure is retried; any other reason fails at once. Starting with 3 retries
     * allows up to four removal attempts, each retry after 500 ms; success moves on to
     * stopDiscoveryThenRetry with one retry.
     */
    public final void startServerDiscoveryRemoveGroup(final boolean showSelfName, final WifiP2pManager.ActionListener callback, final int failureRetryCount) {
        Logger3.d("WifiDirectServerHelper", "startServerDiscoveryRemoveGroup");
        this.removeGroupInternal(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger3.d("WifiDirectServerHelper", "startServerDiscoveryRemoveGroup onSuccess");
                stopDiscoveryThenRetry(showSelfName, callback, 1);
            }

            @Override
            public void onFailure(int reasonCode) {
                Logger3.d("WifiDirectServerHelper", "startServerDiscoveryRemoveGroup onFailure ");
                if (reasonCode != WifiP2pManager.BUSY) {
                    if (callback != null) {
                        callback.onFailure(reasonCode);
                    }
                    return;
                }

                if (failureRetryCount <= 0) {
                    if (callback != null) {
                        callback.onFailure(reasonCode);
                    }
                } else {
                    sleepQuietly(500L);
                    startServerDiscoveryRemoveGroup(showSelfName, callback, failureRetryCount - 1);
                }
            }
        });
    }

    /**
     * Any stop failure is retried. With a count of 1 there are at most two attempts; then
     * showSelfName chooses between a plain discovery name and preparing the server connection.
     */
    public final void stopDiscoveryThenRetry(final boolean showSelfName, final WifiP2pManager.ActionListener callback, final int failureRetryCount) {
        this.stopDiscoveryPeers(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                if (showSelfName) {
                    ensureDeviceNameAndDiscover(callback);
                } else {
                    prepareServerConnection(callback);
                }
            }

            @Override
            public void onFailure(int reasonCode) {
                if (failureRetryCount <= 0) {
                    if (callback != null) {
                        callback.onFailure(reasonCode);
                    }
                } else {
                    sleepQuietly(500L);
                    stopDiscoveryThenRetry(showSelfName, callback, failureRetryCount - 1);
                }
            }
        });
    }

    /**
     * A connect is cancelled only when this device's name already contains the invited feature
     * code; the invite code is cleared in both cases.
     */
    public final void stopConnectToDeviceInternal() {
        Logger3.d("WifiDirectServerHelper", "stopConnectToDeviceInternal");

        if (!this.isOperateAllowed(TYPE_CONNECT_DIR_OFF)) {
            return;
        }
        if (connectState == STATE_CONNECTED) {
            this.notifyOperateState(TYPE_CONNECT_DIR_OFF, false, 0);
            return;
        }
        if (!TextUtils.isEmpty(this.inviteFeatureCode)) {
            if (this.thisDevice != null && this.thisDevice.deviceName.contains(this.inviteFeatureCode)) {
                stopReleaseSignal();
                stopDiscoveryDevices();
                this.notifyConnectState(STATE_NONE);
                this.notifyOperateState(TYPE_CONNECT_DIR_OFF, true, 0);
            }
            inviteFeatureCode = "";
        } else {
            this.notifyOperateState(TYPE_CONNECT_DIR_OFF, false, 0);
        }
    }

    /**
     * Posts to the handler thread; the work happens in stopDiscoveryDevicesInternal.
     */
    public void stopDiscoveryDevices() {
        Logger3.d("WifiDirectServerHelper", "stopDiscoveryDevices ");
        this.postMessage(TYPE_DISCOVERY_DIR_OFF, MSG_STOP_DISCOVERY_DIR, -1);
    }

    /**
     * Peer discovery keeps running while a connect window is open, because release and connect
     * still need it; only the discovery mode is left.
     */
    public final void stopDiscoveryDevicesInternal() {
        Logger3.d("WifiDirectServerHelper", "stopDiscoveryDevicesInternal");

        if (!this.isOperateAllowed(TYPE_DISCOVERY_DIR_OFF)) {
            return;
        }
        if (connectState == STATE_CONNECTED) {
            return;
        }
        changeDiscoveryMode(false);
        if (!hasConnectTimeout()) {
            stopDiscoveryPeers(null);
        }
        notifyOperateState(TYPE_DISCOVERY_DIR_OFF, true, 0);
    }

    /**
     * Optional callback receives the system result unchanged.
     */
    public final void stopDiscoveryPeers(final WifiP2pManager.ActionListener callback) {
        Logger3.d("WifiDirectServerHelper", "start stopDiscoveryPeers");
        WifiDirectManager.getInstance().stopDiscovery(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger3.d("WifiDirectServerHelper", "stopPeerDiscovery success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int reasonCode) {
                Logger3.d("WifiDirectServerHelper", "stopPeerDiscovery failure");
                if (callback != null) {
                    callback.onFailure(reasonCode);
                }
            }
        });
    }

    /**
     * Once the session ends while connected, the connection info is checked again inside the
     * callback because the state may have changed in between; a remaining group is removed,
     * otherwise the state goes to none.
     */
    @Override
    public void onDisconnect() {
        Logger3.e("WifiDirectServerHelper", "onDisconnect", new Throwable("onDisconnect"));
        if (connectState == STATE_CONNECTED) {
            this.stopHandShake();

            WifiDirectManager.getInstance().fetchConnectionInfo(new WifiP2pManager.ConnectionInfoListener() {
                @Override
                public void onConnectionInfoAvailable(WifiP2pInfo info) {
                    Logger3.d("WifiDirectServerHelper", "onDisconnect with info = {?}", new Object[]{info});
                    if (connectState == STATE_CONNECTED) {
                        if (!info.groupFormed) {
                            notifyConnectState(STATE_NONE);
                        } else {
                            removeGroupInternal(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Safe to call with no session; afterwards handShake is null.
     */
    public final void stopHandShake() {
        Logger3.d("WifiDirectServerHelper", "stopHandShake");
        if (this.handShake != null) {
            handShake.stopRunning();
            handShake = null;
        }
    }

    /**
     * DIRECT_TYPE_CLIENT follows the link directly: connected starts a handshake, disconnected
     * resets. The other types recreate the group after a disconnect while waitingForGroup is set
     * and a window is open, which completes the rename cycle in requestConnectionInfo; a connected
     * link leads to requestConnectionInfo.
     */
    @Override
    public void onConnectionInfoChanged(NetworkInfo info) {
        Logger3.d("WifiDirectServerHelper", "onConnectionInfoChangedAction {?}", new Object[]{info});
        connected = info.isConnected();

        if (serverType == DIRECT_TYPE_CLIENT) {
            if (info.isConnected()) {
                if (connectState != STATE_CONNECTED) {
                    startHandShake(true);
                }
            } else {
                notifyConnectState(STATE_NONE);
            }
            return;
        }

        if (!info.isConnected()) {
            if (waitingForGroup && (hasConnectTimeout() || hasDiscoveryTimeout())) {
                connectWithOptionalRetry(null, true);
            } else {
                if (connectState == STATE_CONNECTED) {
                    notifyConnectState(STATE_NONE);
                }
            }
        } else {
            WifiDirectManager.getInstance().setChannelsIdle(null);
            requestConnectionInfo();
        }
    }

    /**
     * Posts to the handler thread; the work happens in stopReleaseSignalInternal.
     */
    public void stopReleaseSignal() {
        Logger3.d("WifiDirectServerHelper", "stopReleaseSignal");
        this.postMessage(TYPE_RELEASE_SIGN_OFF, MSG_STOP_RELEASE_SIGN, -1);
    }

    /**
     * Forwards the session status to InteractionManager unchanged.
     */
    @Override
    public void onStatusChanged(int status) {
        InteractionManager.getInstance().onNaviStatusChanged(status);
    }

    /**
     * Refused while connected. The connect timeout is cancelled before resetConnection so the
     * reset no longer sees the window as open.
     */
    public final void stopReleaseSignalInternal() {
        Logger3.d("WifiDirectServerHelper", "stopReleaseSignalInternal");

        if (!this.isOperateAllowed(TYPE_RELEASE_SIGN_OFF)) {
            return;
        }
        if (connectState == STATE_CONNECTED) {
            this.notifyOperateState(TYPE_RELEASE_SIGN_OFF, false, 0);
            return;
        }
        cancelConnectTimeout();
        this.resetConnection(null);
        this.notifyOperateState(TYPE_RELEASE_SIGN_OFF, true, 0);
    }

    /**
     * For DIRECT_TYPE_CLIENT an available device gets its advertised name applied again on every
     * change report.
     */
    @Override
    public void onThisDeviceChanged(WifiP2pDevice device) {
        Logger3.d("WifiDirectServerHelper", "onThisDeviceChangedAction {?}", new Object[]{device});
        this.thisDevice = device;
        if (serverType == DIRECT_TYPE_CLIENT && device.status == WifiP2pDevice.AVAILABLE) {
            changeDeviceName(TYPE_FIX_NAME_AVOID_REPEAT, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Logger3.d("WifiDirectServerHelper", "changeDeviceName onSuccess");
                }

                @Override
                public void onFailure(int reason) {
                    Logger3.d("WifiDirectServerHelper", "changeDeviceName onFailure :{?}", new Object[]{reason});
                }
            });
        }
    }

    // known direct states are reported as they are, every other state as 2
    public final int mapDirectStateToReason(int directState) {
        // Example: DIRECT_STATE_DISABLE (1) is reported as 1, while states such as 2 fall to the
        // default 2; isOperateAllowed never calls this with DIRECT_STATE_ENABLE.
        switch (directState) {
            case 1:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 2;
        }
    }

    /**
     * Maps WifiP2pManager failure codes to reported reasons: ERROR gives 8, BUSY gives 9, and
     * anything else, including the local code 0, gives 2.
     */
    public final int mapFailureReason(int reason) {
        switch (reason) {
            case WifiP2pManager.ERROR:
                return 8;
            case WifiP2pManager.BUSY:
                return 9;
            default:
                return 2;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * TYPE_RANDOM_NAME and TYPE_FIX_NAME fail with reason 0 when the built name or the credentials
     * are empty. If the current name, after WifiP2pHelper.stripPhonePrefix, already equals the
     * target, success is reported without a system call.
     */
    public final void changeDeviceName(int nameType, final WifiP2pManager.ActionListener actionListener) {
        String deviceName = buildDeviceName(nameType);
        Logger3.d("WifiDirectServerHelper",
                "changeDeviceName mSSID = {?},mPassword = {?},newDeviceName = {?},mFeatureCode = {?},mInviteFeatureCode = {?}",
                new Object[]{ssid, "***", deviceName, featureCode, inviteFeatureCode});

        if (nameType == TYPE_RANDOM_NAME) {
            if (TextUtils.isEmpty(deviceName)) {
                if (actionListener != null) {
                    actionListener.onFailure(0);
                }
                return;
            }
        } else if (nameType == TYPE_FIX_NAME) {
            if (TextUtils.isEmpty(this.password) || TextUtils.isEmpty(this.ssid) || TextUtils.isEmpty(deviceName)) {
                if (actionListener != null) {
                    actionListener.onFailure(0);
                }
                return;
            }
        }

        if (this.thisDevice != null) {
            String oldDeviceName = WifiP2pHelper.stripPhonePrefix(this.thisDevice.deviceName);
            Logger3.d("WifiDirectServerHelper", "oldDeviceName = {?}", new Object[]{oldDeviceName});
            if (!TextUtils.isEmpty(oldDeviceName) && oldDeviceName.equals(deviceName)) {
                if (actionListener != null) {
                    actionListener.onSuccess();
                }
                return;
            }
        }

        WifiDirectManager.getInstance().setDeviceName(deviceName, actionListener);
    }

    /**
     * Order matters: the monitor stops, the handler thread is released so pending timeouts vanish,
     * then the observer removes the group and stops discovery before the lists and codes are
     * cleared. Returns false when not initialized; directState, serverType, ssid and password keep
     * their values.
     */
    public synchronized boolean unInit() {
        Logger3.d("WifiDirectServerHelper", "unInit with hasInit = {?}", new Object[]{hasInit});

        if (!hasInit) {
            return false;
        }
        WifiDirectStateMonitor.getInstance(null).stopCheck();

        releaseHandlerThread();
        unInitWifiDirectObserver();

        peerList.clear();
        clientList.clear();
        clientAddresses.clear();
        connectDevice = null;
        connectState = STATE_NONE;
        context = null;
        featureCode = "";
        inviteFeatureCode = "";

        hasInit = false;
        initReady = false;
        observerRegistered = false;
        connecting = false;
        return true;
    }

    /**
     * When discovery stops outside a connect request, a state check runs after 10 seconds to
     * restart it if a window is still open.
     */
    @Override
    public void onP2pDiscoveryChanged(final int state) {
        Logger3.d("WifiDirectServerHelper", "onP2pDiscoveryChangedAction {?}", new Object[]{state});
        this.p2pDiscoveryState = state;
        if (state == WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED && !connecting) {
            scheduleStateCheck(10);
        }
    }

    /**
     * Acts only on a real change; leaving discovery mode also cancels the discovery timeout, and
     * the reported state is 1 for off and 0 for on.
     */
    public final void changeDiscoveryMode(boolean discoveryMode) {
        Logger3.d("WifiDirectServerHelper", "changeDiscoveryMode mDiscoveryMode = {?},discoveryMode = {?}", new Object[]{this.discoveryMode, discoveryMode});

        if (this.discoveryMode != discoveryMode) {
            this.discoveryMode = discoveryMode;
            if (!this.discoveryMode) {
                cancelDiscoveryTimeout();
            }
            notifyDiscoveryStateChanged(!this.discoveryMode ? 1 : 0);
        }
    }

    /**
     * The handler field is nulled before the thread quits so handleMessage stops doing work once
     * this has run.
     */
    public final void releaseHandlerThread() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (messageThread != null) {
            messageThread.quit();
            messageThread = null;
        }
    }

    @Override
    public void onProgress(boolean connected) {

    }

    /**
     * Checks run in a fixed order and the first failure is reported: not initialized 0, disabled
     * or another non-enabled state the mapped state, not ready 0, Wi-Fi off 6, access point on 7.
     * Example: directState 3 is reported as 3.
     */
    public final boolean isOperateAllowed(int operateType) {
        if (!hasInit) {
            reportOperateState(operateType, false, 0);
            return false;
        }

        if (directState == DIRECT_STATE_DISABLE) {
            reportOperateState(operateType, false, mapDirectStateToReason(directState));
            return false;
        }

        if (!initReady) {
            reportOperateState(operateType, false, 0);
            return false;
        }

        if (directState != DIRECT_STATE_ENABLE) {
            reportOperateState(operateType, false, mapDirectStateToReason(directState));
            return false;
        }

        if (!WifiConnectUtils.isWifiEnabled2(context)) {
            reportOperateState(operateType, false, 6);
            return false;
        }

        if (WifiConnectUtils.isApEnabled(context)) {
            reportOperateState(operateType, false, 7);
            return false;

        }
        return true;
    }

    /**
     * Synchronized with initWifiDirectObserver; when registered it removes the group, stops
     * discovery and unregisters before releasing the manager.
     */
    public final synchronized void unInitWifiDirectObserver() {
        Logger3.d("WifiDirectServerHelper", "unInitWifiDirectObserver with mHasInitDirectObserver = {?}", new Object[]{observerRegistered});
        if (!observerRegistered) {
            return;
        }
        WifiDirectManager.getInstance().removeGroup(null);
        WifiDirectManager.getInstance().stopDiscovery(null);
        WifiDirectManager.getInstance().removeListener(this);

        WifiDirectManager.getInstance().release();
        observerRegistered = false;
    }

    @Override
    public void onWifiStateChanged(int state) {

    }

    /**
     * The invited code is stored before discovery starts, so the fixed name built on the connect
     * path embeds it and onResult accepts that device. Discovery mode is left first so the connect
     * window alone drives peer discovery; a failure resets the state to none.
     */
    public final void connectToDeviceInternal(DeviceRecord device, int timeOut) {
        Logger3.d("WifiDirectServerHelper", "connectToDeviceInternal connectDevice = {?},timeOut = {?}", device, timeOut);

        if (!this.isOperateAllowed(TYPE_CONNECT_DIR)) {
            return;
        }
        if (device == null || TextUtils.isEmpty(device.featureCode)) {
            this.notifyOperateState(TYPE_CONNECT_DIR, false, 0);
            return;
        }
        this.connecting = true;
        this.inviteFeatureCode = device.featureCode;
        this.notifyConnectState(STATE_CONNECTING);
        this.cancelConnectTimeout();
        this.changeDiscoveryMode(false);
        this.startServerDiscovery(timeOut, false, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                connecting = false;
                notifyOperateState(TYPE_CONNECT_DIR, true, 0);
            }

            @Override
            public void onFailure(int reasonCode) {
                connecting = false;
                notifyOperateState(TYPE_CONNECT_DIR, false, reasonCode);
                notifyConnectState(STATE_NONE);
            }
        });
    }

    /**
     * notify is true for a user request and false when the session reports an update. The device
     * leaves the history, which is saved, and a matching invite is dropped. With notify a live
     * session with that device receives an unbind request and the self name is restored; without
     * notify the connection is reset and the group removed even while connected.
     */
    public final void unbindDeviceInternal(DeviceRecord device, boolean notify) {
        Logger3.d("WifiDirectServerHelper", "unbindDeviceInternal device = {?},fromUser = {?}", device, notify);

        if (!this.isOperateAllowed(TYPE_UNBIND_DIR)) {
            return;
        }
        if (device != null && !TextUtils.isEmpty(device.featureCode)) {
            Iterator itClient = clientList.iterator();
            DeviceRecord removeDevice = null;

            while(itClient.hasNext()) {
                DeviceRecord client = (DeviceRecord)itClient.next();
                if (client.featureCode.equals(device.featureCode)) {
                    removeDevice = client;
                    break;
                }
            }

            if (removeDevice != null) {
                Logger3.d("WifiDirectServerHelper",
                        "removeDevice clientList = {?},remove device = {?}",
                        new Object[]{clientList, removeDevice});
                clientList.remove(removeDevice);
                clientAddresses.remove(removeDevice.featureCode);
                WifiP2pHelper.saveConnectHistory(context, clientList);
            }

            Logger3.d("WifiDirectServerHelper",
                    "unbindDevice unbindDevice = {?},mInviteFeatureCode = {?}",
                    new Object[] {device, inviteFeatureCode});

            if (device.featureCode.equals(inviteFeatureCode)) {
                inviteFeatureCode = "";
            }
            if (connectDevice != null && !TextUtils.isEmpty(this.connectDevice.featureCode) && connectDevice.featureCode.equals(device.featureCode)
                    && this.handShake != null && notify) {
                cancelConnectTimeout();
                handShake.sendUnbindRequest();
            }
            if (!notify) {
                inviteFeatureCode = "";
                cancelConnectTimeout();
                resetConnectionInternal(null, true);
            } else {
                changeDeviceName(TYPE_SELF_NAME, null);
                notifyOperateState(TYPE_UNBIND_DIR, true, 0);
            }

        } else {
            // A missing device or feature code is reported as failed only when notify is true.
            if (notify) {
                this.notifyOperateState(TYPE_UNBIND_DIR, false, 0);
            }
        }
    }

    @Override
    public void onP2pStateChanged(int state) {
        Logger3.d("WifiDirectServerHelper", "onP2pStateChangedAction {?}", new Object[]{state});
    }

    /**
     * withRetry true allows three retries, false a single attempt.
     */
    public final void connectWithOptionalRetry(WifiP2pManager.ActionListener callback, boolean withRetry) {
        connectWithRetry(callback, withRetry ? FAILURE_RETRY_COUNT : 0);
    }

    @Override
    public void onFinished() {

    }

    /**
     * Channels are set to listen before each group creation attempt. A failure with retries left
     * waits 500 ms and tries again, so a count of 3 gives up to four attempts before the callback
     * sees the failure.
     */
    public final void connectWithRetry(final WifiP2pManager.ActionListener callback, final int retryCount) {
        WifiP2pManager.ActionListener actionListener = new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int reasonCode) {
                if (retryCount <= 0) {
                    if (callback != null) {
                        callback.onFailure(reasonCode);
                    }
                } else {
                    sleepQuietly(500L);
                    connectWithRetry(callback, retryCount - 1);
                }
            }
        };

        WifiDirectManager.getInstance().setChannelsListen(null);
        WifiDirectManager.getInstance().createGroupAuto(actionListener);
    }

    /**
     * Only DIRECT_TYPE_CLIENT2 creates a group here; other types return without calling the
     * callback.
     */
    public final void requestConnectAsClient(WifiP2pManager.ActionListener callback) {
        if (serverType != DIRECT_TYPE_CLIENT2) {
            return;
        }

        // Set before creating the group so the resulting group info triggers the rename cycle in
        // requestConnectionInfo.
        waitingForGroup = true;
        connectWithOptionalRetry(callback, true);
    }

    /**
     * Removes the 7-character "DIRECT-" prefix so the name holds only the rest of the SSID.
     * Example: "DIRECT-xy-Car" becomes "xy-Car"; null or empty input gives "".
     */
    public final String trimDirectPrefix(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        if (input.startsWith("DIRECT-")) {
            input = input.substring(7);
        }
        return input;
    }

    /**
     * Stores the string with the device's vendor data in EventCache and passes the same string to
     * InteractionManager as the server address.
     */
    @Override
    public void onError(String s, DeviceRecord device) {
        EventCache.getInstance().put(s, "8721", device.vendorData);
        InteractionManager.getInstance().setServerAddress(s);
    }

    /**
     * Enabled stops listening, applies the file override and runs init. Disabled keeps listening
     * for the next change. Any other state stops listening and marks initReady, while
     * isOperateAllowed still rejects that state.
     */
    public void onWifiDirectStateChanged(final int state, final int type) {
        Logger3.d("WifiDirectServerHelper", "dealWifiDirectStateNotify directState = {?},serverType = {?}", new Object[] {state, type});
        this.directState = state;
        this.serverType = type;
        if (directState == DIRECT_STATE_ENABLE) {
            WifiDirectStateMonitor.getInstance(context).removeListener(stateCallback);
            if (new File(TEST_FLAG_FILE).exists()) {
                serverType = DIRECT_TYPE_CLIENT;
            }
            init();
        } else if (directState == DIRECT_STATE_DISABLE) {
            WifiDirectStateMonitor.getInstance(context).addListener(stateCallback);
        } else {
            WifiDirectStateMonitor.getInstance(context).removeListener(stateCallback);
            initReady = true;
        }
    }

    /**
     * Works only in discovery mode. An empty or null peer list leaves the previous peerList
     * untouched; otherwise it is rebuilt from peers that parse as client records, and hasPeer
     * records whether any of them is in the connect history.
     */
    @Override
    public void onPeersChanged(WifiP2pDeviceList peers) {
        Logger3.d("WifiDirectServerHelper", "mDiscoveryMode = {?}，peers = {?}", new Object[] {discoveryMode, peers});
        if (!discoveryMode) {
            return;
        }
        List list = new ArrayList();
        if (peers != null) {
            list.addAll(peers.getDeviceList());
        }

        if (list.isEmpty()) {
            return;
        }

        this.peerList.clear();

        boolean hasPeer = false;
        Iterator itTemp = list.iterator();
        while(itTemp.hasNext()) {
            WifiP2pDevice device = (WifiP2pDevice) itTemp.next();
            DeviceRecord record = WifiP2pHelper.parseClientInfo(device);
            if (record == null){
                continue;
            }
            this.peerList.add(record);
            if (!hasPeer && clientAddresses.contains(record.featureCode)) {
                hasPeer = true;
            }
        }

        if (!peerList.isEmpty() && !hasPeer) {

        }
    }

    /**
     * The device argument is only logged. Refused unless connected; removing the group ends the
     * link, and the resulting events move the state to none.
     */
    public final void disconnectDeviceInternal(DeviceRecord device) {
        Logger3.d("WifiDirectServerHelper", "disconnectDeviceInternal device = {?}", device);

        if (!this.isOperateAllowed(TYPE_DISCONNECT_DIR)) {
            return;
        }
        if (connectState != STATE_CONNECTED) {
            this.notifyOperateState(TYPE_DISCONNECT_DIR, false, 0);
            return;
        }
        this.cancelConnectTimeout();
        this.stopDiscoveryPeers(null);
        this.removeGroupInternal(null);
        this.notifyOperateState(TYPE_DISCONNECT_DIR, true, 0);
    }

    /**
     * A device is accepted when its feature code is in the connect history or equals the pending
     * invite code. Accepted devices get a success response and the connected state, which also
     * saves them to the history; others get HAND_SHAKE_FAIL. The local flag shadows the connected
     * field.
     */
    @Override
    public void onResult(DeviceRecord device) {
        boolean connected = false;
        Iterator itC = clientList.iterator();

        while(itC.hasNext()) {
            DeviceRecord client = (DeviceRecord)itC.next();
            if (!TextUtils.isEmpty(client.featureCode) && client.featureCode.equals(device.featureCode)) {
                connected = true;
                Logger3.d("WifiDirectServerHelper", "in mConnectedDevicesHistory");
                break;
            }
        }
        if (!connected && !TextUtils.isEmpty(this.inviteFeatureCode) && this.inviteFeatureCode.equals(device.featureCode)) {
            connected = true;
            Logger3.d("WifiDirectServerHelper", "invite device");
        }

        if (connected) {
            this.connectDevice = device;
            if (this.handShake != null) {
                handShake.sendConnectResponse(HAND_SHAKE_SUCCESS);
            }
            this.notifyConnectState(STATE_CONNECTED);
        } else {
            if (this.handShake != null) {
                handShake.sendConnectResponse(HAND_SHAKE_FAIL);
            }
        }
    }

    /**
     * Handles MSG_DISCOVERY_DIR; showSelfName true makes startServerDiscovery open a discovery
     * window and keep a name that does not parse as a server device.
     */
    public final void discoveryDevicesInternal(int timeOut) {
        Logger3.d("WifiDirectServerHelper", "discoveryDevicesInternal period = {?}", timeOut);

        if (!this.isOperateAllowed(TYPE_DISCOVERY_DIR_ON)) {
            return;
        }
        this.startServerDiscovery(timeOut, true, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                notifyOperateState(TYPE_DISCOVERY_DIR_ON, true, 0);
            }

            @Override
            public void onFailure(int reasonCode) {
                notifyOperateState(TYPE_DISCOVERY_DIR_ON, false, reasonCode);
            }
        });
    }

    @Override
    public void onReset() {

    }

    /**
     * TYPE_FIX_NAME joins the SSID without its prefix, the password and a feature code with
     * colons, then appends the time code; the invite code takes precedence over the own code.
     * Example: ssid "DIRECT-xy-Car", password "pass1234", featureCode "F00D" gives
     * "xy-Car:pass1234:F00D" plus the time code. Empty credentials give "".
     */
    public final String buildDeviceName(int nameType) {
        String selfName = "";
        switch(nameType) {
            case TYPE_RANDOM_NAME:
                selfName = WifiP2pHelper.randomString(4);
                break;
            case TYPE_FIX_NAME:
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(ssid)) {
                    break;
                }
                if (!TextUtils.isEmpty(inviteFeatureCode)) {
                    selfName = trimDirectPrefix(ssid) + ":" + password + ":" + inviteFeatureCode + WifiP2pHelper.generateTimeCode();
                } else {
                    selfName = trimDirectPrefix(ssid) + ":" + password + ":" + featureCode + WifiP2pHelper.generateTimeCode();
                }
                break;
            case TYPE_FIX_NAME_AVOID_REPEAT:
                // this name is never completed, both paths end in a NullPointerException
                if (!TextUtils.isEmpty(inviteFeatureCode)) {
                    new StringBuilder().append("M:");
                    throw null;
                }
                new StringBuilder().append("M:");
                throw null;
            case TYPE_SELF_NAME:
                // The current name is kept when it still contains ":" plus the own feature code;
                // otherwise the fixed name for the server type is built. Without a known device
                // the result is "".
                if (thisDevice != null) {
                    selfName = thisDevice.deviceName;
                    if (TextUtils.isEmpty(selfName) || !selfName.contains(":" + featureCode)) {
                        if (serverType == DIRECT_TYPE_CLIENT) {
                            selfName = buildDeviceName(TYPE_FIX_NAME_AVOID_REPEAT);
                        } else {
                            selfName = buildDeviceName(TYPE_FIX_NAME);
                        }
                    }
                }
                break;
        }
        Logger3.d("WifiDirectServerHelper", "getDeviceName reason = {?},name = {?}", new Object[]{nameType, selfName});
        return selfName;
    }

    /**
     * A session update is handled as an unbind without notification, which resets the connection.
     */
    @Override
    public void onUpdate(DeviceRecord device) {
        this.unbindDeviceInternal(device, false);
    }

    /**
     * A pending timeout message marks the window as open; with no handler both checks report
     * false.
     */
    public final boolean hasDiscoveryTimeout() {
        if (handler == null) {
            return false;
        }
        return handler.hasMessages(MSG_DISCOVERY_TIMEOUT);
    }

    public final boolean hasConnectTimeout() {
        if (handler == null) {
            return false;
        }
        return handler.hasMessages(MSG_CONNECT_TIMEOUT);
    }

    /**
     * The handler runs on its own thread, and its looper is also passed to WifiDirectManager.init
     * when the observer is registered.
     */
    public final void initMessageThread() {
        messageThread = new HandlerThread("DirectServerMessageThread");
        messageThread.start();
        handler = new Handler(messageThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Logger3.d("WifiDirectServerHelper", "handleMessage msg = {?}", msg.what);
                if (handler == null) {
                    return;
                }

                try {
                    // The observer is registered lazily on the first handled message; later calls
                    // return early.
                    initWifiDirectObserver();

                    switch (msg.what) {
                        case MSG_RELEASE_SIGN:
                            releaseSignalInternal(msg.arg1);
                            break;
                        case MSG_STOP_RELEASE_SIGN:
                            stopReleaseSignalInternal();
                            break;
                        case MSG_DISCOVERY_DIR:
                            discoveryDevicesInternal(msg.arg1);
                            break;
                        case MSG_STOP_DISCOVERY_DIR:
                            stopDiscoveryDevicesInternal();
                            break;
                        case MSG_CONNECT_DIR_DEVICE:
                            connectToDeviceInternal(((DeviceRecord) msg.obj), msg.arg1);
                            break;
                        case MSG_STOP_CONNECT_DIR_DEVICE:
                            stopConnectToDeviceInternal();
                            break;
                        case MSG_DISCONNECT_DIR:
                            disconnectDeviceInternal(((DeviceRecord) msg.obj));
                            break;
                        case MSG_UNBIND_DIR:
                            unbindDeviceInternal(((DeviceRecord) msg.obj), true);
                            break;
                        // When the connect window ends the invite is dropped; unless connected,
                        // the connection is reset.
                        case MSG_CONNECT_TIMEOUT:
                            if (!TextUtils.isEmpty(inviteFeatureCode)) {
                                inviteFeatureCode = "";
                            }
                            if (connectState == STATE_CONNECTED) {
                                return;
                            }
                            resetConnection(null);
                            break;
                        case MSG_DISCOVERY_TIMEOUT:
                            // Discovery mode is left first so peer updates stop being collected
                            // even when discovery keeps running.
                            changeDiscoveryMode(false);

                            // connected，just return
                            if (connectState == STATE_CONNECTED) {
                                return;
                            }
                            // peer discovery is still needed while the connect timeout runs
                            if (hasConnectTimeout()) {
                                return;
                            }

                            stopDiscoveryPeers(null);
                            break;
                        case MSG_CONNECT_CHECK:
                            // While a window is open discovery is restarted, for
                            // DIRECT_TYPE_CLIENT only when the device is available; the check
                            // always reschedules itself every 120 seconds until the handler is
                            // released.
                            if (hasConnectTimeout() || hasDiscoveryTimeout()) {
                                if (serverType == DIRECT_TYPE_CLIENT) {
                                    if (thisDevice != null && thisDevice.status == WifiP2pDevice.AVAILABLE) {
                                        startDiscoveryPeers(null);
                                    }
                                } else {
                                    startDiscoveryPeers(null);
                                }
                            }
                            scheduleStateCheck(120);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Log.d("WifiDirectServerHelper", "handle message error, error info = " + e.getMessage());
                }
            }
        };
    }

    /**
     * Resets the connection fields and reloads the history, adding every stored code to
     * clientAddresses, which is not cleared here but in unInit. The message thread starts last,
     * then both ready flags are set.
     */
    public synchronized boolean init() {
        this.peerList.clear();
        connectState = STATE_NONE;

        if (TextUtils.isEmpty(this.featureCode)) {
            featureCode = WifiP2pHelper.generateRandomCode();
        }
        connected = false;
        inviteFeatureCode = "";
        p2pDiscoveryState = WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED;

        clientList = WifiP2pHelper.loadConnectHistory(context);
        for (DeviceRecord device : (List<DeviceRecord>) clientList) {
            clientAddresses.add(device.featureCode);
        }
        Logger3.d("WifiDirectServerHelper", "init getClientList = {?}", new Object[]{clientList});

        connectDevice = null;

        initMessageThread();
        initReady = true;
        hasInit = true;
        return true;
    }

    /**
     * Needs the handler for its looper, so it does nothing before initMessageThread; registered at
     * most once until unInitWifiDirectObserver.
     */
    public final synchronized void initWifiDirectObserver() {
        Logger3.d("WifiDirectServerHelper", "initWifiDirectObserver with mHasInitDirectObserver = {?}", new Object[]{observerRegistered});

        if (observerRegistered) {
            return;
        }
        if (handler == null) {
            return;
        }

        WifiDirectManager.getInstance().addListener(this);
        WifiDirectManager.getInstance().init(context, handler.getLooper());
        observerRegistered = true;
    }

    /**
     * STATE_NONE always ends the session and clears the device and invite, even when already none.
     * A change to connected saves the device, cancels the connect timeout and leaves discovery
     * mode; a change from connected to none restores the self name and reports status 1 to
     * InteractionManager. The field is written last so these steps still see the old state.
     */
    public final void notifyConnectState(int connectState) {
        Logger3.d("WifiDirectServerHelper", "notifyConnectState observer = {?} state = {?},newState = {?}",
                new Object[]{null, this.connectState, connectState});

        if (connectState == STATE_NONE) {
            stopHandShake();
            connectDevice = null;
            inviteFeatureCode = "";
        }
        int oldState = this.connectState;
        if (oldState != connectState) {
            if (connectState == STATE_CONNECTED) {
                inviteFeatureCode = "";
                saveConnectedDevice();
                cancelConnectTimeout();

                // discovery mode close
                if (discoveryMode) {
                    changeDiscoveryMode(false);
                    cancelDiscoveryTimeout();
                }
            } else if (connectState == STATE_NONE && oldState == STATE_CONNECTED) {
                changeDeviceName(TYPE_SELF_NAME, null);
                InteractionManager.getInstance().onNaviStatusChanged(1);
            }
            this.connectState = connectState;
        }
    }

    /**
     * Only logs the state passed by changeDiscoveryMode.
     */
    public final void notifyDiscoveryStateChanged(int discoveryState) {
        Logger3.d("WifiDirectServerHelper", "notifyDiscoveryStateChanged state = {?}", new Object[]{discoveryState});
    }

    /**
     * Success is always reported with reason 0; failures go through mapFailureReason, so BUSY
     * becomes 9.
     */
    public final void notifyOperateState(int operateType, boolean success, int reason) {
        if (success) {
            reportOperateState(operateType, success, 0);
        } else {
            reportOperateState(operateType, false, mapFailureReason(reason));
        }
    }
}
