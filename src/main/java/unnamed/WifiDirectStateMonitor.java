/*
 * Runs a timed Wi-Fi Direct check as a state machine that onTick advances through checkState: wait
 * for featureMode, set a fixed device name, discover peers, then create and re-create a group
 * until its network name and passphrase repeat. Each stage has its own tick budget, and running
 * out calls stopCheckOperate with a result state and server type. stopCheckOperate tears down the
 * timer and manager listeners, restores the saved device name, stores the result in preferences
 * and notifies listeners. Manager callbacks and asynchronous ActionListener results only set
 * fields that the next tick reads. Listeners live in a static list guarded by listenersLock.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiDirectStateMonitor implements WifiDirectListener, WifiDirectTimer.TimerListener {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile WifiDirectStateMonitor instance;
    public static String TAG = "cn0";
    /**
     * Shared by every caller; add, remove and notify all lock listenersLock.
     */
    public static List listeners = new ArrayList();
    public static Object listenersLock = new Object();
    /**
     * Stage of the check: 0 feature wait, 1 renaming, 2 and 4 handshake waits, 3 peer discovery, 5
     * group cycling.
     */
    public int checkState = 0;
    public boolean checkingOperate = false;
    /**
     * Each *WaitCount is tested before it is decremented, so a budget of n gives n + 1 waiting
     * ticks and ends the stage on tick n + 2; case 5 differs in that the tick goes on after
     * decrementing.
     */
    public int clientWaitCount = 20;
    public Context context;
    /**
     * Captured only while empty, and written back by interruptCheckOperate.
     */
    public String deviceName = "";
    public int deviceWaitCount = 10;
    public WifiP2pDevice thisDevice = null;
    public boolean deviceNameChanged = false;
    public boolean nameChangeDone = false;
    public boolean checkPassed = false;
    public boolean groupCreated = false;
    public boolean groupRemoved = false;
    public int featureMode = 1;
    public int featureState = 1;
    public int featureWaitCount = 10;
    public boolean handshakeDone = false;
    public int handshakeWaitCount = 20;
    /**
     * Name and passphrase of the last group recorded by requestConnectionInfo; a later group that
     * matches both ends the check with state 6, type 3.
     */
    public String lastPassphrase = "";
    public String lastSsid = "";
    public int nameWaitCount = 5;
    public int operateWaitCount = 30;
    public boolean serverStop = false;
    public int serverType = 1;

    public interface StateListener {
        void onStateNotified(int featureState, int serverType);
    }

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static WifiDirectStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiDirectStateMonitor.class) {
                if (instance == null) {
                    instance = new WifiDirectStateMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Restores the last saved result; with nothing saved, serverType becomes 0, not the field's
     * initial 1.
     */
    public WifiDirectStateMonitor(Context context) {
        this.context = context;
        this.featureState = TripPreferences.getInt2(context, "WIFI_DIRECT_FEATURE_STATE", 1);
        this.serverType = TripPreferences.getInt2(context, "WIFI_DIRECT_SERVER_TYPE", 0);
    }

    /**
     * Null and already-present listeners are ignored, so each listener is notified once.
     */
    public void addListener(StateListener listener) {
        synchronized (listenersLock) {
            if (listener == null) {
                return;
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(StateListener listener) {
        synchronized (listenersLock) {
            listeners.remove(listener);
        }
    }

    /**
     * Callbacks run while listenersLock is held, so add and remove from other threads wait until
     * notification ends.
     */
    public final void notifyState(int featureState, int serverType) {
        synchronized (listenersLock) {
            if (listeners.isEmpty()) {
                DebugLog.d(TAG, "notifyState with empty");
                return;
            }
            // Iterating a copy lets a listener add or remove listeners from inside its callback,
            // as the lock is reentrant for the same thread.
            for (StateListener listener : (StateListener[]) listeners.toArray(new StateListener[listeners.size()])) {
                if (listener != null) {
                    DebugLog.d(TAG, "notifyListener with listener");
                    listener.onStateNotified(featureState, serverType);
                }
            }
        }
    }

    /**
     * Teardown comes before saving and notifying, so listeners hear the result only after the
     * manager and timer are released.
     */
    public final void stopCheckOperate(int state, int type) {
        DebugLog.d(TAG, "stopCheckOperateWithResult directState = {?},serverType = {?}", Integer.valueOf(state), Integer.valueOf(type));
        interruptCheckOperate();
        releaseContext(this.context);
        saveState(state, type);
        notifyState(state, type);
        this.serverStop = true;
    }

    /**
     * Stops the check without saving or notifying a result, and leaves serverStop false.
     */
    public void stopCheck() {
        interruptCheckOperate();
        releaseContext(this.context);
        this.serverStop = false;
    }

    public final void clearGroupListener() {
        WifiDirectManager.getInstance().stopDiscovery(null);
    }

    public final void releaseContext(Context context) {
    }

    @Override
    public void onTick() {
        DebugLog.d(TAG, "onCountDown checkState = {?}", Integer.valueOf(this.checkState));
        switch (this.checkState) {
            case 0:
                // Only a featureMode other than 1, set through onDiscoveryStateChanged, lets the
                // check move on to renaming.
                if (this.featureMode == 1) {
                    // With featureWaitCount at 10, ticks 1 to 11 count it down to -1 and tick 12
                    // ends with state 2, type 1.
                    if (this.featureWaitCount < 0) {
                        stopCheckOperate(2, 1);
                        return;
                    }
                    this.featureWaitCount--;
                    return;
                } else {
                    this.checkState = 1;
                    changeDeviceName();
                    return;
                }
            case 1:
                // && binds tighter than ||, so this passes when a device and a successful rename
                // exist and either the status is not AVAILABLE or the name contains the fixed
                // string.
                boolean nameChangeCheck = this.thisDevice != null && this.nameChangeDone
                        && (this.thisDevice.status != WifiP2pDevice.AVAILABLE || !TextUtils.isEmpty(this.thisDevice.deviceName)
                        && this.thisDevice.deviceName.contains("SDNFINSIsdnfi:sdfssnis:sd22s"));
                if (nameChangeCheck) {
                    this.checkState = 3;
                    createGroup();
                    return;
                } else if (this.nameWaitCount < 0) {
                    stopCheckOperate(3, 1);
                    return;
                } else {
                    this.nameWaitCount--;
                    // The rename is retried on every tick that does not pass, up to nameWaitCount.
                    changeDeviceName();
                    return;
                }
            case 2:
                if (this.handshakeDone) {
                    this.checkState = 3;
                    createGroup();
                    return;
                } else if (this.handshakeWaitCount < 0) {
                    // Unlike other timeouts, this one only interrupts, with no saved state and no
                    // listener notification.
                    interruptCheckOperate();
                    return;
                } else {
                    this.handshakeWaitCount--;
                    return;
                }
            case 3:
                // checkPassed is set by a successful discovery started in createGroup, which is
                // retried on each failing tick.
                if (this.checkPassed) {
                    this.checkState = 5;
                    createGroupAction();
                    return;
                } else if (this.deviceWaitCount < 0) {
                    stopCheckOperate(4, 1);
                    return;
                } else {
                    this.deviceWaitCount--;
                    createGroup();
                    return;
                }
            case 4:
                if (this.handshakeDone) {
                    this.checkState = 5;
                    createGroupAction();
                    return;
                } else if (this.clientWaitCount < 0) {
                    // Discovery is stopped before the result is stored, since stopCheckOperate's
                    // own discovery stop runs only while checkingOperate is set.
                    clearGroupListener();
                    stopCheckOperate(5, 1);
                    return;
                } else {
                    this.clientWaitCount--;
                    return;
                }
            case 5:
                // Hitting the timeout ends the tick before the retry checks below.
                if (this.operateWaitCount < 0) {
                    stopCheckOperate(6, 2);
                    return;
                } else {
                    this.operateWaitCount--;
                }
                // Both flags are set only by failure paths of createGroupAction and removeGroup,
                // so each tick retries whichever operation last failed.
                if (this.groupCreated) {
                    createGroupAction();
                    return;
                } else if (this.groupRemoved) {
                    removeGroup();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onPeersChanged(WifiP2pDeviceList peerList) {
    }

    /**
     * Acts only in stage 5: a connected network leads to checking the formed group, and a lost one
     * to creating a new group.
     */
    @Override
    public void onNetworkStateChanged(NetworkInfo networkInfo) {
        DebugLog.d(TAG, "onConnectionInfoChangedAction networkInfo = {?}", networkInfo);
        if (5 == this.checkState) {
            if (networkInfo.isConnected()) {
                requestConnectionInfo();
            } else {
                createGroupAction();
            }
        }
    }

    /**
     * Runs one group cycle: record the first group's details, and when a later group repeats them,
     * end with state 6, type 3. A different group clears persistent groups and the record once,
     * and a second mismatch ends with state 6, type 2. For example, groups A, B, C, C end with
     * type 3, while A, B, C, D end with type 2.
     */
    public final void requestConnectionInfo() {
        DebugLog.d(TAG, "requestConnectionInfo ");
        WifiDirectManager.getInstance().fetchConnectionInfo(new WifiP2pManager.ConnectionInfoListener() {
            @Override
            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                DebugLog.d(TAG, "onConnectionInfoAvailable = {?} ", info);
                if (info.groupFormed) {
                    WifiDirectManager.getInstance().fetchGroupInfo(new WifiP2pManager.GroupInfoListener() {
                        @Override
                        public void onGroupInfoAvailable(WifiP2pGroup group) {
                            DebugLog.d(TAG, "onGroupInfoAvailable WifiP2pGroup {?}", group);
                            if (group == null) {
                                DebugLog.d(TAG, "onGroupInfoAvailable create Group error ");
                                return;
                            }
                            DebugLog.d(TAG, "onGroupInfoAvailable ssid = {?}", group.getNetworkName());
                            DebugLog.d(TAG, "onGroupInfoAvailable last ssid = {?}", lastSsid);
                            if (lastSsid.equals(group.getNetworkName()) && lastPassphrase.equals(group.getPassphrase())) {
                                stopCheckOperate(6, 3);
                                return;
                            }
                            if (TextUtils.isEmpty(lastSsid)) {
                                lastSsid = group.getNetworkName();
                                lastPassphrase = group.getPassphrase();
                            } else if (deviceNameChanged) {
                                stopCheckOperate(6, 2);
                            } else {
                                WifiDirectManager.getInstance().deletePersistentGroups();
                                lastSsid = "";
                                lastPassphrase = "";
                                deviceNameChanged = true;
                            }
                            // Reached after every branch except an exact match, including right
                            // after the type 2 result.
                            removeGroup();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onWifiStateChanged(int wifiP2pState) {
    }

    @Override
    public void onDiscoveryStateChanged(int featureMode) {
        this.featureMode = featureMode;
    }

    /**
     * deviceName keeps the first name seen while it is empty, so a name reported later, such as
     * the fixed one, does not replace it.
     */
    @Override
    public void onThisDeviceChanged(WifiP2pDevice device) {
        DebugLog.d(TAG, "onThisDeviceChangedAction {?}", device);
        this.thisDevice = device;
        if (TextUtils.isEmpty(this.deviceName)) {
            this.deviceName = this.thisDevice.deviceName;
        }
    }

    /**
     * The checkingOperate guard makes a second call a no-op, so stopCheckOperate after a stage-2
     * timeout does no duplicate teardown.
     */
    public final void interruptCheckOperate() {
        DebugLog.d(TAG, "interruptCheckOperate");
        if (this.checkingOperate) {
            this.checkingOperate = false;
            WifiDirectTimer.getInstance().removeListener(this);
            WifiDirectTimer.getInstance().stopTimer();
            WifiDirectManager.getInstance().removeListener(this);
            WifiDirectManager.getInstance().stopDiscovery(null);
            WifiDirectManager.getInstance().removeGroup(null);
            // Writes back the saved name so the device does not keep the fixed name set during
            // stage 1.
            if (!TextUtils.isEmpty(this.deviceName)) {
                WifiDirectManager.getInstance().setDeviceName(this.deviceName, null);
            }
            WifiDirectManager.getInstance().release();
        }
    }

    /**
     * Starts peer discovery; only success sets checkPassed, and a failure leaves stage 3 to retry
     * on the next tick.
     */
    public final void createGroup() {
        WifiDirectManager.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                checkPassed = true;
            }

            @Override
            public void onFailure(int reasonCode) {
            }
        });
    }

    /**
     * groupCreated is cleared first, so only a new BUSY failure can make stage 5 retry.
     */
    public final void createGroupAction() {
        this.groupCreated = false;
        WifiDirectManager.getInstance().createGroupAuto(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                DebugLog.d(TAG, "createGroup onSuccess");
                groupCreated = false;
            }

            @Override
            public void onFailure(int reason) {
                DebugLog.d(TAG, "onFailure reason = {?}", reason);
                // When the framework is busy, the current group is removed and the flag is set
                // whatever the removal result, so the next stage-5 tick calls createGroupAction
                // again.
                if (reason == WifiP2pManager.BUSY) {
                    WifiDirectManager.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            groupCreated = true;
                        }

                        @Override
                        public void onFailure(int removeReason) {
                            groupCreated = true;
                        }
                    });
                }
            }
        });
    }

    /**
     * groupRemoved is cleared first and set only on failure, so stage 5 retries removal only after
     * a failed attempt.
     */
    public final void removeGroup() {
        this.groupRemoved = false;
        WifiDirectManager.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                DebugLog.d(TAG, "removeGroup onSuccess");
                groupRemoved = false;
            }

            @Override
            public void onFailure(int reason) {
                DebugLog.d(TAG, "removeGroup onFailure {?}", reason);
                groupRemoved = true;
            }
        });
    }

    /**
     * Stores the values in memory and in preferences under the keys read by the constructor, so
     * the result survives a restart.
     */
    public final void saveState(int state, int type) {
        this.serverType = type;
        this.featureState = state;
        TripPreferences.putInt2(this.context, "WIFI_DIRECT_FEATURE_STATE", this.featureState);
        TripPreferences.putInt2(this.context, "WIFI_DIRECT_SERVER_TYPE", this.serverType);
    }

    /**
     * nameChangeDone is set only on success; stage 1 also checks the device's reported name or
     * status before moving on.
     */
    public final void changeDeviceName() {
        WifiDirectManager.getInstance().setDeviceName("SDNFINSIsdnfi:sdfssnis:sd22s", new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                DebugLog.d(TAG, "changeDeviceName onSuccess");
                nameChangeDone = true;
            }

            @Override
            public void onFailure(int reason) {
                DebugLog.d(TAG, "changeDeviceName onFailure reason = {?}", reason);
            }
        });
    }
}
