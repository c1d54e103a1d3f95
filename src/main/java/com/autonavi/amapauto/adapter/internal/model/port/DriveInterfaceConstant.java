/*
 * String keys for driving settings such as speed, direction, remaining range and prompt behavior,
 * each valued with its own field name and shared through BaseInterfaceConstant.
 */
package com.autonavi.amapauto.adapter.internal.model.port;

public interface DriveInterfaceConstant {
    String GET_VEHICLE_DRIVING_SPEED = "GET_VEHICLE_DRIVING_SPEED";//获取车机驾驶速度
    String IS_SUPPORT_VEHICLE_DRIVING_SPEED = "IS_SUPPORT_VEHICLE_DRIVING_SPEED";//车机是否支持驾驶速度
    String IS_NEED_DRIVING_SPEED = "IS_NEED_DRIVING_SPEED";//车机是否同步速度
    String GET_VEHICLE_DRIVING_DIRECTION = "GET_VEHICLE_DRIVING_DIRECTION";//获取车机驾驶方向
    String IS_NEED_CONTINUE_TTS_AFTER_FOCUS_LOSS = "IS_NEED_CONTINUE_TTS_AFTER_FOCUS_LOSS";//失去焦点后是否继续播报
    String GET_RESIDUAL_TRAVEL_DISTANCE = "GET_RESIDUAL_TRAVEL_DISTANCE";//剩余行驶里程
    String IS_NEED_PLAY_CONTINUE_NAVI = "IS_NEED_PLAY_CONTINUE_NAVI";//是否播放继续导航的提示音
    /**
     * Value spelled BOLOCK exactly as written.
     */
    String IS_NEED_SHOW_BUILD_BOLOCK = "IS_NEED_SHOW_BUILD_BOLOCK";//是否需要展示3D建筑
}
