/*
 * A base page for fragments that sit on the shared map, tying the page lifecycle to the map
 * container. onCreate builds the page's customize manager and overlay holder. onResume registers
 * the page as map event listener, restores its overlays, resumes rendering when not navigating and
 * moves the container's rootLayout into the page's MapInteractiveRelativeLayout. It then calls
 * checkMapViewStatus, which fires enterMapView and onMapViewReady once per resume and
 * onMapViewEnable on every successful check, and applies the class's overlay annotation. onPause
 * undoes these steps in turn. Map event callbacks default to not consuming, except single click.
 * runOnOverLayThread posts page-tokened tasks that are dropped if the page is no longer active and
 * resumed.
 */
package com.autonavi.map.fragmentcontainer;

import com.autonavi.framework.NodeFragmentBundle;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.core.StartGpsAnimationTask;
import com.autonavi.map.core.MapCustomizeManager;
import com.autonavi.map.core.MapManager;
import com.autonavi.map.core.MapStateController;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.R;
import com.autonavi.minimap.base.SensorHelper;
import com.autonavi.minimap.callbacks.IMapEventReceiver;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.gesture.ScaleRotateGestureDetector;
import com.autonavi.minimap.gesture.ZoomOutGestureDetector;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.MapFocusPoints;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.overlayholder.OverlayHolder;
import com.autonavi.minimap.map.overlayholder.OverlayHolderImpl;
import com.autonavi.minimap.map.overlayholder.OverlayPage;
import com.autonavi.minimap.map.overlayholder.OverlayUtil;
import com.autonavi.sdk.log.LogManager;
import com.sydedex.minimap.map.gmap.GLMapState;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

import unnamed.AppState;
import unnamed.Logger2;
import unnamed.ThreadUtils;

/**
 * Subclasses override the empty hooks and event callbacks, and the lifecycle methods here call
 * those hooks in a fixed order.
 */
public class MapInteractiveFragment extends NodeFragment implements SensorHelper.SensorHelperListener, IMapEventReceiver{

    private final String TAG = "chenwei.MapInteractive";
    
    /**
     * Installed as the container's customizeManager on every resume, so the container always holds
     * the manager of the page most recently resumed.
     */
    public MapCustomizeManager mMapCustomizeManager;
    
    /**
     * Saved on pause, restored on resume, and cleared and set to null in onDestroy; after that
     * getOverlayHolder returns null.
     */
    private OverlayHolder overlayHolder;
    
    /**
     * Filled on the first resume from the runtime class's annotation, or the default property, and
     * never read again afterwards.
     */
    private OverlayPage.OverlayPageProperty overlayPropertys;
    
    /**
     * Stays null when the bottom view is missing or is not a ViewGroup; the footer tip methods
     * then do nothing or return false.
     */
    private TipContainer tipsContainer;

    /**
     * true：MapInteractiveFragment不会改变请求状态，由各自Fragment自己管理
     * false：MapInteractiveFragment根据状态统一管理请求状态
     */
    private boolean processUniversalOverlayByOwn = false;

    /**
     * Set when enterMapView ran and cleared when exitMapView ran, so each entry is paired with one
     * exit.
     */
    private boolean mapViewEntered = false;
    
    /**
     * 玛珀体检上报定位Callback
     */
    private MapInterfaceFactory.ReportErrorCallback callback = new MapInterfaceFactory.ReportErrorCallback() {

        @Override
        public void doReportError(String errorType) {
            // Routes the type chosen in the report flow through the overridable doFastReportError.
            doFastReportError(errorType);
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects take the container in onCreate, so getMapContainer must already return it
        // here.
        mMapCustomizeManager = new MapCustomizeManager(this.getMapContainer());
        overlayHolder = new OverlayHolderImpl(getMapContainer().getMapView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bottomView = view.findViewById(R.id.mapBottomInteractiveView);
        if (bottomView != null && bottomView instanceof ViewGroup) {
            // Tips are shown inside the same bottom view that the full-screen subclass animates.
            tipsContainer = new TipContainer((ViewGroup)bottomView);
        }
    }

    @Override
    public boolean isEnableMultiTouch(){
        return true;
    }

    /**
     * 地图Surface创建后恢复自定义效果（比如自定义光柱）并绑定悬浮视图
     */
    public void onMapSurfaceCreated() {
        // The order matters: the init hook runs first, then the customize manager resumes and the
        // map root is bound, and only then can checkMapViewStatus enter the map view if the page
        // is resumed and the map is inited.
        onMapViewInit();
        resumeCustomView();
        bindMapSuspendView();
        checkMapViewStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears this page's pending runOnOverLayThread tasks on the shared main handler, so stale
        // work from an earlier pause cannot run.
        cancelOnOverLayThread();
        // Paired with popMapEventListener in onPause, so only resumed pages receive map events.
        getMapManager().pushMapEventListener(this);
        overlayHolder.restore();
        getMapContainer().customizeManager = mMapCustomizeManager;
        if(!AppState.isNavigating) {
            // 恢复地图渲染，状态为3且动画未运行时重新投递
            AutoMapContainer mapContainer = getMapContainer();
            // Rendering is resumed and paused only when not navigating, so navigation keeps its
            // own render state.
            mapContainer.getMapView().renderResume();
            if (mapContainer.gpsLocateState == 3 && mapContainer.gpsAnimation != null && !mapContainer.gpsAnimation.isRunning()) {
                // The GPS animation start is posted on the container's gpsButtonHandler rather
                // than run inline.
                mapContainer.gpsButtonHandler.post(new StartGpsAnimationTask(mapContainer));
            }
        }
        // When the container root is not attached, these two steps are left undone here;
        // onMapSurfaceCreated performs the same two.
        if (getMapContainer().isRootAttached()) {
            resumeCustomView();
            bindMapSuspendView();
        } 
        checkMapViewStatus();
        resumeUniversalOverlayCareConfig();
        // The listener registered next receives sensorChanged, which feeds x into the GPS overlay;
        // both are undone in onPause.
        SensorHelper.getInstance().startSensor(1);
        SensorHelper.getInstance().registerSensorListener(this);
        // Added here and removed in onPause, so only a resumed page gets onDayNightModeChanged.
        NightModeManager.getInstance().addListener(dayNightListener);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before exitMapView, so the next resume enters the map view again.
        if (mapViewEntered) {
            mapViewEntered = false;
            exitMapView();
        }
        if(!AppState.isNavigating) {
            getMapContainer().getMapView().renderPause();
        }
        // Checked because onDestroy sets the holder to null.
        if (overlayHolder != null) {
            overlayHolder.save();
        }
        // Takes the container's rootLayout out of this page so the next page can bind it.
        unbindMapSuspendView();
        // Every universal overlay goes back to the default property, since the next page is
        // unknown; the page's own set is reapplied on its resume.
        pauseUniversalOverlay();
        getMapManager().popMapEventListener(this);
        saveUniversalOverlayFocus();
        SensorHelper.getInstance().unregisterSensorListener(this);
        SensorHelper.getInstance().stopSensor();
        NightModeManager.getInstance().removeListener(dayNightListener);
    }
    
    @Override
    public void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
        super.onNewNodeFragmentBundle(bundle);
        // Override this...
    }

    @Override
    public void onFragmentResult(Class<? extends NodeFragment> targetFragment, int msgType, ResultType resultType, NodeFragmentBundle resultBundle) {
        super.onFragmentResult(targetFragment, msgType, resultType, resultBundle);
        // Override this...
    }

    /**
     * 说明：MapView可用时的回调，子类可在此设置相应的成员属性。
     * 该方法调用之前，需要对所有成员变量是否null进行判断。
     */
    public void onMapViewEnable() {
        // Override this...
    }

    /**
     * The map's surface was created (the map view is initialised); called before the page binds
     * its views to the map.
     */
    public void onMapViewInit() {
        // Override this...
    }

    /**
     * The page takes the map: called once when the map view becomes usable for the resumed page
     * (just before onMapViewEnable), and again only after exitMapView.
     */
    public void enterMapView() {
        // Override this...
    }

    /**
     * The map is ready for the page: called right after enterMapView.
     */
    protected void onMapViewReady() {
        // Override this...
    }

    /**
     * The app switched between day (0) and night (1); the resumed page is told.
     */
    protected void onDayNightModeChanged(int mode) {
        // Override this...
    }

    private final NightModeManager.OnNightModeChangedListener dayNightListener = new NightModeManager.OnNightModeChangedListener() {
        @Override
        public void onNightModeChanged(int mode) {
            // Forwards the mode to the overridable hook.
            onDayNightModeChanged(mode);
        }
    };

    /** The views of the map that a page lays its look on: the map's controls and the page's layer over the map. */
    public static final class MapHolder {
        public View controlView;
        public View overlayView;
    }

    /**
     * The map's views as this page shows them: controlView the map's control layout (bound into
     * the page while it is resumed), overlayView the page's layer over the map; either is null
     * when not there.
     */
    public MapHolder getMapHolder() {
        // A new holder each call; its views are read at call time, so a holder can go stale after
        // the page pauses or its view is destroyed.
        MapHolder holder = new MapHolder();
        AutoMapContainer mapContainer = getMapContainer();
        holder.controlView = mapContainer != null ? mapContainer.rootLayout : null;
        holder.overlayView = getView() != null ? getView().findViewById(R.id.mapInteractiveRelativeLayout) : null;
        return holder;
    }

    /**
     * The page leaves the map: called in onPause when enterMapView ran before.
     */
    public void exitMapView() {
        // Override this...
    }

    /**
     * The page is destroyed and lets go of what it keeps of the map.
     */
    public void onMapViewDestroy() {
        // Override this...
    }

    /**
     * A single click on the map at the point (called from onMapSingleClick).
     */
    public void onMapClick(GeoPoint point) {
        // Override this...
    }

    /**
     * The user lifted the last finger from the map (called from onMapTouchEvent).
     */
    public void onMapTouchEnd() {
        // Override this...
    }
    
    public View getTopMapInteractiveView() {
        // Null before onCreateView or after the view is destroyed.
        return getView() != null?getView().findViewById(R.id.mapTopInteractiveView):null;
    }
    
    public View getBottomMapInteractiveView() {
        return getView() != null?getView().findViewById(R.id.mapBottomInteractiveView):null;
    }
    
    private void bindMapSuspendView() {
        if (getView() != null) {
            // Binding puts the shared map control layout into this page's view tree.
            MapInteractiveRelativeLayout mapInteractiveRelativeLayout = (MapInteractiveRelativeLayout) getView().findViewById(R.id.mapInteractiveRelativeLayout);
            if (mapInteractiveRelativeLayout != null) {
                ViewParent viewParent = this.getMapContainer().rootLayout.getParent();
                // A View can have only one parent, so it is removed from the previous page's
                // layout before addView, which would otherwise throw.
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(this.getMapContainer().rootLayout);
                }
                mapInteractiveRelativeLayout.addView(this.getMapContainer().rootLayout);

            }
        }
    }

    private void unbindMapSuspendView() {
        if (getView() != null) {
            MapInteractiveRelativeLayout mapInteractiveRelativeLayout = (MapInteractiveRelativeLayout) getView().findViewById(R.id.mapInteractiveRelativeLayout);
            if (mapInteractiveRelativeLayout != null) {
                // Removes the root only from this page's layout.
                mapInteractiveRelativeLayout.removeView(this.getMapContainer().rootLayout);
            }
        }
    }

    private void saveUniversalOverlayFocus() {
        if (processUniversalOverlayByOwn) {
            return;
        }
        // Drops focus on every overlay of the shared manager unless the page manages overlays
        // itself.
        getMapManager().getOverlayManager().clearAllFocus();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public ON_BACK_TYPE onBackPressed() {
        // Back clears all overlay focus even when the page manages overlays itself.
        getMapManager().getOverlayManager().clearAllFocus();
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so subclasses release what they keep of the map last.
        onMapViewDestroy();
        
        // The holder removes its overlays and is then set to null; onPause's null check relies on
        // this.
        overlayHolder.clearAndRemove();
        overlayHolder = null;
    }
    
    public OverlayHolder getOverlayHolder() {
        return overlayHolder;
    }

    /**
     * true：MapInteractiveFragment不会改变请求状态，由各自Fragment自己管理
     * false：MapInteractiveFragment根据状态统一管理请求状态
     * @param byMine 
     */
    public void setProcessUniversalOverlayByMine(boolean byMine) {
        this.processUniversalOverlayByOwn = byMine;
    }
    
    /** The same container as {@link #getMapContainer()}, by the name the map pages use. */
    public AutoMapContainer getAutoMapContainer() {
        return getMapContainer();
    }

    /**
     * Whether the page is paused (between onPause and the next onResume).
     */
    public final boolean isPaused() {
        return paused;
    }

    public MapManager getMapManager() {
        // Not null-checked; the container must exist, which sensorChanged checks before calling
        // this.
        return this.getMapContainer().mapManager;
    }
    /**
     * 返回地图自定义控制
     **/
    public MapCustomizeManager getMapCustomizeManager() {
    	return mMapCustomizeManager;
    }

    /**
     * Same as getMapCustomizeManager.
     */
    public MapCustomizeManager getCustomizeManager() {
        return mMapCustomizeManager;
    }
    protected void onReportViewClick() {

    }
    /**
     * 恢复定制效果
     */
    private void resumeCustomView() {
        // Called on resume and on surface creation so the page's custom map effects are reapplied
        // each time.
        mMapCustomizeManager.resume();
    }
    
    /**
     * 检查页面与MapView状态，满足条件时调用onMapViewEnable回调方法
     */
    private void checkMapViewStatus() {
        // Example: on a resume with an inited map, enterMapView, onMapViewReady and
        // onMapViewEnable run; a later call in the same resume, for example from
        // onMapSurfaceCreated, runs only onMapViewEnable because mapViewEntered is already true;
        // after onPause clears it the next resume enters again.
        if (isResumed()) {
            if (getMapView() != null) {
                if (getMapView().isMapInited()) {
                    Logger2.log("{?} onMapViewEnable", this);
                    if (!mapViewEntered) {
                        mapViewEntered = true;
                        enterMapView();
                        onMapViewReady();
                    }
                    onMapViewEnable();
                } else {
                    Logger2.log("{?} onMapViewEnable MapView is not init", this);
                }
            } else {
                Logger2.log("{?} onMapViewEnable MapView is null", this);
            }
        } else {
            Logger2.log("{?} onMapViewEnable no resume", this);
        }
    }
    
    /**
     * 玛珀体检放在MapInte基类中
     */
    public void onReportErrorClick() {
        // The callback lets the chosen error type reach doFastReportError.
        MapInterfaceFactory.getInstance().doReportError(getMapContainer(), callback);
        
    }

    /**
     * 上报玛珀体检分类类型
     */
    protected void doFastReportError(String errorType) {
        MapInterfaceFactory.getInstance().doFastReportError(errorType);
    }
    
    // ⬇⬇⬇⬇[3] 地图页面通用图层⬇⬇⬇⬇ ----------------------------------
    
    /**
     * 开启Fragment页面UniversalOverlay配置
     */
    private void resumeUniversalOverlayCareConfig() {
        if (overlayPropertys == null) {
            // The annotation is looked up on the runtime class, so each subclass declares its own
            // overlays.
            OverlayPage.OverlayPageProperty overlayPageProperty = this.getClass().getAnnotation(OverlayPage.OverlayPageProperty.class);
            if (overlayPageProperty != null && overlayPageProperty.overlays() != null) {
                overlayPropertys = overlayPageProperty;
            } else {
                overlayPropertys = OverlayUtil.getDefaultPageProperty();
            }
        }
        // 首先使用默认配置先将所有图层屏蔽
        setOverlayProperty(OverlayUtil.getDefaultPageProperty());
        // Annotation equality compares member values, so a page whose annotation matches the
        // default skips the loop after the reset above.
        if (!overlayPropertys.equals(OverlayUtil.getDefaultPageProperty())) {
            
            MapSharePreference sp = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
            
            // The saved-overlay setting defaults to true when it has never been stored.
            boolean isShowCollectPoint = sp.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isSaveOverLay, true);
            
            // 将该页面所要求显示的图层打开
            for (OverlayPage.OvProperty property : overlayPropertys.overlays()) {
                if (property != null) {
                    OverlayPage.UvOverlay overlayUV = property.overlay();
                    
                    BaseMapOverlay overlay = slectOverlayByEnum(overlayUV);
                    if (overlay != null) {
                        // Example: SaveOverlay with visible true and policy CareConfig while the
                        // user setting is false is hidden by setVisible(false) instead of taking
                        // the page's property; any other entry gets
                        // OverlayUtil.setOverlayProperty.
                        if (overlayUV == OverlayPage.UvOverlay.SaveOverlay && !isShowCollectPoint && property.visible() && property.visiblePolicy() == OverlayPage.VisiblePolicy.CareConfig) {
                            overlay.setVisible(isShowCollectPoint);
                        } else {
                            OverlayUtil.setOverlayProperty(overlay, property);
                            
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 离开Fragment页面UniversalOverlay配置
     */
    private void pauseUniversalOverlay() {
        // 这里不知道用户的跳转，因此需要统一将便捷图层的属性；
        // 什么时候回到这个页面，什么时候重新设置
        setOverlayProperty(OverlayUtil.getDefaultPageProperty());
    }
    
    private void setOverlayProperty(OverlayPage.OverlayPageProperty overlayPropertys2) {
        // A null property or one without an overlay list changes nothing.
        if (overlayPropertys2 == null || overlayPropertys2.overlays() == null) {
            return;
        }
        
        // 按配置设置各图层属性
        for (OverlayPage.OvProperty property : overlayPropertys2.overlays()) {
            if (property != null) {
                // Entries whose enum maps to no overlay are skipped.
                BaseMapOverlay overlay = slectOverlayByEnum(property.overlay());
                if (overlay != null) {
                    OverlayUtil.setOverlayProperty(overlay, property);
                }
            }
        }
    }
    
    private BaseMapOverlay slectOverlayByEnum(OverlayPage.UvOverlay overlay) {
        // Enum values not listed in the switch give null, which every caller skips.
        BaseMapOverlay returnOverlay = null;
        switch (overlay) {
            case GpsOverlay:
                returnOverlay = getMapManager().getGpsOverlay();
                break;
            case MapPointOverlay:
                returnOverlay = getMapManager().getMapPointOverlay();
                break;
            case SaveOverlay:
                returnOverlay = getMapManager().getSaveOverlay();
                break;
            case MapCenterOverlay:
                returnOverlay = getMapManager().getMapCenterOverlay();
                break;
            case MapLineOverlay:
                returnOverlay = getMapManager().getMapLineOverlay();
                break;
            default:
                break;
        }
        return returnOverlay;
    }

    public void showViewFooter(final View view) {
        // Shows at once with no callback.
        showViewFooter(view, 0, null);
    }

    public boolean dimissViewFooter() {
        if (tipsContainer == null) {
            return false;
        }
        // Returns whatever the container reports from dismissing its tips.
        return tipsContainer.dimissTips();
    }
    
    private void showViewFooter(final View view, int delay, Callback<Integer> cb) {
        if (tipsContainer != null) {
            tipsContainer.showTip(view, delay, cb);
        }
    }

    protected TipContainer getTipContainer() {
        return tipsContainer;
    }

    /*----------地图屏幕事件监听-----BEGIN------MapInterActiveFragment不处理内部事件------------------------*/
    /**
     * 屏幕事件
     * @param event 屏幕事件详细信息
     * @return 默认不需要处理事件
     */
    @Override
    public boolean onMapTouchEvent(MotionEvent event) {
        // getAction is compared whole, so only ACTION_UP matches, not ACTION_POINTER_UP; it logs
        // the action and then calls onMapTouchEnd, and the event is never consumed.
        if (MotionEvent.ACTION_UP==event.getAction()) {
            LogManager.actionLogAuto("P00001", "B041");
            onMapTouchEnd();
        }
        return false;
    }

    /**
     * 处理地图按下事件
     * @param event 屏幕事件详细信息
     * @param point 屏幕事件的GeoPoint信息
     * @return 默认不需要处理事件
     */
    @Override
    public boolean onMapShowPress(MotionEvent event, GeoPoint point) {
        return false;
    }

    /**
     * 处理地图长按事件
     * @param event 屏幕事件详细信息
     * @param point 屏幕事件的GeoPoint信息
     * @return 默认不需要处理事件
     */
    @Override
    public boolean onMapLongPress(MotionEvent event, GeoPoint point) {
        return false;
    }

    /**
     * 处理地图单击事件
     * @param event 屏幕事件详细信息
     * @param point 屏幕事件的GeoPoint信息
     * @return 默认处理地图单击事件
     */
    @Override
    public boolean onMapSingleClick(MotionEvent event, GeoPoint point) {
        // The one event handler here that consumes by default: it calls onMapClick and returns
        // true.
        onMapClick(point);
        return true;
    }

    /**
     * 处理地图双击事件
     * @param event 屏幕事件详细信息
     * @param point 屏幕事件的GeoPoint信息
     * @return 默认不处理地图双击事件
     */
    @Override
    public boolean onMapDoubleClick(MotionEvent event, GeoPoint point) {
        return false;
    }

    /**
     * 处理地图双指点击事件
     * @param detector 双指点击手势检测器
     * @return 默认不处理地图双指点击事件
     */
    @Override
    public boolean onTwoFingerTapUp(ZoomOutGestureDetector detector) {
        return false;
    }

    /**
     * 处理地图缩放结束事件
     * @param detector 双指缩放手势检测器
     * @return 默认不处理地图缩放结束事件
     */
    @Override
    public boolean onTwoFingerScaleEnd(ScaleRotateGestureDetector detector) {
        return false;
    }

    // 是否由设置页面切换了日夜模式
    private boolean isSettingNight;
    public void isSettingNightMode(boolean fromSettingFragment){
        Logger2.log("chz.d", "SettingNight isSettingNightMode =  {?}", fromSettingFragment);
        // Set from outside and cleared by onMapStyleChanged, so it marks a mode change from
        // settings until the next map style change.
        isSettingNight = fromSettingFragment;
    }

    public boolean isSettingNight() {
        Logger2.log("chz.d", "SettingNight isSettingNight =  {?}", isSettingNight);
        return isSettingNight;
    }

    @Override
    public void onMapStyleChanged(){
        isSettingNight = false;
        Logger2.log("chz.d", "SettingNight onMapStyleChanged =  {?}", isSettingNight);
    }
    
    @Override
    public boolean onMapSizeChange() {
        GLMapView mapView = getMapView();
        // With no map view the size hook is not called; the event is never consumed.
        if (mapView != null) {
            onMapSizeChanged(mapView.getWidth(), mapView.getHeight());
        }
        return false;
    }

    /**
     * The map view took a new size (width and height in pixels); pages that lay the map out
     * override it.
     */
    public void onMapSizeChanged(int width, int height) {
    }

    /**
     * The camera of this page's map (center, zoom, rotation, tilt, lock).
     */
    public MapStateController getMapController() {
        // Builds a new controller over the current map view on every call.
        return new MapStateController(getMapView());
    }

    @Override
    public boolean onMapLevelChange(boolean flag) {
        return false;
    }

    /** Day/night switch: the page stack's mode change, passed on as the map's time. */
    @Override
    public void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
        // After the base handling, the overload receives the map time from the navi
        // NightModeManager, a different class from the imported minimap one.
        onNightModeChanged(com.autonavi.navi.nightmode.NightModeManager.getInstance().getMapViewTime());
    }

    /** Pages on the map restyle their own views for the new time here. */
    protected void onNightModeChanged(GLMapView.MapViewTime time) {
    }

    /**
     * 用户点击罗盘
     * 
     */
    @Override
    public boolean onMapCompassClick() {
        return false;
    }

    /**
     * 地图移动结束
     */
    @Override
    public boolean onMapMotionFinish() {
        return false;
    }

    /**
     * 地图移动停止
     */
    @Override
    public boolean onMapMotionStop() {
        return false;
    }

    /**
     * 点覆盖物点击
     * @param nCurrentIdx 当前点击的Item序号
     * @param nCount 当前点描述区域的面积
     * @param aryFcp 层级覆盖物点集合
     */
    @Override
    @Deprecated
    public boolean onPointOverlayClick(int nCurrentIdx, int nCount,
            MapFocusPoints[] aryFcp) {
        return false;
    }

    /**
     * 线覆盖物的item点击
     * @param nCurrentIdx 当前点中的点序号
     */
    @Override
    public boolean onLineOverlayClick(int nCurrentIdx) {
        return false;
    }

    /**
     * 地点未选中
     */
    @Override
    public boolean onNonFeatureClick() {
        return false;
    }

    /**
     * 水平滑屏
     */
    @Override
    public boolean onHorizontalMove(float distanceX) {
        return false;
    }

    /**
     * 水平滑屏结束
     */
    @Override
    public boolean onHorizontalMoveEnd() {
        return false;
    }

    /**
     * 地图POI点击
     * @param iMapLabelItems
     * 被选中的pois
     */
    @Override
    public boolean onLabelClick(List<MapLabelItem> iMapLabelItems) {
        return false;
    }

    /**
     * 点击gps按钮
     */
    @Override
    public boolean onGpsBtnClick() {
        return false;
    }

    /**
     * 点击背景按钮
     */
    @Override
    public boolean onBlankClick() {
        return false;
    }

    /**
     * 地图无背景按钮
     */
    @Override
    public boolean onNoBlankClick() {
        return false;
    }

    /**
     * Gl的每帧回调
     */
    @Override
    public void onDrawMapFrame(GLMapState mMapState) {
    }

    /*----------地图屏幕事件监听-----ENDED------
     * 
     ***/

    @Override
    public void sensorChanged(float x, float y, float z) {
        // Only the container is checked; the device's x value is passed to the GPS overlay as its
        // sensor degree.
        if (getMapContainer() != null) {
            getMapManager().getGpsOverlay().setSensorDegree(x);
        }
    }
    
    // 判断当前节点 isActive && !isPaused
    public boolean canExcuteOnOverLayThread() {
        // Both conditions are checked when a posted task runs, not when it is posted.
        return this.isActive() && !this.isPaused();
    }
    
    // 保证Fragment 节点生命周期的安全
    public void runOnOverLayThread(final Runnable runnable) {
        // Posted at the current uptime with this fragment as token, so it runs on a later pass of
        // the main looper and cancelOnOverLayThread can remove it; the wrapped task is skipped if
        // the page is inactive or paused by then.
        ThreadUtils.getMainHandler().postAtTime(new Runnable() {

            @Override
            public void run() {
                Logger2.log("{?} runOnOverLayThread isActive()= {?} isPaused()= {?} )", this, isActive(), isPaused());
                if (canExcuteOnOverLayThread() && runnable != null) {
                    runnable.run();
                }
            }
        }, MapInteractiveFragment.this, SystemClock.uptimeMillis());
    }
    
    public void runOnOverLayThread(final Runnable runnable, int delayMillis) {
        ThreadUtils.getMainHandler().postAtTime(new Runnable() {

            @Override
            public void run() {
                Logger2.log("{?} runOnOverLayThread isActive()= {?} isPaused()= {?} )", this, isActive(), isPaused());
                if (canExcuteOnOverLayThread() && runnable != null) {
                    runnable.run();    
                }
            }
        }, MapInteractiveFragment.this, SystemClock.uptimeMillis() + delayMillis);
    }
    
    protected void cancelOnOverLayThread() {
        // Removes only the tasks this page posted with itself as the token.
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(this);
    }

}
