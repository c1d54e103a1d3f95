/*
 * Wraps the native offline POI search engine behind the IOfflinePoiEngine interface and turns its
 * raw results into app POI objects. A caller initializes it with a data directory, and optionally
 * a native library directory, then issues keyword, prefix, reverse-lookup, POI-id or along-route
 * queries that answer through an OfflinePoiQueryResponse callback. Each query first cancels any
 * running search, then takes the shared lock, resolves the city data file for the area code
 * through initEngine, runs the native search, converts and optionally distance-sorts the hits, and
 * reports SUCCESS or FAIL unless the query was cancelled meanwhile. The isInit, mDataPath and
 * isCancel fields are shared state read by every query.
 */
package com.autonavi.minimap.offline.engine;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.common.CC;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.Utils;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.minimap.BuildConfig;
import com.autonavi.minimap.offline.OfflineSearchUtil;
import com.autonavi.minimap.offline.util.OfflineDataFileUtil;
import com.autonavi.minimap.offline.util.OfflineDownloadUtil;
import com.autonavi.offlinepoisearchengine.OfflinePoiSearchEngine;
import com.autonavi.offlinepoisearchengine.POIObj;
import com.autonavi.offlinepoisearchengine.PoiBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AdCodeUtil;
import unnamed.Logger2;

public class OfflinePoiImpl implements IOfflinePoiEngine {
    public static final String TAG = "OfflinePoiImpl";
    /**
     * System property key under which the native library directory is published before the native
     * engine is initialized.
     */
    public static final String PROPERTY_SODIR_KEY = "com.autonavi.xm.lib.dir";

    /**
     * Kept for initEngine, which needs it to look up the current offline data storage location.
     */
    private Context mContext = null;

    private boolean isInit = false;
    /**
     * Volatile because cancelQuery writes it without holding the lock while a query thread reads
     * it between native calls.
     */
    private volatile boolean isCancel = false;

    private String mDataPath;
    /**
     * Remembered so the three-argument initialize can tell whether it is being called again with a
     * different library directory.
     */
    private String mSoPath;
    /**
     * Only changed and printed in the lock and unlock log lines; no code path reads it to make a
     * decision.
     */
    private int lockCount = 0;

    // Serializes the queries against the native search engine
    private final Lock lock = new ReentrantLock();

    public OfflinePoiImpl() {
    }

    static {
        // Loads the native library when the class is loaded, so the library is in place before any
        // OfflinePoiSearchEngine call in this class.
        Utils.loadLibrary("OfflinePoiSearchEngine");
    }

    /**
     * Returns null when the native call throws an Exception instead of passing the exception on.
     */
    @Override
    public String getEngineVersion() {
        String version = null;
        try {
            version = OfflinePoiSearchEngine.dealPOIEngineGetEngineVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Validates all three arguments, then stores the context and data path on every call; the
     * native engine is initialized only once unless the library directory changes.
     */
    @Override
    public boolean initialize(Context context, String destPath, String destsoPath) {
        if(context == null)
            throw new IllegalArgumentException("context must not be null");
        if (TextUtils.isEmpty(destPath))
            throw new IllegalArgumentException("dataPath must not be empty");
        if (TextUtils.isEmpty(destsoPath))
            throw new IllegalArgumentException("soPath must not be empty");

        mContext = context;

        mDataPath = destPath;
        OfflinePoiSearchEngine.setConText(context);
        if (!isInit) {
            try {
                mSoPath = destsoPath;
                // The property is set before dealPOIEngineinit so that it is already in place when
                // the native init runs.
                System.setProperty(PROPERTY_SODIR_KEY, mSoPath);
                OfflinePoiSearchEngine.dealPOIEngineinit(null);
                isInit = true;
            } catch (Exception e) {
                isInit = false;
                e.printStackTrace();
            }
        } else {
            // re-initialize when the native library directory changed
            if(!destsoPath.equals(mSoPath)){
                // terminate clears isInit and mSoPath, so the recursive call takes the first-time
                // branch and initializes again with the new directory.
                terminate();
                return initialize(context, destPath, destsoPath);
            }
        }
        return isInit;
    }

    /**
     * Unlike the three-argument form this never looks at a library directory; a repeat call after
     * success only replaces the context and data path and returns true.
     */
    @Override
    public boolean initialize(Context context, String destPath) {
        if(context == null)
            throw new IllegalArgumentException("context must not be null");
        if (TextUtils.isEmpty(destPath))
            throw new IllegalArgumentException("dataPath must not be empty");
        OfflinePoiSearchEngine.setConText(context);
        mContext = context;
        mDataPath = destPath;
        if (!isInit) {
            try {
                if (BuildConfig.DEBUG)
                    Logger2.log("initialize OfflinePoiSearchEngine.dealPOIEngineinit(null).");
                OfflinePoiSearchEngine.dealPOIEngineinit(null);
                isInit = true;
            } catch (Exception e) {
                isInit = false;
                e.printStackTrace();
            }
        }

        return isInit;
    }

    /**
     * Cancels first so a search holding the lock can stop early, then frees the native engine
     * under the lock so it is never freed in the middle of a query.
     */
    @Override
    public void terminate() {
        try {
            if (isInit) {
                cancelQuery();
                lock.lock();
                try {
                    OfflinePoiSearchEngine.dealPOIEngineFree();

                    isInit = false;

                    mDataPath = null;

                    mSoPath = null;
                } finally {
                    lock.unlock();
                }

                // Clears the global registration, so OfflinePoiQueryMgr.initPoiEngine builds a
                // fresh OfflinePoiImpl next time.
                CC.Ext.setOfflinePoiEngine(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null unless initialized with a data path; the native result is turned into a String
     * by concatenation with an empty string.
     */
    @Override
    public String getDataVersion(int adcode, String year) {
        String version = null;
        try
          {
            if (isInit && !TextUtils.isEmpty(this.mDataPath)) {
                version = "" + OfflinePoiSearchEngine.dealPOIEngineGetCityVersion(adcode, year);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Holds the lock because initEngine may reinitialize the native engine, which must not overlap
     * a running search.
     */
    @Override
    public boolean isExistByAdCode(int adCode) {
        boolean flag = false;

        if (isInit && !TextUtils.isEmpty(this.mDataPath)) {
            lock.lock();
            try {
                String poiFilePath = initEngine(adCode);
                if (!TextUtils.isEmpty(poiFilePath)) {
                    flag = OfflinePoiSearchEngine.dealPOIEngineIsDataFileExist(adCode, poiFilePath);
                }
            } finally {
                lock.unlock();
            }
        }

        return flag;
    }

    /**
     * Calls the same native method as getEngineVersion, but only once initialized with a data
     * path, so it yields null before that.
     */
    @Override
    public String getPoiIndexVersion() {
        String poiIndex = null;

        try
          {
            if (isInit && !TextUtils.isEmpty(this.mDataPath)) {
                poiIndex = OfflinePoiSearchEngine.dealPOIEngineGetEngineVersion();
          }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return poiIndex;
    }

    @Override
    public boolean isPoiIndexDataExists() {
        // True only when initialized, a data path is set, and the native version string is
        // non-empty.
        return isInit && !TextUtils.isEmpty(this.mDataPath) && !TextUtils.isEmpty(getPoiIndexVersion());
    }

    @Override
    public boolean delAreaDirData(int adCode) {
        return false;
    }

    private boolean delFileOrDir(File file) {
        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delFileOrDir(f);
            }

        }

        return file.delete();
    }

    @Override
    public int getTypeIdByName(String name) {
        return -1;
    }

    /**
     * Reverse lookup around a point: the native search is called with a null keyword and the point
     * as the search center.
     */
    @Override
    public void queryByName(int adCode, double dLon, double dLat, int pageCount, int totaSize,
            int sortType, OfflinePoiQueryResponse response) {
        // Cancels before taking the lock so a previous query finishes quickly; that query checks
        // isCancel while still holding the lock and so drops its callback.
        cancelQuery();
        try {
            Logger2.log("OfflinePoiImpl", "queryByName 逆地理编码 start");
            lock.lock();
            Logger2.log("OfflinePoiImpl", "queryByName 逆地理编码 lock.lock(),id={?},lockCount={?}", lock,++lockCount);

            // Reset only after the lock is held, so this query's own callbacks are not blocked by
            // the cancel it just issued.
            isCancel = false;

            String poiFilePath = initEngine(adCode);

            // An empty path means no data file name could be found for the area code; a missing
            // file with a known name still proceeds to the search.
            if (TextUtils.isEmpty(poiFilePath)) {
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
                return;
            }

            // The double coordinates are narrowed to float for the native call.
            List<PoiBase> result = OfflinePoiSearchEngine.searchEngine(null,
                    (float) dLon, (float) dLat, totaSize, poiFilePath);
            List<POI> poiList = null;

            // Null entries and entries that are not POIObj are skipped, so SUCCESS can be reported
            // with a list shorter than the native result, even an empty one.
            if (result != null && result.size() > 0) {
                poiList = new ArrayList<POI>(result.size());
                for (PoiBase poiBase : result) {
                    if (poiBase != null && poiBase instanceof POIObj) {
                        POIObj poiObj = (POIObj) poiBase;
                        poiList.add(OfflineSearchUtil.convertPOIObj(poiObj, dLon, dLat));
                    }
                }

                // sortType 1 orders by ascending distance, e.g. distances 300 and 120 give 120
                // first; any other value keeps the native order.
                if (sortType == 1) {
                    Collections.sort(poiList, new Comparator<POI>() {
                        @Override
                        public int compare(POI o1, POI o2) {
                            return o1.getDistance() - o2.getDistance();
                        }
                    });
                }

                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.SUCCESS, poiList);
                }
            } else {
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
            }
        } finally {
            lock.unlock();
            Logger2.log("OfflinePoiImpl", "queryByName 逆地理编码 lock.unlock(),id={?},lockCount={?}", lock,--lockCount);
        }
    }

    /**
     * Same flow as the keyword queryByName but calls the native preSearch, which takes the same
     * keyword, point, size and file arguments.
     */
    @Override
    public void preSearch(String keyword, int adCode, double dLon, double dLat, int pageCount,
            int totaSize, int sortType, OfflinePoiQueryResponse response) {
        cancelQuery();
        try {
            Logger2.log("OfflinePoiImpl", "preSearch keyword={?},dLon={?},dLat={?},totalsize={?}",
                    keyword,dLon,dLat,totaSize);
            lock.lock();
            Logger2.log("OfflinePoiImpl", "preSearch lock.lock(),id={?},lockCount={?}", lock,++lockCount);
            // The exception is thrown inside try, so the finally block still releases the lock.
            if (TextUtils.isEmpty(keyword))
                throw new NullPointerException("keyword == null");

            isCancel = false;

            String poiFilePath = initEngine(adCode);
            Logger2.log("OfflinePoiImpl", "preSearch poiFilePath={?},isCancel={?},response={?}",
                    poiFilePath,isCancel,response);
            if (TextUtils.isEmpty(poiFilePath)) {
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
                return;
            }

            Logger2.log("dev.sample OfflineSearch searchEngine before: {?}" + (System.currentTimeMillis() - OfflineSearchUtil.startTime));
            List<PoiBase> result = OfflinePoiSearchEngine.preSearch(keyword,
                    (float) dLon, (float) dLat, totaSize, poiFilePath);
            Logger2.log("dev.sample OfflineSearch searchEngine after: {?}" + (System.currentTimeMillis() - OfflineSearchUtil.startTime));
            List<POI> poiList = null;

            if (result != null && result.size() > 0) {
                Logger2.log("OfflinePoiImpl", "preSearch data size={?},isCancel={?}",
                        result.size(),isCancel);
                poiList = new ArrayList<POI>(result.size());
                for (PoiBase poiBase : result) {
                    if (poiBase != null && poiBase instanceof POIObj) {
                        POIObj poiObj = (POIObj) poiBase;
                        poiList.add(OfflineSearchUtil.convertPOIObj(poiObj, dLon, dLat));
                    }
                }

                if (sortType == 1) {
                    Collections.sort(poiList, new Comparator<POI>() {
                        @Override
                        public int compare(POI o1, POI o2) {
                            return o1.getDistance() - o2.getDistance();
                        }
                    });
                }
                Logger2.log("OfflinePoiImpl", "preSearch has data isCancel={?}",isCancel);
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.SUCCESS, poiList);
                }
            } else {
                Logger2.log("OfflinePoiImpl", "preSearch no data isCancel={?}",isCancel);
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
            }
        } finally {
            lock.unlock();
            Logger2.log("OfflinePoiImpl", "preSearch finally lock.unlock,id={?},lockCount={?}", lock,--lockCount);
        }
    }

    /**
     * Keyword search near a point within the data file for the area code; an empty keyword raises
     * NullPointerException after the lock is taken and released.
     */
    @Override
    public void queryByName(String keyword, int adCode, double dLon, double dLat, int pageCount,
            int totaSize, int sortType, OfflinePoiQueryResponse response) {
        cancelQuery();
        try {
            Logger2.log("OfflinePoiImpl", "queryByName keyword={?},dLon={?},dLat={?},totalsize={?}",
                    keyword,dLon,dLat,totaSize);
            lock.lock();
            Logger2.log("OfflinePoiImpl", "queryByName lock.lock(),id={?},lockCount={?}", lock,++lockCount);
            if (TextUtils.isEmpty(keyword))
                throw new NullPointerException("keyword == null");

            isCancel = false;

            String poiFilePath = initEngine(adCode);
            Logger2.log("OfflinePoiImpl", "queryByName poiFilePath={?},isCancel={?},response={?}",
                    poiFilePath,isCancel,response);
            if (TextUtils.isEmpty(poiFilePath)) {
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
                return;
            }

            Logger2.log("dev.sample OfflineSearch searchEngine before: {?}" + (System.currentTimeMillis() - OfflineSearchUtil.startTime));
            List<PoiBase> result = OfflinePoiSearchEngine.searchEngine(keyword,
                    (float) dLon, (float) dLat, totaSize, poiFilePath);
            Logger2.log("dev.sample OfflineSearch searchEngine after: {?}" + (System.currentTimeMillis() - OfflineSearchUtil.startTime));
            List<POI> poiList = null;

            if (result != null && result.size() > 0) {
                Logger2.log("OfflinePoiImpl", "queryByName data size={?},isCancel={?}",
                        result.size(),isCancel);
                poiList = new ArrayList<POI>(result.size());

                for (PoiBase poiBase : result) {
                    if (poiBase != null && poiBase instanceof POIObj) {
                        POIObj poiObj = (POIObj) poiBase;
                        poiList.add(OfflineSearchUtil.convertPOIObj(poiObj, dLon, dLat));
                    }
                }

                if (sortType == 1) {
                    Collections.sort(poiList, new Comparator<POI>() {
                        @Override
                        public int compare(POI o1, POI o2) {
                            return o1.getDistance() - o2.getDistance();
                        }
                    });
                }
                Logger2.log("OfflinePoiImpl", "queryByName has data isCancel={?}",isCancel);
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.SUCCESS, poiList);
                }
            } else {
                Logger2.log("OfflinePoiImpl", "queryByName no data isCancel={?}",isCancel);
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
            }
        } finally {
            lock.unlock();
            Logger2.log("OfflinePoiImpl", "queryByName finally lock.unlock,id={?},lockCount={?}", lock,--lockCount);
        }
    }

    /**
     * Requires a non-empty poiID; keyword is used only for the fallback search and is not checked.
     */
    @Override
    public void queryByPoiid(String keyword, String poiID, int adCode, double dLon, double dLat,
            int totaSize, int sortType, OfflinePoiQueryResponse response) {
        cancelQuery();
        try {
            Logger2.log("OfflinePoiImpl", "queryByPoiid poiid={?},dLon={?},dLat={?}",
                    poiID,dLon,dLat);
            lock.lock();
            Logger2.log("OfflinePoiImpl", "queryByPoiid lock.lock(),id={?},lockCount={?}", lock,++lockCount);
            if (TextUtils.isEmpty(poiID))
                throw new NullPointerException("poiid == null");

            isCancel = false;

            String poiFilePath = initEngine(adCode);
            Logger2.log("OfflinePoiImpl", "queryByPoiid poiFilePath={?},isCancel={?},response={?}",
                    poiFilePath,isCancel,response);
            if (TextUtils.isEmpty(poiFilePath)) {
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
                return;
            }
            PoiBase[] result = OfflinePoiSearchEngine.getPoiDetailByPID(poiID, poiFilePath);
            // fall back to a keyword search when the poi id gives no result
            if (result == null || result.length == 0) {
                List<PoiBase> searchResult = OfflinePoiSearchEngine.searchEngine(keyword,
                        (float) dLon, (float) dLat, totaSize, poiFilePath);
                if (searchResult != null) {
                    // A null fallback result leaves result empty, so the FAIL branch below is
                    // taken.
                    result = searchResult.toArray(new PoiBase[searchResult.size()]);
                }
            }

            List<POI> poiList = null;
            if (result != null && result.length > 0) {
                Logger2.log("OfflinePoiImpl", "queryByPoiid data size={?},isCancel={?}",
                        result.length,isCancel);
                poiList = new ArrayList<POI>(result.length);

                for (PoiBase poiBase : result) {
                    if (poiBase != null && poiBase instanceof POIObj) {
                        POIObj poiObj = (POIObj) poiBase;
                        poiList.add(OfflineSearchUtil.convertPOIObj(poiObj, dLon, dLat));
                    }
                }

                if (sortType == 1) {
                    Collections.sort(poiList, new Comparator<POI>() {
                        @Override
                        public int compare(POI o1, POI o2) {
                            return o1.getDistance() - o2.getDistance();
                        }
                    });
                }
                Logger2.log("OfflinePoiImpl", "queryByPoiid has data isCancel={?}",isCancel);
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.SUCCESS, poiList);
                }
            } else {
                Logger2.log("OfflinePoiImpl", "queryByPoiid no data isCancel={?}",isCancel);
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
            }
        } finally {
            lock.unlock();
            Logger2.log("OfflinePoiImpl", "queryByPoiid finally lock.unlock,id={?},lockCount={?}", lock,--lockCount);
        }
    }

    @Override
    public void queryByAround(String keyword, double dLon, double dLat, int adCode, int pageCount,
            int totaSize, int sortType, OfflinePoiQueryResponse response) {
    }

    /**
     * Unlike the other queries this does not cancel a running search first; it simply waits for
     * the lock.
     */
    @Override
    public void alongWayQueryByName(String keyword, int adCode, double dLon, double dLat,
            int pageCount, int totaSize, int sortType, float[] xLo, float[] yLa,
            OfflinePoiQueryResponse response) {
        try {
            Logger2.log("OfflinePoiImpl", "alongWayQueryByName start");
            lock.lock();
            Logger2.log("OfflinePoiImpl", "alongWayQueryByName lock.lock(),id={?},lockCount={?}", lock,++lockCount);
            if (TextUtils.isEmpty(keyword))
                throw new NullPointerException("keyword == null");

            isCancel = false;

            String poiFilePath = initEngine(adCode);

            if (TextUtils.isEmpty(poiFilePath)) {
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
                return;
            }
            // xLo.length is passed as the point count, so xLo must be non-null and yLa is read
            // with that same count.
            PoiBase[] result = OfflinePoiSearchEngine.searchByXY(keyword, xLo,
                    yLa, xLo.length, poiFilePath);

            List<POI> poiList = null;

            if (result != null && result.length > 0) {
                poiList = new ArrayList<POI>(result.length);

                for (PoiBase poiBase : result) {
                    if (poiBase != null && poiBase instanceof POIObj) {
                        POIObj poiObj = (POIObj) poiBase;
                        poiList.add(OfflineSearchUtil.convertPOIObj(poiObj, dLon, dLat));
                    }
                }

                if (sortType == 1) {
                    Collections.sort(poiList, new Comparator<POI>() {
                        @Override
                        public int compare(POI o1, POI o2) {
                            return o1.getDistance() - o2.getDistance();
                        }
                    });
                }

                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.SUCCESS, poiList);
                }
            } else {
                if (response != null && ! isCancel) {
                    response.onPoiQuery(EnumPoiResponseType.FAIL, null);
                }
            }
        } finally {
            lock.unlock();
            Logger2.log("OfflinePoiImpl", "alongWayQueryByName lock.unlock(),id={?},lockCount={?}", lock,--lockCount);
        }

    }

    /**
     * Sets the flag before asking the native engine to stop, so a query that returns from its
     * native call after this sees the cancellation and skips its callback.
     */
    @Override
    public boolean cancelQuery() {
        isCancel = true;
        return OfflinePoiSearchEngine.dealPOIEngineSearchCancel();
    }

    /**
     * Maps an area code to a data file path under mDataPath, falling back to a truncated code when
     * the exact one has no file name, and reinitializes the native engine when that file is not
     * present. Callers hold the lock while calling it.
     */
    private String initEngine(int adcode) {
        String poiFilePath = "";
        MapInterfaceFactory mapInterfaceFactory = MapInterfaceFactory.getInstance();

        String localPoiDataPath = null;
        OfflineManager offlineManager = mapInterfaceFactory != null ? mapInterfaceFactory.getOfflineManager() : null;
        if (offlineManager != null) {
            if (adcode == 630200) {// 630200 uses the data file of 632100
                localPoiDataPath = offlineManager.adcodeToPinyin(632100);
            } else {
                localPoiDataPath = offlineManager.adcodeToPinyin(adcode);
            }
            // fall back to the province or city level code
            if (localPoiDataPath == null) {
                if (AdCodeUtil.isProvinceCode(adcode)) {
                    // Integer division truncates, e.g. 123456 becomes 120000 on this branch and
                    // 123400 on the other.
                    adcode = adcode / 10000 * 10000;
                } else {
                    adcode = adcode / 100 * 100;
                }
                localPoiDataPath = offlineManager.adcodeToPinyin(adcode);
            }
        }

        if (!TextUtils.isEmpty(localPoiDataPath)) {
            // Plain concatenation, so mDataPath must end with a path separator for this to name a
            // file inside that directory.
            poiFilePath = mDataPath + localPoiDataPath + ".a";
        }

        // An empty poiFilePath names no existing file, so the reinitialization below also runs
        // when no file name was found.
        File file = new File(poiFilePath);
        if (!file.exists() || !file.isFile()) {
            if (!TextUtils.isEmpty(localPoiDataPath) ) {
                String poiPath = OfflineDataFileUtil.getCurrentOfflineDataStorage(mContext);
                poiPath = OfflineDownloadUtil.getPOIV4Dir(poiPath);
                File poiIdxfile = new File(poiPath,
                        localPoiDataPath + ".a");
                // Built by concatenation while the sibling file uses File(parent, child), so
                // poiPath must end with a separator for both to sit in the same directory.
                String poiIdxfilePath = poiPath + "poiidx.a";
                File poiIdx = new File(poiIdxfilePath);
                if (poiIdxfile.exists() && poiIdxfile.isFile() && poiIdx.exists()
                        && poiIdx.isFile()) {
                    // Both the city file and the index file exist in current storage, so the
                    // engine is reinitialized with that index; otherwise it falls back to init
                    // with null.
                    OfflinePoiSearchEngine.dealPOIEngineinit(poiIdxfilePath);
                } else {
                    OfflinePoiSearchEngine.dealPOIEngineinit(null);
                }
            } else {
                OfflinePoiSearchEngine.dealPOIEngineinit(null);
            }
        }
        // Returns the built path whether or not the file exists; callers treat only an empty
        // string as failure.
        return poiFilePath;
    }
}
