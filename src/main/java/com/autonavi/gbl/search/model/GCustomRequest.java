package com.autonavi.gbl.search.model;

/**
 * The custom query strings of a search: one for the offline engine, one for the online service.
 */
public class GCustomRequest {
    private String offlineRequest;
    private String onlineRequest;

    public GCustomRequest() {
    }

    public GCustomRequest(String offlineRequest, String onlineRequest) {
        this.offlineRequest = offlineRequest;
        this.onlineRequest = onlineRequest;
    }

    public String getOfflineRequest() {
        return offlineRequest;
    }

    public void setOfflineRequest(String offlineRequest) {
        this.offlineRequest = offlineRequest;
    }

    public String getOnlineRequest() {
        return onlineRequest;
    }

    public void setOnlineRequest(String onlineRequest) {
        this.onlineRequest = onlineRequest;
    }
}
