package com.autonavi.gbl.map.glinterface;

/**
 * 导航车标状态: the car and camera state the map shows during guidance.
 */
public class NaviStateInfor {
    public GLGeoPoint mNavicar2DPosition;  // 车标2D位置
    public GLGeoPoint mNavicar3DPosition;  // 车标3D位置
    public GLGeoPoint mMapCenter;  // 地图中心
    public int mCarAngle;  // 车标角度
    public int mCarPitch;  // 车标俯仰角
    public int mMapAngle;  // 地图角度
    public float mCameraHeaderAngle;  // 相机朝向
    public float mMapLevel;  // 地图级别
    public int mCar3DBearing;  // 车标3D方向
}
