/*
 * Holds the road-enlargement catalog: a version, a nationwide basisCity, and popular and province
 * lists of CityInfo, serialized by Gson under numeric names. merge reconciles a freshly fetched
 * set into this one by adCode. It keeps matching objects, updated in place, drops entries that
 * have vanished and appends new ones. The query methods filter entries on CityInfo.state: non-zero
 * for the download list, 64 for the update list.
 */
package com.autonavi.minimap.offline.roadenlarge.model;

import com.autonavi.minimap.offline.base.model.BaseBean;
import com.autonavi.minimap.offline.base.model.Obj4DownloadUrlInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityInfoSet extends BaseBean {
    public static final int ID_version_time_int = 1;
    @Expose@SerializedName("1")public String version;
    public static final int ID_type_string = 71;
    @Expose@SerializedName("71")public String type;
    public static final int ID_city_list_desc = 101;
    @Expose@SerializedName("101")public ArrayList<CityInfo> popularList = new ArrayList<CityInfo>();
    public static final int ID_province_list_desc = 102;
    @Expose@SerializedName("102")public ArrayList<CityInfo> provinceList = new ArrayList<CityInfo>();
    public static final int ID_basis_city_int = 121;
    @Expose@SerializedName("121")public CityInfo basisCity;

    public void merge(CityInfoSet newEnlargeCitySet) {
        if (newEnlargeCitySet != null) {
            // basisCity must be non-null here. A null incoming basisCity is ignored by
            // CityInfo.merge.
            basisCity.merge(newEnlargeCitySet.basisCity);
            // Removal runs before addition. removeCity merges matching entries and drops those
            // absent from the new list, then addNewCity appends adCodes still missing. Old [A,B]
            // merged with new [B,C] gives [B merged, C].
            removeCity(popularList, newEnlargeCitySet.popularList);
            removeCity(provinceList, newEnlargeCitySet.provinceList);
            addNewCity(popularList, newEnlargeCitySet.popularList);
            addNewCity(provinceList, newEnlargeCitySet.provinceList);
            version = newEnlargeCitySet.version;
        }
    }

    /**
     * Appends each entry of list whose adCode is not in mCityVector. Matches are checked against
     * mCityVector as it was before this call, so two entries in list sharing a new adCode are both
     * added.
     */
    public void addNewCity(ArrayList<CityInfo> mCityVector, ArrayList<CityInfo> list) {
        ArrayList<CityInfo> addCityVector = new ArrayList<CityInfo>();
        for (int i = 0; i < list.size(); i++) {
            int haveSame = list.get(i).adCode;
            CityInfo same = null;

            for (CityInfo cityItem : mCityVector) {
                if (cityItem.adCode == haveSame) {
                    same = cityItem;
                }
            }
            if (same == null) {
                addCityVector.add(list.get(i));
            }
        }
        mCityVector.addAll(addCityVector);
    }

    /**
     * Walks old. An entry whose adCode appears in now is merged with the last match in now; the
     * others are collected and removed after the loop, so old is not changed while it is being
     * iterated.
     */
    public void removeCity(ArrayList<CityInfo> old, ArrayList<CityInfo> now) {
        ArrayList<CityInfo> removeCityVector = new ArrayList<CityInfo>();
        int listlen = old.size();
        for (int i = 0; i < listlen; i++) {
            CityInfo temp = old.get(i);
            int haveSame = temp.adCode;

            CityInfo same = null;
            for (CityInfo cityItem : now) {
                if (cityItem.adCode == haveSame) {
                    same = cityItem;
                }
            }
            if (same == null) {
                removeCityVector.add(temp);
            } else {
                temp.merge(same);
            }
        }

        old.removeAll(removeCityVector);
        removeCityVector.clear();
    }

    public ArrayList<CityInfo> getDownloadList() {
        ArrayList<CityInfo> downloadVector = new ArrayList<CityInfo>();
        // The result lists basisCity first, then popular entries, then province entries, each with
        // a non-zero state.
        if (basisCity.state != 0)
            downloadVector.add(basisCity);

        findDownloadCity(downloadVector, popularList);
        findDownloadCity(downloadVector, provinceList);
        return downloadVector;
    }

    public void findDownloadCity(ArrayList<CityInfo> downloadVector,
                          ArrayList<CityInfo> mCityVector) {
        CityInfo city;
        for (int i = 0; i < mCityVector.size(); i++) {
            city = mCityVector.get(i);
            if (null != city && city.state != 0) {
                downloadVector.add(city);
            }
        }
    }

    public ArrayList<CityInfo> getUpdateList() {
        ArrayList<CityInfo> updateDatalist = new ArrayList<CityInfo>();
        ArrayList<CityInfo> popularCities = popularList;

        // 64 is the state CityInfo.merge sets when a newer version reaches an entry in state 4.
        if (basisCity.state == 64)
            updateDatalist.add(basisCity);
        for (int i = 0; i < popularCities.size(); i++) {
            CityInfo temmapdata = popularCities.get(i);
            if (null != temmapdata) {
                if (temmapdata.state == 64) {
                    updateDatalist.add(temmapdata);
                }
            }
        }

        ArrayList<CityInfo> provinceCities = provinceList;
        for (int i = 0; i < provinceCities.size(); i++) {
            CityInfo temmapdata = provinceCities.get(i);
            if (null != temmapdata) {
                if (temmapdata.state == 64) {
                    updateDatalist.add(temmapdata);
                }
            }
        }
        return updateDatalist;
    }

    public List<CityInfo> getAllCities() {
        List<CityInfo> list = new ArrayList<CityInfo>();
        // basisCity is added as is, even when it is null.
        list.add(basisCity);
        list.addAll(popularList);
        list.addAll(provinceList);
        return list;
    }

    @Deprecated
    public void resetAll() {
        CityInfo mapData;
        // Province entries get setFilePath before their zip data is removed; popular entries do
        // not. basisCity is left untouched.
        if (null != provinceList) {
            for (int i = 0; i < provinceList.size(); i++) {
                mapData = provinceList.get(i);
                if ((null != mapData) && (mapData.state != 0)) {
                    Obj4DownloadUrlInfo.setFilePath(mapData);
                    mapData.removeZipFileData(true);
                    mapData.state = 0;
                }
            }
        }
        if (null != popularList) {
            for (int i = 0; i < popularList.size(); i++) {
                mapData = popularList.get(i);
                if ((null != mapData) && (mapData.state != 0)) {
                    mapData.removeZipFileData(true);
                    mapData.state = 0;
                }
            }
        }

    }
}
