/*
 * Manages the map overlays used during navigation, together with the native navi overlay that
 * draws the car, the guide arrow and the end point. The constructor builds the route-line, point,
 * station and guide-board overlays once. onResume registers icon textures and then attaches each
 * overlay to the map's overlay bundle, while onStop and onDestroy clear and detach them. The draw
 * methods replace an overlay's items with new points. The day/night flag picks between pairs of
 * texture ids for the car icon and the markers.
 */
package com.autonavi.navi.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.ResUtil;
import com.autonavi.minimap.map.AMarker;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.BaseRouteBoardOverlay;
import com.autonavi.minimap.map.LineItem;
import com.autonavi.minimap.map.LinerOverlay;
import com.autonavi.minimap.map.OverlayMarker;
import com.autonavi.minimap.map.StationOverlay;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.gloverlay.GLNaviOverlay;
import com.sydedex.minimap.map.gmap.gloverlay.GLOverlayBundle;

import java.util.ArrayList;

import unnamed.Logger2;

public class NaviOverlayController extends BaseMapOverlay<GLNaviOverlay, Object> {
	/**
	 * Both colors stay 0 until setArrowColor runs; drawNaviArrow passes them on every draw.
	 */
	private int mArrowMainColor;
	private int mArrowSideColor;


	private BasePointOverlay mCameraOverlay;
	private BasePointOverlay mParkingOverlay;
	private BasePointOverlay mVIAPointsOverlay;
	private BasePointOverlay mSearchOverlay;
	private BaseRouteBoardOverlay mBoardOverlay;
	private StationOverlay mCurrentPositionOverlay;
	private StationOverlay mMainLineTipsOverlay;

	private LinerOverlay mMainLinerOverlay;
	private LinerOverlay mToEndLinerOverlay;
	private LinerOverlay mPassedLinerOverlay;

	/**
	 * Applied to the native overlay in resumeMarker together with texture 3000.
	 */
	private int mEndLineColor = 0xDDFC3E39; // 目的地到算路终点的线颜色
	private int mEndLineWidth = 1; // 目的地到算路终点的线宽,默认为1
	private boolean mNightStyle = false; // 当前非夜间模式
	/**
	 * Car icon texture: setDirectionTexture sets it per GPS state, and updateNightModeTexture
	 * swaps it within the pairs 16101/16104 and 11012/11118.
	 */
	private int mDirectionTextureId;

	/**
	 * Pixel widths converted from 8, 6 and 4 dp; naviLineWidth is used for the arrow and
	 * passedLineWidth for the passed-route line.
	 */
	private int naviLineWidth;
	private int lineWidth;
	private int passedLineWidth;

	public static enum AutoGPSState {
		GPS_NO_LOCATED, GPS_LOCATED
	}

	public NaviOverlayController(Context context, GLMapView mapView) {
		super(context, mapView);
		// The starting id 11005 is in neither day/night pair, so the night swap leaves it
		// unchanged.
		mDirectionTextureId = 11005;
		naviLineWidth = ResUtil.dipToPixel(mContext, 8);
		lineWidth = ResUtil.dipToPixel(mContext, 6);
		passedLineWidth = ResUtil.dipToPixel(mContext, 4);
		// The child overlays exist from here on, so bindOverlayToMap and the draw methods can
		// reach them.
		initOverlay();
	}

	@Override
	protected void iniGLOverlay() {
		// The native overlay that receives textures, car position, the arrow and end points.
		mGLOverlay = new GLNaviOverlay(mMapView, hashCode());
	}

	/**
	 * Content is drawn through the child overlays and native calls, so direct adds are ignored.
	 */
	@Override
	public void addItem(Object item) {
	}

	/**
	 * Textures are registered before the overlays are reattached to the map.
	 */
	public void onResume() {
		resumeMarker();
		bindOverlayToMap();
	}

	public void onStop() {
		removeOverlayFromMap();
	}

	public void onDestroy() {
		removeOverlayFromMap();
	}

	public void onPause(){
	}
	/**
	 * Clears the overlay's items first, then adds it only if the bundle lacks it, so repeated
	 * resumes never add it twice.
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

	/**
	 * Overlays are appended in this order, with this controller last.
	 */
	private void bindOverlayToMap() {
		bindOverlay(mMainLinerOverlay);
		bindOverlay(mToEndLinerOverlay);
		bindOverlay(mPassedLinerOverlay);
		bindOverlay(mCameraOverlay);
		bindOverlay(mVIAPointsOverlay);
		bindOverlay(mSearchOverlay);
		bindOverlay(mParkingOverlay);
		bindOverlay(mBoardOverlay);
		bindOverlay(mCurrentPositionOverlay);
		bindOverlay(mMainLineTipsOverlay);
		bindOverlay(this);
	}

	/**
	 * Null overlays are skipped; items are cleared even when the overlay is not in the bundle.
	 */
	private <T extends BaseMapOverlay> void removeOverlay(T overlay) {
		if (overlay != null) {
			GLOverlayBundle bundle = mMapView.getOverlayBundle();
			overlay.clear();
			if (bundle.cotainsOverlay(overlay)) {
				bundle.removeOverlay(overlay);
			}
		}
	}

	private void removeOverlayFromMap() {
		removeOverlay(mMainLinerOverlay);
		removeOverlay(mToEndLinerOverlay);
		removeOverlay(mPassedLinerOverlay);
		removeOverlay(mCameraOverlay);
		removeOverlay(mVIAPointsOverlay);
		removeOverlay(mSearchOverlay);
		removeOverlay(mParkingOverlay);
		removeOverlay(mBoardOverlay);
		removeOverlay(mCurrentPositionOverlay);
		removeOverlay(mMainLineTipsOverlay);
		removeOverlay(this);
	}

	public BasePointOverlay getSearchResultOverlay() {
		return mSearchOverlay;
	}

	public BasePointOverlay getParkingOverlay() {
		return mParkingOverlay;
	}

	public BaseRouteBoardOverlay getGuideBoardOverlay() {
		return mBoardOverlay;
	}

	/**
	 * Registers icon textures by id and type, then binds the end-line, arrow and car textures on
	 * the native overlay; this runs on every onResume.
	 */
	@Override
	public void resumeMarker() {
		OverlayMarker.createIconMarker(mMapView, 11014,
				4);
		OverlayMarker.createIconMarker(mMapView,11005,
				4);
		OverlayMarker.createIconMarker(mMapView,
				10015, 5);
		
		OverlayMarker.createIconMarker(mMapView,
				10016, 5);
		OverlayMarker.createIconMarker(mMapView,
				11008, 4);
		OverlayMarker.createIconMarker(mMapView,
				11039, 4);//夜间
		OverlayMarker.createIconMarker(mMapView, 3000,
				4);
		OverlayMarker.createIconMarker(mMapView, 11010,
				4);
		OverlayMarker.createIconMarker(mMapView, 11016,
				4);
		OverlayMarker.createIconMarker(mMapView, 10100,
				5);
		OverlayMarker.createIconMarker(mMapView, 10016,
				4);

		// Registers ids 10032 to 10036, one for each via-point index 0 to 4 used by addVIAPoints.
		for (int i = 0; i < 5; i++) {
			OverlayMarker.createIconMarker(mMapView, i + 10032,
					4);
		}

		mGLOverlay.setEndLineTexture(3000, mEndLineColor, mEndLineWidth);

		OverlayMarker.createIconMarker(mMapView, 3017,
				4);
		OverlayMarker.createIconMarker(mMapView, 3018,
				4);

		OverlayMarker.createIconMarker(mMapView, 3016,
				4);
		// Uses the two arrow textures registered just above.
		mGLOverlay.setNaviArrowTexture(3017, 3018);
		updateDirectionTexture();
	}

	/**
	 * Applies the night swap to the car texture first; of the marker ids passed, only the last
	 * differs, 11039 at night and 11008 by day.
	 */
	private void updateDirectionTexture() {
		updateNightModeTexture();
		if(mNightStyle){
			mGLOverlay.SetNaviTexture(mDirectionTextureId, 11014, 11004, 10015,
					11039);
		}
		else{
			mGLOverlay.SetNaviTexture(mDirectionTextureId, 11014, 11004, 10015,
					11008);
		}
	}

	/**
	 * 按当前日夜模式切换对应的车标纹理
	 */
	public void updateNightModeTexture() {
		// Example: at night, 16101 becomes 16104; by day, 16104 goes back to 16101; any other id
		// is left as it is.
		if (mNightStyle) {
			if (mDirectionTextureId == 16101) {
				mDirectionTextureId = 16104;
			} else if (mDirectionTextureId == 11012) {
				mDirectionTextureId = 11118;
			}
		} else {
			if (mDirectionTextureId == 16104) {
				mDirectionTextureId = 16101;
			} else if (mDirectionTextureId == 11118) {
				mDirectionTextureId = 11012;
			}
		}
	}

	/**
	 * For example, GPS_LOCATED gives 11012, which becomes 11118 when updateDirectionTexture runs
	 * at night.
	 */
	public void setDirectionTexture(AutoGPSState gps_state) {
		switch (gps_state) {
		case GPS_NO_LOCATED:
			mDirectionTextureId = 16101;
			break;
		case GPS_LOCATED:
			mDirectionTextureId = 11012;
			break;
		default:
			mDirectionTextureId = 11012;
			break;
		}
		updateDirectionTexture();
	}

	/**
	 * Only stored here; the new colors take effect on the next drawNaviArrow.
	 */
	public void setArrowColor(int mainColor, int sideColor) {
		mArrowMainColor = mainColor;
		mArrowSideColor = sideColor;
	}

	private void initOverlay() {
		mMainLinerOverlay = new LinerOverlay(mContext, mMapView);
		mMainLinerOverlay.setDrawBackground(false, Color.WHITE);
		mToEndLinerOverlay = new LinerOverlay(mContext, mMapView);
		mPassedLinerOverlay = new LinerOverlay(mContext, mMapView);

		mCameraOverlay = new BasePointOverlay(mContext, mMapView, null);
		// Camera and traffic markers share this overlay, so both appear only from map level 16.
		mCameraOverlay.setMinDisplayLevel(16);
		mCameraOverlay.setMoveToFocus(false); // 点击不移动到中心点
		mVIAPointsOverlay = new BasePointOverlay(mContext, mMapView, null);
		mVIAPointsOverlay.setMoveToFocus(false);
		mCurrentPositionOverlay = new StationOverlay(mContext, mMapView, null);
		mCurrentPositionOverlay.setMoveToFocus(false);
		mMainLineTipsOverlay = new StationOverlay(mContext, mMapView, null);
		mSearchOverlay = new BasePointOverlay(mContext, mMapView, null);

		mParkingOverlay = new BasePointOverlay(mContext, mMapView, null);

		// Registers the four point overlays' native layers with the guide board, then hands the
		// board's layer to the native navi overlay.
		mBoardOverlay = new BaseRouteBoardOverlay(mContext, mMapView, null);
		mBoardOverlay.addCheckedOverlay(mCameraOverlay.getGLOverlay());
		mBoardOverlay.addCheckedOverlay(mVIAPointsOverlay.getGLOverlay());
		mBoardOverlay.addCheckedOverlay(mSearchOverlay.getGLOverlay());
		mBoardOverlay.addCheckedOverlay(mParkingOverlay.getGLOverlay());
		mGLOverlay.setGuideBoardOverlay(mBoardOverlay.getGLOverlay());

	}

	/**
	 * 获取自车车标的位置信息
	 * 
	 * @return 自车当前点 null，未显示
	 */
	public GeoPoint getCarPosition() {
		return mGLOverlay != null ? mGLOverlay.getCarPosition()
				: null;
	}

	/**
	 * 获取自车车标的角度
	 * 
	 * @return 自车角度
	 */
	public int getCarAngle() {
		return mGLOverlay != null ? mGLOverlay.getCarAngle() : 0;
	}

	public void setCarPosition(int x, int y, int angle) {

		if (mGLOverlay != null) {
			mGLOverlay.setCarPosition(x, y, angle);
		}
	}

	/**
	 * 绘制导航标志数据
	 * 
	 * @param carCenterInScreen
	 *            ：自车在屏幕中的位置
	 * @param carAngle
	 *            ：车标角度
	 * @param earthCenter
	 *            ：地图中心在地球坐标系中的位置
	 */
	public void drawNaviInfo(GeoPoint carCenterInScreen, Point carPtInScreen,
			int carAngle, GeoPoint earthCenter) {
		// Pending async map messages are dropped before the new state is queued, then a render is
		// requested; earthCenter must not be null because it is read for the log line.
		if (mMapView != null) {
			mMapView.clearAllMessageAsync();
		}

		if (mMapView != null) {
			Logger2.log(
					"NaviOverlayController",
					"SetNaviStateAsync x={?},y={?},dir={?}",
					new Object[] { earthCenter.x, earthCenter.y, carAngle });
			mMapView.SetNaviStateAsync(mGLOverlay, earthCenter, carAngle,
					carCenterInScreen, carPtInScreen, true);
			mMapView.refreshRender();
		}
	}
	
	/**
	 * 绘制导航标志数据
	 * @param carCenterInScreen 自车在屏幕中的位置
	 * @param carAngle 车标角度
	 * @param earthCenter 地图中心在地球坐标系中的位置
	 */
	public void drawNaviInfo(GeoPoint carCenterInScreen, Point carPtInScreen,
			int carAngle, int topAngle, GeoPoint earthCenter) {
		// Same steps as the other overload, but topAngle is also passed to the map view.
		if (mMapView != null) {
			mMapView.clearAllMessageAsync();
		}
		if (mMapView != null) {
			Logger2.log(
					"NaviOverlayController",
					"SetNaviStateAsync x={?},y={?},dir={?}",
					new Object[] { earthCenter.x, earthCenter.y, carAngle });
			mMapView.SetNaviStateAsync(mGLOverlay, earthCenter, carAngle,topAngle,
					carCenterInScreen, carPtInScreen, true);
			mMapView.refreshRender();
		}
	}
	/**
	 * Clears both the main line and its tip pins, then adds the items in list order; lines must
	 * not be null.
	 */
	public void addMainRouteLine(ArrayList<LineItem> lines) {
		if (mMainLinerOverlay != null) {
			mMainLinerOverlay.clear();
			mMainLineTipsOverlay.clear();
			int size = lines.size();
			for (int i = 0; i < size; i++) {
				mMainLinerOverlay.addItem(lines.get(i));
			}
		}
	}

	/**
	 * 绘制导航箭头走过的轨迹
	 * 
	 * @param arrowPath
	 *            路径的点串, null 时表示取消该路线的绘制,但线的属性还会保留。
	 */
	public void drawNaviArrow(ArrayList<GeoPoint> arrowPath) {
		// A non-empty path is copied to an array and drawn with the current colors and
		// naviLineWidth; a null or empty path passes null, which removes the drawn arrow.
		if (arrowPath != null && arrowPath.size() > 0) {
			Logger2.log("drawNaviArrow", "arrowPath.size",
					new Object[] { arrowPath.size() });
			GeoPoint pnts_arrow[];
			int points_count = arrowPath.size();
			if (points_count != 0) {
				pnts_arrow = arrowPath.toArray(new GeoPoint[points_count]);
				for (int i = 0; i < pnts_arrow.length; i++) {
					Logger2.log(
							"drawNaviArrow",
							"pnts_arrow[{?}]=({?},{?})",
							new Object[] { i, pnts_arrow[i].x, pnts_arrow[i].y });
				}
				mGLOverlay.setNaviArrow(pnts_arrow, mArrowMainColor,
						mArrowSideColor, naviLineWidth);
	
			}
		} else if (mGLOverlay != null){
			mGLOverlay.setNaviArrow(null, mArrowMainColor, mArrowSideColor,
					naviLineWidth);
		}
	}

	/**
	 * 设置终点的显示点
	 * 
	 * @param endPointGcj02
	 *            终点
	 */
	public void setEndPointInfo(GeoPoint endPointGcj02) {
		// Wraps the single end point in a one-element array for the native call, using texture
		// 3000's neighbor marker 10015.
		GeoPoint[] pnts_arrow = new GeoPoint[1];
		pnts_arrow[0] = endPointGcj02;
		if (mGLOverlay != null){
			mGLOverlay.SetNaviEndPoints(pnts_arrow, 10015);
		}
	}

	/**
	 * Null or empty input is ignored. Each call adds one gray line through all passed points; when
	 * addLineItem returns a positive value, the item at index 0 is removed.
	 */
	public void addPassedLinePoint(ArrayList<GeoPoint> passedPoints) {

		if (passedPoints == null || passedPoints.size() == 0)
			return ;
		if(mPassedLinerOverlay != null){
			LineItem line = new LineItem();
			line.points = passedPoints.toArray(new GeoPoint[passedPoints.size()]);
			line.width = this.passedLineWidth;
			line.color = 0xff959899; // 已走过线颜色
			line.styleId = 1;
			line.texturedid = 3000;
			
			int ret = mPassedLinerOverlay.addLineItem(line);
			if(ret > 0){
				mPassedLinerOverlay.removeItem(0);
			}
		}
	}

	/**
	 * Old via markers are always removed first, so null or empty input clears them. A lone via
	 * point uses marker 10016; with several, point i gets id 10032 + i, so the third gets 10034.
	 */
	public void addVIAPoints(ArrayList<GeoPoint> viaPoints) { // 绘制途经点
		if (mVIAPointsOverlay != null) {
			mVIAPointsOverlay.removeAll();
			if (viaPoints == null || viaPoints.size() == 0)
				return ;
		
			int viaPointsCount = viaPoints.size();
	
			GeoPoint point;
			if (viaPointsCount == 1 ){
				point = viaPoints.get(0);
				AMarker pinMarker = OverlayMarker.createIconMarker(mMapView,
						10016, 5);
				BasePointOverlayItem mLineTipOverlayItem = new BasePointOverlayItem(
						point, pinMarker);
				mVIAPointsOverlay.addItem(mLineTipOverlayItem);
			}
			else{
				for (int i = 0; i < viaPointsCount; i++) {
					point =viaPoints.get(i);
					AMarker pinMarker = OverlayMarker.createIconMarker(mMapView,
							i + 10032, 5);
					BasePointOverlayItem currentLineTipItem = new BasePointOverlayItem(
							point, pinMarker);
					mVIAPointsOverlay.addItem(currentLineTipItem);
				}
			}
			
		}
	}

	/**
	 * Clears all markers, then adds camera points and then traffic points to the same overlay,
	 * each list walked from last to first. Each list shares one marker: cameras use 11016 by day
	 * and 15040 at night, traffic uses 13033 by day and 13034 at night.
	 */
	public void addCamerasInfo(ArrayList<GeoPoint> allCameraPoints,
			ArrayList<GeoPoint> tmcPoints) // 绘制摄像头,路况点
	{
		if (mCameraOverlay != null) {
			mCameraOverlay.removeAll();
			if (allCameraPoints != null && allCameraPoints.size() > 0){
				AMarker attentionMarker;
				if (!mNightStyle) {
					attentionMarker = OverlayMarker.createIconMarker(mMapView,
							11016, 4);
				} else {
					attentionMarker = OverlayMarker.createIconMarker(mMapView,
							15040, 4);
				}
				GeoPoint itemPoint;
				BasePointOverlayItem attentionInfoItem;
				for (int i = allCameraPoints.size() - 1; i >= 0; i--) {
					itemPoint = allCameraPoints.get(i);
					attentionInfoItem = new BasePointOverlayItem(itemPoint,
							attentionMarker);
					mCameraOverlay.addItem(attentionInfoItem);
				}
			}
			if (tmcPoints != null && tmcPoints.size() > 0) {
				AMarker trafficMarker;
				if (!mNightStyle) {
					trafficMarker = OverlayMarker.createIconMarker(mMapView,
							13033, 5);
				} else {
					trafficMarker = OverlayMarker.createIconMarker(mMapView,
							13034, 5);
				}
				GeoPoint itemPoint;
				BasePointOverlayItem trafficInfoItem;
				for (int i = tmcPoints.size() - 1; i >= 0; i--) {
					itemPoint = tmcPoints.get(i);
					trafficInfoItem = new BasePointOverlayItem(itemPoint,
							trafficMarker);
					mCameraOverlay.addItem(trafficInfoItem);
				}
			}
		}
	}

	/**
	 * 更新自己的位置信息
	 */
	public void updateMyPosition(GeoPoint sPoint) {
		// Replaces the position marker with one at sPoint using texture 10100.
		if (mCurrentPositionOverlay != null) {
			mCurrentPositionOverlay.clear();
			AMarker marker = OverlayMarker.createIconMarker(mMapView, 10100,
					5);
			BasePointOverlayItem stationOverlayItem = new BasePointOverlayItem(
					sPoint, marker);
			mCurrentPositionOverlay.addItem(stationOverlayItem);
		}
	}

	/**
	 * 日夜模式切换时的提醒方法
	 * 
	 * @param isNight 是否夜间模式
	 */
	public void OnDayModeChanged(boolean isNight) {
		// Only the main line and the car texture react here; camera markers switch on the next
		// addCamerasInfo call.
		mNightStyle = isNight;
		mMainLinerOverlay.useNightStyle(mNightStyle);
		updateDirectionTexture();
	}

	/**
	 * Read by ShowRouteBoundTask while search results are shown.
	 */
	public Rect getBoundForSearch() {
		return mSearchOverlay.getBound();
	}

	public Rect getBoundForAllLine() {
		return mMainLinerOverlay.getBound();
	}

	/**
	 * 重绘图钉
	 * 
	 * @param lineTipOverlayItems
	 */
	public void drawLineTips(BasePointOverlayItem[] lineTipOverlayItems) {
		// Replaces every tip pin; the array must not be null.
		mMainLineTipsOverlay.removeAll();
		for (int i = 0; i < lineTipOverlayItems.length; i++) {
			mMainLineTipsOverlay.addItem(lineTipOverlayItems[i]);
		}
	}

	public LinerOverlay getMainLineOverlay() {
		return mMainLinerOverlay;
	}
}
