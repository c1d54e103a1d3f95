package com.autonavi.service.module.search.model.result.searchpoi.searchpoitype;

import com.autonavi.common.model.POI;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The child POIs of a search result POI: the places inside it (childType 2, in poiList) or the
 * stations of it (childType 1, in stationList). A child can itself be of a kind, such as 41 for
 * parking.
 */
public class ChildrenPoiData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int childType;
    public ArrayList<POI> poiList = new ArrayList<POI>();
    public ArrayList<POI> stationList = new ArrayList<POI>();
}
