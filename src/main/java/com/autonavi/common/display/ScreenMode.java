/*
 * Integer codes for screen shapes, checked only in source because the annotation is not kept in
 * class files.
 */
package com.autonavi.common.display;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScreenMode {
    // 未知
    int UNKNOWN = 0;
    // 横屏
    int LANDSCAPE = 1;
    // 竖屏
    int PORTRAIT = 2;
    //横屏-宽屏
    int LANDSCAPE_WIDE = 3;
    //方形屏
    int SQUARE = 4;
}
