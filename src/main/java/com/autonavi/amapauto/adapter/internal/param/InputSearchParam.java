/*
 * A mutable holder for input-search parameters, whose fields callers read and write directly.
 * reset returns the fields to a starting state so one instance can be reused across searches.
 */
package com.autonavi.amapauto.adapter.internal.param;

import com.autonavi.common.model.GeoPoint;

public class InputSearchParam {
    public String city;
    public GeoPoint geoCenter;
    public GeoPoint geoMyLoc;
    public String keywords;
    public int maxCount = 20;
    public double myLoclat;
    public double myLoclon;
    public int range = 3000;
    public double centerLat;
    public double centerLon;
    public int sortOrder = 0;
    public int searchType;
    public int dev;

    /**
     * After reset, all four coordinate fields read -1.0, both geo points and both strings are
     * null, and maxCount and range return to 20 and 3000.
     */
    public void reset() {
        keywords = null;
        myLoclat = -1.0;
        myLoclon = -1.0;
        dev = 0;
        searchType = 0;
        city = null;
        maxCount = 20;
        range = 3000;
        centerLat = -1.0;
        centerLon = -1.0;
        sortOrder = 0;
        geoMyLoc = null;
        geoCenter = null;
    }
}
