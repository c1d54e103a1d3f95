/*
 * SurfaceView that connects an Android surface to a MapEngine render device and tracks whether the
 * map can draw. The first surfaceChanged with an engine attached creates a render device, makes it
 * current and binds the map to it. Later changes only resize that device, and surfaceDestroyed
 * releases the surface while keeping the device id. Detaching from the window unbinds and destroys
 * the device and GL resources, then resets the id to -1 so the next surface creates a new one.
 * Engine surface events are posted through ThreadUtils to mapController, and
 * FirstFrameRenderCallback sets isMapFirstFrameDraw and drains firstFrameListeners.
 */
package com.autonavi.common.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.gbl.map.GLSurfaceAttribute;
import com.autonavi.gbl.map.GMapSurfaceListener;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.MapReadyListener;
import unnamed.Logger;
import unnamed.MapEngine;
import unnamed.MapRenderController;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

/**
 * 地图UI渲染类,负责Surface创建,大小变化和销毁
 * 
 */
public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, GMapSurfaceListener {

    // / 绑定渲染引擎实例对象
    public MapEngine mapEngine = null;

    /**
     * Receives the engine's surface-created, surface-changed and surface-destroyed events; it may
     * be null, and each posted task checks it when it runs.
     */
    public MapRenderController mapController;
    // / surface是否已经更改
    private boolean isSurfaceChanged = false;
    // / 当前渲染设备ID
    private int renderDeviceId = -1;
    // 地图首屏是否加载完成
    public boolean isMapFirstFrameDraw = false;
    // 地图首屏加载完成时要调用的回调队列
    CopyOnWriteArrayList<MapReadyListener> firstFrameListeners = new CopyOnWriteArrayList<MapReadyListener>();

    public MapSurfaceView(Context context) {
        super(context);
        // Registers this view for its own surface lifecycle callbacks; without this, no render
        // device would ever be created.
        this.getHolder().addCallback(this);
    }

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getHolder().addCallback(this);
    }

    /**
     * Log tag shared with FirstFrameRenderCallback.
     */
    public String tag = this.getClass().getSimpleName();

    /**
     * 判断surfaceView是否初始化完成且准备完成
     */
    public final boolean isReadyToRender() {
        // True only when the first frame has drawn and either this view has a live changed surface
        // or the base map service reports the map view ready. For example, first frame drawn,
        // surface not changed and service ready gives true; first frame not drawn always gives
        // false.
        ServiceRegistry serviceContext = (ServiceRegistry) AppContextHolder2.context.getApplicationContext();
        BaseMapService mapService = (BaseMapService) serviceContext.getService("module_service_basemap");
        boolean isMapviewReadyOutside = mapService.isMapViewReady();
        Logger.log(tag, "isSurfaceViewInit:{?},mIsSurfaceChanged:{?},isMapviewReadyOutside:{?}",
                new Object[]{isMapFirstFrameDraw, isSurfaceChanged, isMapviewReadyOutside});
        return isMapFirstFrameDraw && (isSurfaceChanged || isMapviewReadyOutside);
    }

    /**
     * 注册一个地图加载完成后的回调
     */
    public final void addMapReadyListener(MapReadyListener listener) {
        // Listeners are called once, when the first frame is reported. The list is copy-on-write,
        // so adding a listener while they are being called does not break the loop.
        firstFrameListeners.add(listener);
    }

    /**
     * 执行Map绑定渲染设备
     */
    public final void doBindMapToRenderDevice() {
        new StringBuilder("MapSurfaceView doBindMapToRenderDevice:").append(renderDeviceId).append(", ")
                .append(mapEngine);
        // Binding needs both an existing render device and an engine; otherwise the call does
        // nothing.
        if (renderDeviceId != -1 && mapEngine != null) {
            new StringBuilder("MapSurfaceView doBindMapToRenderDevice mRenderDeviceId:").append(renderDeviceId);
            mapEngine.bindMapToRenderDevice(renderDeviceId);
        }
    }

    // 开始surfaceView运行
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Surface surfaceObj = holder.getSurface();
        new StringBuilder("MapSurfaceView surfaceCreated：").append(surfaceObj).append(", ").append(this.getWidth())
                .append(",").append(this.getHeight());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Set before the engine check, so isReadyToRender sees a live surface even if no engine is
        // attached yet.
        isSurfaceChanged = true;

        Surface surfaceObj = holder.getSurface();

        Logger.log(tag, "surfaceChanged width = {?} height = {?} mRenderDeviceId= {?}",
                new Object[]{width, height, this.renderDeviceId});

        if (null == mapEngine) {
            return;
        }

        // The engine is told the new size before the render device is created or updated.
        mapEngine.onSurfaceSizeChanged(width, height);
        // 渲染设备(surface)变换
        if (renderDeviceId == -1) {
            // A device id of -1 means there is no device yet, so this is the first sizing since
            // creation or since the last detach; the device starts sized to the surface and
            // cleared to white.
            GLSurfaceAttribute surfaceAttr = new GLSurfaceAttribute();
            surfaceAttr.mIsBackSurface = false;
            surfaceAttr.mIsNeedInitDraw = true;
            surfaceAttr.mInitColor = Color.WHITE;
            surfaceAttr.mEglAttributeList = null;
            surfaceAttr.mSurfaceWidth = width;
            surfaceAttr.mSurfaceHeight = height;

            renderDeviceId = mapEngine.createRenderDevice(-1L, surfaceObj,
                    surfaceAttr);
            mapEngine.setCurrentRenderDevice(renderDeviceId);
            // The new id is also stored on the engine itself so the engine can refer to its
            // current device.
            mapEngine.renderDeviceId = renderDeviceId;

            Logger.log(tag, "surfaceChanged mRenderDeviceId= {?}", new Object[]{this.renderDeviceId});
            // The map is bound only once the device exists, which is why the bind follows
            // creation.
            doBindMapToRenderDevice();
        } else {
            // Later size or surface changes reuse the existing device and pass it the new surface
            // and dimensions.
            mapEngine.updateRenderDevice(renderDeviceId, surfaceObj, width, height);
        }
        mapEngine.updateMapViewport();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing this makes isReadyToRender depend on the service's readiness until the surface
        // changes again.
        isSurfaceChanged = false;

        Surface surfaceObj = holder.getSurface();

        new StringBuilder("MapSurfaceView surfaceDestroyed:").append(surfaceObj).append(", ")
                .append(Thread.currentThread().getId());

        if (null == mapEngine) {
            return;
        }

        // Only the surface is released; the device id is kept so the next surfaceChanged updates
        // the same device instead of creating one.
        mapEngine.releaseRenderSurface(renderDeviceId, surfaceObj);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.log(tag, "MapSurfaceView onSizeChanged,w:{?},h:{?},oldw:{?},oldh:{?}", new Object[]{w, h, oldw, oldh});
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // 加载到window
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    // 脱离window
    @Override
    protected void onDetachedFromWindow() {
        Logger.log(tag, "MapSurfaceView onDetachedFromWindow mRenderDeviceId:{?}", new Object[]{this.renderDeviceId});
        // With no engine or no device there is nothing to tear down.
        if (mapEngine == null || renderDeviceId == -1) {
            super.onDetachedFromWindow();
            return;
        }

        int surfaceDevID = renderDeviceId;
        // The id is cleared first, so the next surfaceChanged creates a fresh device.
        renderDeviceId = -1;
        // 先解绑定
        if (surfaceDevID != -1 && mapEngine != null) {
            mapEngine.unbindRenderDevice(surfaceDevID);
        }

        // Teardown runs in order: unbind the map, release the favorite overlay manager, destroy
        // the device and GL device, release surface resources, then clear the current device.
        FavoriteOverlayBLManager.getInstance().release();
        // 执行删除渲染设备接口
        mapEngine.destroyRenderDevice(surfaceDevID);
        mapEngine.getGLEngine().destroyGLDevice();
        mapEngine.releaseSurfaceResources();
        mapEngine.setCurrentRenderDevice(-1);

        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == mapEngine) {
            return false;
        }
        // Touches are handled only while an engine is attached; without one the event is reported
        // as not consumed.
        return mapEngine.handleTouchEvent(event);
    }

    @Override
    public void onSurfaceCreated(int typeDev) {
        // The controller call is deferred through ThreadUtils.post rather than made on the
        // engine's calling thread.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (mapController != null) {
                    mapController.onSurfaceCreated();
                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(int typeDev, final int width, final int height) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (mapController != null) {
                    mapController.onSurfaceChanged();
                }
            }
        });
    }

    @Override
    public void onSurfaceDestroy(int typeDev) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                if (mapController != null) {
                    mapController.onSurfaceDestroyed();
                }
            }
        });
    }
}
