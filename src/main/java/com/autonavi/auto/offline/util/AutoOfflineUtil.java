/*
 * Reports the current network type and a name for it, and starts a single city map download when
 * InitStateManager's state equals 3. CityDownloadStarter is an async-task callback that delays
 * that start until a task finishes. The AtomicBoolean passed through it means callbacks sharing
 * one flag start a download at most once.
 */
package com.autonavi.auto.offline.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder2;
import unnamed.AsyncTask2;
import unnamed.InitStateManager;
import unnamed.MapDownloadManager;
import unnamed.OfflineCityInfo;
import unnamed.OfflineGlobalState;
import unnamed.OfflineMapHelper;

public final class AutoOfflineUtil {

    public enum NetworkType {
        NO_CONNECT,
        WIFI,
        MOBILE,
        OTHER
    }

    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE. A missing manager, no active
     * network, or a network that is not connected all give NO_CONNECT.
     */
    private static NetworkType currentNetworkType() {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = AutoNetworkUtil.getConnectivityManager(AppContextHolder2.appContext);
        if (!(connectivityManager == null || (activeNetworkInfo = AutoNetworkUtil.getActiveNetworkInfo(connectivityManager)) == null || !activeNetworkInfo.isConnected())) {
            if (activeNetworkInfo.getType() == 1) {
                return NetworkType.WIFI;
            }
            return activeNetworkInfo.getType() == 0 ? NetworkType.MOBILE : NetworkType.OTHER;
        }
        return NetworkType.NO_CONNECT;
    }

    /**
     * Mobile gives the SIM operator and Wi-Fi gives the SSID. Any other state gives the enum name
     * as a literal string. The result is logged before it is returned.
     */
    public static String getNetworkName() {
        String str;
        NetworkType currentNetworkType = currentNetworkType();
        if (currentNetworkType == NetworkType.MOBILE) {
            str = AutoNetworkUtil.getSimOperator(AppContextHolder2.appContext);
        } else if (currentNetworkType == NetworkType.WIFI) {
            str = AutoNetworkUtil.getWifiSsid();
        } else {
            str = currentNetworkType == NetworkType.NO_CONNECT ? "NO_CONNECT" : "OTHER";
        }
        Logger.logDebug("[offline]AutoOfflineUtil", "getNetworkName type={?},name={?}", currentNetworkType, str);
        return str;
    }

    public static void startCityDownload(AtomicBoolean atomicBoolean, int i) {
        OfflineCityInfo cityInfo;
        // The conditions are checked left to right, so the flag is claimed only after the state
        // check passes. Once claimed, the flag stays true even if getCityInfo returns null, so
        // that flag never starts a download again.
        if (InitStateManager.getInstance().state == 3 && atomicBoolean.compareAndSet(false, true) && (cityInfo = MapDownloadManager.getInstance().getCityInfo(i)) != null) {
            OfflineMapHelper.downloadCity(cityInfo);
            // firstCitySet is never reset in this class, so only the first download started here
            // records its pinyin.
            if (!OfflineGlobalState.firstCitySet) {
                OfflineGlobalState.firstCitySet = true;
                OfflineGlobalState.firstCityPinYin = cityInfo.city.pinYin;
            }
        }
    }

    public static final class CityDownloadStarter implements AsyncTask2.AsyncTaskCallback {
        final AtomicBoolean downloadStarted;
        final int cityId;

        public CityDownloadStarter(AtomicBoolean atomicBoolean, int i) {
            this.downloadStarted = atomicBoolean;
            this.cityId = i;
        }

        /**
         * The task and its result are ignored; finishing only triggers the guarded start.
         */
        @Override
        public final void onFinished(AsyncTask2 asyncTask2, Object obj) {
            AutoOfflineUtil.startCityDownload(downloadStarted, cityId);
        }
    }
}
