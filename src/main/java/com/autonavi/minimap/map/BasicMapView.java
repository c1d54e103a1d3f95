/*
 * GL surface view that hosts a GMapView engine. It attaches the engine to screen screenId when
 * added to a window, detaches it when removed, and hands all touch events to the engine.
 * setGLMapView must be called before the view is attached or touched.
 */
package com.autonavi.minimap.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.autonavi.gbl.map.GLMapSurfaceView;
import com.autonavi.gbl.map.GMapView;

public class BasicMapView extends GLMapSurfaceView {

    protected static int screenId;
    protected GMapView mapView;
    private byte[] mapData = null;

    public BasicMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GMapView getGLMapView() {
        return mapView;
    }

    @Override
    public void setGLMapView(GMapView mMapView) {
        super.setGLMapView(mMapView);
        this.mapView = mMapView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mapView.attachEngineToScreen(0, screenId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The engine is detached before the surface's own teardown runs, the reverse of the attach
        // order.
        mapView.detachEngineFromScreen(0, screenId);
        super.onDetachedFromWindow();
    }

    // 返回引擎对触摸事件的消费结果
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mapView.onTouchEvent(event);
    }

}
