package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.ArrayList;

/**
 * 平行路信息: the parallel-road state and the roads that can be switched to.
 */
@JniDto
public class LocParallelRoadInfo {
    public int                         flag;              // 平行路状态
    public ArrayList<LocParallelRoad>  parallelRoadList;  // 平行路列表
}
