package com.autonavi.gbl.user.gpstrack.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * GPS跟踪信息
 */
@JniDto
public class GpsTrackDepInfo {

    /**
     * 路径总距离 单位时米
     */
    public long distance;

    /**
     * 路径总耗时 单位为秒
     */
    public long duration;

    /**
     * 平均速度/ 单位时公里每小时
     */
    public float averageSpeed;


    /**
     * gps 最快点索引
     */
    public int fastestIndex;

    /**
     * 采样点
     */
    public GpsTrackPoint[] trackPoints;


    /**
     * 原始GPS文件路径+名字
     */
    public String filePath;

    /**
     * 文件名字
     */
    public String fileName;
}
