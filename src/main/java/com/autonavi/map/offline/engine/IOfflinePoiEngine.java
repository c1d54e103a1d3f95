package com.autonavi.map.offline.engine;

import android.content.Context;

import com.autonavi.common.model.POI;

import java.util.List;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepName;

/**
 * Offline POI search engine. Query methods return nothing; results arrive through the
 * OfflinePoiQueryResponse passed in, tagged SUCCESS, FAIL or ERROR.
 */
public interface IOfflinePoiEngine {
    public static final String POIEXTRA_SRCTYPE_KEY = "SrcType";
    public static final String POIEXTRA_SRCTYPE_VALUE = "nativepoi";
    public static final int SORTORDER_TYPE_DEFAULT = 0;
    public static final int SORTORDER_TYPE_DISTANCE = 1;

    public enum EnumPoiResponseType {
        SUCCESS,
        FAIL,
        ERROR
    }

    /**
     * The ProGuard keep annotations preserve this interface's name and member names through
     * shrinking, so anything binding to them by name still resolves.
     */
    @KeepClassMembers
    @KeepName
    public interface OfflinePoiQueryResponse {
        void onPoiQuery(EnumPoiResponseType enumPoiResponseType, List<POI> list);
    }

    void alongWayQueryByName(String str, int i, double d, double d2, int i2, int i3, int i4, float[] fArr, float[] fArr2, OfflinePoiQueryResponse offlinePoiQueryResponse);

    boolean cancelQuery();

    boolean delAreaDirData(int i);

    String getDataVersion(int i, String str);

    String getEngineVersion();

    String getPoiIndexVersion();

    int getTypeIdByName(String str);

    boolean initialize(Context context, String str);

    boolean initialize(Context context, String str, String str2);

    boolean isExistByAdCode(int i);

    boolean isPoiIndexDataExists();

    void preSearch(String str, int i, double d, double d2, int i2, int i3, int i4, OfflinePoiQueryResponse offlinePoiQueryResponse);

    void queryByAround(String str, double d, double d2, int i, int i2, int i3, int i4, OfflinePoiQueryResponse offlinePoiQueryResponse);

    void queryByName(int i, double d, double d2, int i2, int i3, int i4, OfflinePoiQueryResponse offlinePoiQueryResponse);

    void queryByName(String str, int i, double d, double d2, int i2, int i3, int i4, OfflinePoiQueryResponse offlinePoiQueryResponse);

    void queryByPoiid(String str, String str2, int i, double d, double d2, int i2, int i3, OfflinePoiQueryResponse offlinePoiQueryResponse);

    void terminate();
}
