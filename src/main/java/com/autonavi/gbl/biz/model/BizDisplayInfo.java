package com.autonavi.gbl.biz.model;

/**
 * 显示信息
 *
 */
public class BizDisplayInfo {
    /**
     * 用户所处的屏幕布局
     */
    public int screenLayout;
    /**
     * 用户所处的屏幕类型
     */
    public int screenMode;
    /**
     * 屏幕宽度
     */
    public int screenWidth;
    /**
     * 屏幕高度
     */
    public int screenHeight;
}
