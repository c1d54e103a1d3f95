/*
 * Integer codes for the screen's orientation layout: unknown, portrait and landscape. The empty
 * nested annotation has SOURCE retention, so the compiler drops it and it cannot be read at
 * runtime.
 */
package com.autonavi.gbl.biz.bizenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车机屏幕布局定义
 *
 */
public class BizScreenLayout {
    /**
     * 未知
     */
    public static final int BizScreenLayoutUnknown = 0;
    /**
     * 竖屏
     */
    public static final int BizScreenLayoutPortrait = 1;
    /**
     * 横屏
     */
    public static final int BizScreenLayoutLandscape = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BizScreenLayout1 {

    }
}
