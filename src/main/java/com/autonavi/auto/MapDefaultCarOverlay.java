/*
 * Draws the car marker on the GL map and moves it as positions arrive. onCarLocalChange passes
 * each position to onCarPositionChanged, which converts latitude and longitude to level-20 pixel
 * coordinates. When the overlay has no previous car position, it draws the marker straight away.
 * Otherwise a Timer moves the marker from the old position to the new one in nStepCount steps,
 * each drawn through updateMapNaviInfo, which either moves only the marker or recentres the map so
 * the car sits at a fixed screen point. setOverlay picks textures from state, day or night and
 * direction visibility; resumeMarker registers the icons first, and the lifecycle methods add the
 * overlay to or remove it from the map's GLOverlayBundle. The animation fields are shared between
 * the caller and the timer thread; the three synchronized methods lock the overlay while they read
 * or change them.
 */
package com.autonavi.auto;

import android.content.Context;
import android.graphics.Point;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.OverlayMarker;
import com.autonavi.minimap.map.VirtualEarthProjection;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.gloverlay.GLNaviOverlay;
import com.sydedex.minimap.map.gmap.gloverlay.GLOverlayBundle;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CarLocationObserver;
import unnamed.CarPositionInfo;
import unnamed.Logger2;

@SuppressWarnings("rawtypes")
public class MapDefaultCarOverlay extends BaseMapOverlay<GLNaviOverlay, Object> implements CarLocationObserver {
	/**
	 * Called with each raw position before any drawing happens.
	 */
	public static interface CarPositionListener {
		void onPositionUpdate(CarPositionInfo locationMsg);
	}

	/**
	 * Receives the overlay's current car position when onTap runs.
	 */
	public static interface CarTabListener {
		void onCarTap(GeoPoint point);
	}

	/** Told of the car's speed (km/h) with each position of the car. */
	public static interface MapCarElevListener {
		void onSpeedChanged(int speed);
	}

	@Override
	protected void iniGLOverlay() {
		// The native overlay is keyed by this object's hashCode.
		mGLOverlay = new GLNaviOverlay(mMapView, hashCode());
	}

	/**
	 * Does nothing; the car marker is this overlay's only content.
	 */
	@Override
	public void addItem(Object item) {

	}

	private boolean mIsDay = true;

	private boolean isInMapDefaultView = false;

	private CarPositionListener mListener;
	private MapCarElevListener mSpeedListener;
	CarTabListener mTabListener;
	/**
	 * 0 until a state is set; setOverlay has cases only for 1, 2 and 3, so any other value is
	 * recorded without changing the textures.
	 */
	private int state = 0;

	private boolean mIsPreView = false;
	public static final int STATE_GPS_LOCAL = 0b001; // GPS精确定位
	public static final int STATE_GPS_NOT_LOCAL = 0b010; //非精确定位
	public static final int STATE_NET_LOCAL = 0b011; //网络定位
	public static final int STATE_WITCH_DIRECTION = 0b100;

	public static final boolean IS_GPS_LOG_OPEN = false;

	public MapDefaultCarOverlay(Context context, GLMapView mapview, AutoMapContainer mAutoMapContainer) {
		super(context, mapview);
		this.mAutoMapContainer = mAutoMapContainer;
	}

	/**
	 * Switches the day or night textures and redraws at the stored position; a stored (0,0)
	 * position counts as none and is not redrawn.
	 */
	public void setIsDay(boolean isDay) {
		mIsDay = isDay;

		setOverlay(state);

		if ((mGLOverlay != null) && (mGLOverlay.getCarPosition() != null)) {
			GeoPoint geo = mGLOverlay.getCarPosition();
			if ((geo.x != 0) || (geo.y != 0)) {
				updateMapNaviInfo(geo, mGLOverlay.getCarAngle());
			}
		}

	}

	public void setIsInMapDefaultView(boolean isInMapDefaultView) {
		this.isInMapDefaultView = isInMapDefaultView;

	}

	public void setListener(CarPositionListener listener) {
		mListener = listener;
	}

	public void setListener(MapCarElevListener listener) {
		mSpeedListener = listener;
	}

	public void clearOverlay() {
		mMapView.ClearOverlay(mGLOverlay);
	}

	/**
	 * Icons are registered and textures reapplied before the overlay goes back into the bundle.
	 */
	public void onResume() {
		resumeMarker();

		this.bindOverlayToMap();
	}

	public void onPause() {
		this.removeOverlayFromMap();
	}

	/**
     * 将overlay添加到Map上
     */
	private void bindOverlayToMap() {
		bindOverlay(this);
	}

	public void onStop() {
	    removeOverlayFromMap();
	}

	/**
	 * Passing true also stops the Timer's thread; onPause and onStop keep it for reuse.
	 */
	public void onDestroy() {
		this.removeOverlayFromMap();
		this.cancelDrawTimer(true);
	}

	/**
     * 将overlay从Map中移除
     */
	private void removeOverlayFromMap() {
		removeOverlay(this);
	}

	/**
	 * Clears the overlay's data first, then removes it only if the bundle holds it; a null overlay
	 * is ignored.
	 */
	private <T extends BaseMapOverlay> void removeOverlay(T overlay) {
		if (overlay == null) {
			return;
		}
		GLOverlayBundle bundle = mMapView.getOverlayBundle();

		overlay.clear();
		if (bundle.cotainsOverlay(overlay)) {
			bundle.removeOverlay(overlay);
		}
	}

    /**
     * Adds the overlay only when it is absent, so calling onResume again does not add it twice.
     */
    private <T extends BaseMapOverlay> void bindOverlay(T overlay) {
		if (overlay != null) {
			overlay.clear();
		}
		GLOverlayBundle bundle = mMapView.getOverlayBundle();
		if (!bundle.cotainsOverlay(overlay)) {
		    bundle.addOverlay(overlay);
		}
	}

	@Override
	public void resumeMarker() {
		OverlayMarker.createIconMarker(mMapView, 11012, 4); // 日间车标
		OverlayMarker.createIconMarker(mMapView, 11118, 4); // 夜间车标
		OverlayMarker.createIconMarker(mMapView, 11039, 4); // 夜间背景
		OverlayMarker.createIconMarker(mMapView, 11008, 4); // 白天背景

		OverlayMarker.createIconMarker(mMapView, 16101, 4); // GPS差的日间车标
		OverlayMarker.createIconMarker(mMapView, 16104, 4); // GPS差的夜间车标


		OverlayMarker.createIconMarker(mMapView, 15999, 4); // network车标
		OverlayMarker.createIconMarker(mMapView, 11014, 4); // 方向背景

		// Reapplies the textures for the current state, using state 2 before any state is set.
		setOverlay(state == 0 ? STATE_GPS_NOT_LOCAL : state);
	}
    public int getState() {
    	return state;
    }
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		Logger2.logWithTag("xyz.d MapDefaultCarOverlay", "setVisible = " + visible);
		// Resets direction visibility to true, undoing an earlier setVisible(visible, false).
		isDirectionVisibility = true;
		setOverlay(state);
		if ((mGLOverlay != null) && (mGLOverlay.getCarPosition() != null)) {
			GeoPoint geo = mGLOverlay.getCarPosition();
			if ((geo.x != 0) || (geo.y != 0)) {
				updateMapNaviInfo(geo, mGLOverlay.getCarAngle());
			}
		}
	}
	boolean isDirectionVisibility = true;

	public void setVisible(boolean visible, boolean isDirection) {
		super.setVisible(visible);
		Logger2.logWithTag("xyz.d MapDefaultCarOverlay", "setVisible = " + visible + "isDirectionVisibility = " + isDirection);
		isDirectionVisibility = isDirection;
		setOverlay(state);
		if ((mGLOverlay != null) && (mGLOverlay.getCarPosition() != null)) {
			GeoPoint geo = mGLOverlay.getCarPosition();
			if ((geo.x != 0) || (geo.y != 0)) {
				updateMapNaviInfo(geo, mGLOverlay.getCarAngle());
			}
		}
	}
	/**
	 * mGLOverlay must already exist. For example, state 2 at night with the direction shown calls
	 * SetNaviTexture(16104, 11014, 16104, 16104, 11039). With the direction hidden, the last
	 * argument becomes -1. State 3 uses 15999 with -1 in the second and last places, whether day
	 * or night.
	 */
	public void setOverlay(int state) {
		this.state = state;
		switch (state) {
		case 1:
			if(isDirectionVisibility){
				if (mIsDay) {
					mGLOverlay.SetNaviTexture(11012, 11014, 11012, 11012, 11008);
				} else {
					mGLOverlay.SetNaviTexture(11118, 11014, 11118, 11118, 11039);
				}
			}else{
				int car = mIsDay ? 11012 : 11118;
				mGLOverlay.SetNaviTexture(car, 11014, car, car, -1);
			}
			break;
		case 2:
			if(isDirectionVisibility){
				if (mIsDay) {
					mGLOverlay.SetNaviTexture(16101, 11014, 16101, 16101, 11008);
				} else {
					mGLOverlay.SetNaviTexture(16104, 11014, 16104, 16104, 11039);
				}
			}else{
				int car = mIsDay ? 16101 : 16104;
				mGLOverlay.SetNaviTexture(car, 11014, car, car, -1);
			}
			break;
		case 3:
			mGLOverlay.SetNaviTexture(15999, -1, 15999, 15999, -1);
			break;
		}
	}

	/**
	 * Unlike setOverlay, this reapplies textures only when the state actually changes.
	 */
	public void changeOverlay(int state) {
		if (this.state != state) {
			this.state = state;
			setOverlay(this.state);
		}
	}

	public void ShowOrHideNaviDirection(int visibility) {
		mGLOverlay.SetNaviTexture(11009, 11010, 11004, 10015, visibility);
	}

	@Override
	public void onCarLocalChange(CarPositionInfo info) {
		if (mAutoMapContainer != null) {
			if (mAutoMapContainer.trafficTopic != null) {
				mAutoMapContainer.trafficTopic.onCarLocationChanged();
			}
		}
		onCarPositionChanged(info);
	}

	private int mScreenWidth;

	private int mScreenHeight;

	/**
	 * Must be set before drawing in the default view; with both values 0, updateMapNaviInfo
	 * anchors the car at screen point (0,0).
	 */
	public void setScreenSize(int screenWidth, int screenHeight) {
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
	}

	public void setIsPreView(boolean isPreView) {
		this.mIsPreView = isPreView;
	}

	public boolean isPreView() {
		return mIsPreView;
	}

	/**
	 * 根据视角倾斜度返回车标在屏幕上的纵向比例
	 */
	private float getHeightScale() {
		// Higher tilt places the car lower on screen. For example, a tilt of 57 falls in the 55
		// band and gives 0.373; on a 720-pixel-high screen the car is drawn at y = 268.
		int tiltAngle = mMapView.getCameraDegree();
		float height;
		if (tiltAngle >= 65) {
			height = 0.4F;
		} else if (tiltAngle >= 60) {
			height = 0.39F;
		} else if (tiltAngle >= 55) {
			height = 0.373F;
		} else if (tiltAngle >= 50) {
			height = 0.358F;
		} else {
			height = 0.343F;
		}

		return height;
	}
	AutoMapContainer mAutoMapContainer;

	/**
	 * Outside the default view, or in preview, only the marker moves. Otherwise mAutoMapContainer
	 * must be non-null, and the map is redrawn with the car at a fixed screen point. Car mode 1 or
	 * 2 uses half the width and a tilt-based height, so 1280x720 at tilt 50 gives (640, 257). Any
	 * other mode uses the screen centre, (640, 360), with flag 0.
	 */
	public void updateMapNaviInfo(GeoPoint geo, int direction) {
		if ((null == geo) || (null == mMapView)) {
			return;
		}

		if (!isInMapDefaultView || mIsPreView) {
			mGLOverlay.setCarPosition(geo.x, geo.y, direction);
			return;
		}

		int x;
		int y;
		Point translate;
		{
			x = mScreenWidth;
			// The moved flag is reset on every anchored redraw.
			if (mAutoMapContainer.mapMoved) {
				mAutoMapContainer.setMapMoved(false);
			}
		}

		int carModePreference = AutoMapContainer.getCarModePreference();
		if ((carModePreference == 1) || (carModePreference == 2)) {
			float heightScale = getHeightScale();
			y = (int) (heightScale * mScreenHeight);
			translate = new Point(x / 2, y);
			drawNaviInfo(geo, translate, direction, geo);
			return;
		}

		x /= 2;
		y = mScreenHeight / 2;

		translate = new Point(x, y);
		drawNaviInfo(geo, translate, direction, 0, geo);
	}

	public void drawNaviInfo(GeoPoint px, Point py, int direction, int flag, GeoPoint move) {
		if (mMapView != null) {
			// Pending asynchronous map messages are cleared before the new navigation state is
			// queued and a render is requested.
			mMapView.clearAllMessageAsync();
		}

		if (mMapView != null) {
			mMapView.SetNaviStateAsync(mGLOverlay, move, direction, flag, px, py, true);
			mMapView.refreshRender();
		}
	}

	public void drawNaviInfo(GeoPoint px, Point py, int direction, GeoPoint move) {
		if (mMapView != null) {
			mMapView.clearAllMessageAsync();
		}

		if (mMapView != null) {
			mMapView.SetNaviStateAsync(mGLOverlay, move, direction, px, py, true);
			mMapView.refreshRender();
		}
	}

	/**
	 * Moves the marker directly, with no animation and no screen anchoring.
	 */
	public void setCarPosition(int px, int py, int angle) {
		if (mAutoMapContainer != null) {
			if (mAutoMapContainer.trafficTopic != null) {
				mAutoMapContainer.trafficTopic.onCarLocationChanged();
			}
		}
		Logger2.logWithTag("xyz.d MapDefaultCarOverlay", "setCarPosition px = " + px + "py = " + py + "angle = " + angle);
		if (mGLOverlay != null) {
			mGLOverlay.setCarPosition(px, py, angle);
		}
	}

	/**
	 * Speed arrives in m/s and is sent in km/h, so 12.5 m/s becomes 45; a missing locator or
	 * missing speed sends 0. Example of the step sizes: last x 1000 and new x 1050 give 10 per
	 * step. A last angle of 350 and a new angle of 10 give checkAngle(-340) = 20, so each step
	 * turns 4 degrees.
	 */
	public synchronized void onCarPositionChanged(CarPositionInfo locationMsg) {
		cancelDrawTimer(false);
		mMapCarLocation = locationMsg;

		Point pixel = VirtualEarthProjection.LatLongToPixels(locationMsg.latitude, locationMsg.longitude, 20);
		mCurrentPoint = new GeoPoint(pixel.x, pixel.y);

		if (mListener != null) {
			mListener.onPositionUpdate(locationMsg);
		}
		if (mSpeedListener != null) {
			android.location.Location location = com.autonavi.common.CC.Ext.getLocator() != null
					? com.autonavi.common.CC.Ext.getLocator().getLatestLocation() : null;
			mSpeedListener.onSpeedChanged(location != null && location.hasSpeed() ? (int) (location.getSpeed() * 3.6f) : 0);
		}

		mCurrentDirection = locationMsg.angle;

		mLastPoint = mGLOverlay.getCarPosition();
		mLastDirection = mGLOverlay.getCarAngle();

		// If the overlay has no position yet, or either coordinate is 0, the new point is drawn at
		// once without animation.
		if ((mLastPoint == null) || (mLastPoint.x == 0) || (mLastPoint.y == 0)) {
			updateMapNaviInfo(mCurrentPoint, mCurrentDirection);
		} else {
			dXOffStep = (mCurrentPoint.x - mLastPoint.x) / (nStepCount * 1.0);
			dYOffStep = (mCurrentPoint.y - mLastPoint.y) / (nStepCount * 1.0);
			dAngleOffStep = checkAngle(mCurrentDirection - mLastDirection) * 1.0 / (nStepCount * 1.0);

			startDrawTimer();
		}
	}

	/**
	 * Folds the difference into -180 to 180 so the marker turns the short way; for example, 350
	 * becomes -10.
	 */
	private double checkAngle(double oriAngle) {
		double angle = oriAngle;
		while (true) {
			if (angle > 180) {
				angle -= 360;
			} else if (angle < -180) {
				angle += 360;
			} else {
				break;
			}
		}
		return angle;
	}

	/**
	 * Reuses the existing Timer if there is one. The first tick runs at once and later ticks
	 * follow every 1000 / 5 = 200 ms.
	 */
	private void startDrawTimer() {
		cancelDrawTimer(false);
		count = 0;
		bStartMove = true;
		if (drawTimer == null) {
			drawTimer = new Timer();
		}

		drawTimer.schedule(drawTask = new TimerTask() {

			@Override
			public void run() {
				mapMoveTimer_Tick();
			}

		}, 0, 1000 / nStepCount);
	}

	/**
	 * Each tick starts from the fixed mLastPoint and adds count steps, so errors do not build up.
	 * In the example above, tick 1 draws x 1010 and tick 5 draws x 1050, then the timer is
	 * cancelled. The angle at tick 3 is (350 + 12) % 360 = 2.
	 */
	private synchronized void mapMoveTimer_Tick() {
		if (bStartMove && (mMapView != null)) {
			int iTempX;
			int iTempY;
			GeoPoint tempPoint = mLastPoint;
			int tempAngle = mLastDirection;

			if (count++ < nStepCount) {
				iTempX = (int) (tempPoint.x + count * dXOffStep);
				iTempY = (int) (tempPoint.y + count * dYOffStep);
				tempAngle = (int) (tempAngle + count * dAngleOffStep);
				tempAngle = tempAngle % 360;
				// A computed point of (0,0) is not drawn; the start point is drawn instead.
				if ((iTempX != 0) || (iTempY != 0)) {
					tempPoint = new GeoPoint(iTempX, iTempY);
				}
				if (bStartMove) {
					updateMapNaviInfo(tempPoint, tempAngle);
				}
			}
			if (count >= nStepCount) {
				cancelDrawTimer(false);
			}
		}

	}

	/**
	 * With false, only the task is cancelled and the Timer thread is kept for the next animation;
	 * with true, the thread ends too.
	 */
	public synchronized void cancelDrawTimer(boolean b) {
		bStartMove = false;
		count = 0;
		if (drawTask != null) {
			drawTask.cancel();
			drawTask = null;
		}
		if (b) {
			if (drawTimer != null) {
				drawTimer.cancel();
				drawTimer = null;
			}
		}
	}

	private Timer drawTimer;
	private TimerTask drawTask;
	private boolean bStartMove;
	CarPositionInfo mMapCarLocation;
	private double dXOffStep;
	private double dYOffStep;
	private double dAngleOffStep;

	private static final int DEFAULT_CAR_DIRECTION = 90;
	private int mCurrentDirection = DEFAULT_CAR_DIRECTION;

	private int mLastDirection;

	private GeoPoint mLastPoint = null;

	private GeoPoint mCurrentPoint = null;

	/**
	 * Number of steps per position update; it also sets the timer period, so each animation lasts
	 * about one second.
	 */
	private int nStepCount = 5;

	private static final String TAG = "xyz.d MapDefaultCarOverlay";

	public void onTap() {
		if (mTabListener != null) {
			mTabListener.onCarTap(mGLOverlay.getCarPosition());
		}
	}
	private boolean mIsSimulator = false;

	private int count = 0;

	public int getCurrentCarDir() {
		return mCurrentDirection;
	}

	public void setOnTabListener(CarTabListener listener) {
		this.mTabListener = listener;
	}
}
