/*
 * Mirrors the server's JSON reply for the road-enlargement list and converts it into the
 * CityInfoSet model. result2CityInfoSet maps provinces, cities and nationwide to provinceList,
 * popularList and basisCity. convertToCityInfo maps one city and resets its state to 0.
 */
package com.autonavi.minimap.offline.roadenlarge.model;

import com.autonavi.minimap.offline.base.model.BaseBean;
import com.autonavi.minimap.offline.base.model.Obj4DownloadUrlInfo;

import java.util.ArrayList;

import unnamed.Logger2;

public class Result extends BaseBean {
    public String code;
    public String result;
    public String message;
    public String timestamp;
    public String version;
    public Info info;

    static class Info extends BaseBean {
        public String version;
        public Data data;
    }

    static class Data extends BaseBean {
        public ArrayList<City> provinces = new ArrayList<City>();
        public ArrayList<City> cities = new ArrayList<City>();
        public City nationwide = new City();
    }

    static class City extends BaseBean {
        public int adcode;
        public String areacode;
        public String name;
        public String pinyin;
        public String jianpin;
        public int version;
        public int size;
        public String durl;
    }

    /**
     * Returns null for a null result, or when mapping throws, for example because result.result or
     * info is null. If result.result is not "true", returns an empty set whose version and
     * basisCity are null.
     */
    static public CityInfoSet result2CityInfoSet(Result result) {
        CityInfoSet citySet;
        if (result == null) {
            citySet = null;
        } else {
            citySet = new CityInfoSet();
            if (result != null) {
                try {
                    // An exact string match; any other value, such as "false" or "TRUE", skips the
                    // mapping.
                    if (result.result.equals("true")) {
                        Info newInfo = result.info;
                        citySet.version = newInfo.version;
                        Data newInfoData = newInfo.data;
                        ArrayList<CityInfo> provinceList = new ArrayList<CityInfo>();
                        for (City item : newInfoData.provinces) {
                            provinceList.add(convertToCityInfo(item));
                        }
                        citySet.provinceList = provinceList;
                        // The nationwide entry becomes basisCity, which is what CityInfoSet.merge
                        // and getDownloadList handle first.
                        citySet.basisCity = convertToCityInfo(newInfoData.nationwide);

                        ArrayList<CityInfo> popularList = new ArrayList<CityInfo>();
                        for (City item : newInfoData.cities) {
                            popularList.add(convertToCityInfo(item));
                        }
                        citySet.popularList = popularList;
                    }
                } catch (Exception e) {
                    citySet = null;
                    Logger2.log("Parse RoadEnlarge Json Fail!!");
                }
            }
        }
        return citySet;

    }

    static public CityInfo convertToCityInfo(City municipalItem) {
        CityInfo cityData;
        if (municipalItem == null) {
            cityData = null;
        } else {
            cityData = new CityInfo();
            cityData.adCode = municipalItem.adcode;
            cityData.areaCode = municipalItem.areacode;
            cityData.jianPin = municipalItem.jianpin;
            cityData.pinYin = municipalItem.pinyin;
            cityData.name = municipalItem.name;
            // The server sends one size, so it fills both zipSize and realSize.
            cityData.zipSize = municipalItem.size;
            cityData.realSize = municipalItem.size;
            cityData.version = municipalItem.version;
            cityData.downloadUrl = municipalItem.durl;
            // Each converted entry starts with downloadType 4 and state 0. setLocalFileSize then
            // fills its local size data from the superclass.
            cityData.downloadType = 4;
            cityData.state = 0;
            Obj4DownloadUrlInfo.setLocalFileSize(cityData);
        }

        return cityData;
    }
}
