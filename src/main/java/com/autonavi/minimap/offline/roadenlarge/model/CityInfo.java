/*
 * One downloadable road-enlargement region, serialized by Gson under numeric field names, on top
 * of the download data in Obj4DownloadUrlInfo. merge copies a newer entry's data into this object.
 */
package com.autonavi.minimap.offline.roadenlarge.model;

import android.view.View;

import com.autonavi.minimap.offline.base.model.Obj4DownloadUrlInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

public class CityInfo extends Obj4DownloadUrlInfo {
    public static final int ID_adcode_int = 1;
    @Expose@SerializedName("1")public int adCode;
    public static final int ID_name_string = 71;
    @Expose@SerializedName("71")public String name;
    public static final int ID_name_pinyin_string = 72;
    @Expose@SerializedName("72")public String pinYin;
    public static final int ID_name_jp_string = 73;
    @Expose@SerializedName("73")public String jianPin;
    public static final int ID_areacode_string = 74;
    @Expose@SerializedName("74")public String areaCode;


    /**
     * transient, so Gson skips it. A WeakReference, so holding the view here does not keep it from
     * being collected.
     */
    public transient WeakReference<View> m_oViewL = null;

    public void merge(CityInfo info) {
        if (null != info) {
            // Updates only when compare ranks this entry above the incoming one; otherwise both
            // the data and the state stay as they are.
            if (compare(this, info) > 0) {
                name = info.name;
                pinYin = info.pinYin;
                jianPin = info.jianPin;
                adCode = info.adCode;
                areaCode = info.areaCode;
                // A state of 4 becomes 64, the state that CityInfoSet.getUpdateList collects. Any
                // other state takes the incoming state and drops the local zip data.
                if (state == 4) {
                    state = 64;
                } else {
                    state = info.state;
                    removeZipFileData(true);
                }
                version = info.version;
                zipSize = info.zipSize;
                downloadType = info.downloadType;
                realSize = info.realSize;
                downloadUrl = info.downloadUrl;
            }
        }
    }
}
