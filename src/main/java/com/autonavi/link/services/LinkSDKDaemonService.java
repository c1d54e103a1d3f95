/*
 * Runs as a foreground service that starts the network proxy and the Wi-Fi Direct host, and
 * exposes their control over a binder. onStartCommand shows the notification, starts ProxyServer
 * and initializes WifiDirectHostHelper with this service as its group observer. Binder calls
 * forward to those singletons. Group and heartbeat events coming back through the observer methods
 * and mHandshakeObserver go to every IWifiDirectStateReceiver in mWifiStateCallbackList. onDestroy
 * stops the proxy, releases the helper and kills the callback list.
 */
package com.autonavi.link.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.host.WifiDirectGroupObserver;
import com.autonavi.link.connect.direct.host.WifiDirectHostHelper;
import com.autonavi.link.proxy.net.ProxyServer;
import com.autonavi.link.utils.Logger;

import java.util.List;

import unnamed.ILinkSDKDaemon;
import unnamed.IWifiDirectStateReceiver;

public class LinkSDKDaemonService extends Service implements WifiDirectGroupObserver  {

    public static final String TAG = "LinkSDKDaemonService";
    public static final int NOTICE_ID = 100943;

    /**
     * Binder stub returned from onBind; its methods run on binder threads, not the main thread.
     */
    ILinkSDKDaemon.Stub mStub = new ILinkSDKDaemon.Stub() {
        /**
         * 开启NetProxy Server
         * @return
         */
        @Override
        public boolean startNetProxyService() {
            // Start is idempotent: an already running proxy reports success without a second
            // start.
            if (ProxyServer.getInstance().isRunning()){
                return true;
            }
            return ProxyServer.getInstance().start();
        }

        /**
         * 停止网络代理Server
         * @return
         */
        @Override
        public boolean stopNetProxyService() {
            // Stop is idempotent: a proxy that isn't running counts as stopped.
            if (!ProxyServer.getInstance().isRunning()){
                return true;
            }
            return ProxyServer.getInstance().stop();
        }

        /**
         * 开启热点
         * @return 是否开启成功
         */
        @Override
        public boolean startWifiDirectHost() {
            // Same call onStartCommand makes; the result is whatever the helper's init returns for
            // a repeat call.
            return WifiDirectHostHelper.getInstance().init(getApplicationContext(), LinkSDKDaemonService.this);
        }

        @Override
        public String getCurrentGroupInfo() {
            return WifiDirectHostHelper.getInstance().getCurrentGroupInfo();
        }

        /**
         * 按名称选择连接设备
         * @param deviceName
         * @return
         */
        @Override
        public boolean selectClientToConnect(String deviceName) {
            return WifiDirectHostHelper.getInstance().selectClientToConnect(deviceName);
        }

        @Override
        public void registerWifiDirectStateReceive(IWifiDirectStateReceiver receiver) {
            Logger.d(TAG,"registerWifiDirectStateReceive");
            // Null receivers are ignored; RemoteCallbackList drops a receiver when its process
            // dies.
            if(receiver != null) {
                mWifiStateCallbackList.register(receiver);
            }
        }

        @Override
        public void unRegisterWifiDirectStateReceive(IWifiDirectStateReceiver receiver) {
            if(receiver != null) {
                mWifiStateCallbackList.unregister(receiver);
            }
        }

        /**
         * 关闭热点
         * @return
         */
        @Override
        public boolean stopWifiDirectHost() {
            return WifiDirectHostHelper.getInstance().unInit();
        }

        @Override
        public void startHandShake() {
            WifiDirectHostHelper.getInstance().startHandShake(mHandshakeObserver);
        }

        @Override
        public void stopHandShake() {
            WifiDirectHostHelper.getInstance().stopHandShake();
        }
    };

    /**
     * Passed to the helper by startHandShake; forwards heartbeat outcomes to all registered
     * receivers.
     */
    private DirectHandshakeObserver mHandshakeObserver = new DirectHandshakeObserver() {
        @Override
        public void onDisconnect() {
            Logger.d(TAG,"onHeartBeatDisconnect");
            // getBroadcastItem is valid only between beginBroadcast and finishBroadcast. A
            // RemoteException from one dead receiver is swallowed so the rest are still notified.
            int N = mWifiStateCallbackList.beginBroadcast();
            IWifiDirectStateReceiver callback = null;
            for (int i = 0; i < N; i++) {
                try {
                    callback = mWifiStateCallbackList.getBroadcastItem(i);
                    callback.onHeartBeatDisconnect();
                } catch (RemoteException e) {
                }
            }
            mWifiStateCallbackList.finishBroadcast();
        }

        @Override
        public void onConnectConfirm(String localIp, String selfName, String remoteName) {
            Logger.d(TAG,"onHeartBeatConnectConfirm");
            int N = mWifiStateCallbackList.beginBroadcast();
            IWifiDirectStateReceiver callback = null;
            for (int i = 0; i < N; i++) {
                try {
                    callback = mWifiStateCallbackList.getBroadcastItem(i);
                    callback.onHeartBeatConnectConfirm(localIp,selfName,remoteName);
                } catch (RemoteException e) {
                }
            }
            mWifiStateCallbackList.finishBroadcast();
        }
    };

    /**
     * Declared after mStub and mHandshakeObserver, but they read it only when their methods run,
     * after construction finishes.
     */
    private RemoteCallbackList<IWifiDirectStateReceiver> mWifiStateCallbackList = new RemoteCallbackList<IWifiDirectStateReceiver>();

    /**
     * Keeps repeated onStartCommand calls from calling startForeground again.
     */
    private boolean hasStartForeground = false;

    @Override
    public IBinder onBind(Intent intent) {
        return mStub;
    }

    /**
     * Runs on every start request, so the proxy start and helper init are repeated each time.
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.setLog(true);
        startForegroundNotification();
        ProxyServer.getInstance().start();
        WifiDirectHostHelper.getInstance().init(getApplicationContext(), this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the proxy only when running, matching the stub's stop check.
        if (ProxyServer.getInstance().isRunning()) {
            ProxyServer.getInstance().stop();
        }
        WifiDirectHostHelper.getInstance().unInit();
        // kill unregisters all receivers and makes later register calls fail.
        mWifiStateCallbackList.kill();
        super.onDestroy();
    }

    private void startForegroundNotification(){
        if(hasStartForeground){
            return;
        }
        // Below API 18 an empty Notification is used. Newer versions get one built with the
        // platform default icon and fixed title and text.
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.JELLY_BEAN_MR2){
            startForeground(NOTICE_ID, new Notification());
        }else {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(android.R.drawable.sym_def_app_icon);
            builder.setContentTitle("KeepAppAlive");
            builder.setContentText("LinkSDKDaemonService is runing...");
            startForeground(NOTICE_ID, builder.build());
        }
        hasStartForeground = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Same broadcast pattern as the handshake observer; N is the count of live receivers at the
     * moment of broadcast.
     */
    @Override
    public void onWifiDirectCompatibleGroupFormed(String ssid, String passphrase) {
        int N = mWifiStateCallbackList.beginBroadcast();
        IWifiDirectStateReceiver callback = null;
        Logger.d(TAG,"onWifiDirectCompatibleGroupFormed ssid = {?},N = {?}", ssid, N);
        for (int i = 0; i < N; i++) {
            try {
                callback = mWifiStateCallbackList.getBroadcastItem(i);
                callback.onWifiDirectCompatibleGroupFormed(ssid,passphrase);
            } catch (RemoteException e) {
            }
        }
        mWifiStateCallbackList.finishBroadcast();
    }

    @Override
    public void onWifiDirectCompatibleUserJoin() {

    }

    @Override
    public void onWifiDirectCompatibleModeError() {

    }

    @Override
    public void onWifiDirectCompatibleGroupRemoved() {
        Logger.d(TAG,"onWifiDirectCompatibleGroupRemoved");
        int N = mWifiStateCallbackList.beginBroadcast();
        IWifiDirectStateReceiver callback = null;
        for (int i = 0; i < N; i++) {
            try {
                callback = mWifiStateCallbackList.getBroadcastItem(i);
                callback.onWifiDirectCompatibleGroupRemoved();
            } catch (RemoteException e) {
            }
        }
        mWifiStateCallbackList.finishBroadcast();
    }

    @Override
    public void onClientsChangedAction(List<String> clients) {
        Logger.d(TAG,"onClientsChangedAction");
        int N = mWifiStateCallbackList.beginBroadcast();
        IWifiDirectStateReceiver callback = null;
        for (int i = 0; i < N; i++) {
            try {
                callback = mWifiStateCallbackList.getBroadcastItem(i);
                callback.onClientsChangedAction(clients);
            } catch (RemoteException e) {
            }
        }
        mWifiStateCallbackList.finishBroadcast();
    }

    @Override
    public void onWifiDirectNormalGroupFormed() {
        Logger.d(TAG,"onWifiDirectNormalGroupFormed");
        int N = mWifiStateCallbackList.beginBroadcast();
        IWifiDirectStateReceiver callback = null;
        for (int i = 0; i < N; i++) {
            try {
                callback = mWifiStateCallbackList.getBroadcastItem(i);
                callback.onWifiDirectNormalGroupFormed();
            } catch (RemoteException e) {
            }
        }
        mWifiStateCallbackList.finishBroadcast();
    }

    @Override
    public void onWifiDirectNormalGroupRemoved() {
        Logger.d(TAG,"onWifiDirectNormalGroupRemoved");

        int N = mWifiStateCallbackList.beginBroadcast();
        IWifiDirectStateReceiver callback = null;
        for (int i = 0; i < N; i++) {
            try {
                callback = mWifiStateCallbackList.getBroadcastItem(i);
                callback.onWifiDirectNormalGroupRemoved();
            } catch (RemoteException e) {
            }
        }
        mWifiStateCallbackList.finishBroadcast();
    }

    @Override
    public String getConfigFilePath() {
        return "/sdcard/direct";
    }
}
