package com.autonavi.amapauto.protocol.data.search;

/**
 * A search response in the JSON form of the navigation side: its "poiResult" object.
 */
public class SearchResponseData {
    public SearchPoiResult poiResult;

    @Override
    public String toString() {
        return "SearchResponseData{poiResult=" + poiResult + "}";
    }
}
