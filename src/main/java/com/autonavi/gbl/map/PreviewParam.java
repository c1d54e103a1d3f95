package com.autonavi.gbl.map;

import com.autonavi.gbl.common.model.RectDouble;

/**
 * 全览参数: the map area to show and the part of the screen to show it in.
 */
public class PreviewParam {
    public RectDouble mapBound = new RectDouble();  // 地图范围(经纬度)
    public int leftOfMap;  // 地图左边距
    public int topOfMap;  // 地图上边距
    public int screenLeft;  // 屏幕区域左
    public int screenTop;  // 屏幕区域上
    public int screenRight;  // 屏幕区域右
    public int screenBottom;  // 屏幕区域下
}
