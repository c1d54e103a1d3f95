/*
 * Wraps the offline POI search engine for map search screens: it prepares a keyword, area code and
 * center point, runs queries on a background executor, and converts engine results into SearchPOI
 * and tip items. Constructors and setSearchParam initialise the shared engine on the POI directory
 * of the current offline storage. isCanUse or checkOfflineSearchPoi fetches the engine instance,
 * and checkOfflineSearchPoi also resolves the keyword, area code and projected center into the
 * fields that the search methods read. Each search method reports FAIL to the listener at once
 * when those fields are missing; otherwise it queues a task that skips the query once
 * isCancelOffline has been set by the progress dialog's cancel. Static helpers page result lists
 * and convert POIs.
 */
package com.autonavi.minimap.offline;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.autonavi.adcode.AdCodeMonitor;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.utils.MapUtil;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.map.offline.engine.IOfflinePoiEngine.EnumPoiResponseType;
import com.autonavi.map.offline.engine.IOfflinePoiEngine.OfflinePoiQueryResponse;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.DPoint;
import com.autonavi.minimap.map.VirtualEarthProjection;
import com.autonavi.minimap.offline.engine.OfflinePoiQueryMgr;
import com.autonavi.minimap.offline.util.OfflineDataFileUtil;
import com.autonavi.minimap.offline.util.OfflineDownloadUtil;
import com.autonavi.offlinepoisearchengine.POIObj;
import com.autonavi.plugin.PluginManager;
import com.autonavi.server.data.SearchPOI;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoAsyncExecutor;
import unnamed.Logger2;
import unnamed.SearchTipItem;

public class OfflineSearchUtil {
    public static long startTime = 0;
    /**
     * Result cap for the keyword, poiid and along-way searches that take no explicit count.
     */
    private static final int DEFAULT_OFFLINE_SEARCH_MAXCOUNT = 100;
    private String strKeyword;
    private int nAdCode;
    private DPoint point;
    private String longitude;
    private String latitude;
    /**
     * Area code held as a decimal string; checkOfflineSearchPoi parses it, and a non-numeric value
     * falls back to the center's area code.
     */
    private String city;
    private ProgressDlg progressDlg;

    private NodeFragment mFragment;
    /**
     * Set by the dialog's cancel listener and cleared only by checkOfflineSearchPoi; queued search
     * tasks read it before querying.
     */
    private boolean isCancelOffline = false;
    /**
     * Stays null until isCanUse or checkOfflineSearchPoi fetches it, so one of them must run
     * before any search task executes.
     */
    private IOfflinePoiEngine offlinePoiEngine = null;
    /**
     * When non-empty, offlineSearch(listener) queries by this id instead of by name.
     */
    private String poiid;

    public OfflineSearchUtil(NodeFragment fragment, String city,
            String longitude, String latitude) {
        this.mFragment = fragment;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        // Engine setup needs a Context, so a null fragment skips it and leaves initialisation to a
        // later call.
        if (this.mFragment != null) {
            OfflinePoiQueryMgr.getInstance().initPoiEngine(this.mFragment.getContext(),
                    OfflineDownloadUtil.getPOIDir(OfflineDataFileUtil.getCurrentOfflineDataStorage(this.mFragment.getContext())));
        }
    }

    public OfflineSearchUtil(NodeFragment fragment, String city,
                             String longitude, String latitude, String poiid) {
        this.mFragment = fragment;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        this.poiid = poiid;
        if (this.mFragment != null) {
            OfflinePoiQueryMgr.getInstance().initPoiEngine(this.mFragment.getContext(),
                    OfflineDownloadUtil.getPOIDir(OfflineDataFileUtil.getCurrentOfflineDataStorage(this.mFragment.getContext())));
        }
    }

    public OfflineSearchUtil(Context context, int nAdCodeStr,
                             String longitude, String latitude, String strKeyword) {
        this.nAdCode = nAdCodeStr;
        this.longitude = longitude;
        this.latitude = latitude;
        this.strKeyword = strKeyword;
        // Stores the keyword and area code directly, so the keyword overload of offlineSearch can
        // run without checkOfflineSearchPoi; no fragment is kept, so the dialog methods cannot be
        // used with this instance.
        OfflinePoiQueryMgr.getInstance().initPoiEngine(context,
                OfflineDownloadUtil.getPOIDir(OfflineDataFileUtil.getCurrentOfflineDataStorage(context)));
    }

    /**
     * Replaces all location parameters and re-initialises the engine, letting one instance be
     * reused for a new search.
     */
    public void setSearchParam(NodeFragment fragment,String city,String longitude,String latitude,String poiid){
        this.mFragment = fragment;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        this.poiid = poiid;
        if (this.mFragment != null) {
            OfflinePoiQueryMgr.getInstance().initPoiEngine(this.mFragment.getContext(),
                    OfflineDownloadUtil.getPOIDir(OfflineDataFileUtil.getCurrentOfflineDataStorage(this.mFragment.getContext())));
        }

    }



    /**
     * Returns 1-based page pageNum of ten items, or null for an empty list or an out-of-range
     * page. Example: 23 items give pageCount (23+9)/10 = 3; page 3 has fromIndex 20 and toIndex
     * 29, clamped to 22, so size 3.
     */
    public static ArrayList<POI> getPoiResults(List<POI> mPoiResults, int pageNum) {
        ArrayList<POI> results = null;
        if (mPoiResults == null || mPoiResults.size() == 0) {
            return results;
        }
        int pageSize = 10;
        int num = mPoiResults.size();
        int pageCount = (num + pageSize - 1) / pageSize;
        if (pageNum <= 0 || pageNum > pageCount) {
            return results;
        }
        int fromIndex = (pageNum - 1) * pageSize;
        if (fromIndex >= num) {
            return results;
        }
        int toIndex = fromIndex + pageSize - 1;
        if (toIndex > num - 1) {
            toIndex = num - 1;
        }
        int size = toIndex - fromIndex + 1;
        results = new ArrayList();
        for (int i = 0; i < size; i++) {
            POI poi = mPoiResults.get(fromIndex + i);
            results.add(poi);
        }
        return results;
    }

    /**
     * Returns a constant false.
     */
    public static boolean isForceOfflineSearch() {
        return false;
    }

    /**
     * 将离线搜索结果poi，转换为SearchTipItem
     * @param poiResult 离线poi结果item
     * @return SearchTipItem对象
     */
    public static SearchTipItem poiConvertTipItem(POI poiResult) {
        if (poiResult == null) {
            return null;
        }

        // Reads every field through the SearchPOI view of the result; a missing address becomes an
        // empty string rather than null.
        SearchPOI offInfoData = (SearchPOI) poiResult.as(SearchPOI.class);
        SearchTipItem item = new SearchTipItem();
        item.name = offInfoData.getName();
        if(TextUtils.isEmpty(offInfoData.getAddr())){
            item.addr = "";
        }else{
            item.addr = offInfoData.getAddr();
        }
        item.adcode = poiResult.getAdCode();
        item.longitude = offInfoData.getPoint().getLongitude();
        item.latitude = offInfoData.getPoint().getLatitude();
        item.poiid = offInfoData.getId();
        int nSugLen = offInfoData.getSugLen();
        // Suggestion highlight data is copied only when a length is present; otherwise the item
        // keeps its defaults.
        if (nSugLen > 0) {
            item.sugLen = nSugLen;
            item.sugPos = offInfoData.getSugPos();
        }
        item.setPoi(offInfoData);
        return item;
    }


    /**
     * 将{@link POIObj} 转换成 {@link SearchPOI}
     *
     * @param poiObj             离线元素
     * @param currentLongitude   当前位置经度
     * @param currentLatitude    当前位置纬度
     * @return SearchPOI
     */
    public static SearchPOI convertPOIObj(POIObj poiObj, double currentLongitude, double currentLatitude) {

        SearchPOI searchPOI = (SearchPOI) POIFactory.createPOI(SearchPOI.class);

        // -1 marks an unknown area code, so the POI's area code is left unset.
        if (poiObj.nAdcode != -1) {
            searchPOI.setAdCode(String.valueOf(poiObj.nAdcode));
        }
        // Engine strings may hold the literal text "null"; both that and empty text are treated as
        // absent.
        if (!TextUtils.isEmpty(poiObj.strPID) && !"null".equals(poiObj.strPID)) { //PoiId
            searchPOI.setId(poiObj.strPID);
        }
        //NAME
        if (!TextUtils.isEmpty(poiObj.strName) && !"null".equals(poiObj.strName)) {
            searchPOI.setName(poiObj.strName);
        } else {
            // A POI without a usable name is dropped entirely, and the caller receives null.
            return null;
        }
        if (!TextUtils.isEmpty(poiObj.strAddr) && !"null".equals(poiObj.strAddr)) { //ADDR
            searchPOI.setAddr(poiObj.strAddr);
        }
        if (!TextUtils.isEmpty(poiObj.strTel) && !"null".equals(poiObj.strTel)) { //TEL
            searchPOI.setPhone(poiObj.strTel);
        }

        String type = null;
        //poitype
        if (poiObj.getTyeCode() != null) {
            if (poiObj.getTyeCode().length > 0) {
                type = String.valueOf(poiObj.getTyeCode()[0]);
                if (!TextUtils.isEmpty(type)) {
                    if (type.length() >= 6) {
                        searchPOI.setType(type);
                    } else {
                        searchPOI.setType("0" + type);
                    }
                } else {
                    searchPOI.setType("");
                }
            }
        }
        // The navigation entrance is recorded only when both of its coordinates are positive.
        if (poiObj.nXNavi > 0&&poiObj.nYNavi>0) {
            ArrayList<GeoPoint> entranceList = new ArrayList<GeoPoint>();
            entranceList.add(new GeoPoint(poiObj.nXNavi,poiObj.nYNavi));
            searchPOI.setEntranceList(entranceList);
        }

        // Distance is measured from CC.getLatestPosition and truncated to whole units.
        GeoPoint p = CC.getLatestPosition();
        int distance = (int) getDistance(p.getLongitude(), p.getLatitude(), poiObj.dLon, poiObj.dLat);
        //距离
        searchPOI.setDistance(distance);

        //坐标信息
        searchPOI.getPoint().setLonLat(poiObj.dLon, poiObj.dLat);
        // Marks the POI as coming from the offline engine.
        searchPOI.getPoiExtra().put("SrcType", "nativepoi");

        if (poiObj.nAdcode != -1) {
            searchPOI.setAdCode(String.valueOf(poiObj.nAdcode));
        }
        List<String> names = poiObj.getTypeName();
        if (names != null && names.size() > 0 && !TextUtils.isEmpty(names.get(0))) {
            searchPOI.setTypeName(names.get(0));
        }

        Logger2.log("OfflinePoiImpl", "convertPOIObj nSugPos={?},nSugLen={?}",
                new Object[]{Integer.valueOf(poiObj.nSugPos), Integer.valueOf(poiObj.nSugLen)});
        // Highlight position is kept only with a positive length, mirroring poiConvertTipItem.
        if(poiObj.nSugLen > 0){
            searchPOI.setSugPos(poiObj.nSugPos);
            searchPOI.setSugLen(poiObj.nSugLen);
        }

        return searchPOI;
    }

    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        // MapUtil takes each point as (latitude, longitude)
        return MapUtil.getDistance(lat1, lon1, lat2, lon2);
    }

    /**
     * 以当前地图为位置 发起搜索
     *
     * @param p
     * @param nAdCode
     */
    public void offlineSearch(final GeoPoint p, final int nAdCode, final OfflinePoiQueryResponse querylistener) {

        // Converts the map pixel coordinates at level 20 to the coordinate pair the engine takes;
        // this overload searches without a keyword, with 20 in the slot where the next overload
        // passes maxCout.
        this.point = VirtualEarthProjection.PixelsToLatLong(p.x, p.y, 20);
        this.nAdCode = nAdCode;
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isCancelOffline) {
                    offlinePoiEngine.queryByName(OfflineSearchUtil.this.nAdCode, point.x, point.y, -1, 20, 0, querylistener);
                }
            }
        });
    }

    /**
     * Unlike the overload above, it sends strKeyword, which is set only by the Context constructor
     * or checkOfflineSearchPoi.
     */
    public void offlineSearch(final GeoPoint p, final int nAdCode, final int maxCout, final OfflinePoiQueryResponse querylistener) {

        this.point = VirtualEarthProjection.PixelsToLatLong(p.x, p.y, 20);
        this.nAdCode = nAdCode;
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isCancelOffline) {
                    offlinePoiEngine.queryByName(strKeyword, OfflineSearchUtil.this.nAdCode, point.x, point.y, -1, maxCout, 0, querylistener);
                }
            }
        });
    }


    /**
     * Only rewrites the coordinate strings; the search point changes when checkOfflineSearchPoi
     * runs again.
     */
    public void updateByCurrentLocation(GeoPoint p) {
        longitude = String.valueOf(p.getLongitude());
        latitude = String.valueOf(p.getLatitude());
    }

    /**
     * Fetches the engine lazily and caches it for later searches.
     */
    public boolean isCanUse() {
        if(offlinePoiEngine == null) {
            offlinePoiEngine = OfflinePoiQueryMgr.getInstance().getOfflineEngine();
        }
        return offlinePoiEngine != null ? true : false;
    }


    public void offlineSearch(final OfflinePoiQueryResponse querylistener) {
        // keyword, area code and point come from checkOfflineSearchPoi; when any is missing, FAIL
        // is delivered on the calling thread and nothing is queued.
        if (TextUtils.isEmpty(strKeyword) || nAdCode <= 0 || this.point == null) {
            if (querylistener != null) {
                querylistener.onPoiQuery(EnumPoiResponseType.FAIL, null);
            }
            return;
        }

        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Cancellation between queueing and execution skips the query, and the listener
                // then gets no callback.
                if (!isCancelOffline ) {
                    if(TextUtils.isEmpty(poiid))
                        offlinePoiEngine.queryByName(strKeyword, nAdCode, point.x, point.y, -1, DEFAULT_OFFLINE_SEARCH_MAXCOUNT, 0, querylistener);
                    else
                        offlinePoiEngine.queryByPoiid(strKeyword,poiid, nAdCode, point.x, point.y,DEFAULT_OFFLINE_SEARCH_MAXCOUNT, 0, querylistener);
                }
            }
        });
    }

    /**
     * Same preconditions as offlineSearch, but calls the engine's preSearch with totalsize as the
     * result count.
     */
    public void offlinePreSearch(final OfflinePoiQueryResponse querylistener, final int totalsize) {
        if (TextUtils.isEmpty(strKeyword) || nAdCode <= 0 || this.point == null) {
            if (querylistener != null) {
                querylistener.onPoiQuery(EnumPoiResponseType.FAIL, null);
            }
            return;
        }
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isCancelOffline) {
                    offlinePoiEngine.preSearch(strKeyword, nAdCode, point.x, point.y, -1, totalsize, 0, querylistener);
                }
            }
        });
    }

    /**
     * Name query with a caller-chosen count instead of DEFAULT_OFFLINE_SEARCH_MAXCOUNT.
     */
    public void offlineSearch(final OfflinePoiQueryResponse querylistener, final int totalsize) {
        if (TextUtils.isEmpty(strKeyword) || nAdCode <= 0 || this.point == null) {
            if (querylistener != null) {
                querylistener.onPoiQuery(EnumPoiResponseType.FAIL, null);
            }
            return;
        }
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isCancelOffline) {
                    offlinePoiEngine.queryByName(strKeyword, nAdCode, point.x, point.y, -1, totalsize, 0, querylistener);
                }
            }
        });
    }

    /**
     * Stops only the engine's current query; isCancelOffline is left unchanged, so tasks not yet
     * started still query.
     */
    public void cancelQuery(){
        if(offlinePoiEngine != null) {
            offlinePoiEngine.cancelQuery();
        }

    }

    /**
     * Both coordinate arrays are required along with the usual keyword, area code and point; a
     * null array reports FAIL at once.
     */
    public void alongWayOfflineSearch(final OfflinePoiQueryResponse querylistener, final float[] longitude, final float[] latitude) {
        if (TextUtils.isEmpty(strKeyword) || nAdCode <= 0 || this.point == null) {
            if (querylistener != null) {
                querylistener.onPoiQuery(EnumPoiResponseType.FAIL, null);
            }
            return;
        }
        if (longitude == null || latitude == null) {
            if (querylistener != null) {
                querylistener.onPoiQuery(EnumPoiResponseType.FAIL, null);
            }
            return;
        }
        AutoAsyncExecutor.execute(new Runnable() {

            @Override
            public void run() {
                if (!isCancelOffline) {
                    offlinePoiEngine.alongWayQueryByName(strKeyword, nAdCode, point.x, point.y, -1, DEFAULT_OFFLINE_SEARCH_MAXCOUNT, 0, longitude, latitude, querylistener);
                }
            }
        });
    }

    /**
     * Resolves and stores the keyword, area code and center point for the search methods,
     * returning false when any cannot be found or the search was cancelled. Clearing
     * isCancelOffline first lets a new search run after a cancelled one.
     */
    public boolean checkOfflineSearchPoi(String keyword) {
        isCancelOffline = false;
        if (TextUtils.isEmpty(keyword) || mFragment == null) {
            return false;
        }
        if (offlinePoiEngine == null) {
            offlinePoiEngine = OfflinePoiQueryMgr.getInstance().getOfflineEngine();
        }
        if (offlinePoiEngine == null || !offlinePoiEngine.isPoiIndexDataExists()) {
            return false;
        } else {
            // Cancels any running query before the new one; the flag is checked again because the
            // dialog's cancel listener may have set it.
            offlinePoiEngine.cancelQuery();
            if (isCancelOffline) {
                return false;
            }
            int cityCode = -1;
            GeoPoint geoPoint = null;
            // A parse failure leaves cityCode at -1 and geoPoint null. Example: city "abc" throws
            // before the coordinates are parsed, so the map center becomes the point and its area
            // code the city.
            try {
                if (!TextUtils.isEmpty(city)) {
                    cityCode = Integer.parseInt(city);
                } else {
                    cityCode = -1;
                }
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    geoPoint = new GeoPoint(Double.parseDouble(longitude),
                            Double.parseDouble(latitude));
                }
            } catch (NumberFormatException e) {
                CatchExceptionUtil.normalPrintStackTrace(e);
                geoPoint = null;
            }
            // Without usable coordinates the map center is the fallback point.
            if (geoPoint == null && mFragment.getMapView() != null) {
                geoPoint = mFragment.getMapView().getMapCenter();
            }
            GeoPoint center = null;
            // Only when both coordinate fields are null, not merely empty, is the current location
            // considered as the center.
            if (latitude == null && longitude == null) {
                AdCodeMonitor adCode = AdCodeMonitor.getAdCodeInst();
                GeoPoint point = CC.getLatestPosition();
                // use the current location only when it lies in the same area as the chosen point
                if (point != null && geoPoint != null && adCode != null
                        && adCode.getAdcode(point.getLongitude(), point.getLatitude()) == geoPoint.getAdCode()) {
                    center = point;
                } else {
                    center = geoPoint;
                }
            } else {
                center = geoPoint;
            }
            if (center == null) {
                return false;
            }
            // Area code fallback order: parsed city, then the center's area code, then the latest
            // position's; if all are zero or negative, the check fails.
            if (cityCode <= 0) {
                cityCode = center.getAdCode();
            }
            if (cityCode <= 0) {
                cityCode = CC.getLatestPosition().getAdCode();
            }
            if (cityCode <= 0) {
                return false;
            }
            // Projects the center's pixel coordinates at level 20 into the point the engine
            // queries around.
            DPoint point = VirtualEarthProjection.PixelsToLatLong(
                    center.x, center.y, 20);
            // Cancelled once more just before committing, so a cancel during resolution still
            // aborts.
            offlinePoiEngine.cancelQuery();
            if (isCancelOffline) {
                return false;
            }
            // Fields change only on success, so a failed check leaves the previous search
            // parameters intact.
            strKeyword = keyword;
            this.nAdCode = cityCode;
            this.point = point;
            return true;
        }
    }

    /**
     * The dialog is created once and reused; later calls only reset its message and listener. It
     * needs a fragment with an activity.
     */
    public void showOfflineSearchProgressDlg(final String keyword) {
        String dialogContent = PluginManager.getApplication().getResources()
                .getString(R.string.auto_searching);
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(mFragment.getActivity(),
                    dialogContent);
        }
        progressDlg.setMessage(dialogContent);
        // Touches outside the dialog do not cancel the search.
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                // Setting the flag stops queued tasks from starting, and cancelQuery stops one
                // already running.
                isCancelOffline = true;
                if (offlinePoiEngine != null) {
                    offlinePoiEngine.cancelQuery();
                }
            }
        });
        progressDlg.show();
    }

    public void dismissProgressDlg() {
        // Skips dismissal once the fragment is detached or when the dialog was never shown;
        // mFragment must be set.
        if (!mFragment.isDetached() && progressDlg != null
                && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }
}
