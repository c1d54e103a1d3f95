package com.autonavi.gbl.biz.model;

import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * A circle overlay item: its id, its center, its radius in meters and whether its rim is drawn.
 */
public class BizCircleData {
    public String id;
    public Coord3DDouble center;
    public int radius;
    public boolean isDrawRim;
}
