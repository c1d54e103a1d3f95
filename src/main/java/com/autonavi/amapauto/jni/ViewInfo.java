package com.autonavi.amapauto.jni;

import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.List;

/**
 * Describes one extra screen (presentation, widget or window) to the native multi-screen code:
 * which plugin draws it, its id, size and render options, and its per-mode surface rectangles.
 */
public class ViewInfo {
    public String name;
    public String pluginName;
    public int id;
    public int left;
    public int top;
    public int width;
    public int height;
    public int dpi;
    public int type;                            // render type, see PresentationConfig.RENDER_TYPE_*
    public int eglAlphaSize;
    public int removeSurface;
    public int isSeparateRender;                // 1 when the screen renders on its own thread
    public int isMainScreenForegroundStopRender;
    public int createSurfaceWhenInit;
    public boolean isSynMultiScreenNotify;
    public List<ViewModeInfo> viewModeInfoList;
    public int surfaceId;
    public int windowId;
    public int status;
    public boolean syncDestroy;

    @Override
    public String toString() {
        return "ViewInfo{name=" + name + ", pluginName=" + pluginName + ", id=" + id + ", left=" + left
                + ", top=" + top + ", width=" + width + ", height=" + height + ", dpi=" + dpi + ", type=" + type
                + ", eglAlphaSize=" + eglAlphaSize + ", removeSurface=" + removeSurface
                + ", isSeparateRender=" + isSeparateRender
                + ", isMainScreenForegroundStopRender=" + isMainScreenForegroundStopRender
                + ", createSurfaceWhenInit=" + createSurfaceWhenInit
                + ", isSynMultiScreenNotify=" + isSynMultiScreenNotify + ", viewModeInfoList=" + viewModeInfoList
                + ", surfaceId=" + surfaceId + ", windowId=" + windowId + ", status=" + status
                + ", syncDestroy=" + syncDestroy + "}";
    }
}
