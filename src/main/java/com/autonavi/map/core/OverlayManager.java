/*
 * Builds one fixed set of map overlays against the container's map view and manages them across
 * the map's life. The constructor creates every overlay once, and later calls only attach, detach
 * and clear those same instances. restoreWhenMapCreate adds them to the view's overlay bundle,
 * resumes markers and, when the isSaveOverLay preference allows it, asks the map manager's
 * SaveManager to load saved points. removeWhenMapDetroy clears each overlay and takes it out of
 * the bundle. Other code reaches each overlay only through the getters. Seven of the overlays
 * share one pin marker created in init.
 */
package com.autonavi.map.core;

import android.view.MotionEvent;

import com.autonavi.auto.MapDefaultCarOverlay;
import com.autonavi.auto.view.MapCenterClickOverlay;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.callbacks.IMapEventReceiver;
import com.autonavi.minimap.callbacks.MapCallbackManager;
import com.autonavi.minimap.gesture.ScaleRotateGestureDetector;
import com.autonavi.minimap.gesture.ZoomOutGestureDetector;
import com.autonavi.minimap.map.AMarker;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.GpsOverlay;
import com.autonavi.minimap.map.LocalReportOverlay;
import com.autonavi.minimap.map.MapCenterOverlay;
import com.autonavi.minimap.map.MapFocusPoints;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.MapLineOverlay;
import com.autonavi.minimap.map.OverlayMarker;
import com.autonavi.minimap.map.SaveOverlay;
import com.autonavi.minimap.map.TrafficOverlay;
import com.sydedex.minimap.map.gmap.GLMapState;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

/**
 * Every map-event callback below returns false or has an empty body, so this receiver adds no
 * event handling of its own; its work is the overlay lifecycle.
 */
@MapCallbackManager.CallbackProperty(callbackMode = MapCallbackManager.CallbackMode.Always)
public class OverlayManager implements IMapEventReceiver {
    /**
     * The owning container; both the map view and, later, the map manager's SaveManager are
     * reached through it.
     */
    private AutoMapContainer mapContainer;
    private GLMapView mapView;
    private GpsOverlay gpsOverlay;
    private MapCenterOverlay mMapDefaultCenterOverlay;
    private SaveOverlay saveOverlay;
    private MapLineOverlay mapLineOverlay;
    private MapDefaultCarOverlay mapDefaultCarOverlay;
    private MapCenterClickOverlay mapCenterClickOverlay;
    /**
     * Declared as BasePointOverlay, but init stores a LocalReportOverlay here; it is a separate
     * instance from localReportOverlay even though both have that type.
     */
    private BasePointOverlay mapCenterOverlay;
    /**
     * Package-private, unlike the other overlays, so classes in com.autonavi.map.core can read
     * this and localReportOverlay directly as well as through the getters.
     */
    TrafficOverlay trafficOverlay;
    LocalReportOverlay localReportOverlay;
    private BasePointOverlay mapPointOverlay;
    private BasePointOverlay mTrafficTopicOverlay;

    /**
     * The view must be taken from the container before init runs, because every overlay is
     * constructed against mapView. Constructing an overlay does not yet put it on the map;
     * restoreWhenMapCreate does that.
     */
    OverlayManager(AutoMapContainer mapContainer) {
        this.mapContainer = mapContainer;
        this.mapView=mapContainer.getMapView();
        init();
    }

    /**
     * Creates each overlay once for the life of this manager; removeAll and addAll later detach
     * and re-attach these same objects rather than making new ones.
     */
    private void init() {
        gpsOverlay = new GpsOverlay(CC.getApplication(), this.mapView);
        mapDefaultCarOverlay = new MapDefaultCarOverlay(CC.getApplication(), this.mapView, mapContainer);
        saveOverlay = new SaveOverlay(CC.getApplication(), this.mapView, OverlayMarker.createIconMarker(this.mapView, 11006, 4));
        //为普通标注使用默认扎点
        AMarker mOverlayPinMarker = OverlayMarker.createIconMarker(this.mapView, 10400, 5);//创建扎点Marker
        mapPointOverlay = new BasePointOverlay(CC.getApplication(), this.mapView, mOverlayPinMarker);
        mapLineOverlay = new MapLineOverlay(CC.getApplication(), this.mapView);
        // Animator type 2 is also set on mapCenterClickOverlay and mTrafficTopicOverlay; the other
        // overlays keep whatever their constructors set.
        mapPointOverlay.setAnimatorType(2);
        mapCenterOverlay = new LocalReportOverlay(CC.getApplication(), this.mapView, mOverlayPinMarker);
        mMapDefaultCenterOverlay = new MapCenterOverlay(CC.getApplication(), this.mapView, mOverlayPinMarker);
        // The car and center-click overlays have resumeMarker called here and again in addAll, so
        // their markers are prepared at construction and on every restore.
        mapDefaultCarOverlay.resumeMarker();
        mapCenterClickOverlay = new MapCenterClickOverlay(CC.getApplication(), mapView, mOverlayPinMarker);
        mapCenterClickOverlay.resumeMarker();
        mapCenterClickOverlay.setAnimatorType(2);
        trafficOverlay = new TrafficOverlay(CC.getApplication(), this.mapView, mOverlayPinMarker);
        localReportOverlay = new LocalReportOverlay(CC.getApplication(), this.mapView, mOverlayPinMarker);
        mTrafficTopicOverlay = new BasePointOverlay(CC.getApplication(), this.mapView, mOverlayPinMarker);
        mTrafficTopicOverlay.setAnimatorType(2);

        // Only these three overlays get a draw-on-top flag: the save overlay through its focus
        // variant, the other two through the point variant.
        saveOverlay.setShowFocusTop(true);
        mapPointOverlay.setShowPointTop(true);
        mapCenterOverlay.setShowPointTop(true);
    }

    public interface MapPointRequestingCallBack {

    }


    public void setIMapPointRequestingCallBack(MapPointRequestingCallBack mapPointRequestingCallBack) {

    }

    public void dimissTips() {

    }

    /**
     * 获取GPS图层
     *
     * @return GpsOverlay
     */
    public GpsOverlay getGpsOverlay() {
        return gpsOverlay;
    }

    /**
     * 获取中心点图层
     *
     * @return MapCenterOverlay
     */
    public MapCenterOverlay getMapDefaultCenterOverlay() {
        return mMapDefaultCenterOverlay;
    }

    /**
     * 获取点击中心点图层
     *
     * @return MapCenterClickOverlay
     */
    public MapCenterClickOverlay getMapCenterClickOverlay() {
        return mapCenterClickOverlay;
    }


    /**
     * 获取小车点图层
     *
     * @return MapDefaultCarOverlay
     */
    public MapDefaultCarOverlay getMapDefaultCarOverlay() {
        return mapDefaultCarOverlay;
    }

    /**
     * 获取收藏点图层
     *
     * @return SaveOverlay
     */
    public SaveOverlay getSaveOverlay() {
        return saveOverlay;
    }

    /**
     * 获取poi点标注
     *
     * @return BasePointOverlay
     */
    public BasePointOverlay getMapPointOverlay() {
        return mapPointOverlay;
    }

    /**
     * 获取路况专题图标注
     *
     * @return BasePointOverlay
     */
    public BasePointOverlay getTrafficTopicOverlay() {
        return mTrafficTopicOverlay;
    }

    /**
     * 获取中心点点标注
     *
     * @return BasePointOverlay
     */
    public BasePointOverlay getMapCenterOverlay() {
        // Returns the LocalReportOverlay instance created for the center point, not the one
        // returned by getLocalReportOverlay.
        return mapCenterOverlay;
    }

    /**
     * 获取交通标注
     *
     * @return BasePointOverlay
     */
    public BasePointOverlay getTrafficOverlay() {
        // Returned through the wider BasePointOverlay type, so callers that need TrafficOverlay
        // members must cast it or use the package-private field.
        return trafficOverlay;
    }

    /**
     * 获得地图上路况上报Overlay
     *
     * @return 地图上路况上报Overlay
     */
    public BasePointOverlay getLocalReportOverlay() {
        return localReportOverlay;
    }

    /**
     * 获取线图层
     *
     * @return MapLineOverlay
     */
    public MapLineOverlay getMapLineOverlay() {
        return mapLineOverlay;
    }

    /**
     * 在地图释放时移除所有图层
     */
    public void removeWhenMapDetroy() {
        // Pairs with restoreWhenMapCreate. Afterwards none of this manager's overlays is in the
        // view's bundle, but the instances survive and can be added again.
        removeAll();
    }

    /**
     * 在地图创建时恢复
     */
    public void restoreWhenMapCreate() {
        // Overlays are attached before the save-point load is started; that load is handed to an
        // executor and may finish after this method returns.
        addAll();
        checkOverlayConfigAndFetch();
    }

    /**
     * 清除焦点位置
     */
    public void clearAllFocus() {
        // Clears the items of the point, line, center, traffic topic, local report, traffic and
        // center-click overlays, but only the focus of saveOverlay, so saved points stay drawn.
        mapPointOverlay.clear();
        mapLineOverlay.clear();
        mapCenterOverlay.clear();
        mTrafficTopicOverlay.clear();
        localReportOverlay.clear();
        trafficOverlay.clear();
        mapCenterClickOverlay.clear();
        saveOverlay.clearFocus();
    }

    /**
     * 移除所有图层
     */
    private void removeAll() {
        // Focus is cleared first, then every overlay, including the full content of saveOverlay,
        // is cleared before each one is taken out of the bundle.
        clearAllFocus();
        gpsOverlay.clear();
        mMapDefaultCenterOverlay.clear();
        mapCenterClickOverlay.clear();
        mapDefaultCarOverlay.clear();
        saveOverlay.clear();
        mapPointOverlay.clear();
        mapCenterOverlay.clear();
        mTrafficTopicOverlay.clear();
        localReportOverlay.clear();
        trafficOverlay.clear();
        mapLineOverlay.clear();

        // Removal covers the same eleven overlays that addAll adds. An overlay added in one list
        // and missing from the other would stay attached after a destroy.
        mapView.getOverlayBundle().removeOverlay(gpsOverlay);
        mapView.getOverlayBundle().removeOverlay(mMapDefaultCenterOverlay);
        mapView.getOverlayBundle().removeOverlay(saveOverlay);
        mapView.getOverlayBundle().removeOverlay(mapPointOverlay);
        mapView.getOverlayBundle().removeOverlay(mapCenterOverlay);
        mapView.getOverlayBundle().removeOverlay(mapLineOverlay);
        mapView.getOverlayBundle().removeOverlay(mapDefaultCarOverlay);
        mapView.getOverlayBundle().removeOverlay(localReportOverlay);
        mapView.getOverlayBundle().removeOverlay(trafficOverlay);
        mapView.getOverlayBundle().removeOverlay(mTrafficTopicOverlay);

        mapView.getOverlayBundle().removeOverlay(mapCenterClickOverlay);
    }

    /**
     * 添加所有图层
     */
    private void addAll() {
        mapView.getOverlayBundle().addOverlay(gpsOverlay);
        mapView.getOverlayBundle().addOverlay(mMapDefaultCenterOverlay);
        mapView.getOverlayBundle().addOverlay(mapDefaultCarOverlay);
        mapView.getOverlayBundle().addOverlay(saveOverlay);
        mapView.getOverlayBundle().addOverlay(mapPointOverlay);
        mapView.getOverlayBundle().addOverlay(mapCenterOverlay);
        mapView.getOverlayBundle().addOverlay(mapLineOverlay);
        mapView.getOverlayBundle().addOverlay(localReportOverlay);
        mapView.getOverlayBundle().addOverlay(trafficOverlay);
        mapView.getOverlayBundle().addOverlay(mTrafficTopicOverlay);
        mapView.getOverlayBundle().addOverlay(mapCenterClickOverlay);

        //收藏点图标
        OverlayMarker.createIconMarker(this.mapView, 11006, 4); //创建扎点Marker
        //为普通标注使用默认扎点
        OverlayMarker.createIconMarker(mapView, 10400, 5);//创建扎点Marker

        // The car and center-click markers are resumed only after those overlays are back in the
        // bundle.
        mapCenterClickOverlay.resumeMarker();
        mapDefaultCarOverlay.resumeMarker();

        // On each restore, gives mMapDefaultCenterOverlay a default marker of its own, built from
        // different icon arguments than the shared pin it was constructed with.
        mMapDefaultCenterOverlay.setDefaultMarker(OverlayMarker.createIconMarker(mapView, 16102, 4));
    }

    /**
     * 查看配置文件是否配置了不加载收藏点逻辑，若无则fetch
     */
    private void checkOverlayConfigAndFetch() {
        // The isSaveOverLay preference counts as true when it is unset, so points are fetched
        // unless it is stored as false; SaveManager.fetch checks the same preference again.
        if (new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isSaveOverLay, true)) {
            getSaveManager().fetch();

        }
    }

    private SaveManager getSaveManager() {
        // Looked up through the container on every call rather than kept in a field, so the map
        // manager must already hold its SaveManager when a restore runs.
        return mapContainer.mapManager.getSaveManager();
    }

    @Override
    public boolean onMapTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onMapShowPress(MotionEvent motionEvent, GeoPoint geoPoint) {
        return false;
    }

    @Override
    public boolean onMapLongPress(MotionEvent motionEvent, GeoPoint geoPoint) {
        return false;
    }

    @Override
    public boolean onMapSingleClick(MotionEvent motionEvent, GeoPoint geoPoint) {
        return false;
    }

    @Override
    public boolean onMapDoubleClick(MotionEvent motionEvent, GeoPoint geoPoint) {
        return false;
    }

    @Override
    public boolean onTwoFingerTapUp(ZoomOutGestureDetector zoomOutGestureDetector) {
        return false;
    }

    @Override
    public boolean onTwoFingerScaleEnd(ScaleRotateGestureDetector scaleRotateGestureDetector) {
        return false;
    }

    @Override
    public void onMapStyleChanged() {

    }

    @Override
    public boolean onMapSizeChange() {
        return false;
    }

    @Override
    public boolean onMapLevelChange(boolean b) {
        return false;
    }

    @Override
    public boolean onMapCompassClick() {
        return false;
    }

    @Override
    public boolean onMapMotionFinish() {
        return false;
    }

    @Override
    public boolean onMapMotionStop() {
        return false;
    }

    @Override
    public boolean onPointOverlayClick(int i, int i1, MapFocusPoints[] mapFocusPoints) {
        return false;
    }

    @Override
    public boolean onLineOverlayClick(int i) {
        return false;
    }

    @Override
    public boolean onLabelClick(List<MapLabelItem> list) {
        return false;
    }

    @Override
    public boolean onNonFeatureClick() {
        return false;
    }

    @Override
    public boolean onHorizontalMove(float v) {
        return false;
    }

    @Override
    public boolean onHorizontalMoveEnd() {
        return false;
    }

    public boolean isGpsTokenAvailable() {
        return false;
    }

    @Override
    public boolean onGpsBtnClick() {
        return false;
    }

    @Override
    public boolean onBlankClick() {
        return false;
    }

    @Override
    public boolean onNoBlankClick() {
        return false;
    }

    @Override
    public void onDrawMapFrame(GLMapState glMapState) {

    }
}
