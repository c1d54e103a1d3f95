package com.autonavi.gbl.search.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 道路线的AOI面及其面内所有POI
 */
@JniDto
public class SearchPoiRoadAoiItems {
    /**
     * 面内POI坐标点
     */
    public Coord2DDouble[] poiPolygonItems;
}
