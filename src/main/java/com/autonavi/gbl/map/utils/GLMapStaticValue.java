package com.autonavi.gbl.map.utils;

/**
 * Settings of the map view: render frame rates for each situation (the app may tune them), the ways a screenshot is
 * handed back, and log switches.
 */
public class GLMapStaticValue {
    /** 静止时的帧率 */
    public static int RENDER_FPS_NORMAL = 10;
    /** 导航时的帧率 */
    public static int RENDER_FPS_NAVI = 20;
    /** 动画时的帧率 */
    public static int RENDER_FPS_ANIMATION = 30;
    /** 水波纹动画时的帧率 */
    public static int RENDER_FPS_ANIMATION_WATERWAVE = 40;
    /** 手势操作时的帧率 */
    public static int RENDER_FPS_GESTURE_ACTION = 40;

    /** 截图以位图返回 */
    public static final int ESCREEN_SHOT_CALLBACK_BITMAP = 0;
    /** 截图以内存块返回 */
    public static final int ESCREEN_SHOT_CALLBACK_BUFFER = 1;
    /** 截图保存为JPEG时的质量(0-100), changed by GLMapView.setScreenShotRect */
    public static int SCREEN_SHOT_BITMAP_COMPRESS_RATIO = 100;

    /** 是否记录车标状态日志 */
    public static boolean LOG_NAVI_STATE = false;
}
