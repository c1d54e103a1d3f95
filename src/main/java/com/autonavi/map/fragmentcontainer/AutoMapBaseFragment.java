/*
 * A base map fragment that marks a chosen point on the map and draws a red line from the car
 * position to it, reacting to drags, label taps, center taps, two-finger scaling and traffic-topic
 * items. A single-finger drag goes through onScroll, which sets isMoveingMap and isRunningMoveEnd.
 * While both are set, onDrawMapFrame moves the default center marker and the line with the map
 * each frame. onMapMotionFinish then posts a message to mMapBaseHandler, which places the final
 * marker and line and calls the onMapMoveEnd or onMapClickMoveEnd hook. onPause saves the click
 * point or the traffic topic, and onResume or onMapSurfaceCreated puts it back. Subclasses tune
 * the behaviour by overriding isUseLine, isMoveShowTip, getMapMoveEndDelayed and the empty hooks.
 */
package com.autonavi.map.fragmentcontainer;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.auto.MapDefaultCarOverlay;
import com.autonavi.auto.view.MapCenterClickOverlay;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.map.traffic.TrafficTopic;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.gesture.ScaleRotateGestureDetector;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.LineItem;
import com.autonavi.minimap.map.LinerOverlay;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.SaveOverlay;
import com.autonavi.minimap.map.TrafficOverlay;
import com.autonavi.minimap.map.TrafficOverlayItem;
import com.sydedex.minimap.map.gmap.GLMapState;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

import unnamed.ReversePoiManager;

/**
 * Desc: mapContainer的fragment基类
 */
public class AutoMapBaseFragment extends MapInteractiveFragment implements
		GestureDetector.OnGestureListener, IMapBase {

	/**
	 * Message codes for mMapBaseHandler. MSG_MOVE_END is posted after a drag when isMoveShowTip is
	 * true, or after a center tap when it is false. MSG_ICON_CLICK carries a POI in msg.obj.
	 * MSG_CLICK_MAP_CENTER is posted 100 ms after a drag when isMoveShowTip is false.
	 */
	public static final int MSG_MOVE_END = 1; // 地图移动
	public static final int MSG_ICON_CLICK = 2; // 标点点击展开气泡
	public static final int MSG_CLICK_MAP_CENTER = 3; // 中心点点击

	/**
	 * Holds at most one line, because drawLine clears the overlay before adding. points[0] is the
	 * car and points[1] is the target, which is what drawLineToCar and onDrawMapFrame read back.
	 */
	public LinerOverlay mLinerOverlay; // 画线图层
	/**
	 * Source of the car position used as the start of every line; while it or its car position is
	 * null, drawLineToCar does nothing.
	 */
	MapDefaultCarOverlay mapDefaultCarOverlay; // 车标图层
	/**
	 * Besides the marker item, this overlay may carry a saved POI (savePoi/getSavePoi), which the
	 * tap listener in onResume uses.
	 */
	public MapCenterClickOverlay mMapCenterClickOverlay;// 手动点击生成的点图层
	/**
	 * Created in onViewCreated; onMapTouchEvent feeds it every map touch, so drags reach onScroll
	 * on this fragment.
	 */
	private GestureDetector mDetector;
	/**
	 * Created in onCreate before super.onCreate, used by both reversePoi methods, and destroyed in
	 * onDestroy.
	 */
	public ReversePoiManager reversePoiManager;

	private static final String TAG = "AutoMapBaseFragment";

	/**
	 * The map container of the page: the auto container the base class hands out.
	 */
	public com.autonavi.map.core.AutoMapContainer getAutoMapContainer() {
		return getMapContainer();
	}

	/**
	 * Only onScroll sets this flag and isRunningMoveEnd to true. onMapMotionFinish clears
	 * isRunningMoveEnd, and the handler, cleanMoveEnd or onTwoFingerScaleEnd clear isMoveingMap.
	 */
	public boolean isMoveingMap = false; // 是否正在移动地图
	public boolean isRunningMoveEnd = false;// 是否还需要显示信息
	private Location lastLocation = null;
	/**
	 * Updated by onMapTouchEvent; while true, onScroll skips its drag cleanup.
	 */
	public boolean isDoubleFingerMove = false; // 是否是双指扭图过程
	/**
	 * Filled by onPause from the click overlay. doRecoverMapClickCenter clears it only when
	 * setMapCenter succeeds, so a failed restore is retried on the next onResume or
	 * onMapSurfaceCreated.
	 */
	public GeoPoint saveMapClickCenter = null;
	protected POI saveMapClickPoi = null;
	/**
	 * Result of the last setMapCenter call in doRecoverMapClickCenter; it is only read there.
	 */
	private boolean isNeedRecoverMapClickCenter = false;

	public AutoMapBaseFragment() {
		super();

	}

	@Override
	public void onResume() {
		super.onResume();

		// The first resume only clears the flag. Later resumes restore what onPause saved, and a
		// saved click center takes priority over a saved traffic topic.
		if (isfirstCreate) {
			isfirstCreate = false;
		} else {
			// 处理信息图层关闭后，显示之前保存的中心点
			if (saveMapClickCenter != null) {
				doRecoverMapClickCenter();
			} else if (saveTrafficTopic != null) {
				// Clears drag state and markers, recenters on the topic's coordinates, draws the
				// line and shows the topic again. saveTrafficTopic is then nulled so the topic is
				// restored once.
				cleanMoveEnd();
				removeMapCenter();
				int x = saveTrafficTopic.getTopic().getX();
				int y = saveTrafficTopic.getTopic().getY();
				getMapView().setMapCenter(x, y);

				drawLineToCar(new GeoPoint(x, y));
				showTrafficOverlay(saveTrafficTopic);
				getAutoMapContainer().setMapMoved(true);

				if (mapDefaultCarOverlay != null) {
					mapDefaultCarOverlay.setIsPreView(true);
				}
				saveTrafficTopic = null;
			}
		}
		// Tap listeners are attached on every resume and detached in onPause, so taps are only
		// handled while the page is resumed.
		OnMapMoveCenterTab tab = new OnMapMoveCenterTab();
		getMapContainer().mapManager.getOverlayManager()
				.getMapDefaultCenterOverlay().setOnTabItemListener(tab);

		mMapCenterClickOverlay
				.setOnTabItemListener(new BasePointOverlay.OnTabItemListener() {
					@Override
					public void onTipItem(GLMapView pMapView,
							BaseMapOverlay<?, ?> pMapOverlay,
							BasePointOverlayItem pBasePointOverlayItem) {
						// When the click overlay holds a saved POI, the tap clears the markers,
						// optionally draws the line and center at the POI, and passes the POI to
						// doOnLabelClick with a null label list. Otherwise it falls back to
						// onMapCenterClick.
						if (mMapCenterClickOverlay != null && mMapCenterClickOverlay.getSavePoi() != null) {
							POI poi = mMapCenterClickOverlay.getSavePoi();

							removeMapCenter();
							if (isUseLine()) {
								drawLineAndCenter(poi.getPoint());
							}

							doOnLabelClick(null, poi);
						} else {
							onMapCenterClick(pMapView, pMapOverlay, pBasePointOverlayItem);
						}
					}
				});
	}

	@Override
	public void onMapSurfaceCreated() {
		super.onMapSurfaceCreated();
		// Retries the restore once the surface exists. It is a no-op if onResume already consumed
		// the saved center.
		doRecoverMapClickCenter();
	}

	/**
	 * 恢复之前保存的点击中心点
	 */
	private void doRecoverMapClickCenter() {
		if (saveMapClickCenter != null) {
			// The return of setMapCenter decides whether the saved state is consumed; on false,
			// both saved fields are kept.
			isNeedRecoverMapClickCenter = getMapView().setMapCenter(
					saveMapClickCenter.x, saveMapClickCenter.y);
			if (isNeedRecoverMapClickCenter) {
				drawClickCenter(saveMapClickCenter);
				saveMapClickCenter = null;

				// The POI is attached after drawClickCenter, because drawClickCenter clears the
				// click overlay first.
				if (mMapCenterClickOverlay != null && saveMapClickPoi != null) {
					mMapCenterClickOverlay.savePoi(saveMapClickPoi);
					saveMapClickPoi = null;
				}
			}
		}
	}

	@Override
	public void onPause() {
		// The traffic topic and click point are captured before super.onPause, for onResume to
		// restore.
		BasePointOverlay mapTrafficTopicOverlay = getMapManager()
				.getTrafficTopicOverlay();
		if (mapTrafficTopicOverlay != null
				&& mapTrafficTopicOverlay.getItem() != null) {
			saveTrafficTopic = (TrafficOverlayItem) mapTrafficTopicOverlay
					.getItem();

		}

		// 保存当前点击中心点，恢复时重新显示
		if (mMapCenterClickOverlay != null
				&& mMapCenterClickOverlay.getItem() != null) {
			saveMapClickCenter = mMapCenterClickOverlay.getItem().getPoint();
			saveMapClickPoi = mMapCenterClickOverlay.getSavePoi();
		}

		// Drops every pending move-end, icon-click and center message, so none of them runs while
		// paused.
		mMapBaseHandler.removeCallbacksAndMessages(null);
		super.onPause();
		getMapContainer().mapManager.getOverlayManager()
				.getMapDefaultCenterOverlay().setOnTabItemListener(null);

		mMapCenterClickOverlay.setOnTabItemListener(null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The traffic topic, pending messages and reverse-geocoding manager are released when the
		// fragment is destroyed.
		if(getAutoMapContainer() != null && getAutoMapContainer().trafficTopic != null)
			getAutoMapContainer().trafficTopic.destroy() ;
		
		if (mMapBaseHandler != null) {
			mMapBaseHandler.removeCallbacksAndMessages(null);
		}
		if(reversePoiManager!=null){
			reversePoiManager.destroy();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate, so the manager exists during base-class creation.
		reversePoiManager = new ReversePoiManager(this, getContext());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// The line overlay is created once per fragment instance, even if the view is recreated,
		// and is made non-clickable.
		if (mLinerOverlay == null) {
			mLinerOverlay = getOverlayHolder().getLineTool()
					.create();
			mLinerOverlay.setClickable(false);
			mLinerOverlay.setDrawBackground(false, Color.WHITE);
		}

		// 初始化车标
		mapDefaultCarOverlay = getAutoMapContainer().getCarOverlay();
		mMapCenterClickOverlay = getAutoMapContainer().mapManager
				.getMapCenterClickOverlay();
		// The click marker layer is shown, while the default center marker stays hidden until a
		// drag calls setMapCenterOverlayVisibility(true).
		mMapCenterClickOverlay.setVisible(true);
		// 设置初始中心点不可见
		getMapContainer().mapManager.getOverlayManager()
				.getMapDefaultCenterOverlay().setVisible(false);
		mDetector = new GestureDetector(getContext(), this);
	}

	@Override
	public boolean onMapMotionFinish() {
		// Runs only after an onScroll drag that has not yet been finished, so zoom-only motions
		// skip it.
		if (isMoveingMap && isRunningMoveEnd) {
			if (mMapCustomizeManager != null
					&& mMapCustomizeManager
							.isViewEnable(4194304)) {
				// Aligns the map angle and tilt with the stored car mode when the customize
				// manager reports that view as enabled.
				makeViewModeConsensus();
			}

			// While paused, returns false before clearing isRunningMoveEnd or posting; the flags
			// stay set and super.onMapMotionFinish is skipped.
			if (isPaused()) {
				return false;
			}

			isRunningMoveEnd = false;
			if(getAutoMapContainer() != null && getAutoMapContainer().trafficTopic != null)
				getAutoMapContainer().trafficTopic.refresh() ;
			// With the default getMapMoveEndDelayed, MSG_MOVE_END runs about 1 ms later. A new
			// drag in onScroll removes it before it fires.
			if (isMoveShowTip()) {
				// 普通页面，中心点停顿后走移动结束流程
				mMapBaseHandler.sendEmptyMessageDelayed(MSG_MOVE_END,
						getMapMoveEndDelayed());
			} else {
				// 逆地理页面，做中心点标记，不进入流程
				mMapBaseHandler.sendEmptyMessageDelayed(MSG_CLICK_MAP_CENTER,
						100);
			}
		}
		return super.onMapMotionFinish();
	}

	/**
	 * Bound to the main looper, so every move-end marker and line update runs on the UI thread.
	 * Pending messages are removed by cleanMoveEnd, onScroll, onPause and onDestroy.
	 */
	public Handler mMapBaseHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MOVE_END:
				// 地图移动结束画mapcenteroverlay
				GeoPoint moveendPoint = getMapContainer().getMapView()
						.getMapCenter();
				// When isMoveShowTip is false, the end point is the POI of the click overlay's
				// item if there is one, and the map center otherwise. It then clears the markers,
				// ends the drag state, optionally draws the line and center, and calls the
				// onMapMoveEnd hook.
				if (isMoveShowTip()) {
					// 地图移动结束画mapcenteroverlay
					moveendPoint = getMapContainer().getMapView().getMapCenter();

				} else {
					// 如果是点击地图中心不会画蓝点，中心为搜索框里的内容，所以这里不能取当前地图中心点
					if (mMapCenterClickOverlay != null
							&& mMapCenterClickOverlay.getItem() != null
							&& mMapCenterClickOverlay.getItem().getPOI() != null) {
						moveendPoint = mMapCenterClickOverlay.getItem().getPOI()
								.getPoint();
					}
				}
				removeMapCenter();
				isMoveingMap = false;
				if (isUseLine()) {
					drawLineAndCenter(moveendPoint);
				}
				onMapMoveEnd(moveendPoint);
				break;
			case MSG_ICON_CLICK:
				// obj must be the POI posted by onLabelClick; the map animates to it and the line
				// is drawn to it.
				POI poi = (POI) msg.obj;
				getMapView().animateTo(poi.getPoint());
				if (isUseLine()) {
					drawLineAndCenter(poi.getPoint());
				}
				getAutoMapContainer().setMapMoved(true) ;
				break;
			case MSG_CLICK_MAP_CENTER:
				// Places the click marker and line at the map center where the drag stopped, then
				// calls the onMapClickMoveEnd hook.
				isMoveingMap = false;
				// 地图移动结束画mapcenteroverlay
				GeoPoint centerPoint = getMapContainer().getMapView()
						.getMapCenter();
				drawClickCenter(centerPoint);
				onMapClickMoveEnd(centerPoint);
				break;
			}

		}
	};

	/**
	 * 地图点击toast的消息
	 * 
	 * @param pMapView
	 * @param pMapOverlay
	 * @param pBasePointOverlayItem
	 */
	@Override
	public void onMapCenterClick(GLMapView pMapView,
			BaseMapOverlay<?, ?> pMapOverlay,
			BasePointOverlayItem pBasePointOverlayItem) {
		// Posts only when isMoveShowTip is false; with the default constant true, this base class
		// does nothing here.
		if (!isMoveShowTip()) {
			mMapBaseHandler.sendEmptyMessageDelayed(MSG_MOVE_END,
					getMapMoveEndDelayed());
		}
	}

	/**
	 * 地图移动结束后的扩展消息
	 * 
	 * @param pGeoPoint
	 */
	@Override
	public boolean onMapMoveEnd(GeoPoint pGeoPoint) {
		// Default hook; subclasses act on the final point and the return value is ignored by the
		// handler.
		return false;

	}

	/**
	 * 地图点击移动结束后的扩展消息
	 * 
	 * @param pGeoPoint
	 */
	@Override
	public void onMapClickMoveEnd(GeoPoint pGeoPoint) {

	}

	// 记录是否双指移动，并交给手势检测处理
	@Override
	public boolean onMapTouchEvent(MotionEvent pMotionEvent) {
		// An ACTION_MOVE with two or more pointers marks a two-finger gesture; one pointer or
		// ACTION_UP clears the mark.
		if (pMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			if (pMotionEvent.getPointerCount() >= 2) {
				isDoubleFingerMove = true;
			} else {
				isDoubleFingerMove = false;
			}
		} else if (pMotionEvent.getAction() == MotionEvent.ACTION_UP) {
			isDoubleFingerMove = false;
		}
		// The detector sees each event before the base class handles it.
		mDetector.onTouchEvent(pMotionEvent);
		return super.onMapTouchEvent(pMotionEvent);
	}

	/**
	 * 点击gps的时候去掉移动图层覆盖物
	 * 
	 * @return
	 */
	@Override
	public boolean onGpsBtnClick() {
		// A GPS button press cancels any pending move-end and removes all markers, the line and
		// the traffic topic.
		cleanMoveEnd();
		removeMapCenter();
		cleanLineAndCenterOverlay();
		return super.onGpsBtnClick();
	}

	/**
	 * 清除所有的覆盖物
	 */
	public void cleanLineAndCenterOverlay() {
		// Clears the click marker, the map center marker, the saved-overlay focus and the traffic
		// topic; each step is skipped when that overlay has nothing to clear.
		if (mMapCenterClickOverlay != null
				&& mMapCenterClickOverlay.getItem() != null) {
			mMapCenterClickOverlay.clear();
		}
		BasePointOverlay mapCenterOverlay = getMapContainer().mapManager
				.getMapCenterOverlay();
		if (mapCenterOverlay != null && mapCenterOverlay.getSize() > 0) {
			mapCenterOverlay.clear();
		}

		SaveOverlay mSaveOverlay = getMapManager().getSaveOverlay();
		if (mSaveOverlay != null && mSaveOverlay.getFocus() != null) {
			mSaveOverlay.clearFocus();
		}
		removeTrafficOverlay();
	}

	public void cleanMoveEnd() {
		// Cancels a pending move-end or center message and resets both drag flags, so a finished
		// drag does not place a marker later.
		isMoveingMap = false;
		isRunningMoveEnd = false;
		mMapBaseHandler.removeMessages(MSG_MOVE_END);
		mMapBaseHandler.removeMessages(MSG_CLICK_MAP_CENTER);
		removeTrafficOverlay();

		if (mMapCenterClickOverlay != null
				&& mMapCenterClickOverlay.getItem() != null) {
			mMapCenterClickOverlay.clear();
		}
	}

	/**
	 * 页面有苹果标点点击 泡泡弹出时需要的后续操作，在子类重写
	 * 
	 * @param pMapLabelItemList
	 * @param pPOI
	 */
	@Override
	public void doOnLabelClick(List<MapLabelItem> pMapLabelItemList, POI pPOI) {

	}

	/**
	 * 地图splace文字点击
	 * 
	 * @param pMapLabelItemList
	 */
	@Override
	public boolean onLabelClick(List<MapLabelItem> pMapLabelItemList) {

		// Expects a non-empty list and uses only its first label. All existing markers and the
		// line are cleared first.
		cleanMoveEnd();
		removeMapCenter();
		cleanLineAndCenterOverlay();
		MapLabelItem mapLabelItem = pMapLabelItemList.get(0);
		// The POI takes the label's name and pixel20 coordinates. An id is set only when poiid is
		// non-empty and not "0"; for example, poiid "0" leaves the POI without an id.
		POI poi = POIFactory.createPOI(mapLabelItem.name, new GeoPoint(
				mapLabelItem.pixel20X, mapLabelItem.pixel20Y));
		if (!TextUtils.isEmpty(mapLabelItem.poiid)
				&& !"0".equals(mapLabelItem.poiid)) {
			poi.setId(mapLabelItem.poiid);
		}
		// Posted instead of run inline, so the animation and line happen on a later main-loop
		// pass, after doOnLabelClick has run.
		mMapBaseHandler.obtainMessage(MSG_ICON_CLICK, poi).sendToTarget();

		doOnLabelClick(pMapLabelItemList, poi);
		
		return super.onLabelClick(pMapLabelItemList);
	}

	/**
	 * 图层绘制
	 * 
	 * @param pGLMapState
	 */
	@Override
	public void onDrawMapFrame(GLMapState pGLMapState) {
		super.onDrawMapFrame(pGLMapState);
		// Redrawn each frame so the line follows the car. The checks go in order: the existing
		// line, the center marker, the traffic topic, the click marker, an active drag, then idle.
		if (isUseLine()) {
			if (mLinerOverlay != null) {
				// Passing isJuge=true makes this a no-op unless the car or the target has moved.
				LineItem lineItem = mLinerOverlay.getLineItem(0);
				if (lineItem != null && lineItem.points != null
						&& lineItem.points.length == 2) {
					drawLineToCar(lineItem.points[1], true);
				}
			}

			// The map center marker takes the line, and the default center marker is hidden so
			// that only one marker shows.
			if (getMapContainer().mapManager.getMapCenterOverlay().getItem() != null) {
				setMapCenterOverlayVisibility(false);
				BasePointOverlayItem centerItem = getMapContainer().mapManager
						.getMapCenterOverlay().getItem();
				if (centerItem != null) {
					drawLineToCar(centerItem.getPoint(), true);
				}

			} else if (getMapContainer().mapManager.getTrafficTopicOverlay()
					.getItem() != null) {
				BasePointOverlayItem trafficTopic = getMapContainer().mapManager
						.getTrafficTopicOverlay().getItem();
				if (trafficTopic != null) {
					drawLineToCar(trafficTopic.getPoint(), true);
				}

			} else if (mMapCenterClickOverlay != null
					&& mMapCenterClickOverlay.getItem() != null) {
				BasePointOverlayItem clickOverlayItem = mMapCenterClickOverlay
						.getItem();
				if (clickOverlayItem != null) {
					drawLineToCar(clickOverlayItem.getPoint(), true);
				}

			} else if (isMoveingMap && isRunningMoveEnd) {
				/*
				 * isMoveingMap 表示是否处于拖动地图过程， isRunningMoveEnd 表示地图启动监听程序，两者配合，现实拖动地图过程：如果
				 * isMoveingMap = true， isRunningMoveEnd = true ：中心点、线绘制 如果
				 * isMoveingMap = true， isRunningMoveEnd = false：不绘制 如果
				 * isMoveingMap = false， isRunningMoveEnd = false：不绘制
				 */
				updateMovingMapLine(pGLMapState);
			} else if (!isMoveingMap) {
				// Not dragging and no target, so the default center marker is hidden.
				setMapCenterOverlayVisibility(false);
			}
		}
	}

	private synchronized void updateMovingMapLine(GLMapState pGLMapState) {
		// Moves the default center marker to the current GL center and draws the line to it,
		// giving the drag feedback.
		GeoPoint mapCenterPoint = pGLMapState.getMapGeoCenter();
		BasePointOverlay mapDefaultCenterOverlay = getMapContainer().mapManager
				.getOverlayManager().getMapDefaultCenterOverlay();
		if (mapDefaultCenterOverlay != null) {
			mapDefaultCenterOverlay.setItem(mapCenterPoint.x, mapCenterPoint.y,
					mapDefaultCenterOverlay.getDefaultMarker());
		}
		drawLineToCar(pGLMapState.getMapGeoCenter(), true);
	}

	private synchronized void setMapCenterOverlayVisibility(boolean visible) {
		BasePointOverlay mapDefaultCenterOverlay = getMapContainer().mapManager
				.getOverlayManager().getMapDefaultCenterOverlay();
		// Calls setVisible only on a change, so per-frame calls do no redundant work.
		if (mapDefaultCenterOverlay.isVisible() != visible) {
			mapDefaultCenterOverlay.setVisible(visible);
		}
	}

	/**
	 * 清除中心点和线
	 */
	public synchronized void removeMapCenter() {
		// Clears the click marker, the default center marker, the line and the traffic topic. It
		// relies on mLinerOverlay having been created in onViewCreated.
		if (mMapCenterClickOverlay != null) {
			mMapCenterClickOverlay.clear();
		}
		getMapContainer().mapManager.getOverlayManager()
				.getMapDefaultCenterOverlay().clear();
		setMapCenterOverlayVisibility(false);
		mLinerOverlay.clear();
		removeTrafficOverlay();
	}

	/**
	 * 显示点击中心点
	 * 
	 * @param pGeoPoint
	 */
	public void drawClickCenter(GeoPoint pGeoPoint) {

		// 地图中心点去掉
		removeMapCenter();
		// 清除样点
		cleanLineAndCenterOverlay();
		// 显示手动点
		if (mMapCenterClickOverlay != null) {
			// Placed after both clears, so the click marker is the only marker left, and a line is
			// drawn from the car to it.
			if (!mMapCenterClickOverlay.isVisible()) {
				mMapCenterClickOverlay.setVisible(true);
			}
			mMapCenterClickOverlay.setItem(pGeoPoint.x, pGeoPoint.y,
					mMapCenterClickOverlay.getDefaultMarker());
		}
		// 清除中心点
		setMapCenterOverlayVisibility(false);
		// 画线
		drawLineToCar(pGeoPoint);
	}

	/**
	 * 画线和中心点
	 * 
	 * @param pGeoPoint
	 */
	public synchronized void drawLineAndCenter(GeoPoint pGeoPoint) {
		// Uses the map center overlay, not the default center overlay, which is then hidden.
		getMapContainer().mapManager.getMapCenterOverlay().setItem(pGeoPoint.x,
				pGeoPoint.y,
				getMapContainer().mapManager.getMapCenterOverlay().getDefaultMarker());

		drawLineToCar(pGeoPoint);
		setMapCenterOverlayVisibility(false);
	}

	/**
	 * 画车到点的线
	 * 
	 * @param geoPoint
	 * @param isJuge 是否先判断线是否已存在
	 */
	public synchronized void drawLineToCar(GeoPoint geoPoint,
			boolean isJuge) {
		// Without a car position, no line is drawn and the existing line is left as it is.
		if (mapDefaultCarOverlay == null
				|| mapDefaultCarOverlay.getGLOverlay().getCarPosition() == null) {
			return;
		}
		GeoPoint carPoint = mapDefaultCarOverlay.getGLOverlay().getCarPosition();
		
		// With isJuge, an unchanged line is kept. For example, an old line from (100,200) to
		// (300,400), with the car still at (100,200) and a target of (300,400), returns early with
		// no clear-and-add.
		if (isJuge && mLinerOverlay != null && mLinerOverlay.getLineItem(0) != null) {
			LineItem temlineItem = mLinerOverlay.getLineItem(0);
			if (temlineItem != null && temlineItem.points != null
					&& temlineItem.points.length == 2) {
				GeoPoint oldCarPoint = temlineItem.points[0];
				GeoPoint oldPoint = temlineItem.points[1];
				if (oldCarPoint.x == carPoint.x
						&& oldCarPoint.y == carPoint.y && oldPoint.x == geoPoint.x
						&& oldPoint.y == geoPoint.y) {
					return;
				}
			}
		}
		
		if(carPoint != null)
			drawLine(carPoint, geoPoint);
	}
	/**
	 * 画车到点的线
	 * 
	 * @param geoPoint
	 */
	public synchronized void drawLineToCar(GeoPoint geoPoint) {
		drawLineToCar(geoPoint,false);
	}

	/**
	 * 画线
	 * 
	 * @param p1
	 * @param p2
	 */
	private synchronized void drawLine(GeoPoint p1, GeoPoint p2) {
		if (mLinerOverlay != null) {
			// Clearing first keeps at most one line, with the car at index 0 and the target at
			// index 1.
			mLinerOverlay.clearLineTip();
			mLinerOverlay.clear();
			
			int[] lstX = new int[2];
			int[] lstY = new int[2];
			lstX[0] = p1.x;
			lstY[0] = p1.y;
			lstX[1] = p2.x;
			lstY[1] = p2.y;
			mLinerOverlay.addLine(lstX, lstY, 1, Color.RED, 0, 2003);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Read and cleared by onResume, so the restore path is skipped on the first resume.
	 */
	private boolean isfirstCreate = true;

	
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// In a two-finger gesture, the cleanup is skipped but onMapScroll still runs.
		if (isDoubleFingerMove) {
			
		} else {
			// Cancels any pending move-end and clears the previous target, so the drag-frame
			// branch of onDrawMapFrame becomes the one that draws.
			mMapBaseHandler.removeMessages(MSG_MOVE_END);
			mMapBaseHandler.removeMessages(MSG_CLICK_MAP_CENTER);
			removeTrafficOverlay();
			
			// 移动地图清除点击图标
			if (mMapCenterClickOverlay != null
					&& mMapCenterClickOverlay.getItem() != null) {
				mMapCenterClickOverlay.clear();
			}
			// 试图回退 清除地点被选中的定位点
			cleanLineAndCenterOverlay();

			// Shows the default center marker and sets both flags, which onDrawMapFrame and
			// onMapMotionFinish rely on.
			setMapCenterOverlayVisibility(true);
			isMoveingMap = true;
			isRunningMoveEnd = true;
			getAutoMapContainer().setMapMoved(true);
			
		}
		onMapScroll();
		// Returning false leaves the scroll unconsumed by this listener.
		return false;
	}
	
	@Override
	public void onMapScroll(){
		
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * 判断地图点击后是否采取画线 默认画线，部分需要画线的界面，自行处理 return false，不画线
	 * 
	 * @return
	 */
	@Override
	public boolean isUseLine() {
		// Default is true; pages that do not want the car line override this to return false.
		return true;
	}

	/**
	 * 逆地理
	 */
	@Override
	public void reversePoi(GeoPoint ptGeo, Callback<POI> callback) {
		// Does nothing, and the callback is not called, when the manager is null.
		if (reversePoiManager != null) {
			reversePoiManager.reversePoi(ptGeo, callback);
		}
	}

	@Override
	public void reversePoi(POI poi, Callback<POI> callback) {
		if (reversePoiManager != null) {
			reversePoiManager.reversePoi(poi, callback);
		}
	}

	@Override
	public int getMapMoveEndDelayed() {
		// Delay in milliseconds before MSG_MOVE_END is handled.
		return 1;
	}

	/**
	 * Set by onPause and consumed by onResume, but only when no click center was saved.
	 */
	private TrafficOverlayItem saveTrafficTopic = null;

	@Override
	public void showTrafficOverlay(TrafficOverlayItem item) {
		// Hides the item in the general traffic overlay and shows a copy, built with true, alone
		// and on top in the topic overlay; removeTrafficOverlay reverses this.
		TrafficOverlay overlay = (TrafficOverlay) getMapManager()
				.getTrafficOverlay();
		overlay.hidItem(item);

		TrafficTopic trafficTopic = item.getTopic();

		BasePointOverlay mapTrafficTopicOverlay = getAutoMapContainer().mapManager
				.getTrafficTopicOverlay();

		mapTrafficTopicOverlay.clear();

		if (!mapTrafficTopicOverlay.isVisible()) {
			mapTrafficTopicOverlay.setVisible(true);
		}

		TrafficOverlayItem newItem = new TrafficOverlayItem(getMapView(),
				trafficTopic,
				new GeoPoint(trafficTopic.getX(), trafficTopic.getY()),
				trafficTopic.getTileId(), true);
		mapTrafficTopicOverlay.setItem(newItem);
		mapTrafficTopicOverlay.setShowPointTop(true);
	}

	@Override
	public void removeTrafficOverlay() {
		BasePointOverlay mapTrafficTopicOverlay = getMapManager()
				.getTrafficTopicOverlay();
		if (mapTrafficTopicOverlay != null
				&& mapTrafficTopicOverlay.getItem() != null) {
			TrafficOverlayItem item = (TrafficOverlayItem) mapTrafficTopicOverlay
					.getItem();

			TrafficTopic topic = item.getTopic();

			// Hands a copy built with false back to the general traffic overlay before the topic
			// overlay is cleared.
			TrafficOverlayItem newItem = new TrafficOverlayItem(getMapView(),
					topic, new GeoPoint(topic.getX(), topic.getY()),
					topic.getTileId(), false);
			TrafficOverlay overlay = (TrafficOverlay) getMapManager()
					.getTrafficOverlay();
			overlay.addItem(newItem);
		}

		mapTrafficTopicOverlay.clear();

	}

	/**
	 * 双指离开恢复图标
	 */
	@Override
	public boolean onTwoFingerScaleEnd(ScaleRotateGestureDetector detector) {
		// Acts only while the default center marker is visible with an item, which is the drag
		// state. It then re-anchors the marker and line at the new map center.
		if (getAutoMapContainer().mapManager.getOverlayManager()
				.getMapDefaultCenterOverlay().isVisible()
				&& getAutoMapContainer().mapManager.getOverlayManager()
						.getMapDefaultCenterOverlay().getItem() != null) {
			removeMapCenter();
			GeoPoint mapCenter = getAutoMapContainer().getMapView()
					.getMapCenter();
			isMoveingMap = false;
			if (isMoveShowTip()) {
				drawLineAndCenter(mapCenter);
			} else {
				drawClickCenter(mapCenter);
			}
		}
		return super.onTwoFingerScaleEnd(detector);
	}

	/**
	 * true:地图中心有tip显示 false:地图中心不显示tip
	 * 
	 * @return
	 */
	@Override
	public boolean isMoveShowTip() {
		// Subclasses override this to switch between the tip flow (MSG_MOVE_END) and the
		// click-center flow (MSG_CLICK_MAP_CENTER).
		return IS_MOVE_SHOW_TIP;
	}

	private static final boolean IS_MOVE_SHOW_TIP = true;

	/**
	 * Listener for taps on the default center marker; it posts MSG_MOVE_END only when
	 * isMoveShowTip is false.
	 */
	class OnMapMoveCenterTab implements BasePointOverlay.OnTabItemListener {

		@Override
		public void onTipItem(GLMapView pMapView, BaseMapOverlay<?, ?> pMapOverlay,
				BasePointOverlayItem pBasePointOverlayItem) {
			// 地图点击tab消息
			if (!isMoveShowTip()) {
				mMapBaseHandler.sendEmptyMessageDelayed(MSG_MOVE_END,
						getMapMoveEndDelayed());
			}
		}
	}
	
	/**
	 * 根据各个视图的模式选项，最终一致化，调整地图模式
	 * 
	 */
	private void makeViewModeConsensus() {
		// Reads carMode, with 0 as the default. Mode 0 resets when the angle or tilt is non-zero,
		// mode 1 resets when the tilt is non-zero, and any other mode applies mode 2 when the tilt
		// is below 40. For example, mode 2 with a tilt of 30 calls setCarMode(2), while a tilt of
		// 45 leaves the map unchanged.
		int mapAngle = getMapView().getMapAngle();
		int cameraDegree = getMapView().getCameraDegree();
		MapSharePreference preference = new MapSharePreference(
				MapSharePreference.SharePreferenceName.SharedPreferences);
		int carMode = preference.getIntValue(
				MapSharePreference.SharePreferenceKeyEnum.carMode,
				0);
		if (carMode == 0) {
			if (mapAngle != 0 || cameraDegree != 0) {
				getAutoMapContainer().setCarMode(
						0);
			}
		} else if (carMode == 1) {
			if (cameraDegree != 0) {
				getAutoMapContainer().setCarMode(
						1);
			}
		} else {
			if (cameraDegree < 40) {// 如果相机角度小于40度，设置效果为3D
				getAutoMapContainer().setCarMode(
						2);
			}
		}
	}
}
