/*
 * Shows a map on a given Display by handing its surface to a MapView. The constructor registers
 * the view as its own SurfaceHolder callback, and each surface event is forwarded to the MapView
 * under the bound display index. bindDisplay must run before the surface is created, because
 * surfaceCreated and surfaceChanged read both the display and the MapView without a null check.
 * Each create or change call builds a fresh GLSurfaceAttribute carrying the display id, a
 * front-surface flag, the initial color and the surface size.
 */
package com.autonavi.externalscreen.model;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.map.glinterface.GLSurfaceAttribute;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.MapView;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

public class PresentationMapView extends SurfaceView implements SurfaceHolder.Callback {

	private String tag = PresentationMapView.class.getSimpleName();
	
	MapView surfaceManager = null;
	/**
	 * Key under which this view's surface is created, changed and destroyed on the MapView; only
	 * bindDisplay sets it.
	 */
	int displayIndex;
	Display display = null;
	
	public PresentationMapView(Context context , AttributeSet attrs) {
		super(context , attrs);
		
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}
	
	public final void bindDisplay(MapView manager , Display display , int displayIndex) {
		surfaceManager = manager;
		this.display = display;
		this.displayIndex = displayIndex;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.logDebug(tag, "PresentationMapView surfaceCreated：" + Build.MODEL);
		Logger.logDebug(tag, "PresentationMapView surfaceCreated：" + getWidth() + "," + getHeight());
		// At creation the size comes from the view's current width and height, not from the
		// holder, so a surface made before layout can report 0x0 until surfaceChanged sends the
		// callback's real width and height.
		GLSurfaceAttribute surfaceAttribute = new GLSurfaceAttribute();
		surfaceAttribute.mDisplayId = display.getDisplayId();
		surfaceAttribute.mIsBackSurface = false;
		surfaceAttribute.mInitColor = AppContextHolder.getInitColor();
		surfaceAttribute.mSurfaceWidth = getWidth();
		surfaceAttribute.mSurfaceHeight = getHeight();
		Surface surface = holder.getSurface();
		Logger.logDebug(tag, "PresentationMapView surface: " + surface);
		((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(12069);
		surfaceManager.createSurface(displayIndex, surface, surfaceAttribute);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) { // 组件显示触发surfaceChanged
		Logger.logDebug(tag, "PresentationMapView surfaceChanged:" + width + "," + height);

		GLSurfaceAttribute surfaceAttribute = new GLSurfaceAttribute();
		surfaceAttribute.mDisplayId = display.getDisplayId();
		surfaceAttribute.mIsBackSurface = false;
		surfaceAttribute.mSurfaceWidth = width;
		surfaceAttribute.mSurfaceHeight = height;
		surfaceAttribute.mInitColor = AppContextHolder.getInitColor();

		surfaceManager.changeSurface(displayIndex, holder.getSurface(), surfaceAttribute);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		Logger.logDebug(tag, " surfaceDestroyed:" + Thread.currentThread().getId());
		// Guarded so a surface torn down before bindDisplay was called does nothing.
		if (surfaceManager != null)
			surfaceManager.destroySurface(displayIndex);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Logger.logDebug(tag, "PresentationMapView onSizeChanged:");
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		
		super.onDetachedFromWindow();
	}
}
