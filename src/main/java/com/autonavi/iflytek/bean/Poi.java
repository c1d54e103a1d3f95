package com.autonavi.iflytek.bean;

/**
 * A POI as the voice assistant exchanges it: names, address, phone numbers, and coordinates as
 * decimal text. Some values are known under two names by different callers (poiId/poiid,
 * poiType/poitype, telephone/tel, poi/poiName); both names reach the same value.
 */
public class Poi {
    private String name;
    private String address;
    private String telephone;
    private String phone;
    private String longitude;
    private String latitude;
    private String naviLon;
    private String naviLat;
    private String entryLongitude;
    private String entryLatitude;
    private String exitLongitude;
    private String exitLatitude;
    private String spCode;
    private String area;
    private String province;
    private String city;
    private String street;
    private String category;
    private String poi;
    private String poiId;
    private String poiType;
    /** Distance from the search centre, in metres. */
    private int distance;
    private int matchLevel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTel(String tel) {
        this.telephone = tel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getNaviLon() {
        return naviLon;
    }

    public void setNaviLon(String naviLon) {
        this.naviLon = naviLon;
    }

    public String getNaviLat() {
        return naviLat;
    }

    public void setNaviLat(String naviLat) {
        this.naviLat = naviLat;
    }

    public String getEntryLongitude() {
        return entryLongitude;
    }

    public void setEntryLongitude(String entryLongitude) {
        this.entryLongitude = entryLongitude;
    }

    public String getEntryLatitude() {
        return entryLatitude;
    }

    public void setEntryLatitude(String entryLatitude) {
        this.entryLatitude = entryLatitude;
    }

    public String getExitLongitude() {
        return exitLongitude;
    }

    public void setExitLongitude(String exitLongitude) {
        this.exitLongitude = exitLongitude;
    }

    public String getExitLatitude() {
        return exitLatitude;
    }

    public void setExitLatitude(String exitLatitude) {
        this.exitLatitude = exitLatitude;
    }

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getPoiName() {
        return poi;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiid() {
        return poiId;
    }

    public void setPoiid(String poiid) {
        this.poiId = poiid;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getPoitype() {
        return poiType;
    }

    public void setPoitype(String poitype) {
        this.poiType = poitype;
    }

    /** Same as setPoiType: the type code of the POI. */
    public void setTypeCode(String typeCode) {
        this.poiType = typeCode;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /** The distance under its short name. */
    public int v() {
        return distance;
    }

    public int getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int matchLevel) {
        this.matchLevel = matchLevel;
    }

    @Override
    public String toString() {
        return "Poi{name=" + name + ", address=" + address + ", longitude=" + longitude
                + ", latitude=" + latitude + ", poiId=" + poiId + ", distance=" + distance + "}";
    }
}
