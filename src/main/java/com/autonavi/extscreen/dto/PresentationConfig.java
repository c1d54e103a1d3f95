/*
 * Plain data holder for one external presentation: size, density, offset, names, render mode and
 * flags, all read and written through fields. toString prints every instance field for logging, as
 * in ExtScreenNative.createExternalScreen.
 */
package com.autonavi.extscreen.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PresentationConfig {
    /**
     * Candidate values for createSurfaceWhenInit, which starts at 1, equal to
     * SURFACE_CREATE_WHEN_INIT.
     */
    public static final int SURFACE_CREATE_WHEN_NOTIFY = 0;
    public static final int SURFACE_CREATE_WHEN_INIT = 1;
    public static final int RENDER_TYPE_PRESENTATION = 1;
    public static final int RENDER_TYPE_ADIL = 2;
    public static final int RENDER_TYPE_SYSTEM_BUFFER = 3;
    public static final int RENDER_TYPE_BITMAP = 4;
    public static final int RENDER_TYPE_VIDEO_STREAM = 5;
    public static final int AUXILIARY_NAVIGATION_ACTIVITY = 6;
    public int deviceId;
    public int width;
    public int height;
    public int dpi;
    public int top;
    public String pluginName;
    public String displayName;
    public int renderType;
    public boolean isSeparateRender;
    public int eglAlphaSize;
    public int removeSurface;
    public int isMainScreenForegroundStopRender;
    public int createSurfaceWhenInit = 1;
    public boolean isSynMultiScreenNotify = false;
    /**
     * Package-private with only a getter, so code outside this package can read it but not assign
     * it; it stays null until assigned.
     */
    List<ViewModeInfo> viewModeInfoList;

    public PresentationConfig() {
    }

    public List<ViewModeInfo> getViewModeInfoList() {
        return this.viewModeInfoList;
    }

    /**
     * Strings are wrapped in single quotes, so a null name prints as 'null', and the list prints
     * through its own toString.
     */
    public String toString() {
        return "PresentationConfig{deviceId=" + this.deviceId + ", width=" + this.width + ", height=" + this.height + ", dpi=" + this.dpi + ", top=" + this.top + ", pluginName='" + this.pluginName + '\'' + ", displayName='" + this.displayName + '\'' + ", renderType=" + this.renderType + ", isSeparateRender=" + this.isSeparateRender + ", eglAlphaSize=" + this.eglAlphaSize + ", removeSurface=" + this.removeSurface + ", viewModeInfoList=" + this.viewModeInfoList + ", isMainScreenForegroundStopRender=" + this.isMainScreenForegroundStopRender + ", createSurfaceWhenInit=" + this.createSurfaceWhenInit + ", isSynMultiScreenNotify=" + this.isSynMultiScreenNotify + '}';
    }
}
