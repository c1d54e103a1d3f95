/*
 * Holds the reference coordinate for a nearest search. The no-argument constructor allocates it,
 * while the other stores the caller's object by reference.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

public class SearchNearestParam {
    public Coord2DDouble poi_loc; // 参考点位置

    public SearchNearestParam() {
        this.poi_loc = new Coord2DDouble();
    }

    public SearchNearestParam(Coord2DDouble poi_loc) {
        this.poi_loc = poi_loc;
    }

}
