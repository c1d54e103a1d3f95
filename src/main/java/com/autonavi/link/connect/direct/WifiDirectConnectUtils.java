/*
 * Wraps one WifiP2pManager and Channel in a process-wide singleton. init must run first: most
 * request methods check checkWifiState, return false without calling the framework when it fails,
 * and otherwise return true once the request is issued, with the real result arriving later on the
 * caller's listener. Persistent groups, channel selection and device renaming use hidden framework
 * members reached by reflection; on failure they log and some report onFailure(0), while
 * createGroup falls back to the public call. onChannelDisconnected re-creates the channel, and
 * unInit clears all state so requests fail fast.
 */
package com.autonavi.link.connect.direct;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.link.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * P2P 相关工具类 采用单例来统一管理，只提供必要的接口，复杂的逻辑由上层开发者控制
 *
 */
public class WifiDirectConnectUtils implements WifiP2pManager.ChannelListener {

    private static final String TAG = "WifiDirectConnectUtils";
    /**
     * volatile so that double-checked locking in getInstance never exposes a half-built instance.
     */
    private static volatile WifiDirectConnectUtils mInstance;
    private Context mContext;
    /**
     * Bounds of the groupOwnerIntent passed to connect; 15 asks most strongly for this device to
     * become group owner.
     */
    public static final int MIN_GROUP_OWNER_INTENT = 0;
    public static final int MAX_GROUP_OWNER_INTENT = 15;

    // 2.4G, 不支持的频率信道
    private static final int DISALLOW_FREQ = 8;
    // 2.4G, wifi p2p listen信道
    private static final int LISTEN_CHANNEL = 5;
    /**
     * Makes a second init a no-op until unInit, so the first context and channel stay in use.
     */
    private boolean hasInited = false;
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;

    public static WifiDirectConnectUtils getInstance() {
        if (mInstance == null) {
            synchronized (WifiDirectConnectUtils.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectConnectUtils();
                }
            }
        }
        return mInstance;
    }

    private WifiDirectConnectUtils() {
    }

    /**
     * synchronized together with unInit, so init and teardown cannot interleave.
     */
    public synchronized void init(Context context) {
        if (!hasInited) {
            hasInited = true;
            mContext = context;
            mWifiP2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
            initChannel();
        }
    }

    public synchronized void unInit() {
        if (hasInited) {
            hasInited = false;
            mContext = null;
            mWifiP2pManager = null;
            mChannel = null;
        }
    }

    private void initChannel() {
        // The main looper makes the framework deliver listener callbacks on the main thread; this
        // object is registered as the ChannelListener.
        mChannel = mWifiP2pManager.initialize(mContext, mContext.getMainLooper(), this);
    }

    /**
     * True only between init and unInit, with both the manager and the channel present.
     */
    public boolean checkWifiState() {
        if (hasInited && mWifiP2pManager != null && mChannel != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开启设备发现
     *
     * @param actionListener
     * @return
     */
    public boolean discoverPeers(final WifiP2pManager.ActionListener actionListener) {
        Logger.d(TAG, "discoverPeers");
        if (checkWifiState()) {
            // true only means the request was sent; discovery success or failure arrives through
            // actionListener.
            mWifiP2pManager.discoverPeers(mChannel, actionListener);
            return true;
        }
        return false;
    }

    /**
     * 结束设备发现
     *
     * @param actionListener
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean stopPeerDiscovery(final WifiP2pManager.ActionListener actionListener) {
        Logger.d(TAG, "stopPeerDiscovery");
        // stopPeerDiscovery exists from API 16, so older devices get false.
        if (checkWifiState() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWifiP2pManager.stopPeerDiscovery(mChannel, actionListener);
            return true;
        }
        return false;
    }

    /**
     * 列出已经发现的设备
     *
     * @param peerListListener
     * @return
     */
    public boolean requestPeers(WifiP2pManager.PeerListListener peerListListener) {
        Logger.d(TAG, "requestPeers ");
        if (checkWifiState()) {
            mWifiP2pManager.requestPeers(mChannel, peerListListener);
            return true;
        }
        return false;
    }


    /**
     * 获取连接信息 网络接口IP 是否是GO
     *
     * @param connectionInfoListener
     * @return
     */
    public boolean requestConnectionInfo(WifiP2pManager.ConnectionInfoListener connectionInfoListener) {
        Logger.d(TAG, "requestConnectionInfo ");
        if (checkWifiState()) {
            mWifiP2pManager.requestConnectionInfo(mChannel, connectionInfoListener);
            return true;
        }
        return false;
    }

    /**
     * 连接设备
     *
     * @param address
     * @param groupOwnerIntent
     * @param actionListener
     * @return
     */
    public boolean connect(String address, int groupOwnerIntent, WifiP2pManager.ActionListener actionListener) {
        Logger.d(TAG, "connect deviceAddress {?}", address);
        if (checkWifiState()) {
            // An empty address fails synchronously: connect("", 15, l) calls l.onFailure(0) and
            // returns false.
            if (TextUtils.isEmpty(address)) {
                actionListener.onFailure(0);
            } else {
                WifiP2pConfig config = new WifiP2pConfig();
                config.deviceAddress = address;
                // Push-button WPS, so no PIN is needed.
                config.wps.setup = WpsInfo.PBC;
                config.groupOwnerIntent = groupOwnerIntent;
                mWifiP2pManager.connect(mChannel, config, actionListener);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取组信息
     *
     * @param groupInfoListener
     * @return
     */
    public boolean requestGroupInfo(WifiP2pManager.GroupInfoListener groupInfoListener) {
        Logger.d(TAG, "requestGroupInfo ");
        if (checkWifiState()) {
            mWifiP2pManager.requestGroupInfo(mChannel, groupInfoListener);
            return true;
        }
        return false;
    }

    /**
     * 创建组
     *
     * @param actionListener
     * @return
     */
    public boolean createGroup(WifiP2pManager.ActionListener actionListener) {
        Logger.d(TAG, "createGroup");
        if (checkWifiState()) {
            //通过反射发送CREATE_GROUP消息创建持久化的组，
            //出现异常时直接调用createGroup
            try {
                // Tries to create a persistent group: it registers actionListener on the channel
                // to get its key, then sends CREATE_GROUP over the channel's internal async
                // channel, with PERSISTENT_NET_ID as arg1 and the key as arg2.
                Class<?> cls = mChannel.getClass();
                Field field = cls.getDeclaredField("mAsyncChannel");
                field.setAccessible(true);
                Object channelInstance = field.get(mChannel);
                Method putListener = cls.getDeclaredMethod("putListener", Object.class);
                putListener.setAccessible(true);
                // The key lets the framework route the reply to actionListener.
                int listener = (Integer)putListener.invoke(mChannel, actionListener);

                Method sendMessage = channelInstance.getClass().getDeclaredMethod("sendMessage", int.class, int.class, int.class);
                sendMessage.setAccessible(true);

                Field field2 = mWifiP2pManager.getClass().getDeclaredField("CREATE_GROUP");
                int type = field2.getInt(mWifiP2pManager);

                Field field3 = WifiP2pGroup.class.getDeclaredField("PERSISTENT_NET_ID");
                field3.setAccessible(true);
                int PERSISTENT_NET_ID = (Integer)field3.get(WifiP2pGroup.class);

                sendMessage.invoke(channelInstance, type, PERSISTENT_NET_ID, listener);
            } catch (Exception e) {
                Logger.d(TAG, "createGroup with error = {?}", e);
                mWifiP2pManager.createGroup(mChannel, actionListener);
            }
            // Returns true on both paths, since either way a request was issued.
            return true;
        }
        return false;
    }


    /**
     * 移除组
     *
     * @param actionListener
     * @return
     */
    public boolean removeGroup(WifiP2pManager.ActionListener actionListener) {
        Logger.d(TAG, "removeGroup");
        if (checkWifiState()) {
            mWifiP2pManager.removeGroup(mChannel, actionListener);
            return true;
        }
        return false;
    }

    /**
     * 设置p2p相关的信道
     *
     * @param listenChannel
     * @param operatingChannel
     * @param actionListener
     * @return
     */
    public boolean setWifiP2pChannels(int listenChannel, int operatingChannel, WifiP2pManager.ActionListener actionListener) {
        // Not guarded by checkWifiState. Before init, the lookup fails inside the try, is logged
        // and reported as onFailure(0). The outcome is delivered through actionListener.
        Logger.d(TAG, "setWifiP2pChannels");
        try {
            Method setWifiP2pChannels = mWifiP2pManager.getClass().getDeclaredMethod("setWifiP2pChannels", mChannel.getClass(), int.class, int.class, WifiP2pManager.ActionListener.class);
            setWifiP2pChannels.setAccessible(true);
            setWifiP2pChannels.invoke(mWifiP2pManager, mChannel, listenChannel, operatingChannel, actionListener);
            return true;
        } catch (Exception e) {
            Logger.d(TAG, "setWifiP2pChannels error = {?}", e);
            if (actionListener != null) {
                actionListener.onFailure(0);
            }
        }

        return false;
    }

    /**
     * 该方法固定传递参数为LISTEN_CHANNEL, DISALLOW_FREQ
     *
     * @param actionListener
     * @return
     */
    public boolean setWifiP2pChannels(WifiP2pManager.ActionListener actionListener) {
        // Passes LISTEN_CHANNEL as the listen channel and DISALLOW_FREQ as the operating channel.
        return setWifiP2pChannels(LISTEN_CHANNEL, DISALLOW_FREQ, actionListener);
    }


    /**
     * 收集支持的p2p连接列表
     *
     * @return
     */
    public boolean requestAllPersistentGroup() {
        Logger.d(TAG, "requestAllPersistentGroup");
        if (checkWifiState()) {
            try {
                Class<?> clzPersistentGroupInfoListener = Class.forName("android.net.wifi.p2p.WifiP2pManager$PersistentGroupInfoListener");
                Method requestPersistentGroupInfo = mWifiP2pManager.getClass().getMethod("requestPersistentGroupInfo",
                        WifiP2pManager.Channel.class, clzPersistentGroupInfoListener);

                requestPersistentGroupInfo.setAccessible(true);
                // The handler has no listener and no address, so the group info reply is only
                // logged; this method just issues the request.
                Object actionListenerProxy = Proxy.newProxyInstance(clzPersistentGroupInfoListener.getClassLoader(),
                        new Class[]{clzPersistentGroupInfoListener}, new PersistentGroupInfoHandler(null, null));

                requestPersistentGroupInfo.invoke(mWifiP2pManager, mChannel, actionListenerProxy);
                return true;
            } catch (Exception e) {
                Logger.d(TAG, "invoke deletePersistentGroup onFailure error = {?}", e);
            }
        }
        return false;
    }

    /**
     * 删除相关P2P连接方式
     *
     * @hide
     */
    public void removePersistentGroups() {
        // Has no checkWifiState check: before init the invoke fails, and the exception is caught
        // and logged.
        try {
            Method mDelPersistentGroupMethod = WifiP2pManager.class.getDeclaredMethod("deletePersistentGroup",
                    WifiP2pManager.Channel.class, int.class, WifiP2pManager.ActionListener.class);

            // Deletes network ids 0 to 31 without listeners; an exception at any id stops the loop
            // and is logged.
            for (int netId = 0; netId < 32; netId++) {
                mDelPersistentGroupMethod.invoke(mWifiP2pManager, mChannel, netId, null);
            }

            Logger.d(TAG, "Persistent groups removed");
        } catch (Exception e) {
            Logger.d(TAG, "Failure removing persistent groups error = {?} ", e);
        }
    }

    public static interface RequestPersistentNetIdListener {
        public void onFailure();

        public void onSuccess(int persistentNetId);
    }

    /**
     * 动态获取PersistentNetId
     *
     * @hide
     */
    public boolean requestPersistentNetId(final String deviceAddress, final RequestPersistentNetIdListener actionListener) {
        Logger.d(TAG, "requestPersistentNetId with deviceAddress = {?}", deviceAddress);
        if (checkWifiState()) {
            try {
                Class<?> clzPersistentGroupInfoListener = Class.forName("android.net.wifi.p2p.WifiP2pManager$PersistentGroupInfoListener");
                Method requestPersistentGroupInfo = mWifiP2pManager.getClass().getMethod("requestPersistentGroupInfo",
                        WifiP2pManager.Channel.class, clzPersistentGroupInfoListener);

                requestPersistentGroupInfo.setAccessible(true);
                // The dynamic proxy stands in for the hidden listener interface; its handler looks
                // up the network id for deviceAddress and reports it.
                Object actionListenerProxy = Proxy.newProxyInstance(clzPersistentGroupInfoListener.getClassLoader(),
                        new Class[]{clzPersistentGroupInfoListener}, new PersistentGroupInfoHandler(actionListener, deviceAddress));

                requestPersistentGroupInfo.invoke(mWifiP2pManager, mChannel, actionListenerProxy);
                return true;
            } catch (Exception e) {
                // A reflection failure returns false without calling actionListener.
                Logger.d(TAG, "invoke deletePersistentGroup onFailure with error :{?}", e);
            }
        }
        return false;
    }

    /**
     * 删除持久化的组
     *
     * @param netId
     * @param actionListener
     * @return
     * @hide
     */
    public boolean deletePersistentGroup(int netId, WifiP2pManager.ActionListener actionListener) {
        Logger.d(TAG, "deletePersistentGroup with netId = {?}", netId);
        if (checkWifiState()) {
            try {
                Method deletePersistentGroup = mWifiP2pManager.getClass().getMethod("deletePersistentGroup",
                        WifiP2pManager.Channel.class, int.class, WifiP2pManager.ActionListener.class);
                deletePersistentGroup.setAccessible(true);
                // Reflection failures below report onFailure(0) and return false.
                deletePersistentGroup.invoke(mWifiP2pManager, mChannel, netId, actionListener);
                return true;
            } catch (Exception e) {
                Logger.d(TAG, "invoke deletePersistentGroup onFailure error = {?}", e);
                actionListener.onFailure(0);
            }
        }
        return false;

    }

    @Override
    public void onChannelDisconnected() {
        Logger.d(TAG, "onChannelDisconnected and retry init channel");
        if (mWifiP2pManager != null) {
            initChannel();
        }
    }

    /**
     * Not checked by checkWifiState; a null device or empty name returns without calling the
     * listener.
     */
    public void changeDeviceName(WifiP2pDevice wifiP2pDevice, String name, final WifiP2pManager.ActionListener listener) {
        if (wifiP2pDevice == null || TextUtils.isEmpty(name)) {
            return;
        }
        try {
            //反射获取到setDeviceName方法，调用该方法改名
            Method method = mWifiP2pManager.getClass().getMethod("setDeviceName",WifiP2pManager.Channel.class ,String.class ,WifiP2pManager.ActionListener.class);
            method.setAccessible(true);
            // setDeviceName is hidden; a missing method or a failed call reports onFailure(0).
            method.invoke(mWifiP2pManager ,mChannel ,name ,listener);
        } catch (Exception e) {
            Logger.d(TAG, "invoke setDeviceName onFailure");
            listener.onFailure(0);
        }
    }

    //PersistentGroupInfoListener的实现类
    static class PersistentGroupInfoHandler implements InvocationHandler {
        private RequestPersistentNetIdListener mActionListener;
        private String mDeviceAddress;

        PersistentGroupInfoHandler(RequestPersistentNetIdListener mActionListener, String mDeviceAddress) {
            this.mActionListener = mActionListener;
            this.mDeviceAddress = mDeviceAddress;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only onPersistentGroupInfoAvailable is handled; any other method called on the proxy
            // returns null.
            if ("onPersistentGroupInfoAvailable".equals(method.getName())) {
                try {
                    Logger.d(TAG, "onPersistentGroupInfoAvailable groupinfo is", args[0]);
                    // With an empty address nothing is reported, which is the case for
                    // requestAllPersistentGroup.
                    if (!TextUtils.isEmpty(mDeviceAddress)) {
                        Method getPersistentNetId = args[0].getClass().getDeclaredMethod("getNetworkId", String.class);
                        getPersistentNetId.setAccessible(true);
                        // Calls the group list's hidden getNetworkId(address) and passes the
                        // result straight to onSuccess.
                        int persistentNetId = (int)getPersistentNetId.invoke(args[0], mDeviceAddress);
                        if (mActionListener != null) {
                            mActionListener.onSuccess(persistentNetId);
                        }
                    }

                } catch (Exception e) {
                    Logger.d(TAG, "PersistentGroupInfoHandler error = {?}", e);
                    // Any reflection or cast failure is reported through onFailure.
                    mActionListener.onFailure();
                }
            }
            return null;
        }
    }

}
