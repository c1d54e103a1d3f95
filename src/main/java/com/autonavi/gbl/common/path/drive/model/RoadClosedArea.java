package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * 封路区域: a closed road on the route.
 */
@JniDto
public class RoadClosedArea {
    public int distance;  // 距离(米)
    public String title;  // 标题
    public Coord2DDouble pos2D;  // 位置
    public Coord3DDouble pos3D;  // 3D位置
}
