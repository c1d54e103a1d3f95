/*
 * Connects native multi-screen callbacks to the app's IMultiScreenHandler. initMultiScreen
 * registers this object with MultiScreenNative and then fetches the handler from AppContext.
 * Callbacks that arrive before the handler is set, or when there is none, return 0 or are dropped.
 * Each surface callback converts the native ViewInfo into an EagletViewInfo before forwarding it.
 */
package com.autonavi.amapauto.framework;

import android.view.Surface;

import com.autonavi.amapauto.jni.IMulitScreenObserver;
import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.eaglet.multiscreen.EagletViewInfo;
import com.autonavi.eaglet.multiscreen.EagletViewModeInfo;
import com.autonavi.eaglet.multiscreen.IMultiScreenHandler;
import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.ArrayList;

import unnamed.AppContext;

public class MultiScreenBridge implements IMulitScreenObserver {
    /**
     * Null until initMultiScreen runs, and may stay null if AppContext has none; every callback
     * checks it.
     */
    public IMultiScreenHandler handler;

    /**
     * Copies each field of ViewInfo into a new EagletViewInfo. Each ViewModeInfo becomes a new
     * EagletViewModeInfo, in the same order. A null input gives null, and an empty mode list gives
     * an empty, non-null list.
     */
    private EagletViewInfo convertViewInfo(ViewInfo viewInfo) {
        if (viewInfo == null) {
            return null;
        }
        EagletViewInfo eagletViewInfo = new EagletViewInfo();
        eagletViewInfo.name = viewInfo.name;
        eagletViewInfo.pluginName = viewInfo.pluginName;
        eagletViewInfo.id = viewInfo.id;
        eagletViewInfo.left = viewInfo.left;
        eagletViewInfo.top = viewInfo.top;
        eagletViewInfo.width = viewInfo.width;
        eagletViewInfo.height = viewInfo.height;
        eagletViewInfo.dpi = viewInfo.dpi;
        eagletViewInfo.type = viewInfo.type;
        eagletViewInfo.eglAlphaSize = viewInfo.eglAlphaSize;
        eagletViewInfo.removeSurface = viewInfo.removeSurface;
        eagletViewInfo.isSeparateRender = viewInfo.isSeparateRender;
        eagletViewInfo.isMainScreenForegroundStopRender = viewInfo.isMainScreenForegroundStopRender;
        eagletViewInfo.createSurfaceWhenInit = viewInfo.createSurfaceWhenInit;
        eagletViewInfo.isSynMultiScreenNotify = viewInfo.isSynMultiScreenNotify;
        eagletViewInfo.viewModeInfoList = new ArrayList();
        if (viewInfo.viewModeInfoList.size() <= 0) {
            return eagletViewInfo;
        }
        for (ViewModeInfo viewModeInfo : viewInfo.viewModeInfoList) {
            EagletViewModeInfo eagletViewModeInfo = new EagletViewModeInfo();
            eagletViewModeInfo.mode = viewModeInfo.mode;
            eagletViewModeInfo.surfaceLeft = viewModeInfo.surfaceLeft;
            eagletViewModeInfo.surfaceTop = viewModeInfo.surfaceTop;
            eagletViewModeInfo.surfaceWidth = viewModeInfo.surfaceWidth;
            eagletViewModeInfo.surfaceHeight = viewModeInfo.surfaceHeight;
            eagletViewModeInfo.viewLeft = viewModeInfo.viewLeft;
            eagletViewModeInfo.viewTop = viewModeInfo.viewTop;
            eagletViewInfo.viewModeInfoList.add(eagletViewModeInfo);
        }
        return eagletViewInfo;
    }

    /**
     * The observer is registered before the handler is read, so early native callbacks in between
     * see a null handler.
     */
    public void initMultiScreen() {
        MultiScreenNative.setMulitScreenObserver(this);
        this.handler = AppContext.getInstance().getMultiScreenHandler();
    }

    @Override
    public int onSurfaceChanged(int screenId, Surface surface, ViewInfo viewInfo) {
        if (this.handler != null) {
            return this.handler.handleSurfaceChanged(screenId, surface, convertViewInfo(viewInfo));
        }
        return 0;
    }

    @Override
    public int onSurfaceCreated(int screenId, Surface surface, ViewInfo viewInfo) {
        if (this.handler != null) {
            return this.handler.handleSurfaceCreated(screenId, surface, convertViewInfo(viewInfo));
        }
        return 0;
    }

    @Override
    public int onSurfaceDestroyed(int screenId) {
        if (this.handler != null) {
            return this.handler.handleSurfaceDestroy(screenId);
        }
        return 0;
    }

    @Override
    public void onSurfaceStatus(int screenId, int status) {
        if (this.handler != null) {
            this.handler.handleSurfaceStatusChanged(screenId, status);
        }
    }

    @Override
    public void onTouchEvent(int screenId, int[] pointerIds, float[] xs, float[] ys, int action) {
        if (this.handler != null) {
            this.handler.handleTouchEvent(screenId, pointerIds, xs, ys, action);
        }
    }
}
