// Stand-in for the navigation engine's service manager (native): no engine library is loaded here, so initialisation records its parameters and succeeds (the engine start then reports the app's background work finished, AutoBackgroundWorker.onBackgroundWorkFinish), no engine service is handed out (getBLService gives null), the engine version is empty and encrypted configurations cannot be decrypted (null).
package com.autonavi.gbl.servicemanager;

import android.content.Context;

import com.autonavi.gbl.servicemanager.model.BLInitParam;
import com.autonavi.gbl.servicemanager.model.BaseInitParam;

import unnamed.AutoBackgroundWorker;

public class ServiceMgr {
    private static final ServiceMgr INSTANCE = new ServiceMgr();

    private volatile BaseInitParam baseInitParam;
    private volatile BLInitParam blInitParam;
    private volatile int networkStatus;

    private ServiceMgr() {
    }

    public static ServiceMgr getServiceMgrInstance() {
        return INSTANCE;
    }

    /** The engine's version; empty, as no engine is loaded. */
    public static String getVeison() {
        return "";
    }

    public void initBaseLibs(BaseInitParam param) {
        baseInitParam = param;
    }

    /**
     * 0: done. As the native start does once it has loaded, it reports the app's background
     * work as finished.
     */
    public int initBL(BLInitParam param, Context context) {
        blInitParam = param;
        AutoBackgroundWorker.getInstance().onBackgroundWorkFinish();
        return 0;
    }

    /** The engine service with this id; none exists here. */
    public IService getBLService(int serviceId) {
        return null;
    }

    /** 1: not connected, 2: connected. */
    public void networkChange(int status) {
        networkStatus = status;
    }

    /** Decrypts an engine configuration file; not possible without the engine. */
    public String configDecrypt(byte[] data, String key) {
        return null;
    }
}
