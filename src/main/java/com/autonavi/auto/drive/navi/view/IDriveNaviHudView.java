/*
 * Declares the navigation HUD view status codes as int constants, on top of the colour provider it
 * extends.
 */
package com.autonavi.auto.drive.navi.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DysmorphismColorProvider;

public interface IDriveNaviHudView extends DysmorphismColorProvider {

    /**
     * SOURCE retention drops the annotation at compile time, leaving only the int values; the
     * MAIN_ statuses start at 100.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewStatus {
        int HUD_HIDE = 0;
        /**
         * 开启增强引导状态
         */
        int START_GUIDE = 1;//开启增强引导

        /**
         * 正常状态
         */
        int MAIN_SHOW = 100;

        /**
         * 搜索gps中界面
         */
        int MAIN_SEARCH_GPS = 102;

        /**
         * 重新规划路线
         */
        int MAIN_REROUTE = 103;

        /**
         * 到达目的地页面
         */
        int MAIN_DESTINATION = 104;

        /**
         * 丢失跟踪页面
         */
        int MAIN_LOSS_GPS = 105;

        /**
         * TBT信息页面
         */
        int MAIN_NAVI_INFO = 106;
    }
}
