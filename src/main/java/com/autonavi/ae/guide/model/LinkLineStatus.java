package com.autonavi.ae.guide.model;

import android.graphics.Point;

/**
 * 线段路况: the points of a stretch of road (level-20 map coordinates) and its traffic status.
 */
public class LinkLineStatus {
    public Point[] points;  // 形点
    public int status;      // 路况状态
}
