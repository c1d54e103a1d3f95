package com.autonavi.gbl.map.glinterface;

/**
 * 地图默认状态: the angle, tilt, level, centre, mode and style of an engine's first frame.
 */
public class MapGeoStateDefaultParams {
    public float mMapAngle;  // 地图角度
    public float mMapCameraDegree;  // 地图倾角
    public float mMapLevel = 13.0f;  // 地图级别
    public int mMapCenter_X;  // 中心点X(20级像素)
    public int mMapCenter_Y;  // 中心点Y(20级像素)
    public int mMode;  // 地图模式
    public int mTime;  // 白天/黑夜
    public int mState;  // 地图状态
    public int mChannel;  // 渠道
    public String mStyleType;  // 样式名称

    public void setParams(float mapAngle, float mapCameraDegree, float mapLevel, int mapCenterX, int mapCenterY,
            int mode, int time, int state, int channel, String styleType) {
        mMapAngle = mapAngle;
        mMapCameraDegree = mapCameraDegree;
        mMapLevel = mapLevel;
        mMapCenter_X = mapCenterX;
        mMapCenter_Y = mapCenterY;
        mMode = mode;
        mTime = time;
        mState = state;
        mChannel = channel;
        mStyleType = styleType;
    }
}
