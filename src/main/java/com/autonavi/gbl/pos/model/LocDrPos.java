package com.autonavi.gbl.pos.model;

import com.autonavi.amapauto.location.model.GPSDatetime;
import com.autonavi.amapauto.location.model.LocViaductValid;
import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 前端融合(DR)定位信息 that a DR device hands to the engine.
 */
@JniDto
public class LocDrPos {
    public int                  dataType;
    public GPSDatetime          dateTime;       // 卫星时间
    public long                 tickTime;       // 系统时间戳
    public double               stLon;          // 经度
    public double               stLat;          // 纬度
    public float                alt;            // 海拔
    public float                speed;          // 速度
    public float                course;         // 航向
    public byte                 NS;             // 南北纬指示
    public byte                 EW;             // 东西经指示
    public int                  satNum;         // 卫星数
    public float                hdop;
    public float                vdop;
    public float                pdop;
    public byte                 gpsStatus;      // 定位状态 'A'/'V'
    public float                posAcc;
    public float                courseAcc;
    public float                altAcc;
    public float                speedAcc;
    public int                  drType;         // 推算状态
    public int                  moveStatus;     // 运动状态
    public LocViaductValid      validField;     // 高架字段有效标志
    public float                deltaAlt;
    public float                deltaAltAcc;
    public float                slopeValue;
    public float                slopeAcc;
    public double               moveDist;
    public float                speedoMeter;
    public int                  interval;
}
