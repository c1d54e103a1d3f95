/*
 * Process-wide holder that hands out an initialized offline POI engine. initPoiEngine reuses the
 * engine registered in CC.Ext or creates and registers an OfflinePoiImpl, initializes it with a
 * single path, and records whether that succeeded. getOfflineEngine returns the engine only while
 * that flag is set, and freePoiEngine terminates it and clears the flag; because terminate also
 * clears the CC.Ext registration, the next initPoiEngine creates a new instance.
 */
package com.autonavi.minimap.offline.engine;

import android.content.Context;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.minimap.BuildConfig;

public class OfflinePoiQueryMgr {
    private static OfflinePoiQueryMgr instance = null;
    private IOfflinePoiEngine offlinePoiEngine = null;
    private boolean isInit = false;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized OfflinePoiQueryMgr getInstance() {
        if(instance == null) {
            instance = new OfflinePoiQueryMgr();
        }
        return instance;
    }

    public boolean initPoiEngine(Context context, String sodestPath) {
        offlinePoiEngine = CC.Ext.getOfflinePoiEngine();
        if(offlinePoiEngine == null) {
            offlinePoiEngine = new OfflinePoiImpl();
            CC.Ext.setOfflinePoiEngine(offlinePoiEngine);
        }

        if(offlinePoiEngine != null) {
            // sodestPath is passed to the two-argument initialize, which stores it as the data
            // directory; a second call on an already initialized engine just returns true.
            isInit = offlinePoiEngine.initialize(context, sodestPath);
            if (BuildConfig.DEBUG) {
                Log.i("sampledev", "OfflinePoiSearchEngine ver = "+offlinePoiEngine.getEngineVersion());
            }
        } else {
            isInit = false;
        }

        return isInit;
    }

    /**
     * isInit is cleared even when no engine was ever created, so getOfflineEngine returns null
     * afterwards.
     */
    public void freePoiEngine() {
        if(offlinePoiEngine != null) {
            offlinePoiEngine.terminate();
        }
        isInit = false;
    }

    /**
     * 调用此接口之前需要检测返回值 是否为null
     * @return IOfflinePoiEngine
     */
    public IOfflinePoiEngine getOfflineEngine() {
        return isInit?offlinePoiEngine: null;
    }
}
