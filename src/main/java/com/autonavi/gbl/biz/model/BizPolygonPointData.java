package com.autonavi.gbl.biz.model;

import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * A point of a polygon overlay item (the major point of an end area, or one of its minor points):
 * its position, its kind (0 the major point) and the app's id for it.
 */
public class BizPolygonPointData {
    public Coord3DDouble point;
    public int pointType;
    public String id;
}
