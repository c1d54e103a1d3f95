/*
 * Holds fixed render frame rates and switches, plus millisecond time spans each derived from
 * SECOND when the class loads.
 */
package com.autonavi.common;

/**
 * 常量类
 * 
 */
public class Global {
	
	
    public static final int RENDER_FPS_NORMAL=7;
    
    public static final int RENDER_FPS_ACTION=20;
    
    public static final int RENDER_FPS_ANIMATION=10;
    
    public static final int RENDER_FPS_NAVI=5;
	
	/**
	 * Switches are final constants, so branches on them are settled at compile time.
	 */
	public static final boolean isOpenOverlayerDelay=false;
    
    /**drop Action时的高帧频**/
    public static final boolean isDropActionRenderFps=false;
    
    /**drop Animation时的高帧频**/
    public static final boolean isDropAnimationRenderFps=false;
    
    /**drop 导航 时的高帧频**/
    public static final boolean isDropNaviRenderFps=false;
    
    /**drop 普通 时的高帧频**/
    public static final boolean isDropNormalRenderFps=false;

    /** 是否支持测试版本 */
    public static boolean isTestVersion() {
	return false;
    }

    /**
     * Not final: the longer spans are computed once at class load, so reassigning SECOND later
     * leaves MINUTE through YEAR unchanged.
     */
    public static long SECOND = 1000;

    public static long MINUTE = SECOND * 60;

    public static long HOUR = MINUTE * 60;

    public static long DAY = HOUR * 24;

    public static long WEEK = DAY * 7;

    public static long HALF_DAY = HOUR * 12;

    public static long MONTH = DAY * 30;

    /**
     * Twelve 30-day months, so YEAR is 360 days, 31,104,000,000 ms.
     */
    public static long YEAR = MONTH * 12;
    

    public static long getBuildDate() {
	return 1469088587952L;
    }
    
    /**全局调用3dmode*/
    public static final boolean isOpen3DMode = true;

}
