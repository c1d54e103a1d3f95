package com.autonavi.gbl.biz.model;

import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * A polygon overlay item: its id, the corners of the polygon, the points drawn with it, and
 * whether its rim is drawn.
 */
public class BizPolygonData {
    public String id;
    public Coord3DDouble[] polygonInfo;
    public BizPolygonPointData[] pointsInfo;
    public boolean isDrawPolygonRim;
}
