/*
 * Declares an offline POI search engine, covering setup through initialize and terminate, queries
 * by keyword, around a point, along a route and by POI id, cancelQuery, and checks on installed
 * area data and versions. Query methods return nothing and report through an
 * OfflinePoiQueryResponse, which receives an EnumPoiResponseType status together with a list of
 * POI.
 */
package com.autonavi.map.offline.engine;

import android.content.Context;

import com.autonavi.common.model.POI;

import java.util.List;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepName;

public interface IOfflinePoiEngine {
    /**
     * A key and value pair for a POI extra that names the POI's source type.
     */
    public static final String POIEXTRA_SRCTYPE_KEY = "SrcType";
    public static final String POIEXTRA_SRCTYPE_VALUE = "nativepoi";
    /**
     * Named sort order codes; the query methods take the sort order as a plain int sortType.
     */
    public static final int SORTORDER_TYPE_DEFAULT = 0;
    public static final int SORTORDER_TYPE_DISTANCE = 1;

    public enum EnumPoiResponseType {
        SUCCESS,
        FAIL,
        ERROR
    }

    /**
     * ProGuard keeps this callback's name and members, so lookups by name still match after
     * shrinking.
     */
    @KeepClassMembers
    @KeepName
    public interface OfflinePoiQueryResponse {
        void onPoiQuery(EnumPoiResponseType enumPoiResponseType, List<POI> list);
    }

    /**
     * xLo and yLa are passed as float arrays alongside the usual keyword, area, position and
     * paging values.
     */
    void alongWayQueryByName(String keyword, int adCode, double dLon, double dLat, int pageCount, int totalSize, int sortType, float[] xLo, float[] yLa, OfflinePoiQueryResponse response);

    boolean cancelQuery();

    boolean delAreaDirData(int adCode);

    String getDataVersion(int adcode, String year);

    String getEngineVersion();

    String getPoiIndexVersion();

    int getTypeIdByName(String name);

    boolean initialize(Context context, String destPath);

    boolean initialize(Context context, String destPath, String destsoPath);

    boolean isExistByAdCode(int adCode);

    boolean isPoiIndexDataExists();

    void preSearch(String keyword, int adCode, double dLon, double dLat, int pageCount, int totalSize, int sortType, OfflinePoiQueryResponse response);

    void queryByAround(String keyword, double dLon, double dLat, int adCode, int pageCount, int totalSize, int sortType, OfflinePoiQueryResponse response);

    void queryByName(int adCode, double dLon, double dLat, int pageCount, int totalSize, int sortType, OfflinePoiQueryResponse response);

    void queryByName(String keyword, int adCode, double dLon, double dLat, int pageCount, int totalSize, int sortType, OfflinePoiQueryResponse response);

    void queryByPoiid(String keyword, String poiID, int adCode, double dLon, double dLat, int totalSize, int sortType, OfflinePoiQueryResponse response);

    void terminate();
}
