/*
 * Integer codes for screen shape, with landscape split into narrow (1) and wide (3) and square at
 * 4. Portrait is 1 in BizScreenLayout but 2 here, so the two code sets must not be mixed. The
 * nested annotation is kept in source only.
 */
package com.autonavi.gbl.biz.bizenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车机屏幕尺寸
 *
 */
public class BizScreenMode {
    /**
     * 不明屏幕类型
     */
    public static final int BizScreenModeUnknown = 0;
    /**
     * 横屏 - 窄屏
     */
    public static final int BizScreenModeLandscape = 1;
    /**
     * 竖屏
     */
    public static final int BizScreenModePortrait = 2;
    /**
     * 横屏 - 宽屏
     */
    public static final int BizScreenModeLandscapeWide = 3;
    /**
     * 方屏
     */
    public static final int BizScreenModeSquare = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BizScreenMode1 {

    }
}
