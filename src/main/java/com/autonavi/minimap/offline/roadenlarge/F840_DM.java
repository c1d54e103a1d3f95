package com.autonavi.minimap.offline.roadenlarge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.autonavi.common.utils.FileUtil;
import com.autonavi.minimap.offline.base.model.Obj4BaseSharedPreferences;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfoSet;
import com.autonavi.minimap.offline.util.OfflineDownloadUtil;

import java.util.ArrayList;

import unnamed.AppContextHolder;
import unnamed.GsonUtil;
import unnamed.Logger2;

/**
 * The junction view (road enlargement) data of the cities: the city set (nationwide package,
 * popular cities, provinces) kept in a config file on the offline storage, refreshed from the
 * server by init, and the download states of its cities (0 none, 1 waiting, 2 loading, 3 paused,
 * 4 done, 64 update available). The page that shows the list sets a handler, which gets a message
 * for each city whose state changes (what: the new state, obj: the city).
 */
public final class F840_DM {
    private static final String CFG_NAME = "roadenlarge/road_enlarge.cfg";
    private static F840_DM instance;

    public CityInfoSet enlargeCitySet;
    private Handler handler;
    private boolean canSave = true;
    private String storageRoot;

    private F840_DM() {
    }

    public static synchronized F840_DM getInstance() {
        if (instance == null) {
            instance = new F840_DM();
        }
        return instance;
    }

    private String root() {
        if (storageRoot == null) {
            Context c = AppContextHolder.getContext();
            storageRoot = c == null ? "" : FileUtil.getCurrentOfflineDataStorage(c);
        }
        return storageRoot;
    }

    /** The config file of the city set. */
    public String getCfgPath() {
        return OfflineDownloadUtil.getDataDir(root()) + CFG_NAME;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void setCanSave(boolean canSave) {
        this.canSave = canSave;
    }

    /** Loads the saved city set, then asks the server for a newer list (merged when it comes). */
    public void init(ICallBack callBack, int initId) {
        if (callBack != null) {
            callBack.onStart();
        }
        synchronized (this) {
            if (enlargeCitySet == null) {
                enlargeCitySet = load();
            }
        }
        new RoadEnlargeRequest(this).requestRoadEnlargeList(callBack, initId);
    }

    private CityInfoSet load() {
        CityInfoSet set = GsonUtil.fromJson(new Obj4BaseSharedPreferences(getCfgPath()).load(), CityInfoSet.class);
        if (set == null) {
            set = new CityInfoSet();
            set.version = "0";
        }
        if (set.basisCity == null) {
            set.basisCity = new CityInfo();
        }
        return set;
    }

    /** Writes the city set to its config file, unless saving is switched off. */
    public synchronized boolean save() {
        if (!canSave || enlargeCitySet == null) {
            return false;
        }
        boolean ok = new Obj4BaseSharedPreferences(getCfgPath()).save(GsonUtil.toJson(enlargeCitySet));
        Logger2.log("F840_DM", "save road enlarge cfg: {?}", ok);
        return ok;
    }

    public synchronized ArrayList<CityInfo> getDownloadList() {
        return enlargeCitySet == null ? new ArrayList<CityInfo>() : enlargeCitySet.getDownloadList();
    }

    public synchronized ArrayList<CityInfo> getUpdateList() {
        return enlargeCitySet == null ? new ArrayList<CityInfo>() : enlargeCitySet.getUpdateList();
    }

    public synchronized CityInfo getCountryCity() {
        return enlargeCitySet == null ? null : enlargeCitySet.basisCity;
    }

    public synchronized ArrayList<CityInfo> getPopularCityList() {
        return enlargeCitySet == null ? new ArrayList<CityInfo>() : enlargeCitySet.popularList;
    }

    public synchronized ArrayList<CityInfo> getProvinceList() {
        return enlargeCitySet == null ? new ArrayList<CityInfo>() : enlargeCitySet.provinceList;
    }

    /** The city being downloaded now (state 2); null when none is. */
    public synchronized CityInfo getLoadingCity() {
        if (enlargeCitySet == null) {
            return null;
        }
        for (CityInfo city : enlargeCitySet.getAllCities()) {
            if (city != null && city.state == 2) {
                return city;
            }
        }
        return null;
    }

    public boolean hasLoadingCity() {
        return getLoadingCity() != null;
    }

    /** Pauses every waiting or loading city and tells the handler of each. */
    public void pauseAll() {
        ArrayList<CityInfo> changed = new ArrayList<CityInfo>();
        synchronized (this) {
            if (enlargeCitySet == null) {
                return;
            }
            for (CityInfo city : enlargeCitySet.getAllCities()) {
                if (city != null && (city.state == 1 || city.state == 2)) {
                    city.state = 3;
                    changed.add(city);
                }
            }
        }
        for (CityInfo city : changed) {
            notifyState(city);
        }
    }

    /** Sends the city's state to the handler. */
    public void notifyState(CityInfo city) {
        Handler h;
        synchronized (this) {
            h = handler;
        }
        if (h != null && city != null) {
            Message.obtain(h, city.state, city).sendToTarget();
        }
    }

    /**
     * The offline storage moved to newPath. Unless only the map data moved, the city set is read
     * again from the config on the new storage (the old set when the new storage has none).
     */
    public synchronized void dealCfgAfterStorageSwitch(String newPath, boolean isMapPathOnly) {
        if (isMapPathOnly || newPath == null) {
            return;
        }
        CityInfoSet old = enlargeCitySet;
        storageRoot = newPath;
        String content = new Obj4BaseSharedPreferences(getCfgPath()).load();
        CityInfoSet moved = GsonUtil.fromJson(content, CityInfoSet.class);
        enlargeCitySet = moved != null ? moved : old;
        if (enlargeCitySet != null && enlargeCitySet.basisCity == null) {
            enlargeCitySet.basisCity = new CityInfo();
        }
    }
}
