/*
 * Singleton that picks one of two host helpers, forwards control calls to it, and relays the
 * helpers' events to the observer given to init. Whichever helper field is non-null decides the
 * routing, and the compatible helper is checked first. On a compatible-mode error it discards the
 * compatible helper and initialises the normal one, so later calls go there. init must run before
 * the other calls; otherwise they do nothing and return false or a default value.
 */
package com.autonavi.link.connect.direct.host;

import android.content.Context;

import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.host.compatible.CompatibleHostHelper;
import com.autonavi.link.connect.direct.host.normal.NormalHostHelper;

import java.util.List;

public class WifiDirectHostHelper implements WifiDirectGroupObserver {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile WifiDirectHostHelper mInstance;
    private CompatibleHostHelper compatibleHostHelper;
    private NormalHostHelper normalHostHelper;
    private Context mContext;
    private WifiDirectGroupObserver mObserver;

    private WifiDirectHostHelper() {
    }

    public static WifiDirectHostHelper getInstance() {
        if (mInstance == null) {
            synchronized (WifiDirectHostHelper.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectHostHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Chooses the helper by whether NormalHostHelper.getInstance returns null. A non-null result
     * means the normal helper is initialised; otherwise the compatible one is created once and
     * reused. Both are given this object as their observer, so their events pass through the
     * overrides below. Returns the chosen helper's init result.
     */
    public boolean init(Context context, WifiDirectGroupObserver observer) {
        boolean init = false;
        mObserver = observer;
        mContext = context;
        normalHostHelper = NormalHostHelper.getInstance();
        if (normalHostHelper == null) {
            if (compatibleHostHelper == null) {
                compatibleHostHelper = CompatibleHostHelper.getInstance();
            }
            init = compatibleHostHelper.init(context, this);
        } else {
            init = normalHostHelper.init(context, this);
        }
        return init;
    }

    /**
     * Only one helper is released, and the compatible one wins when both fields are set. Returns
     * false if init never ran.
     */
    public boolean unInit() {
        boolean init = false;
        if (compatibleHostHelper != null) {
            init = compatibleHostHelper.unInit();
        } else if (normalHostHelper != null) {
            init = normalHostHelper.unInit();
        }
        return init;
    }

    /**
     * Whenever there is no compatible helper, including before init, this reports the fixed label
     * "normalGroup".
     */
    public String getCurrentGroupInfo() {
        if (compatibleHostHelper != null) {
            return compatibleHostHelper.getCurrentGroupInfo();
        }
        return "normalGroup";
    }


    /**
     * Asks the outer observer; an empty string means no observer was registered.
     */
    @Override
    public String getConfigFilePath() {
        if (mObserver != null) {
            return mObserver.getConfigFilePath();
        }
        return "";
    }

    public boolean selectClientToConnect(String address) {
        boolean b = false;
        if (compatibleHostHelper != null) {
            b = compatibleHostHelper.selectClientToConnect(address);
        } else if (normalHostHelper != null) {
            b = normalHostHelper.selectClientToConnect(address);
        }
        return b;
    }

    public void startHandShake(DirectHandshakeObserver observer) {
        if (compatibleHostHelper != null) {
            compatibleHostHelper.startHandShake(observer);
        } else if (normalHostHelper != null) {
            normalHostHelper.startHandShake(observer);
        }
    }

    public void stopHandShake() {
        if (compatibleHostHelper != null) {
            compatibleHostHelper.stopHandShake();
        } else if (normalHostHelper != null) {
            normalHostHelper.stopHandShake();
        }
    }

    @Override
    public void onWifiDirectCompatibleGroupFormed(String ssid, String password) {
        if (mObserver != null) {
            mObserver.onWifiDirectCompatibleGroupFormed(ssid, password);
        }
    }

    @Override
    public void onWifiDirectCompatibleUserJoin() {
        if (mObserver != null) {
            mObserver.onWifiDirectCompatibleUserJoin();
        }
    }

    /**
     * This event is not forwarded to the outer observer; it is handled here by switching modes.
     * Clearing the field is what makes selectClientToConnect, the handshake calls and unInit fall
     * through to the normal helper.
     */
    @Override
    public void onWifiDirectCompatibleModeError() {
        // fall back from compatible mode to the normal Wi-Fi Direct group
        if (compatibleHostHelper != null) {
            compatibleHostHelper.unInit();
            compatibleHostHelper = null;
        }
        if (normalHostHelper == null) {
            normalHostHelper = NormalHostHelper.getInstance();
        }
        normalHostHelper.init(mContext, this);
    }

    @Override
    public void onWifiDirectCompatibleGroupRemoved() {
        if (mObserver != null) {
            mObserver.onWifiDirectCompatibleGroupRemoved();
        }
    }

    @Override
    public void onClientsChangedAction(List<String> clients) {
        if (mObserver != null) {
            mObserver.onClientsChangedAction(clients);
        }
    }

    @Override
    public void onWifiDirectNormalGroupFormed() {
        if (mObserver != null) {
            mObserver.onWifiDirectNormalGroupFormed();
        }
    }

    @Override
    public void onWifiDirectNormalGroupRemoved() {
        if (mObserver != null) {
            mObserver.onWifiDirectNormalGroupRemoved();
        }
    }
}
