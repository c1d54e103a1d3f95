package com.autonavi.gbl.map;

/**
 * 地图样式参数: the mode, day/night time, state, channel and style name of a map engine.
 */
public class GLMapStyleParam {
    public int mode;  // 地图模式
    public int time;  // 白天/黑夜
    public int state;  // 地图状态
    public int channel;  // 渠道
    public String style;  // 样式名称
}
