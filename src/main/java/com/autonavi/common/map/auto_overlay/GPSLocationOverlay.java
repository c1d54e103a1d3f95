/*
 * Shows a short trail of GPS points as red or blue dot markers on a GLPointOverlay. The
 * four-argument constructor creates both dot markers and stores their marker ids. The
 * three-argument one leaves both ids at 0. addItem(GeoPoint, int) chooses the marker by type,
 * drops the oldest point when the list is over MAX_POINT, then appends the point to mItemList and
 * to the GL overlay. The one-argument addItem ignores its input. resumeMarker registers a
 * highlight texture that depends on night mode.
 */
package com.autonavi.common.map.auto_overlay;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.map.GLMapView;
import com.autonavi.gbl.map.gloverlay.BaseMapOverlay;
import com.autonavi.gbl.map.gloverlay.GLPointOverlay;
import com.autonavi.gbl.map.gloverlay.GLTextureProperty;

import unnamed.MapView;
import unnamed.ThemeUtils;

/**
 * GPS轨迹覆盖物
 * 
 */
public class GPSLocationOverlay extends BaseMapOverlay<GLPointOverlay, GeoPoint> {
	MapView markerConfig;
	private static final int MAX_POINT = 30;
	private int pointMarkId;
	private int redMarkId;
	private int blueMarkId;
	public static final int RED_POINT = 1;
	public static final int BLUE_POINT = 2;

	public GPSLocationOverlay(int engineID, Context context, GLMapView mapView) {
		super(engineID, context, mapView);
	}
	
	
	public GPSLocationOverlay(MapView mapEngine, int engineID, Context context, GLMapView mapView) {
		super(engineID, context, mapView);
		this.markerConfig = mapEngine;
		
		createRedMarker(markerConfig);
		createBlueMarker(markerConfig);
	}

	public synchronized void addItem(GeoPoint item, int type) {
		// Any type other than RED_POINT draws a blue dot.
		if (type == RED_POINT) {
			pointMarkId = redMarkId;
		} else {
			pointMarkId = blueMarkId;
		}
		// One point is dropped before the new one is added, so at 31 points the oldest goes and
		// the new one brings the count back to 31. The marker choice and this trim happen even
		// when item is null.
		removeExcessPoint();
		if(item == null) {
			return;
		}
		mItemList.add(item);
		Logger.logDebug("GPSLocationOverlay", "addPointOverlayItemWithBGMarker pointx:{?} pointy:{?} pointMarkId:{?}", item.x,  item.y, pointMarkId);
		mGLOverlay.addPointOverlayItemWithBGMarker(item.x, item.y, pointMarkId, 0);
	}

	private void removeExcessPoint() {
		if (getSize() > MAX_POINT) {
			removeItem(0);
		}
	}

	private synchronized void createRedMarker(MapView mapEngine) {
		Marker dotRed = Marker.createDotMarker(true);
		dotRed.resId = R.drawable.measure_point_red;
		Marker redMarker = dotRed.setAnchor(4);
		redMarker.mapEngine = mapEngine;
		// The id comes from the marker addToMap returns, which can be an earlier cached marker
		// with the same resource and anchor.
		redMarkId = redMarker.addToMap().markerId;
	}

	private synchronized void createBlueMarker(MapView mapEngine) {
		Marker dotBlue = Marker.createDotMarker(true);
		dotBlue.resId = R.drawable.measure_point;
		Marker blueMarker = dotBlue.setAnchor(4);
		blueMarker.mapEngine = mapEngine;
		blueMarkId = blueMarker.addToMap().markerId;
	}

	@Override
	public void iniGLOverlay() {
		mGLOverlay = new GLPointOverlay(mEngineID, mMapView, hashCode());
		mGLOverlay.setAnimatorType(1);
	}
	
	@Override
	public void addItem(GeoPoint item) {  }

	//设置marker的图标
	@Override
	public void resumeMarker() {
		// The drawable follows the current theme, and anchor 5 is passed for the texture.
		int resourceId = ThemeUtils.isNightMode() ? R.drawable.b_child_poi_hl_night :
				R.drawable.b_child_poi_hl;
		addOverlayTexture(resourceId, 5);
	}

	/**
	 * @param resourceId  资源ID
	 */
	private void addOverlayTexture(int resourceId, int anc) {
		GLTextureProperty textureProp = new GLTextureProperty();
		textureProp.mId = resourceId;
		textureProp.mAnchor = anc;
		textureProp.mBitmap = BitmapFactory.decodeResource(mMapView.getResources(), resourceId);
		textureProp.mXRatio = 0.0f;
		textureProp.mYRatio = 0.0f;
		textureProp.isGenMimps = false;
		// The texture is registered with the map view under the drawable's resource id for this
		// overlay's engine.
		mMapView.addOverlayTexture(mEngineID, textureProp);
	}

}
