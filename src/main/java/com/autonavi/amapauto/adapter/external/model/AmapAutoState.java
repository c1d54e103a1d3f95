package com.autonavi.amapauto.adapter.external.model;

/**
 * Code that relies on ordinal() breaks if constants are reordered or inserted in the middle; add
 * new states after the last one. Renaming a constant changes its name() and what valueOf()
 * accepts.
 */
public enum AmapAutoState {
    START,      // 启动开始
    START_FINISH,       // 启动完成
    FINISH,     // 关闭完成
    FOREGROUND,     // 切换到前台
    BACKGROUND,     // 切换到后台
    CALCULATE_ROUTE_START,      // 开始算路
    /**
     * The CALCUATE_ and MANULA_ spellings are part of each constant's name(), so any string match
     * has to use them exactly.
     */
    CALCUATE_ROUTE_FINISH_SUCC,     // 算路成功
    CALCUATE_ROUTE_FINISH_FAIL,     // 算路失败
    GUIDE_START,        // 开始导航
    GUIDE_STOP,     // 停止导航
    SIMULATION_START,       // 开始模拟导航
    SIMULATION_PAUSE,       // 暂停模拟导航
    SIMULATION_STOP,        // 结束模拟导航
    TTS_PLAY_START,     // 开始播报语音
    TTS_PLAY_FINISH,        // 结束语音播报
    ZOOM_IN,        // 放大地图
    ZOOM_OUT,       // 缩小地图
    CAR_UP_2D,      // 设置车头向上2D模式
    NORTH_UP_2D,        // 设置北向上2D模式
    CAR_UP_3D,      // 设置车头向上3D模式
    TMC_ON,     // 打开TMC
    TMC_OFF,        // 关闭TMC
    ZOOM_MAX,       // 已经放大至比例上限
    ZOOM_MIN,       // 已经缩小至比例下限
    CRUISE_PLAY_START,      // 开始巡航播报
    CRUISE_PLAY_END,        // 结束巡航播报
    FAV_HOME_CHANGE,        // 收藏-更新家的位置
    FAV_COMPANY_CHANGE,     // 收藏-更新公司的位置
    CLICK_SEARCH_NEAR,      // 点击周边搜索按钮时通知
    CLICK_SEARCH_DEST,      // 点击目的地搜索按钮时通知
    SEND_TO_CAR_DISMISS,    // 发送到车机提示去顶
    PARK_DISMISS,       // 停车提示去顶
    CONTINUE_NAVIGATION_DISMISS,        // 继续导航提示去顶
    CALCUATE_ROUTE_FINISH_FAIL_DISMISS,     // 算路失败提示去顶
    MANUAL_EXIT_NAVIGATION,     // 手动退出导航
    MANULA_EXIT_NAVIGATION_DISMISS,     // 手动退出导航提示去顶
    FAV_NORAML_CHANGE,      // 收藏-更新点的内容
    AUTO_MODE_DAY,      // 显示白天地图
    AUTO_MODE_NIGHT,        // 显示夜晚地图
    AUTO_NAVI_ARRIVAE_DESTINATION,      // 到达目的地
    AUTO_ALIVE,     // 地图存活
    /**
     * This is a separate state from FINISH, with its own name and ordinal.
     */
    FINISHEND,      // 结束完成
    MAIN_PAGE,      // 主图页面
    CHILD_PAGE,     // 非主图页面
    GPS_LOCATED, // 定位成功
    /**
     * New states go after this one so that existing ordinals stay the same.
     */
    ACTIVITY_ONCREATE, // Activity创建
    WARN,       // 显示免责声明
    ROUTE_START,        // 进入路线页
    ROUTE_STOP,     // 退出路线页
    LOGIN_SUCCESS,      // 登录成功
    LOGOUT_SUCCESS;     // 退出登录成功

    /** The value the state is sent and stored as: its position in this list. */
    public int getStateValue() {
        return ordinal();
    }
}
