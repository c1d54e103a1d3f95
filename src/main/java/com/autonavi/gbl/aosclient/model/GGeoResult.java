/*
 * One geocoding match: place names from country down to district, a precision level, the full
 * formatted address and a double coordinate pair. Strings start empty and the coordinates at 0,0,
 * so an unfilled match shows position 0,0 rather than null.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:地址解析结果
 */
public class GGeoResult {
    /* 区 */
    public String district;
    /* 地址精准程度级别 */
    public String level;
    /* 国家 */
    public String country;
    /* 省 */
    public String region;
    /* 城市name */
    public String cityname;
    /* 完整地址name */
    public String formattedaddress;
    /* 经度 */
    public double longitude;
    /* 纬度 */
    public double latitude;
    public GGeoResult(){
        district = "";
        level = "";
        country = "";
        region = "";
        cityname = "";
        formattedaddress = "";
        longitude = 0;
        latitude = 0;
    }
}
