/*
 * Keeps a single Wi-Fi Direct host helper that reacts to peer-to-peer broadcasts to pick a client
 * device, connect to it and run a heartbeat on the resulting link. init registers a
 * DirectBroadcastReceiver with this object as listener and reads a client code through the
 * observer's config path. Each peer list then reaches onRealPeersAvailable. With a client code it
 * connects to the matching device on its own. Without one it hands peer names to the observer and
 * waits for selectClientToConnect. The flags mInviting and mBeingSelectState hold off further
 * connects and notifications while an invitation or a selection is pending; a disconnect removes
 * the group and restarts discovery.
 */
package com.autonavi.link.connect.direct.host.normal;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.DirectActionListener;
import com.autonavi.link.connect.direct.DirectBroadcastReceiver;
import com.autonavi.link.connect.direct.WifiDirectConnectUtils;
import com.autonavi.link.connect.direct.WifiDirectUtils;
import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartBeatControlInterface;
import com.autonavi.link.connect.direct.host.WifiDirectGroupObserver;
import com.autonavi.link.utils.Logger;

import java.util.List;

public class NormalHostHelper implements DirectActionListener {
    private static final String TAG = "NormalHostHelper";
    public static final String GROUP_PEER_NAME = "AmapPeer";
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NormalHostHelper mInstance = null;

    private Context mContext;
    private WifiDirectGroupObserver mObserver;
    private DirectBroadcastReceiver mDirectBroadcastReceiver;

    /**
     * Empty means no remembered client, so onRealPeersAvailable asks the observer to choose
     * instead of connecting on its own.
     */
    private String mClientCode = "";
    /**
     * Latest local device from onThisDeviceChangedAction; its status decides whether peer updates
     * are handled, discovery restarts and a handshake may start.
     */
    private WifiP2pDevice mDevice;
    /**
     * Last peer list seen, stored even when handling is gated, so selectClientToConnect resolves a
     * name against the newest peers.
     */
    private WifiP2pDeviceList mWifiP2pDeviceList = null;
    private HeartBeatControlInterface mHeartBeatControlInterface;

    private boolean hasInited = false;
    /**
     * Set when a connect is issued and cleared only by a connect failure or by any connection-info
     * change; while true, peer updates don't start another connect and stopped discovery isn't
     * restarted.
     */
    private boolean mInviting = false;
    /**
     * True once names were sent to the observer, blocking repeat notifications until
     * selectClientToConnect or unInit clears it.
     */
    private boolean mBeingSelectState = false;

    private NormalHostHelper(){

    }

    public static NormalHostHelper getInstance() {
        if (mInstance == null) {
            synchronized (NormalHostHelper.class) {
                if (mInstance == null) {
                    mInstance = new NormalHostHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns false on a second call before unInit. With a null observer the client code stays
     * empty and no callbacks are delivered. Connection utilities are set up before the receiver is
     * registered, so broadcast handlers find them ready.
     */
    public boolean init(Context context, WifiDirectGroupObserver observer){
        if (hasInited){
            return false;
        }
        this.mObserver = observer;
        hasInited = true;
        this.mContext = context;
        if (observer != null) {
            mClientCode = WifiDirectUtils.getClientCodeFromFile(observer.getConfigFilePath());
        }
        WifiDirectConnectUtils.getInstance().init(mContext);
        mDirectBroadcastReceiver = new DirectBroadcastReceiver(this);
        mContext.registerReceiver(mDirectBroadcastReceiver, mDirectBroadcastReceiver.getIntentFilter());
        return true;
    }

    /**
     * Returns false when not initialized. mDevice, mInviting, mObserver and the stored peer list
     * keep their values into a later init.
     */
    public boolean unInit(){
        if (hasInited){
            mContext.unregisterReceiver(mDirectBroadcastReceiver);
            mContext = null;
            mClientCode = "";
            mBeingSelectState = false;
            stopHandShake();
            WifiDirectConnectUtils.getInstance().unInit();
            hasInited = false;
            return true;
        }
        return false;
    }

    private void startDiscoveryPeers(){
        Logger.d(TAG,"start startDiscoveryPeers");
        WifiDirectConnectUtils.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger.d(TAG,"discoverPeers success");
            }

            @Override
            public void onFailure(int reason) {
                Logger.d(TAG,"discoverPeers failure");
            }
        });
    }

    /**
     * Selection state is cleared even when no peer matches, so the next peer update may notify the
     * observer again. On a match, the client code is derived from the device name and saved
     * through the observer's path, so a later init can reconnect without asking.
     */
    public boolean selectClientToConnect(String clientName){
        mBeingSelectState = false;
        WifiP2pDevice device = WifiDirectUtils.matchDeviceName(mWifiP2pDeviceList, clientName);
        if (device != null){
            mClientCode = WifiDirectUtils.getDeviceClientCode(device.deviceName);
            if (mObserver != null) {
                WifiDirectUtils.saveClientCodeToFile(mClientCode, mObserver.getConfigFilePath());
            }
            connectDevice(device);
            return true;
        }
        return false;
    }

    /**
     * Acts only while the local device is CONNECTED; otherwise it just ends any running heartbeat.
     * Group info arrives asynchronously, and stopHandShake runs again inside the callback in case
     * another heartbeat was started meanwhile. A null group leaves no heartbeat running.
     */
    public void startHandShake(final DirectHandshakeObserver observer){
        stopHandShake();
        if (mDevice != null && mDevice.status == WifiP2pDevice.CONNECTED) {
             WifiDirectConnectUtils.getInstance().requestGroupInfo(new WifiP2pManager.GroupInfoListener() {
                @Override
                public void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
                    if (wifiP2pGroup != null) {
                        stopHandShake();
                        if (wifiP2pGroup.isGroupOwner()) {
                            //是mGroupOwner (Server)
                            mHeartBeatControlInterface = WifiDirectUtils.startHeartbeatThread(observer, true);
                        } else {
                            //是client
                            mHeartBeatControlInterface = WifiDirectUtils.startHeartbeatThread(observer, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Idempotent: a second call finds the field null and does nothing.
     */
    public void stopHandShake(){
        if (mHeartBeatControlInterface != null) {
            mHeartBeatControlInterface.stopRunning();
            mHeartBeatControlInterface = null;
        }
    }


    @Override
    public void onP2pStateChangedAction(int state) {
        Logger.d(TAG,"onP2pStateChangedAction {?}", state);
    }

    private void requestPeers(){
        Logger.d(TAG,"requestPeers");
        WifiDirectConnectUtils.getInstance().requestPeers(new WifiP2pManager.PeerListListener() {
            @Override
            public void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
                onRealPeersAvailable(wifiP2pDeviceList);
            }
        });
    }


    /**
     * onSuccess leaves mInviting set, so it stays true until onConnectionInfoChangedAction reports
     * the outcome.
     */
    private void connectDevice(WifiP2pDevice device){
        if (device != null) {
            mInviting = true;
            WifiDirectConnectUtils.getInstance().connect(device.deviceAddress, 15, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(int reason) {
                    mInviting = false;
                }
            });
        }
    }

    /**
     * Example: with an empty client code and a non-empty converted name list, the names go to the
     * observer and selection mode starts. With a stored code, the matching peer is connected. The
     * early return skips both while inviting, while selecting, or when the local device exists but
     * isn't AVAILABLE.
     */
    private void onRealPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList){
        Logger.d(TAG,"onRealPeersAvailable peers = {?}", wifiP2pDeviceList);
        mWifiP2pDeviceList = wifiP2pDeviceList;
        if (mInviting || mBeingSelectState || (mDevice != null && mDevice.status != WifiP2pDevice.AVAILABLE)){
            return;
        }

        if (TextUtils.isEmpty(mClientCode)){
            List<String> names = WifiDirectUtils.convertToNotifyList(wifiP2pDeviceList);
            if (!names.isEmpty()) {
                mBeingSelectState = true;
                if (mObserver != null) {
                    mObserver.onClientsChangedAction(names);
                }
            }
        }else{
            WifiP2pDevice device = WifiDirectUtils.matchClientCode(wifiP2pDeviceList, mClientCode);
            if (device != null){
                // 连接
                connectDevice(device);
            }
        }
    }

    @Override
    public void onPeersChangedAction(WifiP2pDeviceList wifiP2pDeviceList) {
        if (wifiP2pDeviceList != null) {
            onRealPeersAvailable(wifiP2pDeviceList);
        }else{
            requestPeers();
        }
    }

    @Override
    public void onConnectionInfoChangedAction(NetworkInfo networkInfo) {
        Logger.d(TAG,"onConnectionInfoChangedAction = {?}", networkInfo);
        mInviting = false;
        if (networkInfo.isConnected()) {
            if (mObserver != null){
                mObserver.onWifiDirectNormalGroupFormed();
            }
        }else{
            if (mObserver != null){
                mObserver.onWifiDirectNormalGroupRemoved();
            }
            // 断开连接 重连
            WifiDirectConnectUtils.getInstance().removeGroup(null);
            WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
            startDiscoveryPeers();
        }
    }


    @Override
    public void onThisDeviceChangedAction(WifiP2pDevice device) {
        Logger.d(TAG,"onThisDeviceChangedAction {?}", device);
        mDevice = device;
        changeDeviceName(mDevice, null);
    }

    @Override
    public void onP2pDiscoveryChangedAction(int state) {
        Logger.d(TAG,"onP2pDiscoveryChangedAction {?}", state);
        if (state == WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED) {
            if (mDevice != null && mDevice.status == WifiP2pDevice.AVAILABLE && !mInviting){
                startDiscoveryPeers();
            }
        }
    }

    /**
     * Example: on model "X1" the target name is "AmapPeer:X1". A rename is requested only if the
     * current name differs. A null device reports failure code 0 to the listener, if any, and
     * deviceName must be non-null.
     */
    private void changeDeviceName(WifiP2pDevice device, final WifiP2pManager.ActionListener listener){
        if (device == null){
            if (listener != null) {
                listener.onFailure(0);
            }
            return;
        }
        String deviceName = GROUP_PEER_NAME + ":" + Build.MODEL;
        if (device.deviceName.equals(deviceName)){
            if (listener != null){
                listener.onSuccess();
            }
        }else{
            WifiDirectConnectUtils.getInstance().changeDeviceName(device,deviceName, listener);
        }
    }
}
