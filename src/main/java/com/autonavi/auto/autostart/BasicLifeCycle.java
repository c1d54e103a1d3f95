/*
 * Brings up the engine's base layer. It may register a Wi-Fi state receiver, then initializes the
 * channel id, map selection and offline module, and finally starts BL initialization with a
 * callback. In this class the state is set only in that callback: 2 on result 0, otherwise 3,
 * after which a finished notice is posted. An error callback only logs and leaves the state
 * unchanged. releaseImpl unregisters the receiver and releases BL.
 */
package com.autonavi.auto.autostart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.autonavi.common.model.Callback;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.BLInitializer;
import unnamed.BaseLifeCycle;
import unnamed.BaseLifeCycle.NotifyFinishedTask;
import unnamed.ChannelIdProvider;
import unnamed.LogConfig;
import unnamed.MapSelectionManager;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

public final class BasicLifeCycle extends BaseLifeCycle {
    /**
     * Null until registerWifiReceiver runs; onReceive and releaseImpl both unregister this same
     * instance.
     */
    WifiRece wifiReceiver = null;

    @Override
    public final void initImpl() {
        Logger.logDebug(tag, "initImpl");
        try {
            NetworkInfo networkInfo = AutoNetworkUtil.getActiveNetworkInfo(AutoNetworkUtil
                    .getConnectivityManager(AppContextHolder2.application));
            if (networkInfo != null) {
                // The receiver is registered for any active type other than Wi-Fi and mobile, or
                // when there is no active network and Wi-Fi is off.
                if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI && networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                    registerWifiReceiver();
                }
            } else if (!((WifiManager) AppContextHolder2.application.getApplicationContext().getSystemService("wifi"))
                    .isWifiEnabled()) {
                registerWifiReceiver();
            }
        } catch (Exception e) {
            Logger.logError("MapApplication", "Exception={?}", e);
        }
        ChannelIdProvider.init();
        MapSelectionManager.init();
        ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_offline")).init();
        BLInitializer.getInstance();
        BLInitializer.init(new Callback<Integer>() {
            @Override
            public void callback(Integer result) {
                Logger.logDebug(BasicLifeCycle.this.tag, "initBl success:result{?}", result);
                // State 2 is what AutoBackgroundService.initModules waits for. Any nonzero result,
                // for example -1, gives 3, and the later life cycles never start.
                if (result == 0) {
                    state = 2;
                } else {
                    state = 3;
                }
                // The finished notice is posted through ThreadUtils rather than run inside the
                // callback.
                ThreadUtils.post(new NotifyFinishedTask(BasicLifeCycle.this));
                LogConfig.init();
            }

            @Override
            public void error(Throwable ex, boolean isCallbackError) {
                Logger.logDebug(BasicLifeCycle.this.tag, "initBL error:" + ex.getMessage());
            }
        });
    }

    @Override
    public final void releaseImpl() {
        try {
            AppContextHolder2.application.unregisterReceiver(wifiReceiver);
        } catch (Exception e) {
            // the receiver may never have been registered
        }
        BLInitializer.getInstance();
        BLInitializer.release();
    }


    /**
     * Listens only for Wi-Fi state changes. Each call creates a new receiver and overwrites the
     * field.
     */
    private void registerWifiReceiver() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiReceiver = new WifiRece();
        AppContextHolder2.application.registerReceiver(wifiReceiver, iFilter);
    }

    public class WifiRece extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                case WifiManager.WIFI_STATE_DISABLED:
                case WifiManager.WIFI_STATE_UNKNOWN:
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    try {
                        AppContextHolder2.application.unregisterReceiver(wifiReceiver);
                    } catch (Exception e) {
                        // the receiver may already be unregistered
                    }
                    ChannelIdProvider.getInstance();
                    ChannelIdProvider.refresh();
                    break;
            }
        }
    }
}
