package com.autonavi.service.module.search.model.result.searchresult.searchresulttype;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.List;

/**
 * The parking data of a car park POI: how its shape is given ("geometry": "1" or "5" entrances and
 * exits, "3" the outline), its entrances and exits, and the points of its outline.
 */
public class ParkInfo {
    private String geometry = "";
    private List<POI> inoutInfo = new ArrayList<POI>();
    private List<GeoPoint> points = new ArrayList<GeoPoint>();

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    /** The entrances and exits of the car park. */
    public List<POI> getInoutInfo() {
        return inoutInfo;
    }

    public void setInoutInfo(List<POI> inoutInfo) {
        this.inoutInfo = inoutInfo;
    }

    /** The outline of the car park. */
    public List<GeoPoint> getPoints() {
        return points;
    }

    public void setPoints(List<GeoPoint> points) {
        this.points = points;
    }
}
