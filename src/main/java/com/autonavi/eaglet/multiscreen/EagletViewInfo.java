package com.autonavi.eaglet.multiscreen;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One extra screen's view as the multi-screen renderer gets it: position, size, density, render
 * type and flags, and its display modes. Native code reads the fields by name.
 */
@Keep
public class EagletViewInfo {
    public String name;
    public String pluginName;
    public int id;
    public int left;
    public int top;
    public int width;
    public int height;
    public int dpi;
    public int type;
    public int eglAlphaSize;
    public int removeSurface;
    public int isSeparateRender;
    public int isMainScreenForegroundStopRender;
    public int createSurfaceWhenInit;
    public boolean isSynMultiScreenNotify;
    public List<EagletViewModeInfo> viewModeInfoList;

    @Override
    public String toString() {
        return "EagletViewInfo{name=" + name + ", pluginName=" + pluginName + ", id=" + id + ", left=" + left
                + ", top=" + top + ", width=" + width + ", height=" + height + ", dpi=" + dpi + ", type=" + type
                + ", modes=" + viewModeInfoList + "}";
    }
}
