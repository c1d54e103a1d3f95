package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 平行路: one road that runs beside the matched one.
 */
@JniDto
public class LocParallelRoad {
    public long                 roadId;
}
