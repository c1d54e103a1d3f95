/*
 * Holds one GSV sentence: a report may span several sentences, so num gives their count, index
 * gives this one's place, and satInfo holds its satellites.
 */
package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.List;

/**
 * 可视卫星的信息
 *
 */
@JniDto
public class PosGpgsv {
    public int                        num;               // GPS语句总条数
    public int                        index;             // 语句的索引
    public int                        satNum;            // 可视卫星数量
    public List<LocSatInfo>           satInfo;           // 卫星信息
}
