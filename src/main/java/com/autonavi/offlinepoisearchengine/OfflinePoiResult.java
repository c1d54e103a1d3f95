package com.autonavi.offlinepoisearchengine;

import java.util.List;

/**
 * What one offline search returns: the entries found and how they are ordered (0 keeps the
 * engine's order, any other value asks for ordering by distance).
 */
public class OfflinePoiResult {
    private int type;
    private List<PoiBase> resultList;

    public OfflinePoiResult() {
    }

    public OfflinePoiResult(int type, List<PoiBase> resultList) {
        this.type = type;
        this.resultList = resultList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PoiBase> getResultList() {
        return resultList;
    }

    public void setResultList(List<PoiBase> resultList) {
        this.resultList = resultList;
    }
}
