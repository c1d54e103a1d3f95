package com.autonavi.service.module.search.model.result.searchresult.searchresulttype;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

/**
 * The location a search resolved to, with the POIs found there.
 */
public class LocationInfo {
    public ArrayList<POI> POIList = new ArrayList<POI>();
}
