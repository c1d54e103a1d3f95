/*
 * Wraps the map view owned by an AutoMapContainer and turns its low-level callbacks into named
 * events for pushed IMapEventReceiver listeners. Input gestures, overlay clicks, motion and level
 * changes arrive through the MapListener and MapOverlayListener methods. Each one may first update
 * local state (GPS lock, traffic topic labels, saved zoom) and then dispatches by method name
 * through mapCallbacks. OverlayManager is built first and is also the first receiver pushed, so it
 * sees every dispatched event. loadMapState and saveMapState restore and persist centre, zoom and
 * traffic state in shared preferences.
 */
package com.autonavi.map.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.autonavi.auto.MapDefaultCarOverlay;
import com.autonavi.auto.task.AutoTask;
import com.autonavi.auto.view.MapCenterClickOverlay;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.callbacks.IMapEventReceiver;
import com.autonavi.minimap.callbacks.MapCallbackManager;
import com.autonavi.minimap.gesture.ScaleRotateGestureDetector;
import com.autonavi.minimap.gesture.ZoomOutGestureDetector;
import com.autonavi.minimap.map.AutoNaviOverlay;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.GpsOverlay;
import com.autonavi.minimap.map.MapFocusPoints;
import com.autonavi.minimap.map.MapLineOverlay;
import com.autonavi.minimap.map.SaveOverlay;
import com.autonavi.minimap.map.listener.MapListener;
import com.autonavi.minimap.map.listener.MapOverlayListener;
import com.sydedex.minimap.map.gmap.GLMapState;
import com.sydedex.minimap.map.gmap.gloverlay.GLNaviOverlay;

import java.util.List;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.Logger2;
import unnamed.AutoAsyncExecutor;
import unnamed.MapLabelHelper;

/**
 * Map基本控制器，主要负责将MapView提供的方法封装给外部进行调用，并提供一些共用接口
 */
@KeepName
@KeepPublicClassMembers
public class MapManager implements MapListener, MapOverlayListener {

    /**
     * 地图运动结束后延时检查，未被取消时分发onMapMotionStop
     */
    final class MotionStopTask extends AutoTask {
        /**
         * Written on the calling thread by onMotionFinished and read in doBackground after the
         * sleep, hence volatile; once true, this task's pending stop event is dropped.
         */
        volatile boolean motionFinished;

        private MotionStopTask() {
        }

        /**
         * Debounces motion: waits 100 ms and dispatches onMapMotionStop only if no newer motion
         * finished in the meantime. With two motions 50 ms apart, the first task is flagged and
         * silent, and only the second one fires.
         */
        @Override
        protected final Object doBackground() throws Exception {
            Thread.sleep(100L);
            if (!motionFinished) {
                mapCallbacks.dispatchResult("onMapMotionStop", null);
            }
            return null;
        }

        @Override
        protected final void onFinished(Object result) {
        }

        @Override
        protected final void onError(Throwable e, boolean isCallError) {
        }
    }

    /**
     * Together with DEFAULT_PIXEL_Y this also acts as the "no saved centre" marker: loadMapState
     * moves the map only when the stored x or y differs from 0.
     */
    private static final int DEFAULT_PIXEL_X = 0;
    private static final int DEFAULT_PIXEL_Y = 0;
    private static final int DEFAUTL_MAP_ANGLE = 0;
    private static final int DEFAUTL_CAMERA_DEGREE = 0;
    /**
     * Zoom level applied by loadMapState when no zoom has been saved yet.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 16;
    /**
     * Base drag threshold in map units at level 20. onUserMapTouchEvent doubles it for each level
     * below 20.
     */
    private static final int MIN_MOVE_DIST = 8;
    /**
     * The most recently started stop-detection task, or null; replaced on every onMotionFinished.
     */
    private MotionStopTask motionThread = null;
    /**
     * Map centre at the last GPS unlock; onUserMapTouchEvent measures drag distance from it.
     */
    private GeoPoint lastMapCenter = null;
    private AutoMapContainer mMapContainer;
    /**
     * Receivers are called by method name through dispatchResult, so the string names used below
     * must match methods on the receivers.
     */
    private MapCallbackManager<IMapEventReceiver> mapCallbacks = new MapCallbackManager<IMapEventReceiver>();

    private OverlayManager overlayManager;

    private SaveManager saveManager;

    /**
     * 初始化
     * @param mapContainer
     */
    public MapManager(AutoMapContainer mapContainer){
        // The save manager is built from the overlay manager's save overlay, so the overlay
        // manager must exist first.
        this.mMapContainer = mapContainer;
        this.overlayManager = new OverlayManager(mapContainer);
        saveManager = SaveManager.create(mapContainer.getMapView(), overlayManager.getSaveOverlay());
        // The overlay manager becomes a receiver before any caller can push one.
        mapCallbacks.pushReceiver(overlayManager);
        // Seeds the drag baseline, so the first touch is measured against the current centre
        // instead of taking the null branch.
        lastMapCenter = mMapContainer.getMapView().getMapCenter();
    }

    public void setInitMapCenter(GeoPoint geopoint){
    	// Resets the drag baseline; a later touch only unlocks GPS once the map is dragged far
    	// enough from this point.
    	this.lastMapCenter = geopoint;
    }
    /**
     * gps图层
     * @return GpsOverlay
     */
    public GpsOverlay getGpsOverlay() {
        return overlayManager.getGpsOverlay();
    }

    /**
     * 收藏图层
     * @return SaveOverlay
     */
    public SaveOverlay getSaveOverlay(){
        return overlayManager.getSaveOverlay();
    }

    /**
     * 地图点绘制的普通图层
     * @return BasePointOverlay
     */
    public BasePointOverlay getMapPointOverlay() {
        return overlayManager.getMapPointOverlay();
    }

    /**
     * 热点图层
     * @return
     */
    public BasePointOverlay getTrafficTopicOverlay() {
        return overlayManager.getTrafficTopicOverlay();
    }
    
    /**
     * 画线图层
     * @return MapLineOverlay
     */
    public MapLineOverlay getMapLineOverlay() {
        return overlayManager.getMapLineOverlay();
    }

    /**
     * 地图中心点图层
     * @return
     */
    public BasePointOverlay getMapCenterOverlay(){
    	return overlayManager.getMapCenterOverlay();
    }
    
    public MapCenterClickOverlay getMapCenterClickOverlay() {
    	return overlayManager.getMapCenterClickOverlay();
    }
    
    /**
     * 交通事件点标注
     * @return
     */
    public BasePointOverlay getTrafficOverlay() {
        return overlayManager.getTrafficOverlay();
    }
    
    public BasePointOverlay getLocalReportOverlay() {
        return overlayManager.getLocalReportOverlay();
    }

    /** The map container this manager works for. */
    public AutoMapContainer getMapContainer() {
        return mMapContainer;
    }

    /**
     * Shows or hides the base map's own point layers (favourites, map points, traffic topics and
     * events, local reports), e.g. while a page draws areas of its own; the car stays.
     */
    public void setOverlayShown(boolean shown) {
        // getItem-free collection of the point layers; the GPS and car layers are deliberately
        // absent, so they keep their visibility.
        BaseMapOverlay[] overlays = {getSaveOverlay(), getMapPointOverlay(), getTrafficTopicOverlay(),
                getTrafficOverlay(), getLocalReportOverlay()};
        for (BaseMapOverlay overlay : overlays) {
            // A getter may return null, for example when the overlay manager did not create that
            // layer; such entries are skipped.
            if (overlay != null) {
                overlay.setVisible(shown);
            }
        }
    }

    /**
     * overlay管理类
     * @return
     */
    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    /**
     * 收藏管理类
     * @return
     */
    public SaveManager getSaveManager() {
        return saveManager;
    }

    public void release(){
    }

    public void popMapEventListener(IMapEventReceiver receiver) {
        // Receivers added with pushMapEventListener should be removed here when their owner goes
        // away, or they keep receiving events.
        this.mapCallbacks.removeReceiver(receiver);
    }

    public void pushMapEventListener(IMapEventReceiver receiver) {
        this.mapCallbacks.pushReceiver(receiver);
    }

    public void loadMapState() {
    	Logger2.debug("chz.d", "Angle loadMapState");
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // Angle and camera degree are read here but only logged below; only zoom, traffic and
        // centre are applied to the view.
        int mapAngle = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.D, DEFAUTL_MAP_ANGLE);
        int mapCameraDegree = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.C, DEFAUTL_CAMERA_DEGREE);
        final int x = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.X, DEFAULT_PIXEL_X);
        final int y = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.Y, DEFAULT_PIXEL_Y);
        int zoom = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.Z, DEFAULT_ZOOM_LEVEL);
        mMapContainer.getMapView().setMapLevel(zoom);
        
        boolean traffic = preference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, false);
        mMapContainer.getMapView().setTrafficState(traffic);
        // Zoom buttons are refreshed only when the container's root is attached, because they
        // belong to that view tree.
        if (mMapContainer.isRootAttached()) {
            updateSuspendBtnView();
        }
        // A stored 0,0 means no centre was ever saved, so the map keeps its current centre.
        if (x != DEFAULT_PIXEL_X || y != DEFAULT_PIXEL_Y) {
            mMapContainer.getMapView().setMapCenter(x, y);
        }
        Logger2.debug("chz.d", "Angle loadMapState getMapView().getMapAngle() = {?}", mMapContainer.getMapView().getMapAngle());
        Logger2.debug("chz.d", "Angle loadMapState getMapView().getMapAngle() = {?}", mMapContainer.getMapView().getCameraDegree());
    }

    public void saveMapState() {
        MapSharePreference myPrenference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        SharedPreferences.Editor editor = myPrenference.edit();
        // Keys are written with the enum's toString, matching the enum keys that loadMapState
        // reads through getIntValue.
        editor.putInt(MapSharePreference.SharePreferenceKeyEnum.X.toString(), mMapContainer.getMapView().getMapCenter().x);
        editor.putInt(MapSharePreference.SharePreferenceKeyEnum.Y.toString(), mMapContainer.getMapView().getMapCenter().y);
        // The user's own position is stored as myX/myY only when CC.getLatestPosition(5) returns a
        // point; otherwise the old values stay.
        if (CC.getLatestPosition(5) != null) {
            GeoPoint geoMyCenter = CC.getLatestPosition();
            if (geoMyCenter != null) {
            	editor.putInt(MapSharePreference.SharePreferenceKeyEnum.myX.toString(), geoMyCenter.x);
            	editor.putInt(MapSharePreference.SharePreferenceKeyEnum.myY.toString(), geoMyCenter.y);
            }
        }
        int zoomLevel = mMapContainer.getMapView().getZoomLevel();
        editor.putInt(MapSharePreference.SharePreferenceKeyEnum.Z.toString(), zoomLevel);
        editor.putInt(MapSharePreference.SharePreferenceKeyEnum.D.toString(), mMapContainer.getMapView().getMapAngle());
        editor.putInt(MapSharePreference.SharePreferenceKeyEnum.C.toString(), mMapContainer.getMapView().getCameraDegree());
        Logger2.debug("chz.d", "Angle saveMapState getMapView().getMapAngle() = {?}", mMapContainer.getMapView().getMapAngle());
        Logger2.debug("chz.d", "Angle saveMapState getMapView().getCameraDegree() = {?}", mMapContainer.getMapView().getCameraDegree());
        // Nothing is persisted until commit; all puts above go into this single commit.
        myPrenference.commit();
    }

    public void updateSuspendBtnView() {
        mMapContainer.updateZoomButtons();
    }

    @Override
    public void onMapTipInfo(String point) {
        // Null or empty tips are ignored, so no blank toast is shown.
        if (!TextUtils.isEmpty(point)) {
            ToastHelper.showToast(point);
        }
    }

    @Override
    public void onMapTipClear() {
    }

    @Override
    public void onUserMapTouchEvent(MotionEvent event) {
        // Touches are ignored entirely, including dispatch, while the container's root is
        // detached.
        if (mMapContainer.isRootAttached()) {
            GeoPoint geo = mMapContainer.getMapView().getMapCenter();
            if (lastMapCenter != null && geo != null) {
                int offsetX = Math.abs(lastMapCenter.x - geo.x);
                int offsetY = Math.abs(lastMapCenter.y - geo.y);
                // Threshold scales with zoom: at level 16 it is 8 << 4 = 128 units, at level 20 it
                // is 8, so a drag needs more map units when zoomed out.
                int standard = MIN_MOVE_DIST << (20 - mMapContainer.getMapView().getZoomLevel());
                if (offsetX > standard || offsetY > standard) {
                    // The baseline moves only when the threshold is crossed, so small jitters add
                    // up until they cross it.
                    lastMapCenter = geo;
                    mMapContainer.gpsController.unLockGpsButton();
                }

            } else {
                // With no baseline or no current centre, any touch unlocks GPS and takes the
                // current centre (possibly null) as the new baseline.
                lastMapCenter = geo;
                mMapContainer.gpsController.unLockGpsButton();
            }
            mapCallbacks.dispatchResult("onMapTouchEvent", new Class[]{MotionEvent.class}, event);
        }
    }

    @Override
    public void onShowPress(MotionEvent event) {
        // Screen pixels are converted to a map point so receivers get both the raw event and its
        // geographic position.
        GeoPoint geoPoint = mMapContainer.getMapView().fromPixels((int) event.getX(), (int) event.getY());
        mapCallbacks.dispatchResult("onMapShowPress", new Class[]{MotionEvent.class, GeoPoint.class},event ,geoPoint);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        GeoPoint geoPoint = mMapContainer.getMapView().fromPixels((int) event.getX(), (int) event.getY());

        mapCallbacks.dispatchResult("onMapLongPress", new Class[]{MotionEvent.class, GeoPoint.class},event ,geoPoint);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    	GeoPoint geoPoint = mMapContainer.getMapView().fromPixels((int) event.getX(), (int) event.getY());
    	 mapCallbacks.dispatchResult("onMapDoubleClick", new Class[]{MotionEvent.class, GeoPoint.class},event ,geoPoint);
    }

    @Override
    public boolean onTwoFingerTapUp(ZoomOutGestureDetector gesture) {
        mapCallbacks.dispatchResult("onTwoFingerTapUp", new Class[]{ZoomOutGestureDetector.class}, gesture);
        return true;
    }

    @Override
    public boolean onTwoFingerScaleEnd(ScaleRotateGestureDetector gesture) {
        mapCallbacks.dispatchResult("onTwoFingerScaleEnd", new Class[]{ScaleRotateGestureDetector.class}, gesture);
        // Unlike onTwoFingerTapUp, this returns false after dispatching.
        return false;
    }

    @Override
    public void onMapStyleChanged() {
    	Logger2.debug("chz.d", "MapManager onMapStyleChanged");
        mapCallbacks.dispatchResult("onMapStyleChanged", null);
    }

    @SuppressWarnings("unchecked")
	@Override
    public boolean onSingleTapUp(MotionEvent event) {
    	Logger2.debug("chz.d", "singleclick onSingleTapUp");
    	Logger2.debug("chz.d", "singleclick getMapPointOverlay().isVisible() = {?}", getMapPointOverlay().isVisible());
    	Logger2.debug("chz.d", "singleclick getMapPointOverlay().isClickable() = {?}", getMapPointOverlay().isClickable());
        // Labels take priority over a plain click, but only while the map point overlay is both
        // visible and clickable.
        if (getMapPointOverlay().isVisible() && getMapPointOverlay().isClickable()) {
        	// Asks the view for labels near the tap point, passing 25 as the search range.
        	List list = mMapContainer.getMapView().getLabelItem((int) event.getX(), (int) event.getY(), 25);
            if (list != null && list.size() > 0) {
            	Logger2.debug("chz.d", "singleclick onSingleTapUp");
                mapCallbacks.dispatchResult("onLabelClick", new Class[]{List.class}, list);
                // A label hit consumes the tap: onMapSingleClick is not sent and true is returned.
                return true;
            }
        }
        GeoPoint geoPoint = mMapContainer.getMapView().fromPixels((int) event.getX(), (int) event.getY());
        mapCallbacks.dispatchResult("onMapSingleClick", new Class[]{MotionEvent.class, GeoPoint.class},event ,geoPoint);

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any fling unlocks the GPS button, with no distance check unlike a touch drag; guarded
        // because gpsController may be null here.
        if (mMapContainer.gpsController != null) {
            mMapContainer.gpsController.unLockGpsButton();
        }
        return true;
    }

    @Override
    public void onMapSizeChange() {
        mapCallbacks.dispatchResult("onMapSizeChange", null);
    }

    @Override
    public void onMapLevelChange(final boolean has) {
        // Receivers are told at once; the label refresh and zoom save below run later through the
        // container's post.
        mapCallbacks.dispatchResult("onMapLevelChange", new Class[]{boolean.class}, has);
        mMapContainer.post(new Runnable() {

            @Override
            public void run() {
            	if (mMapContainer.trafficTopic != null) {
            		MapLabelHelper trafficTopic = mMapContainer.trafficTopic;
            		// Traffic topic labels are cleared and then filtered by the new zoom level
            		// before refresh, so labels from the old level do not remain.
            		trafficTopic.overlay.clear();
            		Logger2.debug("chz.d", "onMapLevelChanged mMapView.getZoomLevel() = {?}", trafficTopic.mapView.getZoomLevel());
            		trafficTopic.overlay.removeSpecificItems(trafficTopic.mapView.getZoomLevel());
					trafficTopic.refresh();
            		}
    			MapSharePreference myPrenference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
    			SharedPreferences.Editor editor = myPrenference.edit();
    			int zoomLevel = mMapContainer.getMapView().getZoomLevel();
    			// The zoom key matches saveMapState, so the last level survives even if
    			// saveMapState is never called.
    			editor.putInt(MapSharePreference.SharePreferenceKeyEnum.Z.toString(), zoomLevel);
    			myPrenference.commit();
                mMapContainer.updateZoomButtons();
            }
        });
    }

    public void onGpsBtnClick() {
        mapCallbacks.dispatchResult("onGpsBtnClick",null);
    }

    @Override
    public void onMotionFinished(int code) {
        // Flags the previous stop task so it will not fire, then drops it; only the newest task
        // can dispatch onMapMotionStop.
        if (motionThread != null) {
            motionThread.motionFinished = true;
            motionThread = null;
        }
        motionThread = new MotionStopTask();
        AutoAsyncExecutor.execute(motionThread);
        // onMapMotionFinish is sent for every motion at once, while onMapMotionStop follows only
        // after 100 ms without further motion.
        mapCallbacks.dispatchResult("onMapMotionFinish", null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPointOverlayClick(int code, int rank, MapFocusPoints[] p) {
        // The native side identifies the overlay by a code that judgeOverlayBycode compares with
        // each overlay's hashCode.
        BaseMapOverlay ov = judgeOverlayBycode(code);
        Logger2.log("onPointOverlayClick rank = {?}code = {?} ov = {?}", rank, code, ov);
        if (ov == null) {
            Logger2.log("onPointOverlayClick code is null");
            return;
        }
        // An empty rank ends the click, except for the car and navigation overlays, which are
        // tapped without looking up an item.
        if (ov.getItem(rank) == null && !MapDefaultCarOverlay.class.isInstance(ov) && !AutoNaviOverlay.class.isInstance(ov)) {
            Logger2.log("onPointOverlayClick  rank = {?} ov = {?}", ov.getItem(rank), ov);
            return;
        }
        Logger2.log("onPointOverlayClick {?}", ov);
        if (ov instanceof GpsOverlay) {
            if (getGpsOverlay().isVisible() && getGpsOverlay().isClickable()) {
                getGpsOverlay().onTap();
            }
        } else if (ov instanceof BasePointOverlay) {
        	BasePointOverlay bov = (BasePointOverlay)ov;
        	Logger2.debug("chz.d", "TrafficTopic ov instanceof BasePointOverlay");
        	Logger2.debug("chz.d", "TrafficTopic bov.isVisible() = {?}", bov.isVisible());
        	Logger2.debug("chz.d", "TrafficTopic bov.isClickable() = {?}", bov.isClickable());
        	if (bov != null && bov.isVisible() && bov.isClickable())
            {
				boolean isTapCarOverlay = false;
				MapDefaultCarOverlay carOverlay = overlayManager.getMapDefaultCarOverlay();
	
	            // A favourite drawn at exactly the car's position is treated as a tap on the car,
	            // and the favourite does not get onTap.
	            if (ov instanceof SaveOverlay && carOverlay != null && carOverlay.isVisible() && carOverlay.isClickable()) 
	            {
	            	GLNaviOverlay overlay =  overlayManager.getMapDefaultCarOverlay().getGLOverlay();
	            	BasePointOverlayItem focusItem = bov.getItem(rank);
	            	if (overlay != null && focusItem != null &&  overlay.getCarPosition().isSame(focusItem.getPOI().getPoint())) 
	            	{
	            		isTapCarOverlay = true;
	            		carOverlay.onTap();
	            	}
	            }
	            // Only when the car did not take the tap does the point overlay handle the item at
	            // this rank.
	            if (!isTapCarOverlay) {
	            	 bov.onTap(rank);
				}
           }
        } else if (ov instanceof MapDefaultCarOverlay) {
        	MapDefaultCarOverlay  dov = (MapDefaultCarOverlay) ov;
        	if (dov != null && dov.isVisible() && dov.isClickable())
            {
        		dov.onTap();
            }
        }else if (ov instanceof AutoNaviOverlay) {
        	AutoNaviOverlay  amov = (AutoNaviOverlay) ov;
        	if (amov != null && amov.isVisible() && amov.isClickable())
            {
        		amov.onTap();
            }
        }
        // Receivers get the click whichever branch ran, even when the overlay was hidden or not
        // clickable.
        mapCallbacks.dispatchResult("onPointOverlayClick", new Class[]{int.class, int.class, MapFocusPoints[].class}, code, rank, p);
    }

    @Override
    public void onLineOverlayClick(int code, int rank) {
        Logger2.log("onLineOverlayClick code {?}", code);
        // Tapping a line releases the GPS lock before receivers are told; unlike onFling,
        // gpsController is not null-checked here.
        mMapContainer.gpsController.unLockGpsButton();
        // Only the overlay code is forwarded; the rank is dropped.
        mapCallbacks.dispatchResult("onLineOverlayClick", new Class[]{int.class}, code);
    }

    @Override
    public void onNoFeatureClick() {
        mapCallbacks.dispatchResult("onNonFeatureClick", null);
    }

    @Override
    public boolean onBlankClick() {
        mapCallbacks.dispatchResult("onBlankClick", null);
        return false;
    }

    @Override
    public boolean onNoBlankClick() {
        mapCallbacks.dispatchResult("onNoBlankClick", null);
        return false;
    }

    @Override
    public void onHorizontalMove(float movedist) {
        mapCallbacks.dispatchResult("onHorizontalMove", new Class[]{float.class}, movedist);
    }

    @Override
    public void onHorizontalMoveEnd() {
        mapCallbacks.dispatchResult("onHorizontalMoveEnd", null);
    }

    @Override
    public void onOfflineMap(final String cityName, int cityCode) {
    	// Which toast is shown depends on connectivity: connected means the online map loads
    	// instead, otherwise the user is asked to download again. With no ConnectivityManager no
    	// toast is shown.
    	ConnectivityManager manager = (ConnectivityManager) mMapContainer.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if (manager != null) {
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				ToastHelper.showToast("该城市离线文件损坏，正在加载在线地图");
			} else {
				ToastHelper.showToast("该城市离线文件损坏，请重新下载");
			}
		}
        
        // The offline manager is told about the damaged city on AutoAsyncExecutor, not on the
        // calling thread; cityName is final so the Runnable can capture it.
        AutoAsyncExecutor.post(new Runnable() {
            @Override
            public void run() {
                MapInterfaceFactory factory = MapInterfaceFactory.getInstance();
                if (factory != null) {
                    OfflineManager manager = factory.getOfflineManager();
                    if (manager != null) {
                        manager.notifyCityDataError(cityName);
                    }
                }
            }
        });
    }
    
    
    @Override
    public void onDrawMapFrame(GLMapState mapState) {
        System.nanoTime();
    	NodeFragment fragment = null;
    		// Failures of CC.getLastFragment are printed and the frame is skipped, so a frame
    		// callback never throws from here.
    		try {
    			fragment = CC.getLastFragment();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	// Per-frame map state goes only to the top fragment, and only when it is a
    	// MapInteractiveFragment.
    	if (fragment != null && fragment instanceof MapInteractiveFragment) {
			((MapInteractiveFragment)fragment).onDrawMapFrame(mapState);
		}

    }

    /**
     * Walks the view's overlay bundle in index order and returns the first overlay whose hashCode
     * equals the code. A null slot ends the walk and returns null, as does no match.
     */
    private BaseMapOverlay judgeOverlayBycode(int code) {
        BaseMapOverlay ov = null;
        int count = mMapContainer.getMapView().getOverlayBundle().getOverlayCount();
        for (int i = 0; i < count; i++) {
            ov = mMapContainer.getMapView().getOverlayBundle().getOverlay(i);
            if (ov == null || ov.hashCode() == code) {
                return ov;
            }
        }
        return null;
    }
}
