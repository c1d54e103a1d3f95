package com.autonavi.minimap.offline.offlinedata.db.dbgen;

/**
 * An administrative region of the offline data: its codes (adcode, the deprecated code, the city id), names (name, pinyin, short pinyin) and the sizes of its map, route and POI packages.
 */
public class AdminRegion {
    private Long id;
    private Integer adcode;
    private String name;
    private String pinyin;
    private String pinyinAddr;
    private Long mapPkgSize;
    private Long routePkgSize;
    private Long poiPkgSize;
    private String route_name;
    private String adcode_deprecated;
    private Integer cityId;

    public AdminRegion() {
    }

    public AdminRegion(Long id) {
        this.id = id;
    }

    public AdminRegion(Long id, Integer adcode, String name, String pinyin, String pinyinAddr, Long mapPkgSize, Long routePkgSize, Long poiPkgSize, String route_name, String adcode_deprecated, Integer cityId) {
        this.id = id;
        this.adcode = adcode;
        this.name = name;
        this.pinyin = pinyin;
        this.pinyinAddr = pinyinAddr;
        this.mapPkgSize = mapPkgSize;
        this.routePkgSize = routePkgSize;
        this.poiPkgSize = poiPkgSize;
        this.route_name = route_name;
        this.adcode_deprecated = adcode_deprecated;
        this.cityId = cityId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAdcode() {
        return adcode;
    }

    public void setAdcode(Integer adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinAddr() {
        return pinyinAddr;
    }

    public void setPinyinAddr(String pinyinAddr) {
        this.pinyinAddr = pinyinAddr;
    }

    public Long getMapPkgSize() {
        return mapPkgSize;
    }

    public void setMapPkgSize(Long mapPkgSize) {
        this.mapPkgSize = mapPkgSize;
    }

    public Long getRoutePkgSize() {
        return routePkgSize;
    }

    public void setRoutePkgSize(Long routePkgSize) {
        this.routePkgSize = routePkgSize;
    }

    public Long getPoiPkgSize() {
        return poiPkgSize;
    }

    public void setPoiPkgSize(Long poiPkgSize) {
        this.poiPkgSize = poiPkgSize;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getAdcode_deprecated() {
        return adcode_deprecated;
    }

    public void setAdcode_deprecated(String adcode_deprecated) {
        this.adcode_deprecated = adcode_deprecated;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }
}
