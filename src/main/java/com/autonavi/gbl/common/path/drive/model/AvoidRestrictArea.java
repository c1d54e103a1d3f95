package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * 避开限行区域: a restricted area the route goes around.
 */
@JniDto
public class AvoidRestrictArea {
    public int distance;  // 距离(米)
    public String policyName;  // 限行政策名称
    public String roadName;  // 道路名称
    public Coord2DDouble pos2D;  // 位置
    public Coord3DDouble pos3D;  // 3D位置
}
