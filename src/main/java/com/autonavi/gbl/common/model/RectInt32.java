package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 整型矩形: edges in scaled coordinates.
 */
@JniDto
public class RectInt32 {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
