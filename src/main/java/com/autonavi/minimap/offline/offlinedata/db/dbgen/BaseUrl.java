package com.autonavi.minimap.offline.offlinedata.db.dbgen;

/**
 * The base addresses the offline map and route packages are downloaded from.
 */
public class BaseUrl {
    private Long id;
    private String mapBaseUrl;
    private String routeBaseUrl;

    public BaseUrl() {
    }

    public BaseUrl(Long id) {
        this.id = id;
    }

    public BaseUrl(Long id, String mapBaseUrl, String routeBaseUrl) {
        this.id = id;
        this.mapBaseUrl = mapBaseUrl;
        this.routeBaseUrl = routeBaseUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMapBaseUrl() {
        return mapBaseUrl;
    }

    public void setMapBaseUrl(String mapBaseUrl) {
        this.mapBaseUrl = mapBaseUrl;
    }

    public String getRouteBaseUrl() {
        return routeBaseUrl;
    }

    public void setRouteBaseUrl(String routeBaseUrl) {
        this.routeBaseUrl = routeBaseUrl;
    }
}
