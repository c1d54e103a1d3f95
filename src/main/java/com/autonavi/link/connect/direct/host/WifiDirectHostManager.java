/*
 * Singleton that starts and binds LinkSDKDaemonService and exposes its Wi-Fi Direct host
 * operations through the ILinkSDKDaemon binder interface. init binds. Each control method works
 * only once isBind is true and onServiceConnected has stored the remote interface; otherwise it
 * returns false or an empty string. After connecting, a state receiver stub is registered with the
 * daemon and its callbacks are relayed: group and client events go to the WifiDirectHostObserver,
 * and heartbeat events go to the handshake observer. A death recipient rebinds if the daemon dies,
 * and release unbinds and can stop the service.
 */
package com.autonavi.link.connect.direct.host;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.services.LinkSDKDaemonService;
import com.autonavi.link.utils.Logger;

import java.util.List;

import unnamed.ILinkSDKDaemon;
import unnamed.IWifiDirectStateReceiver;

public class WifiDirectHostManager {

    private static final String TAG = "WifiDirectHostManager";
    private static volatile WifiDirectHostManager mInstance;
    /**
     * Holds the result of the last bindService request, not proof of a live connection; the
     * interface stays null until onServiceConnected runs.
     */
    private boolean isBind = false;
    private Context mContext = null;
    private WifiDirectHostObserver mWifiDirectHostObserver;
    private DirectHandshakeObserver mHandShakeObserver = null;

    private WifiDirectHostManager() {
    }

    public static WifiDirectHostManager getInstance() {
        if (mInstance == null) {
            synchronized (WifiDirectHostManager.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectHostManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        init(context, null);
    }

    /**
     * Stores the observer before binding so it is in place for the connection callback. With a
     * null observer, events are dropped until registerWifiDirectHostObserver is called.
     */
    public void init(Context context, WifiDirectHostObserver observer) {
        mContext = context;
        mWifiDirectHostObserver = observer;
        bindService();
    }


    /**
     * The context is cleared last because stopDaemonService needs it. After this, a rebind
     * triggered by binder death finds no context and gives up.
     */
    public void release(boolean stopService) {
        unBindService();
        if (stopService) {
            stopDaemonService(mContext);
        }
        mContext = null;
    }

    public boolean startWifiDirectHost() {
        if (isBind && daemonControlInterface != null) {
            try {
                return daemonControlInterface.startWifiDirectHost();
            } catch (Exception e) {
                Logger.e(TAG, "startWifiDirectConnect Exception", e);
            }
        }
        return false;
    }

    public String getCurrentGroupInfo() {
        if (isBind && daemonControlInterface != null) {
            try {
                return daemonControlInterface.getCurrentGroupInfo();
            } catch (Exception e) {
                Logger.e(TAG, "getCurrentGroupInfo Exception", e);
            }
        }
        return "";
    }

    public boolean selectClientToConnect(String ssid) {
        if (isBind && daemonControlInterface != null) {
            try {
                return daemonControlInterface.selectClientToConnect(ssid);
            } catch (Exception e) {
                Logger.e(TAG, "getCurrentGroupInfo Exception", e);
            }
        }
        return false;
    }

    /**
     * The observer is stored before the remote call, so heartbeat callbacks that arrive during or
     * after startHandShake reach it. Returns true whenever the remote call does not throw; this is
     * not a result from the daemon.
     */
    public boolean startHandShake(DirectHandshakeObserver observer) {
        if (isBind && daemonControlInterface != null) {
            try {
                mHandShakeObserver = observer;
                daemonControlInterface.startHandShake();
                return true;
            } catch (Exception e) {
                Logger.e(TAG, "getCurrentGroupInfo Exception", e);
            }
        }
        return false;
    }

    /**
     * Dropping the observer first stops heartbeat callbacks from being delivered even if the
     * remote stop fails.
     */
    public boolean stopHandShake() {
        if (isBind && daemonControlInterface != null) {
            try {
                mHandShakeObserver = null;
                daemonControlInterface.stopHandShake();
                return true;
            } catch (Exception e) {
                Logger.e(TAG, "getCurrentGroupInfo Exception", e);
            }
        }
        return false;
    }

    /**
     * Replaces any observer given to init; passing null stops delivery of service and group
     * events.
     */
    public void registerWifiDirectHostObserver(WifiDirectHostObserver observer) {
        mWifiDirectHostObserver = observer;
    }

    public boolean stopWifiDirectHost() {
        if (isBind && daemonControlInterface != null) {
            try {
                return daemonControlInterface.stopWifiDirectHost();
            } catch (Exception e) {
                Logger.e(TAG, "stopWifiDirectConnect Exception", e);
            }
        }
        return false;
    }

    /**
     * Starts the service explicitly and then binds, so the service keeps running after unbinding
     * until stopDaemonService is called. The bind goes through the application context, which is
     * why unBindService must unbind on that same context. Exceptions are logged and leave isBind
     * at its previous value.
     */
    private boolean bindService() {

        if (mContext == null) {
            Logger.d(TAG, "bindService mContext = {?}", mContext);
            return false;
        } else {
            try {
                Intent serviceIntent = new Intent(mContext, LinkSDKDaemonService.class);
                mContext.startService(serviceIntent);
                isBind = mContext.getApplicationContext().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                Logger.d(TAG, "bindService = {?}", isBind);
                return isBind;
            } catch (Exception e) {
                Logger.e(TAG, "bindService Exception", e);
            }
        }
        return isBind;
    }


    /**
     * isBind is cleared first so the control methods stop at once. The finally block makes the
     * unbind happen even if unregistering the receiver throws; a RemoteException from that step is
     * logged, and the method still returns true.
     */
    private boolean unBindService() {
        if (mContext != null && isBind) {
            Logger.d(TAG, "unBindService");
            isBind = false;
            try {
                try {
                    // the interface is cleared when the service disconnects or dies
                    if (daemonControlInterface != null) {
                        daemonControlInterface.unRegisterWifiDirectStateReceive(daemonWifiDirectStateListener);
                    }
                } finally {
                    mContext.getApplicationContext().unbindService(connection);
                }
            } catch (UnsupportedOperationException e) {
                Logger.e(TAG, "unBindService UnsupportedOperationException", e);
            } catch (RemoteException e) {
                Logger.e(TAG, "unregisterReceive RemoteException", e);
            }
            return true;
        } else {
            Logger.d(TAG, "unBindService mContext = {?} isBind = {?}", mContext, isBind);
        }
        return false;
    }

    /**
     * Returns true once stopService has been requested, whether or not the service was running.
     */
    private boolean stopDaemonService(Context context) {
        if (context == null) {
            Logger.d(TAG, "stopDaemonService context = {?} ", context);
        } else {
            Intent serviceIntent = new Intent(context, LinkSDKDaemonService.class);
            context.stopService(serviceIntent);
            return true;
        }
        return false;
    }

    /**
     * Set in onServiceConnected and cleared on disconnect or binder death; every control method
     * checks it for null.
     */
    private ILinkSDKDaemon daemonControlInterface;

    private ServiceConnection connection = new ServiceConnection() {

        // Registration and linkToDeath share one try block, so if registration throws, no death
        // recipient is attached. The observer is notified in either case.
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.d(TAG, "onServiceConnected");
            daemonControlInterface = ILinkSDKDaemon.Stub
                    .asInterface(binder);


            try {
                daemonControlInterface.registerWifiDirectStateReceive(daemonWifiDirectStateListener);
                binder.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                Logger.e(TAG, "linkToDeath RemoteException", e);
            }
            if (mWifiDirectHostObserver != null) {
                mWifiDirectHostObserver.onServiceConnected();
            }

        }

        // isBind stays true here, so the control methods return defaults only because the
        // interface is now null.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d(TAG, "onServiceDisconnected");
            daemonControlInterface = null;
            if (mWifiDirectHostObserver != null) {
                mWifiDirectHostObserver.onServiceDisconnected();
            }
        }
    };

    /**
     * If onServiceDisconnected has already cleared the interface, this only rebinds. Otherwise it
     * unlinks from the dead binder and clears the interface first. Rebinding uses mContext, so it
     * does nothing after release.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Logger.d(TAG, "binderDied");
            if (daemonControlInterface == null) {
                bindService();
            } else {
                daemonControlInterface.asBinder().unlinkToDeath(mDeathRecipient, 0);
                daemonControlInterface = null;
                bindService();
            }
        }
    };
    /**
     * Passed to the daemon as a binder callback object. Each method forwards one daemon event and
     * null-checks its target observer, because that observer may be unset or replaced at any time.
     */
    private IWifiDirectStateReceiver.Stub daemonWifiDirectStateListener = new IWifiDirectStateReceiver.Stub() {

        @Override
        public void onWifiDirectNormalGroupFormed() {
            Logger.d(TAG, "onWifiDirectNormalGroupFormed");
            if (mWifiDirectHostObserver != null) {
                mWifiDirectHostObserver.onWifiDirectNormalGroupFormed();
            }
        }

        @Override
        public void onWifiDirectNormalGroupRemoved() {
            Logger.d(TAG, "onWifiDirectNormalGroupRemoved");
            if (mWifiDirectHostObserver != null) {
                mWifiDirectHostObserver.onWifiDirectNormalGroupRemoved();
            }
        }

        @Override
        public void onClientsChangedAction(List<String> clients) {
            Logger.d(TAG, "onClientsChangedAction: clients = {?}", clients);
            if (mWifiDirectHostObserver != null) {
                mWifiDirectHostObserver.onClientsChangedAction(clients);
            }
        }

        // Heartbeat events go to the handshake observer, not the host observer, and are dropped
        // when no handshake is active.
        @Override
        public void onHeartBeatDisconnect() {
            if (mHandShakeObserver != null) {
                mHandShakeObserver.onDisconnect();
            }
        }

        @Override
        public void onHeartBeatConnectConfirm(String host, String port, String userName) {
            if (mHandShakeObserver != null) {
                mHandShakeObserver.onConnectConfirm(host, port, userName);
            }
        }

        @Override
        public void onWifiDirectCompatibleGroupFormed(String ssid, String password) {
            // Only the SSID is logged; the password is passed on to the observer without being
            // logged.
            Logger.d(TAG, "onWifiDirectCompatibleGroupFormed: ssid = {?}", ssid);
            if (mWifiDirectHostObserver != null) {
                mWifiDirectHostObserver.onWifiDirectCompatibleGroupFormed(ssid, password);
            }
        }

        @Override
        public void onWifiDirectCompatibleGroupRemoved() {
            Logger.d(TAG, "onWifiDirectCompatibleGroupRemoved");
            if (mWifiDirectHostObserver != null) {
                mWifiDirectHostObserver.onWifiDirectCompatibleGroupRemoved();
            }
        }
    };

    /**
     * wifidirect host observer
     */
    public interface WifiDirectHostObserver {
        /**
         * Fired after the remote interface is stored and receiver registration has been attempted,
         * so the control methods work from this callback on.
         */
        void onServiceConnected();

        void onServiceDisconnected();

        void onClientsChangedAction(List<String> clients);

        void onWifiDirectNormalGroupFormed();

        void onWifiDirectNormalGroupRemoved();

        void onWifiDirectCompatibleGroupFormed(String ssid, String password);

        void onWifiDirectCompatibleGroupRemoved();

        String getConfigFilePath();
    }
}
