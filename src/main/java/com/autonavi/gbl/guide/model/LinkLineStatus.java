package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.model.Coord2DDouble;

import java.util.ArrayList;

/**
 * 线段路况: the shape points of a stretch of road and its traffic status.
 */
@JniDto
public class LinkLineStatus {
    public ArrayList<Coord2DDouble> shapePoints;  // 形点
    public int status;                             // 路况状态
}
