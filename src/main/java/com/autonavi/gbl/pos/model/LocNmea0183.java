package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.List;

/**
 * Holds one snapshot of sentences under a single tickTime. gpgsv is a list because the satellite
 * view spans several sentences.
 */
@JniDto
public class LocNmea0183 {
    public long                    tickTime;    // 系统时间戳
    public LocGprmc                gprmc;       // 推荐定位信息（Recommended Minimum Specific Gps/Transit Date）
    public LocGpgga                gpgga;       // 全球定位系统（Global Positioning System）固定数据输出语句
    public LocGpgll                gpgll;       // 地理位置（Geographic Position）-经度/纬度数据
    public LocGpgsa                gpgsa;       // GPS DOP和有效卫星数据
    public List<LocGpgsv>          gpgsv;       // 可视卫星的信息
    public LocGpvtg                gpvtg;       // 地面真北航向和速率信息
}
