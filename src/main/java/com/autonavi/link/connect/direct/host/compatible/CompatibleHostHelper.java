/*
 * Runs this device as the Wi-Fi Direct group owner in a compatibility mode and notifies a
 * WifiDirectGroupObserver as the group and its clients change. After init registers a
 * DirectBroadcastReceiver, system broadcasts come back through the DirectActionListener methods,
 * which drive peer discovery. A client is chosen either by a cached client code or by the observer
 * calling selectClientToConnect, and the group is then created. Each new group's SSID and
 * passphrase are compared with the ones kept from the previous round. On a mismatch the device is
 * renamed to carry them and the group is removed, and the disconnect broadcast creates it again;
 * on a match the observer is told the group is formed. All of this runs on shared fields:
 * mCurrentState (0 searching, 1 building the group), mBeingSelectState, mIsReadyState, the
 * remembered SSID, password and client code, and a retry counter.
 */
package com.autonavi.link.connect.direct.host.compatible;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.autonavi.link.connect.direct.DirectActionListener;
import com.autonavi.link.connect.direct.DirectBroadcastReceiver;
import com.autonavi.link.connect.direct.WifiDirectConnectUtils;
import com.autonavi.link.connect.direct.WifiDirectUtils;
import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartBeatControlInterface;
import com.autonavi.link.connect.direct.host.WifiDirectGroupObserver;
import com.autonavi.link.utils.Logger;

import java.util.List;

/**
 * <pre>
 * desc  : 处理需要兼容模式的地图的连接
 * </pre>
 */
public class CompatibleHostHelper implements DirectActionListener {
    private static final String TAG = "CompatibleHostHelper";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile CompatibleHostHelper mInstance;

    /**
     * 正常模式下的设备名
     */
    private static final String GROUP_PEER_NAME = "AmapPeer";

    /**
     * 兼容模式最多重试的次数
     */
    private static final int COMPATIBLE_MODE_RETRY_LIMIT = 5;

    /**
     * 获取随机的字符串
     */
    private static final int GET_NAME_RANDOM = 1;

    /**
     * 获取创建组成功时的信息
     */
    private static final int GET_NAME_WHEN_GROUP_CREATED = 2;

    /**
     * 获取正常模式下的信息
     */
    private static final int GET_NAME_NORMAL_MODE = 3;

    /**
     * Network name of the last group seen during a mismatched round; it is empty until the first
     * such round. A group counts as ready only when a later group reports this same name. It is
     * cleared again when the name fails the format check, and neither init nor unInit resets it.
     */
    private String mSSID = "";
    /**
     * Passphrase kept together with mSSID and compared the same way. It is only stored when the
     * SSID passed the format check, and it also survives unInit.
     */
    private String mPassword = "";
    /**
     * Client code of the chosen peer. When it is non-empty, incoming peer lists are matched
     * against it automatically; when it is empty, the names are handed to the observer to choose
     * from. It is loaded in init, replaced in selectClientToConnect, cleared in unInit, and forms
     * the last part of the device name built by getDeviceName.
     */
    private String mClientCode = "";

    /**
     * Set in init and nulled in unInit. It is used to register and unregister the receiver and as
     * the context for the group-creation failure toast.
     */
    private Context mContext;
    /**
     * Receiver of client lists, group formed, group removed and error events. Most calls check it
     * for null first.
     */
    private WifiDirectGroupObserver mObserver;

    /**
     * This device as last reported by onThisDeviceChangedAction. Its address is used to look up
     * the persistent group, and it is the device that changeDeviceName renames; while it is null
     * every rename reports failure.
     */
    private WifiP2pDevice mDevices;

    /**
     * True once a group's SSID and passphrase matched the remembered pair. It gates startHandShake
     * and stops further group-info checks. It is cleared when a connection info reports no formed
     * group and on every disconnect broadcast.
     */
    private boolean mIsReadyState = false;
    /**
     * 0:正在查找设备 1:已匹配到设备，开始建组
     */
    private int mCurrentState = 0;

    /**
     * 是否正在等待选择设备
     */
    private boolean mBeingSelectState = false;

    /**
     * Created and registered in init and unregistered in unInit; its callbacks arrive on the
     * DirectActionListener methods below.
     */
    private DirectBroadcastReceiver mDirectBroadcastReceiver;
    /**
     * Handle of the running heartbeat thread; it is null whenever no heartbeat is running.
     */
    private HeartBeatControlInterface mHeartBeatControlInterface;
    /**
     * Last peer list received, or null before the first peers event. selectClientToConnect
     * resolves the chosen name against this list, so a selection can only match a device from the
     * most recent list.
     */
    private WifiP2pDeviceList mWifiP2pDeviceList = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private CompatibleHostHelper() {
        //防止实例化
    }

    /**
     * Lazy singleton: the unsynchronized first check skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static CompatibleHostHelper getInstance() {
        if (mInstance == null) {
            synchronized (CompatibleHostHelper.class) {
                if (mInstance == null) {
                    mInstance = new CompatibleHostHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Number of group-info rounds whose SSID or passphrase did not match the remembered pair. It
     * is reset on a match, in init and in unInit; reaching COMPATIBLE_MODE_RETRY_LIMIT (5) reports
     * an error.
     */
    private int mCompatibleRetryTime = 0;

    /**
     * Makes init and unInit each take effect only once per cycle, so a repeated call returns false
     * and does nothing.
     */
    private boolean hasInited = false;

    /**
     * Returns true only on the first call after construction or after unInit. The receiver is
     * registered last, so broadcast callbacks, which call into WifiDirectConnectUtils, start only
     * after it has been initialised and the observer and client code are set. mSSID, mPassword and
     * mIsReadyState are not touched here.
     */
    public boolean init(Context context, WifiDirectGroupObserver observer) {
        boolean result = false;
        if (!hasInited) {
            mObserver = observer;

            hasInited = true;
            mCompatibleRetryTime = 0;
            this.mContext = context;

            if (observer != null) {
                // A saved client code lets later peer lists be matched and the group built without
                // asking the observer to pick a device.
                mClientCode = WifiDirectUtils.getClientCodeFromFile(observer.getConfigFilePath());
                Logger.d(TAG, "mClientCode = {?}", mClientCode);
            }

            //初始化
            WifiDirectConnectUtils.getInstance().init(mContext);
            mDirectBroadcastReceiver = new DirectBroadcastReceiver(this);

            mContext.registerReceiver(mDirectBroadcastReceiver, mDirectBroadcastReceiver.getIntentFilter());

            result = true;
        }
        return result;
    }

    /**
     * Returns false when init has not run. The receiver is unregistered first so that no further
     * callbacks act on the state cleared below, and any heartbeat is stopped; mSSID, mPassword and
     * mIsReadyState keep their values.
     */
    public boolean unInit() {
        boolean result = false;
        if (hasInited) {
            mContext.unregisterReceiver(mDirectBroadcastReceiver);

            mContext = null;
            //反初始化
            WifiDirectConnectUtils.getInstance().unInit();

            mClientCode = "";

            mCompatibleRetryTime = 0;
            mCurrentState = 0;
            mBeingSelectState = false;
            stopHandShake();

            hasInited = false;
            result = true;
        }
        return result;
    }

    /**
     * Returns the name built from the SSID tail, the passphrase and the client code, or an empty
     * string while any of the three is empty.
     */
    public String getCurrentGroupInfo() {
        return getDeviceName(GET_NAME_WHEN_GROUP_CREATED);
    }

    /**
     * 根据传入的设备ID来选择连接设备
     */
    public boolean selectClientToConnect(String devices) {
        // Acts only while still searching (state 0). The given name is matched against the cached
        // peer list; on a hit the peer's client code is stored, saved to the observer's config
        // file, the state moves to 1 and the group is created. Every path clears
        // mBeingSelectState, so the next peer list can prompt the observer again. An unknown name
        // or a call after state 1 returns false.
        boolean result = false;
        if (mCurrentState == 0) {
            WifiP2pDevice device = WifiDirectUtils.matchDeviceName(mWifiP2pDeviceList, devices);
            if (device != null) {
                mClientCode = WifiDirectUtils.getDeviceClientCode(device.deviceName);
                Logger.d(TAG, "mClientCode = {?},devicename = {?}", mClientCode, device.deviceName);
                if (mObserver != null) {
                    WifiDirectUtils.saveClientCodeToFile(mClientCode, mObserver.getConfigFilePath());
                }
                //设置标志位
                mCurrentState = 1;
                //因为已经有缓存的设备
                createGroup();

                // Cleared after createGroup has been requested, so onRealPeersAvailable cannot
                // prompt the observer for a new choice before then.
                mBeingSelectState = false;
                result = true;
            } else {
                mBeingSelectState = false;
            }
        } else {
            mBeingSelectState = false;
        }
        return result;
    }

    /**
     * 启动心跳线程 用于维持连接
     */
    public void startHandShake(DirectHandshakeObserver observer) {
        // Any running heartbeat is stopped first, so at most one thread is kept. A new one starts
        // only once the group is ready; otherwise the call just leaves no heartbeat running.
        stopHandShake();
        if (mIsReadyState) {
            mHeartBeatControlInterface = WifiDirectUtils.startHeartbeatThread(observer, true);
        }
    }

    /**
     * 关闭心跳线程
     */
    public void stopHandShake() {
        // Can be called repeatedly; once the handle is nulled, later calls do nothing.
        if (mHeartBeatControlInterface != null) {
            mHeartBeatControlInterface.stopRunning();
            mHeartBeatControlInterface = null;
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////处理内部事件///////////////////////////////
    ////////////////////////////////////////////////////////////////////////

    private void startDiscoveryPeers() {

        // Results are only logged. Found peers arrive later through onPeersChangedAction, and
        // discovery is restarted by onP2pDiscoveryChangedAction while the state is still 0.
        Logger.d(TAG, "start startDiscoveryPeers");

        WifiDirectConnectUtils
                .getInstance()
                .discoverPeers(
                        new WifiP2pManager.ActionListener() {

                            @Override
                            public void onSuccess() {
                                Logger.d(TAG, "discoverPeers success");
                            }

                            @Override
                            public void onFailure(int reason) {
                                Logger.d(TAG, "discoverPeers failure");
                            }
                        });
    }

    /**
     * 发现有新设备连接在本设备上 或者已经有打开热点的组信息
     *
     */
    private void requestConnectionInfo() {
        // Only called in state 1 when a connection is reported. This device must be the group
        // owner: otherwise the group is removed. When it is owner and a group is formed, the group
        // info decides between ready, retry and error; when no group is formed, the ready flag is
        // cleared.
        Logger.d(TAG, "requestConnectionInfo ");
        WifiDirectConnectUtils.getInstance().requestConnectionInfo(
                new WifiP2pManager.ConnectionInfoListener() {

                    @Override
                    public void onConnectionInfoAvailable(final WifiP2pInfo info) {
                        Logger.d(TAG, "onConnectionInfoAvailable = {?} ", info);
                        // Removing the group triggers a disconnect broadcast, and in state 1
                        // onConnectionInfoChangedAction then creates a fresh group with this
                        // device as owner.
                        if (!info.isGroupOwner) {
                            WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                                @Override
                                public void onSuccess() {
                                    Logger.d(TAG, "removeGroup onSuccess");
                                }

                                @Override
                                public void onFailure(int reason) {
                                    Logger.d(TAG, "removeGroup onFailure");
                                }
                            });

                        } else {
                            if (info.groupFormed) {
                                //请求组信息
                                WifiDirectConnectUtils.getInstance().requestGroupInfo(
                                        new WifiP2pManager.GroupInfoListener() {
                                            @Override
                                            public void onGroupInfoAvailable(WifiP2pGroup group) {
                                                Logger.d(TAG,
                                                        "onGroupInfoAvailable WifiP2pGroup {?}", group);
                                                if (group != null) {

                                                    // Once ready, later group-info callbacks leave the
                                                    // state alone until a disconnect clears
                                                    // mIsReadyState.
                                                    if (!mIsReadyState) {
                                                        Logger.d(TAG,
                                                                "onGroupInfoAvailable ssid = {?}",
                                                                group.getNetworkName());
                                                        Logger.d(TAG,
                                                                "onGroupInfoAvailable last ssid = {?}",
                                                                mSSID);
                                                        Logger.d(TAG,
                                                                "onGroupInfoAvailable mObserver = {?}",
                                                                mObserver);
                                                        // In the first round mSSID and mPassword are empty,
                                                        // so the pair differs and the mismatch branch stores
                                                        // them. In the next round, a group reporting the
                                                        // same name and passphrase matches, which sets the
                                                        // ready flag and resets the counter.
                                                        if (mSSID.equals(
                                                                group.getNetworkName())
                                                                && mPassword.equals(
                                                                group.getPassphrase())) {
                                                            mIsReadyState = true;
                                                            mCompatibleRetryTime = 0;
                                                            if (mObserver != null) {
                                                                Logger.d(TAG, "mObserver = {?}", mObserver);
                                                                mObserver.onWifiDirectCompatibleGroupFormed(
                                                                        mSSID, mPassword);
                                                            }
                                                        } else {
                                                            // Pre-increment counts this round before the check.
                                                            // With the counter starting at 0, mismatches one to
                                                            // four take the retry branch and the fifth reaches 5
                                                            // and reports an error. The counter is not reset on
                                                            // this path, so every later mismatch also lands here
                                                            // until a match, init or unInit resets it.
                                                            if (++mCompatibleRetryTime
                                                                    >= COMPATIBLE_MODE_RETRY_LIMIT) {

                                                                //兼容模式达到出错次数上限 报错
                                                                WifiDirectConnectUtils.getInstance().removeGroup(null);
                                                                //删除错误组
                                                                WifiDirectConnectUtils.getInstance().requestPersistentNetId(mDevices.deviceAddress,
                                                                        new WifiDirectConnectUtils.RequestPersistentNetIdListener() {
                                                                            @Override
                                                                            public void onSuccess(int netId) {
                                                                                Logger.d(TAG, "requestPersistentNetId netId = {?}", netId);
                                                                                WifiDirectConnectUtils.getInstance().deletePersistentGroup(netId, null);
                                                                            }

                                                                            @Override
                                                                            public void onFailure() {

                                                                            }
                                                                        });
                                                                // The observer decides what follows the error; this
                                                                // helper stays in state 1.
                                                                if (mObserver != null) {
                                                                    //通知上一级
                                                                    mObserver.onWifiDirectCompatibleModeError();
                                                                }

                                                            } else {
                                                                //兼容模式没有错误连接中重试
                                                                mSSID = group.getNetworkName();
                                                                //判断mSSID名称是否符合标准 如果包含中文 长度不小于22 或有空格 特殊处理
                                                                if (WifiDirectUtils.isStrContainChinese(mSSID) || mSSID.contains(" ") || mSSID.length() >= 22) {

                                                                    //出现重大 错误组 删除错误组
                                                                    mSSID = "";
                                                                    //删除持久组 改名后断开连接
                                                                    WifiDirectConnectUtils.getInstance().requestPersistentNetId(mDevices.deviceAddress,
                                                                            new WifiDirectConnectUtils.RequestPersistentNetIdListener() {
                                                                                @Override
                                                                                public void onSuccess(int netId) {
                                                                                    Logger.d(TAG, "requestPersistentNetId netId = {?}", netId);
                                                                                    WifiDirectConnectUtils.getInstance().deletePersistentGroup(netId, null);
                                                                                    // A name from WifiDirectUtils.getRandomString(4)
                                                                                    // replaces the one that may carry the old group
                                                                                    // settings.
                                                                                    changeDeviceName(mDevices, GET_NAME_RANDOM,
                                                                                            new WifiP2pManager.ActionListener() {
                                                                                                @Override
                                                                                                public void onSuccess() {
                                                                                                    Logger.d(TAG, "changeDeviceName onSuccess");
                                                                                                    // The group is removed whether or not the rename
                                                                                                    // succeeded; the disconnect that follows recreates
                                                                                                    // the group in state 1.
                                                                                                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                                                                                                        @Override
                                                                                                        public void onSuccess() {
                                                                                                            Logger.d(TAG, "removeGroup onSuccess");
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onFailure(int reason) {
                                                                                                            Logger.d(TAG, "removeGroup onFailure");
                                                                                                        }
                                                                                                    });
                                                                                                }

                                                                                                @Override
                                                                                                public void onFailure(int reason) {
                                                                                                    Logger.d(TAG, "changeDeviceName onFailure");
                                                                                                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                                                                                                        @Override
                                                                                                        public void onSuccess() {
                                                                                                            Logger.d(TAG, "removeGroup onSuccess");
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onFailure(int reason) {
                                                                                                            Logger.d(TAG, "removeGroup onFailure");
                                                                                                        }
                                                                                                    });
                                                                                                }
                                                                                            });
                                                                                }

                                                                                @Override
                                                                                public void onFailure() {
                                                                                    // mSSID was cleared above, so this rename reports
                                                                                    // onFailure(0) without contacting the system and
                                                                                    // only the group removal below takes effect.
                                                                                    changeDeviceName(mDevices, GET_NAME_WHEN_GROUP_CREATED,
                                                                                            new WifiP2pManager.ActionListener() {
                                                                                                @Override
                                                                                                public void onSuccess() {
                                                                                                    Logger.d(TAG, "changeDeviceName onSuccess");
                                                                                                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                                                                                                        @Override
                                                                                                        public void onSuccess() {
                                                                                                            Logger.d(TAG, "removeGroup onSuccess");
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onFailure(int reason) {
                                                                                                            Logger.d(TAG, "removeGroup onFailure");
                                                                                                        }
                                                                                                    });
                                                                                                }

                                                                                                @Override
                                                                                                public void onFailure(int reason) {
                                                                                                    Logger.d(TAG, "changeDeviceName onFailure");
                                                                                                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                                                                                                        @Override
                                                                                                        public void onSuccess() {
                                                                                                            Logger.d(TAG, "removeGroup onSuccess");
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onFailure(int reason) {
                                                                                                            Logger.d(TAG, "removeGroup onFailure");
                                                                                                        }
                                                                                                    });
                                                                                                }
                                                                                            });
                                                                                }
                                                                            });
                                                                } else {
                                                                    // The passphrase is stored only together with an
                                                                    // accepted SSID, so the pair compared in the next
                                                                    // round always comes from the same group.
                                                                    mPassword = group.getPassphrase();
                                                                    //改名字
                                                                    //清除错误组
                                                                    changeDeviceName(mDevices, GET_NAME_WHEN_GROUP_CREATED,
                                                                            new WifiP2pManager.ActionListener() {
                                                                                @Override
                                                                                public void onSuccess() {
                                                                                    Logger.d(TAG, "changeDeviceName onSuccess");
                                                                                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                                                                                        @Override
                                                                                        public void onSuccess() {
                                                                                            Logger.d(TAG, "removeGroup onSuccess");
                                                                                        }

                                                                                        @Override
                                                                                        public void onFailure(int reason) {
                                                                                            Logger.d(TAG, "removeGroup onFailure");
                                                                                        }
                                                                                    });
                                                                                }

                                                                                @Override
                                                                                public void onFailure(int reason) {
                                                                                    Logger.d(TAG, "changeDeviceName onFailure");
                                                                                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                                                                                        @Override
                                                                                        public void onSuccess() {
                                                                                            Logger.d(TAG, "removeGroup onSuccess");
                                                                                        }

                                                                                        @Override
                                                                                        public void onFailure(int reason) {
                                                                                            Logger.d(TAG, "removeGroup onFailure");
                                                                                        }
                                                                                    });
                                                                                }
                                                                            });
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                // No group exists, so the handshake must not start until a later
                                // group matches.
                                mIsReadyState = false;
                            }

                        }
                    }
                });
    }

    /**
     * Called when a client is chosen, either through selectClientToConnect or by client-code
     * match, and again after every disconnect while in state 1. Success is only logged; the result
     * shows up later as a connection-info broadcast.
     */
    private void createGroup() {
        //创建组
        WifiDirectConnectUtils.getInstance().createGroup(
                new WifiP2pManager.ActionListener() {
                    @Override
                    public void onSuccess() {
                        Logger.d(TAG, "createGroup success");
                    }

                    @Override
                    public void onFailure(int reason) {
                        Logger.d(TAG, "createGroup failure reason = {?}", reason);
                        // Uses mContext, which is only set between init and unInit.
                        Toast.makeText(mContext, "建组失败，请开关WIFI后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////Wifi接受广播，处理回调//////////////////////////
    ////////////////////////////////////////////////////////////////////////

    /**
     * 本机网络是否打开
     * @param state 1：关闭 2：打开
     */
    @Override
    public void onP2pStateChangedAction(int state) {
        // Only the enabled state is handled. Discovery starts whether setting the channels
        // succeeds or fails, but only while still searching, so a re-enable after a client was
        // chosen does not restart discovery.
        Logger.d(TAG, "onP2pStateChangedAction {?}", state);
        if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
            WifiDirectConnectUtils.getInstance().setWifiP2pChannels(new WifiP2pManager.ActionListener() {

                @Override
                public void onSuccess() {
                    Logger.d(TAG, "setWifiP2pChannels success");
                    if (mCurrentState == 0) {
                        startDiscoveryPeers();
                    }
                }

                @Override
                public void onFailure(int reason) {
                    Logger.d(TAG, "setWifiP2pChannels failure");
                    if (mCurrentState == 0) {
                        startDiscoveryPeers();
                    }
                }
            });
        }
    }

    /**
     * Used when the peers-changed broadcast carries no list. The callback goes through the same
     * handling as a list delivered directly.
     */
    private void requestPeers() {
        Logger.d(TAG, "requestPeers");
        WifiDirectConnectUtils.getInstance().requestPeers(
                new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peers) {
                        onRealPeersAvailable(peers);
                    }
                });
    }

    /**
     * The list is always cached, but it is acted on only while searching and not already waiting
     * for a choice. With no client code, the peer names go to the observer and mBeingSelectState
     * blocks further prompts until selectClientToConnect clears it; this happens even when the
     * observer is null. An empty name list prompts nothing. With a client code, a matching peer
     * moves the state to 1 and creates the group; with no match, the next list is awaited.
     */
    private void onRealPeersAvailable(WifiP2pDeviceList peers) {
        Logger.d(TAG, "onRealPeersAvailable peers = {?}", peers);
        mWifiP2pDeviceList = peers;
        if (mCurrentState == 0 && !mBeingSelectState) {
            if (TextUtils.isEmpty(mClientCode)) {
                List<String> clientDeviceNames = WifiDirectUtils.convertToNotifyList(peers);
                if (!clientDeviceNames.isEmpty()) {
                    mBeingSelectState = true;
                    if (mObserver != null) {
                        mObserver.onClientsChangedAction(clientDeviceNames);
                    }
                }
            } else {
                WifiP2pDevice device = WifiDirectUtils.matchClientCode(peers, mClientCode);
                if (device != null) {
                    //设置标志位
                    mCurrentState = 1;
                    //因为已经有缓存的设备
                    createGroup();
                }
            }
        }
    }

    @Override
    public void onPeersChangedAction(WifiP2pDeviceList deviceList) {
        // Fall back to querying the peer list when the broadcast did not include one.
        if (deviceList != null) {
            onRealPeersAvailable(deviceList);
        } else {
            requestPeers();
        }
    }

    @Override
    public void onConnectionInfoChangedAction(NetworkInfo networkInfo) {
        // Connected in state 1 leads to the group-info check. Any disconnect clears the ready flag
        // and tells the observer; in state 1 it also creates the group again. Together with
        // requestConnectionInfo this forms the loop: create group, check its info, rename and
        // remove on a mismatch, recreate on disconnect.
        Logger.d(TAG, "onConnectionInfoChangedAction = {?}", networkInfo);
        if (networkInfo.isConnected()) {
            if (mCurrentState == 1) {
                requestConnectionInfo();
            }
        } else {
            mIsReadyState = false;
            mObserver.onWifiDirectCompatibleGroupRemoved();

            if (mCurrentState == 1) {
                createGroup();
            }
        }
    }

    @Override
    public void onThisDeviceChangedAction(WifiP2pDevice device) {
        Logger.d(TAG, "onThisDeviceChangedAction {?}", device);
        // Kept for renames and for the persistent-group lookup by address; every broadcast
        // replaces it.
        mDevices = device;
    }

    @Override
    public void onP2pDiscoveryChangedAction(int discoveryState) {
        // Discovery is restarted whenever it stops during the search. Once state 1 is reached, it
        // is left stopped.
        Logger.d(TAG, "onP2pDiscoveryChangedAction {?},mCurrentState = {?}", discoveryState, mCurrentState);
        if (discoveryState == WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED
                && mCurrentState == 0) {
            startDiscoveryPeers();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////以下全部是关于改名//////////////////////////////
    ////////////////////////////////////////////////////////////////////////

    private String getDeviceName(int type) {
        // Builds the name for each mode, or returns an empty string for an unknown type or missing
        // data. For GET_NAME_WHEN_GROUP_CREATED all three parts must be non-empty. mSSID
        // "ABCDEFGhij", password "pw" and client code "c1" give "hij:pw:c1", because substring(7)
        // drops the first seven characters. An SSID shorter than seven characters would make
        // substring throw.
        String newDevicesName = "";
        switch (type) {
            case GET_NAME_RANDOM:
                newDevicesName = WifiDirectUtils.getRandomString(4);
                break;
            case GET_NAME_WHEN_GROUP_CREATED:
                if (!TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(mSSID) && !TextUtils.isEmpty(mClientCode)) {
                    newDevicesName = (mSSID.substring(7) + ":" + mPassword + ":" + mClientCode);
                }
                break;
            case GET_NAME_NORMAL_MODE:
                newDevicesName = GROUP_PEER_NAME;
                break;
            default:
                break;
        }
        return newDevicesName;
    }

    /**
     * Reports through the listener, which may be null, and calls onFailure(0) when there is no
     * device or the new name is unusable. A name equal to the current one reports onSuccess
     * without a system call; otherwise WifiDirectConnectUtils performs the rename with the same
     * listener. The GET_NAME_NORMAL_MODE type skips validation and renames to GROUP_PEER_NAME.
     */
    private void changeDeviceName(WifiP2pDevice thisDevice, int typeForNewDeviceName, WifiP2pManager.ActionListener listener) {
        if (thisDevice == null) {
            if (listener != null) {
                listener.onFailure(0);
            }
        } else {
            String newDeviceName = getDeviceName(typeForNewDeviceName);
            Logger.d(TAG, "changeDeviceName mSSID = {?},newDeviceName = {?},thisName = {?}", mSSID, newDeviceName, thisDevice.deviceName);
            // A random name is only used when one was produced.
            if (typeForNewDeviceName == GET_NAME_RANDOM) {
                if (TextUtils.isEmpty(newDeviceName)) {
                    if (listener != null) {
                        listener.onFailure(0);
                    }
                    return;
                }
            } else if (typeForNewDeviceName == GET_NAME_WHEN_GROUP_CREATED) {
                // The group-created name needs both the SSID and the passphrase; the empty-name
                // check also covers a missing client code, since getDeviceName then returns "".
                if (TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(mSSID) || TextUtils.isEmpty(newDeviceName)) {
                    if (listener != null) {
                        listener.onFailure(0);
                    }
                    return;
                }
            }

            // Skipping an unchanged name still reports success, so the caller's follow-up group
            // removal runs either way.
            if (thisDevice.deviceName.equals(newDeviceName)) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                WifiDirectConnectUtils
                        .getInstance()
                        .changeDeviceName(thisDevice, newDeviceName, listener);
            }
        }
    }
}
