/*
 * Bridges Java callers to a native map business-layer engine: nearly every public method hands its
 * arguments to a matching private native method and returns the native result unchanged. Before
 * forwarding, a few methods check for a null or empty argument and return early with 1, -1, false
 * or nothing. The Java side keeps four pieces of state: the native handle in ptr, an
 * overlay-observer list that pairs each observer with a native handle, and two observer holders
 * for car-layer and guide-map events. init receives a MapView native pointer and a style reader,
 * and unInit is its counterpart. Overlay observers must be removed through removeOverlayObserver,
 * because the native side needs the handle stored when they were added.
 */
package com.autonavi.gbl.biz;

import com.autonavi.auto.bl.puglin.annotations.JniField;
import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;
import com.autonavi.gbl.biz.bizenum.AutoOverlayType;
import com.autonavi.gbl.biz.model.BizCircleData;
import com.autonavi.gbl.biz.model.BizDataInfo;
import com.autonavi.gbl.biz.model.BizLineData;
import com.autonavi.gbl.biz.model.BizPathInfo;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.BizPointExtraDataInfo;
import com.autonavi.gbl.biz.model.BizPolygonData;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.biz.model.EaglStyle;
import com.autonavi.gbl.biz.model.LineTexture;
import com.autonavi.gbl.biz.model.PathPoints;
import com.autonavi.gbl.biz.model.RouteDrawStyleParam;
import com.autonavi.gbl.biz.observer.IBizCarLayerObserver;
import com.autonavi.gbl.biz.observer.IGuideMapObserver;
import com.autonavi.gbl.biz.observer.IMapStyleReader;
import com.autonavi.gbl.biz.observer.IOverlayObserver;
import com.autonavi.gbl.biz.observer.impl.BizCarLayerObserverHolder;
import com.autonavi.gbl.biz.observer.impl.GuideMapObserverHolder;
import com.autonavi.gbl.common.model.Coord3DDouble;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.model.RectInt32;
import com.autonavi.gbl.common.path.drive.model.PathShadowPoint;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.CrossImageInfo;
import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.gbl.guide.model.LightBarInfo;
import com.autonavi.gbl.guide.model.MixForkInfo;
import com.autonavi.gbl.guide.model.NaviCamera;
import com.autonavi.gbl.guide.model.NaviCongestionInfo;
import com.autonavi.gbl.guide.model.TrafficEventInfo;
import com.autonavi.gbl.guide.model.TrafficFacilityInfo;
import com.autonavi.gbl.route.model.WeatherLabelItem;
import com.autonavi.gbl.servicemanager.IService;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One object implements all six service interfaces at once. Apart from the argument checks, the
 * showCross wrapping and the observer bookkeeping, each method body is a single native call, so
 * the real layer behaviour lives on the native side and is selected by the overlay type argument.
 */
public class IBizLayerService implements IService, IBizCarLayerService, IBizLineService, IBizPointService,
        IBizPolygonService, IBizRouteLayerService, IEagleEyeService {

    /**
     * Native handle set once by the constructor. A value of zero is what isRecycled reports as
     * recycled, and delete is the only Java method that changes it. It is marked for the JNI
     * layer.
     */
    @JniField
    private long ptr;
    /**
     * No Java method in this class reads or writes this field; it is marked for the JNI layer
     * only.
     */
    @JniField
    private long mMapStyleReaderPtr;

    /**
     * 图层监听信息
     */
    static class OverlayObserverInfo {
        /**
         * The overlay layer type this observer was registered for. Together with pObserver it
         * forms the identity used by equals and hashCode.
         */
        @AutoOverlayType.AutoOverlayType1
        int type;
        /**
         * Native handle returned by nativeAddOverlayObserver. It is left out of equals and
         * hashCode so that a fresh probe entry with ptr 0 still matches a stored entry that holds
         * a real handle. The value is later passed to nativeRemoveOverlayObserver.
         */
        long ptr;
        /**
         * The Java observer that callers pass to add and remove. addOverlayObserver rejects null,
         * so stored entries always hold a non-null observer.
         */
        IOverlayObserver pObserver;

        /**
         * Equality compares only type and pObserver. This is what lets the contains check in
         * addOverlayObserver spot a repeated registration before any native call is made. The same
         * observer registered under two different types gives two distinct, non-equal entries.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses getClass rather than instanceof, so only exact OverlayObserverInfo instances
            // can be equal.
            if (o == null || getClass() != o.getClass()) return false;

            OverlayObserverInfo that = (OverlayObserverInfo) o;

            if (type != that.type) return false;
            // Null-aware comparison: two null observers count as equal, and a null never equals a
            // non-null observer. The observer's own equals decides the non-null case.
            return pObserver != null ? pObserver.equals(that.pObserver) : that.pObserver == null;
        }

        /**
         * Kept consistent with equals by hashing the same two fields and leaving ptr out. Worked
         * example: type 5 and an observer hash of 7 give 31 * 5 + 7 = 162. A null observer
         * contributes 0.
         */
        @Override
        public int hashCode() {
            int result = type;
            result = 31 * result + (pObserver != null ? pObserver.hashCode() : 0);
            return result;
        }
    }

    /**
     * Java-side registry of overlay observers and their native handles. An entry is added only
     * when native registration returns a non-zero handle, and it is removed by
     * removeOverlayObserver. The list is a plain ArrayList with no synchronization.
     */
    private List<OverlayObserverInfo> mOverlayObserverInfoList = new ArrayList<>();

    /**
     * Car-layer observer registration is delegated entirely to this holder. It is created eagerly
     * and marked for the JNI layer.
     */
    @JniField
    private BizCarLayerObserverHolder mBizCarLayerObserverHolder = new BizCarLayerObserverHolder();

    /**
     * Guide-map observer registration is delegated to this holder. It is also created eagerly and
     * marked for the JNI layer.
     */
    @JniField
    private GuideMapObserverHolder mGuideMapObserverHolder = new GuideMapObserverHolder();

    /**
     * Private, so no other Java class can construct the service. The native handle is fixed here
     * and afterwards changed only by delete.
     */
    private IBizLayerService(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Returns the raw handle, which is 0 after delete.
     */
    @Override
    public long getPtr() {
        return ptr;
    }

    /**
     * Only zeroes the Java-side handle; no native call happens here. Afterwards isRecycled returns
     * true, but the other methods still call their native counterparts.
     */
    @Override
    public void delete() {
        ptr = 0;
    }

    /**
     * The native int result is returned as is; this class attaches no meaning to particular
     * values.
     */
    @Override
    public int isInit() {
        return nativeIsInit();
    }

    @Override
    public boolean isRecycled() {
        return ptr == 0;
    }

    /**
     * Empty IService lifecycle hook; engine setup is done explicitly through init.
     */
    @Override
    public void onCreate() {
    }

    /**
     * Empty IService lifecycle hook; engine teardown is done explicitly through unInit.
     */
    @Override
    public void onDestroy() {
    }

    /**************************************************************************************************************************
     一、Layer 通用接口
     *************************************************************************************************************************/

    /******************************************************************
     * 地图初始化初始化Biz引擎
     * 参数：MapView C++侧指针
     *******************************************************************/
    public int init(long pMapView, IMapStyleReader pStyle) {
        // Both arguments go straight to native with no Java-side checks, so a zero map pointer or
        // a null style reader reaches the native code unchanged.
        return nativeInit(pMapView, pStyle);
    }

    /******************************************************************
     * 地图销毁卸载Biz引擎
     *******************************************************************/
    public void unInit() {
        // Counterpart to init. It does not clear ptr or the observer list, so Java-side state
        // outlives this call.
        nativeUnInit();
    }

    /******************************************************************
     * 创建并显示焦点标记，显示后替换原有的焦点标记
     * 参数：index 焦点标记显示的起始序号
     *******************************************************************/
    @Override
    public int showPopOverlay(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData param, int index) {
        // A null marker returns 1 without any native call. The same value 1 is the Java-side
        // missing-argument result in the sibling overlay methods that take an object argument.
        if (param == null) {
            return 1;
        }
        return nativeShowPopOverlay(type, param, index);
    }

    /******************************************************************
     * 添加覆盖物图层内容，无排重
     * 参数：poiInfoList POI信息列表
     *******************************************************************/
    @Override
    public int addOverlayItems(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData[] poiInfoList) {
        // Only a null array is rejected. An empty array is still forwarded, and the native side
        // decides what an empty add means.
        if (poiInfoList == null) {
            return 1;
        }
        return nativeAddOverlayItems(type, poiInfoList);
    }

    /******************************************************************
     * 删除覆盖物图层内容
     * 参数：poiInfo poi信息
     *******************************************************************/
    @Override
    public int removeOverlayItem(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData poiInfo) {
        // A null item returns 1 before the native removal is attempted.
        if (poiInfo == null) {
            return 1;
        }
        return nativeRemoveOverlayItem(type, poiInfo);
    }

    /******************************************************************
     * 添加覆盖物-设置点扩展的附加数据
     *******************************************************************/
    public int addOverlayItems(@AutoOverlayType.AutoOverlayType1 int type, BizPointExtraDataInfo poiInfo) {
        // Overload for a single extended-data record. It uses nativeAddOverlayItems1, the same
        // native entry point that showCross uses for cross images.
        if (poiInfo == null) {
            return 1;
        }
        return nativeAddOverlayItems1(type, poiInfo);
    }

    /******************************************************************
     * 删除覆盖物图层内容
     * 参数：index poi信息的序号
     *******************************************************************/
    @Override
    public int removeOverlayItem(@AutoOverlayType.AutoOverlayType1 int type, int index) {
        // Index-based removal does no range check here; an out-of-range index is passed to native
        // as given.
        return nativeRemoveOverlayItem1(type, index);
    }

    /******************************************************************
     * 清除覆盖物图层内容
     *******************************************************************/
    @Override
    public int clearOverlay(@AutoOverlayType.AutoOverlayType1 int type) {
        // Clears every item of the given layer type in one native call and returns the native
        // status.
        return nativeClearOverlay(type);
    }

    /******************************************************************
     * 修改覆盖物图层内容，无排重
     * 参数：startIndex 开始下标
     * 参数：poiInfoList poi信息列表
     *******************************************************************/
    @Override
    public int updateOverlayItems(@AutoOverlayType.AutoOverlayType1 int type, int startIndex,
                                  BizPointBaseData[] poiInfoList) {
        // Only the array is checked. startIndex is passed unvalidated, so a negative or too-large
        // start index is left for native to handle.
        if (poiInfoList == null) {
            return 1;
        }
        return nativeUpdateOverlayItems(type, startIndex, poiInfoList);
    }

    /******************************************************************
     * 设置覆盖物碰撞开关
     * 参数：bOpen 是否打开
     *******************************************************************/
    @Override
    public int setOverlayCollisionSwitch(@AutoOverlayType.AutoOverlayType1 int type, boolean bOpen) {
        // The collision toggle is forwarded per layer type with no Java-side state kept.
        return nativeSetOverlayCollisionSwitch(type, bOpen);
    }

    /******************************************************************
     * 设置覆盖物是否显示
     *******************************************************************/
    @Override
    public int setOverlayVisible(@AutoOverlayType.AutoOverlayType1 int type, boolean bVisible) {
        // Shows or hides the whole layer; per-item visibility is handled by the
        // setOverlayItemVisible overloads.
        return nativeSetOverlayVisible(type, bVisible);
    }

    /******************************************************************
     * 显示或隐藏指定的覆盖物
     * 参数：type 图层类型
     * 参数：itemIndex 要设置的覆盖物序号
     * 参数：bVisible 是否显示
     *******************************************************************/
    @Override
    public int setOverlayItemVisible(@AutoOverlayType.AutoOverlayType1 int type, int itemIndex, boolean bVisible) {
        // itemIndex is not range-checked on the Java side.
        return nativeSetOverlayItemVisible(type, itemIndex, bVisible);
    }

    /******************************************************************
     * 显示或隐藏指定的覆盖物
     *******************************************************************/
    @Override
    public int setOverlayItemVisible(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData point, boolean bVisible) {
        // The point is forwarded as given; this overload has no Java-side null check.
        return nativeSetOverlayItemVisible1(type, point, bVisible);
    }

    /******************************************************************
     * 设置覆盖物是否可点击
     *******************************************************************/
    @Override
    public int setOverlayClickable(@AutoOverlayType.AutoOverlayType1 int type, boolean bEnable) {
        // Per-layer clickability toggle, forwarded directly with the native status returned.
        return nativeSetOverlayClickable(type, bEnable);
    }

    /******************************************************************
     * 设置覆盖物是否可获得焦点
     *******************************************************************/
    @Override
    public int setOverlayFocusable(@AutoOverlayType.AutoOverlayType1 int type, boolean bEnable) {
        // Per-layer focusability toggle, forwarded directly with the native status returned.
        return nativeSetOverlayFocusable(type, bEnable);
    }

    /******************************************************************
     * 设置覆盖物的焦点显示状态
     *******************************************************************/
    @Override
    public int setOverlayFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, boolean bFocus) {
        // Applies focus state to the whole layer; the setOverlayItemFocusStatus overloads target
        // one item.
        return nativeSetOverlayFocusStatus(type, bFocus);
    }

    /******************************************************************
     * 清除覆盖物的焦点
     *******************************************************************/
    @Override
    public void clearOverlayFocus(@AutoOverlayType.AutoOverlayType1 int type) {
        // Void, so any native failure is not visible to the caller.
        nativeClearOverlayFocus(type);
    }

    /******************************************************************
     * 设置覆盖物的焦点显示状态
     *******************************************************************/
    @Override
    public int setOverlayItemFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, int index, boolean bFocus) {
        // Index overload: index is passed unchecked.
        return nativeSetOverlayItemFocusStatus(type, index, bFocus);
    }

    @Override
    public int setOverlayItemFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData point, boolean bFocus) {
        // Point overload: a null point returns 1 without a native call.
        if (point == null) {
            return 1;
        }
        return nativeSetOverlayItemFocusStatus1(type, point, bFocus);
    }

    /******************************************************************
     * 设置覆盖物显示比例尺
     *******************************************************************/
    @Override
    public int setOverlayDisplayScale(@AutoOverlayType.AutoOverlayType1 int type, double minDisplayLevel,
                                      double maxDisplayLevel) {
        // Both levels are forwarded without checking that the minimum is not greater than the
        // maximum.
        return nativeSetOverlayDisplayScale(type, minDisplayLevel, maxDisplayLevel);
    }

    /******************************************************************
     * 设置视口矩阵范围
     *******************************************************************/
    @Override
    public void setValidRect(@AutoOverlayType.AutoOverlayType1 int type, RectInt32 rect) {
        // A null rect returns silently; because the method is void, the caller gets no error
        // signal.
        if (rect == null)
            return;
        nativeSetValidRect(type, rect);
    }

    /*****************************************************************
     * 获取覆盖物图层包络框
     *****************************************************************/
    @Override
    public int getOverlayBound(@AutoOverlayType.AutoOverlayType1 int type, RectDouble outRect) {
        // outRect is the caller-supplied destination for the bound and is not null-checked here;
        // the int result is the native status.
        return nativeGetOverlayBound(type, outRect);
    }

    /******************************************************************
     * 显示路口放大图
     * 参数：crossImageInfo 路口放大图参数
     * 返回值：视口索引，-1为不显示
     *******************************************************************/
    @Override
    public int showCross(CrossImageInfo crossImageInfo) {
        // A null argument returns -1, the same value the method uses for "not shown".
        if (crossImageInfo == null) {
            return -1;
        }
        // Wraps the single cross-image record in an extended-data container so it can go through
        // the generic nativeAddOverlayItems1 path. The tag is set to 9 before the call.
        BizPointExtraDataInfo bizPointExtraDataInfo = new BizPointExtraDataInfo();
        bizPointExtraDataInfo.extraDataType = 9;
        bizPointExtraDataInfo.bizDataInfo = new BizDataInfo();
        bizPointExtraDataInfo.bizDataInfo.crossImageInfo = new CrossImageInfo[1];
        bizPointExtraDataInfo.bizDataInfo.crossImageInfo[0] = crossImageInfo;
        // The other record arrays are each allocated with length one, but their single slot is
        // left null. Only crossImageInfo[0] carries data into native.
        bizPointExtraDataInfo.bizDataInfo.cruiseFacilityInfo = new CruiseFacilityInfo[1];
        bizPointExtraDataInfo.bizDataInfo.congestion = new CruiseCongestionInfo[1];
        bizPointExtraDataInfo.bizDataInfo.trafficEventInfo = new TrafficEventInfo[1];
        bizPointExtraDataInfo.bizDataInfo.trafficFacilityInfo = new TrafficFacilityInfo[1];
        bizPointExtraDataInfo.bizDataInfo.naviCamera = new NaviCamera[1];
        bizPointExtraDataInfo.bizDataInfo.mixForkInfo = new MixForkInfo[1];
        bizPointExtraDataInfo.bizDataInfo.naviCongestionInfo = new NaviCongestionInfo[1];

        // -1 is kept when the cross type matches neither branch, and no native call is made in
        // that case. Worked example: type 3 is added to overlay 529 and returns the native result,
        // type 4 goes to overlay 530, and type 5 returns -1.
        int overlayIndex = -1;
        if (crossImageInfo.type == 3) {
            overlayIndex = nativeAddOverlayItems1(529, bizPointExtraDataInfo);
        } else if (crossImageInfo.type == 4) {
            overlayIndex = nativeAddOverlayItems1(530, bizPointExtraDataInfo);
        }

        return overlayIndex;
    }

    /******************************************************************
     * 关闭路口放大图
     * 参数：type 路口放大图类型
     *******************************************************************/
    @Override
    public void hideCross(int type) {
        // This type is a cross-image type and, unlike most parameters here, is not annotated as an
        // overlay type.
        nativeHideCross(type);
    }

    /******************************************************************
     * 设置3D路口放大图是否为横屏
     * 参数：bLandscape 是否横屏
     *******************************************************************/
    @Override
    public void set3dCrossDirection(boolean bLandscape) {
        // Forwarded as a single global flag, not keyed by any overlay type.
        nativeSet3dCrossDirection(bLandscape);
    }

    /******************************************************************
     * 更新方向箭头信息，列表为空时不处理
     * 参数：type 图层类型
     * 参数：segmentIndexList 路段索引列表
     *******************************************************************/
    @Override
    public void updateArrowInfo(@AutoOverlayType.AutoOverlayType1 int type, int[] segmentIndexList) {
        // A null or empty index list returns without a native call, so calling it with nothing
        // cannot clear existing arrows.
        if (segmentIndexList == null || segmentIndexList.length == 0) {
            return;
        }
        nativeUpdateArrowInfo(type, segmentIndexList);
    }

    /******************************************************************
     * 绘制GPS轨迹
     *******************************************************************/
    @Override
    public int drawGpsTrack(int firstPointResId, int fastestPointResId, int lastPointResId, LineTexture style, GpsTrackDepInfo depthInfo) {
        // The three resource ids, the line texture and the depth info are passed straight through;
        // the native parameter names call the ids mark ids. The int result is the native status.
        return nativeDrawGpsTrack(firstPointResId, fastestPointResId, lastPointResId, style, depthInfo);
    }

    /******************************************************************
     *预览巡航配置
     * @param pointExtraDataInfo:   巡航的数据
     * @param rect:                 视口范围
     * @param bMoveCenter:          是否移动中心点
     * @param isAnimation:          是否需要过渡动画
     * @param mode:                 动画方式
     *******************************************************************/
    @Override
    public void showPreviewCruiseCongestionRoad(BizPointExtraDataInfo pointExtraDataInfo, RectInt32 rect,
                                                boolean bMoveCenter, boolean isAnimation, int mode) {
        // No argument is null-checked here, including the extended data and the rect.
        nativeShowPreviewCruiseCongestionRoad(pointExtraDataInfo, rect, bMoveCenter, isAnimation, mode);
    }

    /******************************************************************
     * 退出巡航预览状态
     *******************************************************************/
    @Override
    public void exitPreviewCruiseCongestionRoad() {
        // Counterpart to showPreviewCruiseCongestionRoad; it takes no arguments and returns
        // nothing.
        nativeExitPreviewCruiseCongestionRoad();
    }




    /**************************************************************************************************************************
     Route Overlay 通用接口
     *************************************************************************************************************************/

    @Override
    public void setRouteDrawStyleParam(@AutoOverlayType.AutoOverlayType1 int overlyType, RouteDrawStyleParam drawParam) {
        // Like the other route methods, this is keyed by overlyType, so style, path data,
        // selection and drawing for one route layer must all use the same type value.
        nativeSetRouteDrawStyleParam(overlyType, drawParam);
    }

    // 设置路线数据
    @Override
    public void setBizPathInfo(@AutoOverlayType.AutoOverlayType1 int overlyType, ArrayList<BizPathInfo> vecPaths) {
        // The list is forwarded without a null check.
        nativeSetBizPathInfo(overlyType, vecPaths);
    }
    // 设置路线数据
    @Override
    public void setPathPoints(@AutoOverlayType.AutoOverlayType1 int overlyType, PathPoints data) {
        // Alternative way to supply route geometry as raw points; there is no null check.
        nativeSetPathPoints(overlyType, data);
    }
    // 设置选中路线下标值
    @Override
    public void setSelectedPath(@AutoOverlayType.AutoOverlayType1 int overlyType, int selectedPathIndex) {
        // selectedPathIndex is not range-checked against the paths set earlier.
        nativeSetSelectedPath(overlyType, selectedPathIndex);
    }

    // 绘制路线
    @Override
    public int drawRoute(@AutoOverlayType.AutoOverlayType1 int overlyType) {
        // Returns the native status for drawing the given route layer.
        return nativeDrawRoute(overlyType);
    }
    // 清除路线
    @Override
    public int clearRouteOverly(@AutoOverlayType.AutoOverlayType1 int overlyType) {
        // Returns the native status for clearing the given route layer.
        return nativeClearRouteOverly(overlyType);
    }

    @Override
    public void setRouteArrowShowSegment(@AutoOverlayType.AutoOverlayType1 int overlyType, int[] segmentsIndexArray) {
        // Same guard as updateArrowInfo: a null or empty segment list is ignored and nothing is
        // sent to native.
        if (segmentsIndexArray == null || segmentsIndexArray.length == 0) {
            return;
        }
        nativeSetRouteArrowShowSegment(overlyType, segmentsIndexArray);
    }

    // 设置箭头显示的级别
    @Override
    public void setRouteArrowMapLevel(@AutoOverlayType.AutoOverlayType1 int overlyType, int level) {
        // The level is forwarded without a range check.
        nativeSetRouteArrowMapLevel(overlyType, level);
    }

    // 更新方向箭头的显示
    @Override
    public int updateRouteArrow(@AutoOverlayType.AutoOverlayType1 int overlyType) {
        // Returns the native status of the arrow refresh.
        return nativeUpdateRouteArrow(overlyType);
    }

    // 获取箭头中心点
    @Override
    public Coord3DDouble getRouteArrowCenter(@AutoOverlayType.AutoOverlayType1 int overlyType, int pathSeg) {
        // Returns whatever coordinate object native builds; pathSeg is not range-checked, and any
        // null result would come straight from native.
        return nativeGetRouteArrowCenter(overlyType, pathSeg);
    }

    // 清除路线Cache数据
    @Override
    public void clearRouteCacheData(@AutoOverlayType.AutoOverlayType1 int overlyType) {
        // Clears cached route data for the given layer only.
        nativeClearRouteCacheData(overlyType);
    }

    // 移除Via图标
    @Override
    public int removeRouteViaItem(@AutoOverlayType.AutoOverlayType1 int overlyType, int pathSeg, int routePointIndex) {
        // Both indices are passed unchecked; the native parameter names call them path index and
        // via index.
        return nativeRemoveRouteViaItem(overlyType, pathSeg, routePointIndex);
    }

    @Override
    public void updateRouteTmc(@AutoOverlayType.AutoOverlayType1 int overlyType, ArrayList<LightBarInfo> vecTmcInfo) {
        // A null TMC list is ignored. An empty list is still forwarded, which may differ from
        // skipping the update.
        if (vecTmcInfo == null) {
            return;
        }
        nativeUpdateRouteTmc(overlyType, vecTmcInfo);
    }

    @Override
    public void updateRouteWeather(ArrayList<WeatherLabelItem> weatherInfos) {
        // Not keyed by overlay type, and it does no null check, unlike updateRouteTmc.
        nativeUpdateRouteWeather(weatherInfos);
    }

    // 设置路线文字Tips是否显示
    @Override
    public int setRouteTipsEnable(@AutoOverlayType.AutoOverlayType1 int routeType, boolean bEnable) {
        // Returns the native status for switching route tips on or off.
        return nativeSetRouteTipsEnable(routeType, bEnable);
    }

    @Override
    public void setRouteGreyInfo(@AutoOverlayType.AutoOverlayType1 int routeType, PathShadowPoint sGreyInfo) {
        // Null grey info is dropped silently, with no native call.
        if (sGreyInfo == null) {
            return;
        }
        nativeSetRouteGreyInfo(routeType, sGreyInfo);
    }

    @Override
    public void setRouteOverlayElemVisible(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, boolean isVisible) {
        // Applies visibility to all elements of elemType in the given route layer.
        nativeSetRouteOverlayElemVisible(overType, elemType, isVisible);
    }

    @Override
    public void setRouteOverlayElemVisible(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, int index, boolean isVisible) {
        // The index overload uses a separate native entry, nativeSetRouteOverlayElemIndexVisible,
        // to target one element.
        nativeSetRouteOverlayElemIndexVisible(overType, elemType, index, isVisible);
    }

    @Override
    public void setCommpareRouteMode(@AutoOverlayType.AutoOverlayType1 int overType, boolean compare) {
        // Forwards to nativeSetCompareRouteMode; the method keeps the spelling it overrides.
        nativeSetCompareRouteMode(overType, compare);
    }

    @Override
    public void updateRouteOverlayElem(@AutoOverlayType.AutoOverlayType1 int overType, int elemType) {
        // Asks native to refresh one element type of the given route layer.
        nativeUpdateRouteOverlayElem(overType, elemType);
    }

    @Override
    public void clearRouteOverlayElem(@AutoOverlayType.AutoOverlayType1 int overType, int elemType) {
        // Clears one element type of the given route layer.
        nativeClearRouteOverlayElem(overType, elemType);
    }

    @Override
    public void setRouteOverlayElemDisplayScale(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, double minLevel, double maxLevel) {
        // minLevel and maxLevel are passed unchecked and in this order.
        nativeSetRouteOverlayElemDisplayScale(overType, elemType, minLevel, maxLevel);
    }

    @Override
    public void setRouteOverlayElemPriority(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, int nDrawlayerPrio, int subPrio) {
        // Both priority values are forwarded as given.
        nativeSetRouteOverlayElemPriority(overType, elemType, nDrawlayerPrio, subPrio);
    }

    @Override
    public void setRouteOverlayElemClickable(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, boolean bEnable) {
        // Clickability toggle for one element type of a route layer.
        nativeSetRouteOverlayElemClickable(overType, elemType, bEnable);
    }


    @Override
    public void setRouteOverlayElemFocus(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, int nIndex) {
        // nIndex is passed unchecked to native.
        nativeSetRouteOverlayElemFocus(overType, elemType, nIndex);
    }

    @Override
    public void clearRouteOverlayElemAllFocus(@AutoOverlayType.AutoOverlayType1 int overType, int elemType) {
        // Clears focus on every element of elemType, in contrast to the single-index
        // setRouteOverlayElemFocus.
        nativeClearRouteOverlayElemAllFocus(overType, elemType);
    }

    @Override
    public void setCarPosition(CarLocation carLoc) {
        // The car location object is forwarded without a null check.
        nativeSetCarPosition(carLoc);
    }

    @Override
    public CarLocation getCarLocation() {
        // Returns the object produced by native; this class keeps no copy of the car position.
        return nativeGetCarLocation();
    }

    @Override
    public void updateGpsStatus(boolean bGpsSuccess) {
        // GPS success flag for the car layer, passed straight through.
        nativeUpdateGpsStatus(bGpsSuccess);
    }

    @Override
    public void updateCarStyle(int eCarStyle) {
        // The style value is forwarded as an int without validation.
        nativeUpdateCarStyle(eCarStyle);
    }

    @Override
    public void updateScaleCarStyle(float fScale) {
        // The scale factor is forwarded without a range check.
        nativeUpdateScaleCarStyle(fScale);
    }

    @Override
    public void setCarOverlayVisible(boolean visible) {
        // Visibility toggle for the car overlay.
        nativeSetCarOverlayVisible(visible);
    }

    @Override
    public void setCarClickEnable(boolean bEnable) {
        // Click toggle for the car overlay.
        nativeSetCarClickEnable(bEnable);
    }

    @Override
    public void setItemVisible(int nItemType, boolean isVisible) {
        // nItemType is not annotated as an overlay type and is passed through as a plain int.
        nativeSetItemVisible(nItemType, isVisible);
    }

    @Override
    public void setEndPoint(Coord3DDouble endPoint) {
        // The end point is forwarded without a null check.
        nativeSetEndPoint(endPoint);
    }

    @Override
    public void setCarAnimationSwitch(boolean isOpen) {
        // On/off switch for car animation, forwarded directly.
        nativeSetCarAnimationSwitch(isOpen);
    }

    @Override
    public void setMaxCameraDegree(float fDegree) {
        // The degree value is forwarded without a range check.
        nativeSetMaxCameraDegree(fDegree);

    }

    // 每个地图级别一个缩放值，长度必须为21
    @Override
    public boolean setCarScaleByMapLevel(float[] fCarScale) {
        // A null array or any length other than 21 returns false before native is called. Worked
        // example: a 20-element array returns false, while a 21-element array is forwarded and the
        // native boolean is returned.
        if (fCarScale == null) {
            return false;
        }
        if (fCarScale.length != 21) {
            return false;
        }
        return nativeSetCarScaleByMapLevel(fCarScale);
    }

    /******************************************************************************************************************
     ShowLine
     *****************************************************************************************************************/
    /******************************************************************
     * 添加线图层内容
     *******************************************************************/
    @Override
    public int addLines(@AutoOverlayType.AutoOverlayType1 int type, BizLineData[] bizLineData) {
        // The array is forwarded without a null check; an empty or null array reaches native as
        // given.
        return nativeAddLines(type, bizLineData);
    }

    @Override
    public int addPolygon(@AutoOverlayType.AutoOverlayType1 int type, BizPolygonData bizPolygonData) {
        // A single polygon record per call, with no null check; the int result is the native
        // status.
        return nativeAddPolygon(type, bizPolygonData);
    }

    @Override
    public int addCircle(@AutoOverlayType.AutoOverlayType1 int type, BizCircleData bizCircleData) {
        // A single circle record per call, with no null check; the int result is the native
        // status.
        return nativeAddCircle(type, bizCircleData);
    }

    @Override
    public void updatePolygonItemDisplay(@AutoOverlayType.AutoOverlayType1 int type, int polygonItemType, int polygonItemIndex, float currentZoom) {
        // currentZoom is forwarded as the native mapLevel argument; the native int result is
        // discarded because this method is void.
        nativeUpdatePolygonItemDisplay(type, polygonItemType, polygonItemIndex, currentZoom);
    }

    /******************************************************************
     * 初始化一个鹰眼地图
     * @param style : 鹰眼地图参数
     ******************************************************************/
    @Override
    public void initEagleEye(EaglStyle style) {
        // The style is forwarded without a null check. adjustEaglePosition takes the same
        // EaglStyle type for repositioning later.
        nativeInitEagleEye(style);
    }

    /******************************************************************
     * 获取鹰眼/缩略图状态
     * @return boolean true 表示显示，反之 false 表示不显示
     ******************************************************************/
    @Override
    public boolean getEagleEyeStatus(int type) {
        // The type is a plain int here, and native returns the shown or hidden state directly.
        return nativeGetEagleEyeStatus(type);
    }

    /******************************************************************
     * 设置鹰眼地图显示/隐藏状态
     * @param bShow : 是否显示地图
     ******************************************************************/
    @Override
    public void setEagleEyeVisible(boolean bShow) {
        // Sets visibility only; the eagle-eye map is created by initEagleEye and torn down by
        // destroyEagleEye.
        nativeSetEagleEyeVisible(bShow);
    }

    /******************************************************************
     * 设置鹰眼/缩略图位置
     * @param style : 鹰眼/缩略图位置
     * @param bSync : 鹰眼地图状态在同步
     ******************************************************************/
    @Override
    public void adjustEaglePosition(EaglStyle style, boolean bSync) {
        // bSync is forwarded as-is with the style.
        nativeAdjustEaglePosition(style, bSync);
    }

    /******************************************************************
     * @brief 绘制鹰眼图线路
     ******************************************************************/
    @Override
    public void drawEagleyeRoute() {
        // Takes no arguments; whatever route native currently holds is what gets drawn.
        nativeDrawEagleyeRoute();
    }

    /******************************************************************
     * @brief 设置像素密度和Dpi
     * @param density : 密度
     * @param dpi : dpi 值(eg: 160,240)
     * @param bSync : 鹰眼地图状态在同步
     ******************************************************************/
    @Override
    public void setEagleDensityDpi(float density, int dpi, float scale, boolean bSync) {
        // scale is passed as the native ratio argument, with density, dpi and bSync unchanged.
        nativeSetEagleDensityDpi(density, dpi, scale, bSync);
    }

    /******************************************************************
     * @brief 设置鹰眼、缩略图位置
     * @param mode : 0：偏向车 1：偏向目的地
     ******************************************************************/
    @Override
    public void setEagleMapShowMode(int mode) {
        // The mode int is forwarded without validation; the doc comment lists 0 and 1.
        nativeSetEagleMapShowMode(mode);
    }

    /*****************************************************************
     * 销毁鹰眼地图
     ******************************************************************/
    @Override
    public void destroyEagleEye() {
        // Counterpart to initEagleEye.
        nativeDestroyEagleEye();
    }

    /**
     * Registers an overlay observer once per type and observer pair. A null observer is ignored,
     * and a repeated pair causes no second native registration.
     */
    public void addOverlayObserver(@AutoOverlayType.AutoOverlayType1 int type, IOverlayObserver observer) {
        if (observer == null) {
            return;
        }
        OverlayObserverInfo observerInfo = new OverlayObserverInfo();
        observerInfo.type = type;
        observerInfo.pObserver = observer;
        // contains relies on OverlayObserverInfo.equals, which compares type and observer but not
        // ptr, so the probe entry with ptr 0 still finds a stored duplicate.
        if (!mOverlayObserverInfoList.contains(observerInfo)) {
            long ptr = nativeAddOverlayObserver(type, observer);
            // A zero handle means native returned nothing to keep. The entry is then not stored,
            // so a later remove for this pair finds no match and makes no native call.
            if (ptr != 0) {
                observerInfo.ptr = ptr;
                mOverlayObserverInfoList.add(observerInfo);
            }
        }
    }

    /**
     * Unregisters one observer for one type, using the native handle kept by addOverlayObserver.
     */
    public void removeOverlayObserver(@AutoOverlayType.AutoOverlayType1 int type, IOverlayObserver observer) {
        if (observer == null) {
            return;
        }
        for (int i = 0; i < mOverlayObserverInfoList.size(); i++) {
            OverlayObserverInfo temp = mOverlayObserverInfoList.get(i);
            // Matching uses reference identity (==) on the observer plus the type, not equals.
            if (temp.type == type && temp.pObserver == observer) {
                // Native removal receives the stored handle rather than the observer object, which
                // is why addOverlayObserver keeps ptr.
                nativeRemoveOverlayObserver(type, temp.ptr);
                // Returns straight after removing, so the loop never advances past an index
                // shifted by the removal. At most one entry goes per call.
                mOverlayObserverInfoList.remove(i);
                return;
            }
        }
    }

    /*****************************************************************
     * 增加 BizCarLayerObserver 监听
     *****************************************************************/
    @Override
    public void addBizCarLayerObserver(IBizCarLayerObserver ob) {
        // Delegated to the holder; this class does not inspect or store the observer itself.
        mBizCarLayerObserverHolder.addBizCarLayerObserver(ob);
    }

    /*****************************************************************
     * 移除 BizCarLayerObserver 监听
     *****************************************************************/
    @Override
    public void removeBizCarLayerObserver(IBizCarLayerObserver ob) {
        // Delegated to the holder as the counterpart of addBizCarLayerObserver.
        mBizCarLayerObserverHolder.removeBizCarLayerObserver(ob);
    }

    /*****************************************************************
     * 增加监听
     *****************************************************************/
    public void addGuideMapObserver(IGuideMapObserver ob) {
        // Delegated to the guide-map holder; there is no null check here.
        mGuideMapObserverHolder.addGuideMapObserver(ob);
    }

    /*****************************************************************
     * 移除监听
     *****************************************************************/
    public void removeGuideMapObserver(IGuideMapObserver ob) {
        // Delegated to the guide-map holder as the counterpart of addGuideMapObserver.
        mGuideMapObserverHolder.removeGuideMapObserver(ob);
    }

    @JniNativeMethod(parameters = {"pMapView", "pStyle"})
    private native int nativeInit(long pMapView, IMapStyleReader pStyle);

    @JniNativeMethod(parameters = {})
    private native void nativeUnInit();

    @JniNativeMethod(parameters = {"type", "param", "index"})
    private native int nativeShowPopOverlay(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData param, int index);

    @JniNativeMethod(parameters = {"type", "poiInfoList"})
    private native int nativeAddOverlayItems(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData[] poiInfoList);

    @JniNativeMethod(parameters = {"type", "param"})
    private native int nativeRemoveOverlayItem(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData param);

    @JniNativeMethod(parameters = {"type", "poiInfoList"})
    private native int nativeAddOverlayItems1(@AutoOverlayType.AutoOverlayType1 int type, BizPointExtraDataInfo poiInfoList);

    @JniNativeMethod(parameters = {"type", "index"})
    private native int nativeRemoveOverlayItem1(@AutoOverlayType.AutoOverlayType1 int type, int index);

    @JniNativeMethod(parameters = {"type"})
    private native int nativeClearOverlay(@AutoOverlayType.AutoOverlayType1 int type);

    @JniNativeMethod(parameters = {"type", "start", "poiInfoList"})
    private native int nativeUpdateOverlayItems(@AutoOverlayType.AutoOverlayType1 int type, int startIndex,
                                                BizPointBaseData[] poiInfoList);

    @JniNativeMethod(parameters = {"type", "bOpen"})
    private native int nativeSetOverlayCollisionSwitch(@AutoOverlayType.AutoOverlayType1 int type, boolean bOpen);

    @JniNativeMethod(parameters = {"type", "bVisible"})
    private native int nativeSetOverlayVisible(@AutoOverlayType.AutoOverlayType1 int type, boolean bVisible);

    @JniNativeMethod(parameters = {"type", "itemIndex", "bVisible"})
    private native int nativeSetOverlayItemVisible(@AutoOverlayType.AutoOverlayType1 int type, int itemIndex, boolean bVisible);

    @JniNativeMethod(parameters = {"type", "point", "bVisible"})
    private native int nativeSetOverlayItemVisible1(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData point, boolean bVisible);

    @JniNativeMethod(parameters = {"type", "bEnable"})
    private native int nativeSetOverlayClickable(@AutoOverlayType.AutoOverlayType1 int type, boolean bEnable);

    @JniNativeMethod(parameters = {"type", "bEnable"})
    private native int nativeSetOverlayFocusable(@AutoOverlayType.AutoOverlayType1 int type, boolean bEnable);

    @JniNativeMethod(parameters = {"type", "bFocus"})
    private native int nativeSetOverlayFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, boolean bFocus);

    @JniNativeMethod(parameters = {"type"})
    private native void nativeClearOverlayFocus(@AutoOverlayType.AutoOverlayType1 int type);

    @JniNativeMethod(parameters = {"type", "index", "bFocus"})
    private native int nativeSetOverlayItemFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, int index, boolean bFocus);

    @JniNativeMethod(parameters = {"type", "point", "bFocus"})
    private native int nativeSetOverlayItemFocusStatus1(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData point, boolean bFocus);

    @JniNativeMethod(parameters = {"type", "minDisplayLevel"})
    private native int nativeSetOverlayDisplayScale(@AutoOverlayType.AutoOverlayType1 int type, double minDisplayLevel,
                                                    double maxDisplayLevel);

    @JniNativeMethod(parameters = {"type", "outRect"})
    private native int nativeGetOverlayBound(@AutoOverlayType.AutoOverlayType1 int type, RectDouble outRect);

    /**
     * Static, so it needs no instance handle; no Java method in this class calls these three bound
     * queries.
     */
    @JniNativeMethod(parameters = {"pathResult", "outRect"})
    static native int nativeGetPathResultBound(PathResult pathResult, RectDouble outRect);

    @JniNativeMethod(parameters = {"path", "outRect"})
    static native int nativeGetOnePathBound(VariantPath path, RectDouble outRect);

    @JniNativeMethod(parameters = {"pathPoints", "outRect"})
    static native int nativeGetPathPointsBound(PathPoints pathPoints, RectDouble outRect);

    @JniNativeMethod(parameters = {"type", "rect"})
    private native void nativeSetValidRect(@AutoOverlayType.AutoOverlayType1 int type, RectInt32 rect);

    @JniNativeMethod(parameters = {})
    private native int nativeIsInit();

    /**
     * Returns the native handle that addOverlayObserver stores; 0 is treated as failure there.
     */
    @JniNativeMethod(parameters = {"type", "pObserver"})
    private native long nativeAddOverlayObserver(@AutoOverlayType.AutoOverlayType1 int type,IOverlayObserver pObserver);

    /**
     * Takes the stored long handle instead of the observer object, which matches the lookup done
     * in removeOverlayObserver.
     */
    @JniNativeMethod(parameters = {"type", "pObserver"})
    private native void nativeRemoveOverlayObserver(@AutoOverlayType.AutoOverlayType1 int type,long pObserver);

    @JniNativeMethod(parameters = {"type"})
    private native void nativeHideCross(int type);

    @JniNativeMethod(parameters = {"bLandscape"})
    private native void nativeSet3dCrossDirection(boolean bLandscape);

    @JniNativeMethod(parameters = {"type", "segmentIndexList"})
    private native void nativeUpdateArrowInfo(@AutoOverlayType.AutoOverlayType1 int type, int[] segmentIndexList);

    @JniNativeMethod(parameters = {"firstPointMarkId", "fastestPointMarkId", "lastPointMarkId", "lineTexture", "depInfo"})
    private native int nativeDrawGpsTrack(int firstPointMarkId, int fastestPointMarkId, int lastPointMarkId, LineTexture lineTexture, GpsTrackDepInfo depInfo);

    @JniNativeMethod(parameters = {"Info", "offset", "bMoveCenter", "isAnimation", "mode"})
    private native void nativeShowPreviewCruiseCongestionRoad(BizPointExtraDataInfo pointExtraDataInfo, RectInt32 rect, boolean bMoveCenter,
                                                              boolean isAnimation, int mode); // 预览巡航

    @JniNativeMethod(parameters = {})
    private native void nativeExitPreviewCruiseCongestionRoad(); // 退出预览巡航


    @JniNativeMethod(parameters = {"overlyType", "drawParam"})
    private native void nativeSetRouteDrawStyleParam(@AutoOverlayType.AutoOverlayType1 int overlyType,
                                                     RouteDrawStyleParam drawParam);

    // 设置路线数据
    @JniNativeMethod(parameters = {"overlyType", "pathAttributes"})
    private native void nativeSetBizPathInfo(@AutoOverlayType.AutoOverlayType1 int overlyType,
                                             ArrayList<BizPathInfo> vecPaths);

    // 设置路线数据
    @JniNativeMethod(parameters = {"overlyType", "pathPoints"})
    private native void nativeSetPathPoints(@AutoOverlayType.AutoOverlayType1 int overlyType, PathPoints data);

    // 设置选中路线下标值
    @JniNativeMethod(parameters = {"overlyType", "index"})
    private native void nativeSetSelectedPath(@AutoOverlayType.AutoOverlayType1 int overlyType, int selectedPathIndex);


    // 绘制路线
    @JniNativeMethod(parameters = {"overlyType"})
    private native int nativeDrawRoute(@AutoOverlayType.AutoOverlayType1 int overlyType);


    // 清除路线
    @JniNativeMethod(parameters = {"overlyType"})
    private native int nativeClearRouteOverly(@AutoOverlayType.AutoOverlayType1 int overlyType);

    @JniNativeMethod(parameters = {"overlyType", "segmentsIndexs"})
    private native void nativeSetRouteArrowShowSegment(@AutoOverlayType.AutoOverlayType1 int overlyType,
                                                       int[] segmentsIndexs);

    // 设置箭头显示的级别
    @JniNativeMethod(parameters = {"overlyType", "level"})
    private native void nativeSetRouteArrowMapLevel(@AutoOverlayType.AutoOverlayType1 int overlyType, int level);

    // 更新方向箭头的显示
    @JniNativeMethod(parameters = {"overlyType"})
    private native int nativeUpdateRouteArrow(@AutoOverlayType.AutoOverlayType1 int overlyType);

    // 获取箭头中心点
    @JniNativeMethod(parameters = {"overlyType", "index"})
    private native Coord3DDouble nativeGetRouteArrowCenter(@AutoOverlayType.AutoOverlayType1 int overlyType, int index);

    // 清除路线Cache数据
    @JniNativeMethod(parameters = {"overlyType"})
    private native void nativeClearRouteCacheData(@AutoOverlayType.AutoOverlayType1 int overlyType);

    // 移除Via图标
    @JniNativeMethod(parameters = {"overlyType", "pathIndex", "viaIndex"})
    private native int nativeRemoveRouteViaItem(@AutoOverlayType.AutoOverlayType1 int overlyType,
                                                int pathIndex, int viaIndex);

    @JniNativeMethod(parameters = {"overlyType", "lightBarItems"})
    private native void nativeUpdateRouteTmc(@AutoOverlayType.AutoOverlayType1 int overlyType, ArrayList<LightBarInfo> lightBarItems);

    @JniNativeMethod(parameters = {"weatherInfos"})
    private native void nativeUpdateRouteWeather(ArrayList<WeatherLabelItem> weatherInfos);

    // 设置路线文字Tips是否显示
    @JniNativeMethod(parameters = {"routeType", "bEnable"})
    private native int nativeSetRouteTipsEnable(@AutoOverlayType.AutoOverlayType1 int routeType, boolean bEnable);

    @JniNativeMethod(parameters = {"overlyType", "shadowPoint"})
    private native void nativeSetRouteGreyInfo(@AutoOverlayType.AutoOverlayType1 int routeType, PathShadowPoint shadowPoint);


    /**
     * Declared without private, unlike most natives here, so classes in the same package can call
     * it directly.
     */
    @JniNativeMethod(parameters = {"overType", "elemType", "isVisible"})
    native void nativeSetRouteOverlayElemVisible(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, boolean isVisible);

    @JniNativeMethod(parameters = {"overType", "elemType", "index", "isVisible"})
    native void nativeSetRouteOverlayElemIndexVisible(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, int index, boolean isVisible);

    @JniNativeMethod(parameters = {"overType", "elemType", "compare"})
    native void nativeSetCompareRouteMode(@AutoOverlayType.AutoOverlayType1 int overType, boolean compare);

    @JniNativeMethod(parameters = {"overType", "elemType"})
    native void nativeUpdateRouteOverlayElem(@AutoOverlayType.AutoOverlayType1 int overType, int elemType);

    @JniNativeMethod(parameters = {"overType", "elemType"})
    native void nativeClearRouteOverlayElem(@AutoOverlayType.AutoOverlayType1 int overType, int elemType);

    @JniNativeMethod(parameters = {"overType", "elemType", "minScale", "maxScale"})
    native void nativeSetRouteOverlayElemDisplayScale(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, double minScale, double maxScale);

    @JniNativeMethod(parameters = {"overType", "elemType", "drawlayerPrio", "subPrio"})
    native void nativeSetRouteOverlayElemPriority(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, int drawlayerPrio, int subPrio);

    @JniNativeMethod(parameters = {"overType", "elemType", "bEnable"})
    private native void nativeSetRouteOverlayElemClickable(@AutoOverlayType.AutoOverlayType1 int overType, int elemType, boolean enable);


    @JniNativeMethod(parameters = {"overlayType", "elemType", "index"})
    private native void nativeSetRouteOverlayElemFocus(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType, int index);


    /**
     * Declared public, so it can be called from outside the class without the
     * clearRouteOverlayElemAllFocus wrapper.
     */
    @JniNativeMethod(parameters = {"overlayType", "elemType"})
    public native void nativeClearRouteOverlayElemAllFocus(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType);



    @JniNativeMethod(parameters = {"carLoc"})
    private native void nativeSetCarPosition(CarLocation carLocation);

    /**
     * Returns a newly produced CarLocation rather than filling a caller-supplied object.
     */
    @JniNativeMethod(parameters = {"carLoc"})
    private native CarLocation nativeGetCarLocation();

    @JniNativeMethod(parameters = {"bGpsSuccess"})
    private native void nativeUpdateGpsStatus(boolean bGpsSuccess);

    @JniNativeMethod(parameters = {"eCarStyle"})
    private native void nativeUpdateCarStyle(int carStyle);

    @JniNativeMethod(parameters = {"fScale"})
    private native void nativeUpdateScaleCarStyle(float scale);

    @JniNativeMethod(parameters = {"visible"})
    private native void nativeSetCarOverlayVisible(boolean visible);

    @JniNativeMethod(parameters = {"bEnable"})
    private native void nativeSetCarClickEnable(boolean bEnable);

    @JniNativeMethod(parameters = {"type", "isVisible"})
    private native void nativeSetItemVisible(int type, boolean isVisible);

    @JniNativeMethod(parameters = {"point"})
    private native void nativeSetEndPoint(Coord3DDouble point);

    @JniNativeMethod(parameters = {"isOpen"})
    private native void nativeSetCarAnimationSwitch(boolean isOpen);

    @JniNativeMethod(parameters = {"fDegree"})
    private native void nativeSetMaxCameraDegree(float fDegree);

    /**
     * Returns the native success flag that setCarScaleByMapLevel passes back after its length
     * check.
     */
    @JniNativeMethod(parameters = {"fCarScale"})
    private native boolean nativeSetCarScaleByMapLevel(float[] fCarScale);

    @JniNativeMethod(parameters = {"type", "lineList"})
    private native int nativeAddLines(@AutoOverlayType.AutoOverlayType1 int type, BizLineData[] lineList);

    @JniNativeMethod(parameters = {"type", "polygonList"})
    private native int nativeAddPolygon(@AutoOverlayType.AutoOverlayType1 int type, BizPolygonData polygonList);

    @JniNativeMethod(parameters = {"type", "circleList"})
    private native int nativeAddCircle(@AutoOverlayType.AutoOverlayType1 int type, BizCircleData circleList);

    /**
     * Returns an int that updatePolygonItemDisplay discards.
     */
    @JniNativeMethod(parameters = {"type", "polygonPointType", "index", "mapLevel"})
    private native int nativeUpdatePolygonItemDisplay(@AutoOverlayType.AutoOverlayType1 int type, int polygonPointType,int index, float mapLevel);

    @JniNativeMethod(parameters = {"style"})
    private native void nativeInitEagleEye(EaglStyle style);

    @JniNativeMethod(parameters = {"eType"})
    private native boolean nativeGetEagleEyeStatus(int eType);

    @JniNativeMethod(parameters = {"bShow"})
    private native void nativeSetEagleEyeVisible(boolean bShow);

    @JniNativeMethod(parameters = {"style", "bSync"})
    private native void nativeAdjustEaglePosition(EaglStyle style, boolean bSync);

    @JniNativeMethod(parameters = {})
    private native void nativeDrawEagleyeRoute();

    /**
     * The fourth argument is named ratio here and scale in setEagleDensityDpi.
     */
    @JniNativeMethod(parameters = {"density", "dpi", "ratio", "bSync"})
    private native void nativeSetEagleDensityDpi(float density, int dpi, float ratio, boolean bSync);

    @JniNativeMethod(parameters = {"eagleMode"})
    private native void nativeSetEagleMapShowMode(int eagleMode);

    /**
     * Native counterpart of destroyEagleEye; it takes no arguments.
     */
    @JniNativeMethod(parameters = {})
    private native void nativeDestroyEagleEye();
}
