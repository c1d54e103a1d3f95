package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 导航设施(服务区、收费站)
 */
@JniDto
public class NaviFacility {
    /** The kind of facility (0 service area, 1 toll gate, ...). */
    public int type;
    /** The facility's name. */
    public String name;
    /** The distance to it along the route, in meters. */
    public int remainDist;
}
