package com.autonavi.amapauto.jni.protocol.data;

/**
 * Administrative area of a position, as the navigation side answers an area request: province,
 * city, district, country and the area (adcode) code.
 */
public class AreaInfoData extends ALResponeData {
    public String provice;
    public String city;
    public String district;
    public String country;
    public String areaCode;

    @Override
    public String toString() {
        return "AreaInfoData{provice=" + provice + ", city=" + city + ", district=" + district + ", country="
                + country + ", areaCode=" + areaCode + ", requestALId=" + requestALId + ", resultCode=" + resultCode + '}';
    }
}
