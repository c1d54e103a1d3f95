/*
 * Holds a screen description whose device size and dpi are read once, at construction, from
 * AppConfig2's screen metrics, together with per-mode sizes and side widths set by callers.
 * getAllResolutionInfos prefers an array supplied through setResolutionInfos and otherwise builds
 * one from the configured mode sizes. The dysmorphism checks use the side widths and compare the
 * larger device dimension with the configured maximum screen size.
 */
package com.autonavi.amapauto.business.devices.constant;

import com.autonavi.amapauto.business.devices.adapterinfo.model.ResolutionInfo;
import com.autonavi.core.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenMetrics;
import unnamed.AppConfig2;

public class AfterDeviceScreenInfo {
    public int deviceWidth;
    public int deviceHeight;
    public int deviceDpi;

    private int portraitWidth;
    private int portraitHeight;
    private int landscapeWidth;
    private int landscapeHeight;
    private int landscapeWideWidth;
    private int landscapeWideHeight;
    private int dysmorphismLeftViewWidth;
    private int dysmorphismRightViewWidth;
    private ResolutionInfo[] mResolutionInfos;

    public AfterDeviceScreenInfo() {
        buildScreenInfo();
    }

    /**
     * Runs only from the constructor, so later changes to the screen metrics are not reflected in
     * these fields.
     */
    private void buildScreenInfo() {
        ScreenMetrics metric = AppConfig2.getInstance().getScreenMetrics();
        deviceWidth = metric.getWidth();
        deviceHeight = metric.getHeight();
        deviceDpi = metric.dpi;
        Logger.logDebug("AfterDeviceScreenInfo", "deviceWidth={?}, deviceHeight={?}, deviceDpi={?}", deviceWidth, deviceHeight, deviceDpi);

    }

    public int getScreenMode(int deviceWidth, int deviceHeight) {
        return 0;
    }

    /**
     * With landscape 1280x720, wide landscape 1920x720 and no portrait size, the result is
     * [1280x720, 1920x720]. Pairs with a zero or negative dimension are left out, and with none
     * set the result is an empty array, not null.
     */
    public ResolutionInfo[] getAllResolutionInfos() {
        // Any non-null array wins, including an empty one. It is returned as stored, so a caller
        // that changes it changes the state held here.
        if (mResolutionInfos != null) {
            //优先从adapterInfo文件读取所有支持的分辨率
            return mResolutionInfos;
        }

        List<ResolutionInfo> resolutionInfos = new ArrayList<>();
        if (landscapeWidth > 0 && landscapeHeight > 0) {
            resolutionInfos.add(new ResolutionInfo(landscapeWidth, landscapeHeight));
        }

        if (landscapeWideWidth > 0 && landscapeWideHeight > 0) {
            resolutionInfos.add(new ResolutionInfo(landscapeWideWidth, landscapeWideHeight));
        }

        if (portraitWidth > 0 && portraitHeight > 0) {
            resolutionInfos.add(new ResolutionInfo(portraitWidth, portraitHeight));
        }

        return resolutionInfos.toArray(new ResolutionInfo[resolutionInfos.size()]);
    }

    private int getValidMinValue(int a, int b) {
        return (a == 0 || b == 0) ? Math.max(a, b) : Math.min(a, b);
    }

    /**
     * True as soon as either side width is positive; zero or negative values count as no side
     * area.
     */
    public boolean isDysmorphismDevice() {
        return dysmorphismLeftViewWidth > 0 || dysmorphismRightViewWidth > 0;
    }

    //判断是否当前处于异形屏的状态
    public boolean isInDysmorphismState() {
        int maxScreenSize = AppConfig2.getInstance().getMaxScreenSize();
        // With a device of 1920x720 and a maximum screen size of 1920, this is true; a rotated
        // 720x1920 is also true, because only the larger dimension is compared.
        return Math.max(deviceHeight,deviceWidth) == maxScreenSize;
    }

    /**
     * Passing null makes getAllResolutionInfos fall back to the configured mode sizes again.
     */
    public void setResolutionInfos(ResolutionInfo[] resolutionInfos) {
        mResolutionInfos = resolutionInfos;
    }

    public int getLandscapeWidth() {
        return landscapeWidth;
    }

    public void setLandscapeWidth(int landscapeWidth) {
        this.landscapeWidth = landscapeWidth;
    }

    public int getLandscapeHeight() {
        return landscapeHeight;
    }

    public void setLandscapeHeight(int landscapeHeight) {
        this.landscapeHeight = landscapeHeight;
    }

    public int getLandscapeWideWidth() {
        return landscapeWideWidth;
    }

    public void setLandscapeWideWidth(int landscapeWideWidth) {
        this.landscapeWideWidth = landscapeWideWidth;
    }

    public int getLandscapeWideHeight() {
        return landscapeWideHeight;
    }

    public void setLandscapeWideHeight(int landscapeWideHeight) {
        this.landscapeWideHeight = landscapeWideHeight;
    }

    public int getDysmorphismLeftViewWidth() {
        return dysmorphismLeftViewWidth;
    }

    public void setDysmorphismLeftViewWidth(int dysmorphismLeftViewWidth) {
        this.dysmorphismLeftViewWidth = dysmorphismLeftViewWidth;
    }

    public int getDysmorphismRightViewWidth() {
        return dysmorphismRightViewWidth;
    }

    public void setDysmorphismRightViewWidth(int dysmorphismRightViewWidth) {
        this.dysmorphismRightViewWidth = dysmorphismRightViewWidth;
    }
}
