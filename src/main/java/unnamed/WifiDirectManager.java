package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.receiver.DirectBroadcastReceiver;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manager class for Wi-Fi Direct.
 * 
 */
public class WifiDirectManager implements WifiP2pManager.ChannelListener, WifiDirectListener {

    /**
     * Log tag value differs from the class name; log filters must use this string.
     */
    private static final String TAG = "WifiDirectConnectUtils";

    public List<WifiDirectListener> listeners;

    public Context context;

    public Looper looper;

    public boolean initialized = false;

    /**
     * Broadcast receiver
     */
    public DirectBroadcastReceiver receiver;

    /**
     * The channel interface connection Wi-Fi Direct framework.
     */
    public WifiP2pManager.Channel channel;

    /**
     * What the link layer reports to the app about Wi-Fi Direct: state, peers, invitations and
     * connections, plus the values it asks the app for.
     */
    public interface Callback {
        void onDirectStateChanged(int state);

        void onDeviceListChanged(List devices);

        void onInvitedWithDevice(DeviceRecord device);

        void onConnectStateChanged(int state, DeviceRecord device);

        String getCachePath();

        String getUserNickName();

        String getDeviceName();

        void onFoundMyAmapDevice(DeviceRecord device);
    }

    public static volatile WifiDirectManager instance;

    /**
     * Manager interface for managing Wi-Fi Direct connections
     */
    public WifiP2pManager p2pManager;

    /**
     * Double-checked locking: the volatile field stops another thread from seeing a partly built
     * instance, and the lock makes sure only one instance is created.
     */
    public static WifiDirectManager getInstance() {
        if (instance == null) {
            synchronized (WifiDirectManager.class) {
                if (instance == null) {
                    instance = new WifiDirectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the context's main looper, so channel callbacks arrive on the main thread.
     */
    public synchronized void init(Context context) {
        init(context, context.getMainLooper());
    }

    /**
     * Calls after a successful init are ignored. If channel setup fails, initialized stays false
     * and no receiver is registered, so a later call can try again.
     */
    public synchronized void init(Context context, Looper looper) {
        LogUtil.debug(TAG, "init mHasInited = {?}", initialized);
        if (initialized) {
            return;
        }
        this.context = context;
        this.looper = looper;
        p2pManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        if (!initChannel()) {
            return;
        }
        receiver = new DirectBroadcastReceiver(this);
        this.context.registerReceiver(receiver, receiver.getIntentFilter());
        // Set last, so isReady() turns true only once both the channel and the receiver exist.
        initialized = true;
    }

    /**
     * Returns false instead of throwing. On failure the channel field keeps whatever value it held
     * before this call.
     */
    public final boolean initChannel() {
        try {
            channel = p2pManager.initialize(context, looper, this);
        }
        catch (Exception e) {
            LogUtil.debug(TAG, "initChannel error with msg = {?}", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * BroadcastReceiver notifies us. Will be called after add callback.
     * @param wifiP2pDevice
     */
    @Override
    public void onWifiStateChanged(int wifiP2pDevice) {
        if (null != listeners) {
            for (WifiDirectListener listener : listeners) {
                listener.onWifiStateChanged(wifiP2pDevice);
            }
        }
    }

    /**
     * BroadcastReceiver notifies us. Will be called after add callback.
     * @param wifiP2pDevice
     */
    @Override
    public void onDiscoveryStateChanged(int wifiP2pDevice) {
        if (null != listeners) {
            for (WifiDirectListener listener : listeners) {
                listener.onDiscoveryStateChanged(wifiP2pDevice);
            }
        }
    }

    @Override
    public void onPeersChanged(final WifiP2pDeviceList peerList) {
        if (null != peerList) {
            notifyPeers(peerList);
        } else {
            fetchPeers(new WifiP2pManager.PeerListListener() {
                @Override
                public void onPeersAvailable(WifiP2pDeviceList peers) {
                    notifyPeers(peers);
                }
            });
        }
    }

    @Override
    public void onNetworkStateChanged(NetworkInfo networkInfo) {
        if (null != listeners) {
            for (WifiDirectListener wifiDirectListener : listeners) {
                wifiDirectListener.onNetworkStateChanged(networkInfo);
            }
        }
    }

    @Override
    public void onThisDeviceChanged(WifiP2pDevice wifiP2pDevice) {
        if (null != listeners) {
            for (WifiDirectListener wifiDirectListener : listeners) {
                wifiDirectListener.onThisDeviceChanged(wifiP2pDevice);
            }
        }
    }

    public final void notifyPeers(WifiP2pDeviceList peerList) {
        if (null != listeners) {
            for (WifiDirectListener wifiDirectListener : listeners) {
                wifiDirectListener.onPeersChanged(peerList);
            }
        }
    }

    @Override
    public void onChannelDisconnected() {
        LogUtil.debug(TAG, "onChannelDisconnected and retry init channel");
        channel = null;
        if (p2pManager != null) {
            initChannel();
        }
    }

    /**
     * Add a WifiDirectListener.
     * @param  directActionListener
     */
    public void addListener(WifiDirectListener directActionListener) {
        // A CopyOnWriteArrayList lets a listener add or remove listeners while a notify loop is
        // iterating, without a ConcurrentModificationException.
        if (null == listeners) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // Duplicates are ignored, so each listener gets one call per event.
        if (!listeners.contains(directActionListener)) {
            listeners.add(directActionListener);
        }
    }

    /**
     * remove WifiDirectListener.
     * @param  wifiDirectListener
     */
    public void removeListener(WifiDirectListener wifiDirectListener) {
        if (null == listeners) {
            return;
        }
        if (listeners.contains(wifiDirectListener)) {
            listeners.remove(wifiDirectListener);
        }
    }

    /**
     * Discover peers according to manager's parameters.
     * @param  actionListener  Callbacks for the specific action perform.
     * @return
     */
    public boolean discoverPeers(WifiP2pManager.ActionListener actionListener) {
        LogUtil.debug(TAG, "discoverPeers");
        if (isReady()) {
            p2pManager.discoverPeers(channel, actionListener);
            return true;
        }
        return false;
    }

    /**
     * Request device Wi-Fi peer list.
     * @param listener Callback listener for PeerListener
     * @return
     */
    public boolean fetchPeers(WifiP2pManager.PeerListListener listener) {
        LogUtil.debug(TAG, "requestPeers ");
        if (isReady()) {
            p2pManager.requestPeers(channel, listener);
            return true;
        }
        return false;
    }

    /**
     *  Request device Wi-Fi Direct group info
     * @param listener  Callback listener for GroupInfoListener
     * @return
     */
    public boolean fetchGroupInfo(WifiP2pManager.GroupInfoListener listener) {
        LogUtil.debug(TAG,"requestGroupInfo ");
        if (isReady()) {
            p2pManager.requestGroupInfo(channel, listener);
            return true;
        }
        return false;
    }

    /**
     * Request device Wi-Fi Direct connection info.
     * @param listener  Callback listener for ConnectionInfoListener
     * @return
     */
    public boolean fetchConnectionInfo(WifiP2pManager.ConnectionInfoListener listener) {
        LogUtil.debug(TAG, "requestConnectionInfo ");
        if (isReady()) {
            p2pManager.requestConnectionInfo(channel, listener);
            return true;
        }
        return false;
    }

    /**
     * Delete persistent groups with network ids 0 to 31.
     */
    public void deletePersistentGroups() {
        try {
            Method method = WifiP2pManager.class.getDeclaredMethod("deletePersistentGroup",
                    WifiP2pManager.Channel.class, int.class, WifiP2pManager.ActionListener.class);
            for (int netid = 0; netid < 32; netid++) {
                method.invoke(p2pManager, channel, netid, null);
            }
            LogUtil.debug(TAG, "Persistent groups removed");
        }catch (Exception e) {
            LogUtil.debug(TAG, "Failure removing persistent groups error = {?} ", e);
        }
    }

    /**
     * Connect to a device.
     * @param macAddress                The specified(WifiP2pDevice) device address of the device to connect to.
     * @param groupOwnerIntent          The group owner intent of the group, 0 to 15,
     *                                  larger values are more likely to become the group owner.
     * @param actionListener            Callbacks for the specific action perform.
     * @return
     */
    public boolean connectToDevice(String macAddress, int groupOwnerIntent, WifiP2pManager.ActionListener actionListener) {
        LogUtil.debug(TAG, "connect deviceAddress {?}", macAddress);
        if (isReady()) {
            if (!TextUtils.isEmpty(macAddress)) {
                WifiP2pConfig config = new WifiP2pConfig();
                config.deviceAddress = macAddress;
                // Push-button setup, so no PIN is exchanged.
                config.wps.setup = WpsInfo.PBC;
                config.groupOwnerIntent = groupOwnerIntent;
                p2pManager.connect(channel, config, actionListener);
                return true;
            } else {
                actionListener.onFailure(0);
            }
        }
        return false;
    }

    /**
     * Cancel any existing peer discovery, connecting, and active group.
     * @param actionListener   Callbacks for the specific action perform.
     * @return
     */
    public boolean cancelConnect(WifiP2pManager.ActionListener actionListener) {
        LogUtil.debug(TAG, "cancelConnect");
        if (isReady()) {
            p2pManager.cancelConnect(channel, actionListener);
            return true;
        }
        return false;
    }

    /**
     * Create p2p group.
     * @param actionListener   Callbacks for the specific action perform.
     * @return
     */
    public boolean createGroupAuto(WifiP2pManager.ActionListener actionListener) {
        LogUtil.debug(TAG, "createGroup");
        if (isReady()) {
            // Both branches issue the same createGroup call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createGroupModern(actionListener);
            }
            else{
                createGroupLegacy(actionListener);
            }
            return true;
        }
        return false;
    }

    public final void createGroupModern(WifiP2pManager.ActionListener actionListener) {
        p2pManager.createGroup(channel, actionListener);
    }

    public final void createGroupLegacy(WifiP2pManager.ActionListener actionListener) {
        p2pManager.createGroup(channel, actionListener);
    }

    /**
     *  Remove the current p2p group. 移除当前的p2p group
     * @param actionListener   Callbacks for the specific action perform.
     * @return
     */
    public boolean removeGroup(WifiP2pManager.ActionListener actionListener) {
        LogUtil.debug(TAG, "removeGroup");
        if (isReady()) {
            p2pManager.removeGroup(channel, actionListener);
            return true;
        }
        return false;
    }

    /**
     * Stop peer discovery.
     * @param actionListener   Callbacks for the specific action perform.
     * @return
     */
    public boolean stopDiscovery(WifiP2pManager.ActionListener actionListener) {
        LogUtil.debug(TAG, "stopPeerDiscovery");
        if (isReady()) {
            p2pManager.stopPeerDiscovery(channel, actionListener);
            return true;
        }
        return false;
    }

    /**
     * Check Wi-Fi state.
     * @return
     */
    public boolean isReady() {
        // Checks only the fields set by init and release. It does not query the actual Wi-Fi
        // state.
        boolean result = initialized && null != p2pManager && null != channel;
        LogUtil.debug(TAG, "checkWifiState result = {?}", result);
        return result;
    }

    /**
     * Unregisters the receiver and drops the context, manager and channel. Listeners and the
     * receiver object are kept, and init() may run again afterwards.
     */
    public synchronized void release() {
        LogUtil.debug(TAG, "unInit with mHasInited = {?}", initialized);
        if (!initialized) {
            return;
        }
        initialized = false;
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        context = null;
        p2pManager = null;
        channel = null;
    }

    /**
     *设置device name 设置名字
     * @param name  设置的device name
     * @param actionListener
     */
    public void setDeviceName(String name, WifiP2pManager.ActionListener actionListener) {
        // An empty name is reported as P2P_UNSUPPORTED, not as a bad argument.
        if (TextUtils.isEmpty(name)) {
            if (actionListener != null) {
                actionListener.onFailure(WifiP2pManager.P2P_UNSUPPORTED);
            }
            return;
        }
        try {
            // getMethod finds only public methods. Any reflection or invocation error is reported
            // to the listener as ERROR.
            Class<?> classz = p2pManager.getClass();
            Method method = classz.getMethod("setDeviceName",
                    new Class[] { WifiP2pManager.Channel.class, String.class,
                            WifiP2pManager.ActionListener.class });
            method.setAccessible(true);
            method.invoke(p2pManager, channel, name, actionListener);
        } catch (Exception e) {
            LogUtil.debug(TAG, "invoke setDeviceName onFailure");
            if (actionListener != null) {
                actionListener.onFailure(WifiP2pManager.ERROR);
            }
        }
    }

    /**
     * Set listen and operation channels
     */
    public boolean invokeSetWifiP2pChannels(int listenChannel, int operatingChannel, WifiP2pManager.ActionListener actionListener) {
        LogUtil.debug(TAG, "setWifiP2pChannels");
        try {
            // The parameter type comes from the channel instance, so a null channel throws here.
            // The exception is caught, logged and reported to the listener as ERROR.
            Method method = p2pManager.getClass().getDeclaredMethod("setWifiP2pChannels",
                    new Class[] {this.channel.getClass(), int.class, int.class, WifiP2pManager.ActionListener.class});
            method.setAccessible(true);
            method.invoke(p2pManager, this.channel, listenChannel, operatingChannel, actionListener);
        } catch (Exception e) {
            LogUtil.debug(TAG, "setWifiP2pChannels error = {?}", e);
            if (actionListener != null) {
                actionListener.onFailure(WifiP2pManager.ERROR);
            }
        }
        // Always returns false; any result comes only through actionListener.
        return false;
    }

    /**
     * Set listen channel 0 and operating channel 1.
     * @param actionListener
     */
    public boolean setChannelsListen(WifiP2pManager.ActionListener actionListener) {
        return invokeSetWifiP2pChannels(0, 1, actionListener);
    }

    /**
     * set channels idle
     * @param actionListener
     */
    public boolean setChannelsIdle(WifiP2pManager.ActionListener actionListener) {
        return invokeSetWifiP2pChannels(0, 0, actionListener);
    }
}
