/*
 * Wraps a native scene-control service for the main map, where each public method forwards to a
 * matching native method and the instance's native handle sits in ptr. init binds the service to a
 * map view pointer and a layer service pointer. Preview-status changes come back from native code
 * through one internal forwarding observer, which passes them on to every listener registered with
 * addObserver. Call init before the other native calls and unInit when the view is torn down.
 * delete only clears ptr, after which isRecycled reports true.
 */
package com.autonavi.gbl.biz;

import com.autonavi.auto.bl.puglin.annotations.JniField;
import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;
import com.autonavi.gbl.biz.model.BizDisplayInfo;
import com.autonavi.gbl.biz.model.BizResMarkerParam;
import com.autonavi.gbl.biz.model.DynamicLevelInitParam;
import com.autonavi.gbl.biz.observer.IBizSceneObserver;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.servicemanager.IService;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are built only through the private constructor, so the native handle is supplied at
 * creation rather than set later by callers.
 */
public class IBizSceneService implements IService {
    // native层维护的观察者指针
    @JniField
    private long mBizSceneObserverPtr;

    /**
     * Native handle of this service. A value of 0 means no handle: isRecycled reports it as
     * recycled and getPtr returns it as is.
     */
    @JniField
    private long ptr = 0;

    // 主图业务场景通知接口列表
    private List<IBizSceneObserver> mBizSceneObserverList = new ArrayList<>();

    // 主图业务场景通知接口转发实现
    private IBizSceneObserver mBizSceneObserver = new IBizSceneObserver() {
        /**
         * 主图预览区域高度变化通知回调
         * @param isPreview true：设置为预览态 false：关闭预览态
        */
        @Override
        public void onPreviewStatusChange(boolean isPreview) {
            // Walks the Java-side list in registration order, so each listener added through
            // addObserver hears every change the native side reports while the forwarding observer
            // is registered.
            for (IBizSceneObserver listener : mBizSceneObserverList) {
                listener.onPreviewStatusChange(isPreview);
            }
        }
    };

    /**
     * Stores the handle as given with no check, so a 0 argument leaves the object recycled from
     * the start.
     */
    private IBizSceneService(long nativePtr) {
        ptr = nativePtr;
    }

    @Override
    public long getPtr() {
        return ptr;
    }

    /**
     * The IService lifecycle hooks do nothing here; native setup and teardown happen only in init
     * and unInit.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Only drops the handle by setting ptr to 0. delete makes no native call, so native teardown
     * depends on unInit.
     */
    @Override
    public void delete() {
        ptr = 0;
    }

    @Override
    public int isInit() {
        // Asks the native side directly instead of looking at ptr, so its answer can differ from
        // isRecycled.
        return nativeIsInit();
    }

    @Override
    public boolean isRecycled() {
        return ptr == 0;
    }

    /**
     * 初始化业务场景控制服务，需要传主图地图引擎的指针和图层服务的指针
     * @param pMapView 主图地图引擎的指针
     * @param pBizLayerService 图层服务接口
     * @return int
     * @see IBizSceneService
     */
    public int init(long pMapView, IBizLayerService pBizLayerService) {
        // Returns 1 at once when the layer service is missing or has a 0 handle, without touching
        // native code. Otherwise the native result is returned unchanged.
        if (pBizLayerService == null || pBizLayerService.getPtr() == 0) {
            return 1;
        }
        int ecode = nativeInit(pMapView, pBizLayerService.getPtr());
        // The forwarding observer is registered with native code only after a successful init (0).
        // After a failed init, Java listeners receive nothing.
        if (ecode == 0) {
            nativeAddObserver(mBizSceneObserver);
        }
        return ecode;
    }

    /**
     * 去初始化业务场景控制服务，在界面析构时调用移除回调监听器和释放内部资源
     * @return void
     * @see IBizSceneService
     */
    public void unInit() {
        // Native teardown runs before the forwarding observer is detached. Java listeners stay in
        // the list; it is not cleared here.
        nativeUnInit();
        nativeRemoveObserver(mBizSceneObserver);
    }

    /**
     * 设置主图场景, 除HMI全局定制场景外计算层内部会处理相应的逻辑，下发相应的图层
     * @param scene 场景类型
     * @return void
     */
    public void setScene(int scene) {
        // The scene value goes to native code as a plain int with no range check on the Java side.
        nativeSetScene(scene);
    }

    /**
     * 获取主图场景
     * @return 场景类型
     */
    public int getScene() {
        return nativeGetScene();
    }

    /**
     * 更新资源点图标所需的相关属性，触发计算层刷新相应的资源点图标和资源点详情
     * @see BizResMarkerParam
     * @param param 资源点信息
     * @return void
     */
    public void updateResMarker(BizResMarkerParam param) {
        nativeUpdateResMarker(param);
    }

    /**
     * 更新显示信息，触发计算层刷新所需的相应资源
     * @see BizDisplayInfo
     * @param param 显示信息
     * @return void
     */
    public void updateDisplayInfo(BizDisplayInfo param) {
        nativeUpdateDisplayInfo(param);
    }

    /**
     * 设置主图控制类型，true表示开启主图相关功能，false表示关闭相关功能
     * @param param 控制类型
     * @param enable 是否开启
     * @return void
     */
    public void setSceneControl(int param, boolean enable) {
        nativeSetSceneControl(param, enable);
    }

    /**
     * 获取指定类型是否开启
     * @param param 控制类型
     */
    public boolean getSceneControl(int param) {
        return nativeGetSceneControl(param);
    }

    /**
     * 初始化动态比例尺,设置显示参数
     * @param showWidth 显示宽度
     * @param showHeight 显示高度
     * @return void
     */
    public void initDynamicLevel(int showWidth, int showHeight) {
        // Two overloads exist: this one passes only the display size, and the next takes a full
        // DynamicLevelInitParam. Both go to overloaded native methods of the same name.
        nativeInitDynamicLevel(showWidth, showHeight);
    }

    /**
     * 初始化动态缩放所需的参数
     * @see DynamicLevelInitParam
     * @param  initParam
     * @return void
     */
    public void initDynamicLevel(DynamicLevelInitParam initParam) {
        nativeInitDynamicLevel(initParam);
    }

    /**
     * 动态比例尺计算时需要重置
     * @return void
     */
    public void resetDynamicLevel() {
        nativeResetDynamicLevel();
    }

    /**
     * 获取动比例尺等级Level
     * @return 动态比例尺数值
     */
    public float getDynamicLevel() {
        return nativeGetDynamicLevel();
    }

    /**
     * 获取动态比例尺的地图Heading
     * @return Heading
     */
    public int getDynamicLevelMapHeadDegree() {
        return nativeGetDynamicLevelMapHeadDegree();
    }

    /**
     * 获取比例尺是否被锁定状态
     * @return true锁定状态, false非锁定状态
     */
    public boolean isDynamicLevelLock() {
        return nativeIsDynamicLevelLock();
    }

    /**
     * 锁定动比例尺等级
     * @param isLock
     * true->锁定, false->释放为自动校准
     * @return void
     */
    public void setDynamicLevelLock(boolean isLock) {
        nativeSetDynamicLevelLock(isLock);
    }

    /**
     * 计算层刷新, 额外需要导航NaviInfo
     * @param pNaviInfo 导航信息
     * @return void
     */
    public void updateNaviInfo(NaviInfo[] pNaviInfo) {
        // The whole array is handed to native code as given, with no null or length check on the
        // Java side.
        nativeUpdateNaviInfo(pNaviInfo);
    }

    /**
     * 设置主图业务场景服务相关通知接口
     * @param ob 观察者接口
     * @return void
     * @see IBizSceneObserver
     */
    public void addObserver(IBizSceneObserver ob) {
        // Null and already-present listeners are ignored, so each listener is held once and hears
        // each notification once.
        if (ob == null || mBizSceneObserverList.contains(ob)) {
            return;
        }
        mBizSceneObserverList.add(ob);
    }

    /**
     * 移除主图业务场景服务相关通知接口
     * @param ob 观察者接口
     * @return void
     * @see IBizSceneObserver
     */
    public void removeObserver(IBizSceneObserver ob) {
        // A null or unknown listener is a no-op. Removal uses equals, matching the contains check
        // above.
        if (ob == null || !mBizSceneObserverList.contains(ob)) {
            return;
        }
        mBizSceneObserverList.remove(ob);
    }

    /**
     * 根据路段index定位到对应路段预览点
     * @param segmentIndex 路段index
     * @return void
     */
    public void moveToRouteSegmentPreviewPoint(int segmentIndex) {
        nativeMoveToRouteSegmentPreviewPoint(segmentIndex);
    }

    @JniNativeMethod(parameters = {})
    private native int nativeIsInit();

    @JniNativeMethod(parameters = {"pMapView", "pBizLayerService"})
    private native int nativeInit(long pMapView, long pBizLayerService);

    @JniNativeMethod(parameters = {})
    private native void nativeUnInit();

    @JniNativeMethod(parameters = {})
    private native int nativeGetScene();

    @JniNativeMethod(parameters = {"scence"})
    private native void nativeSetScene(int scence);

    @JniNativeMethod(parameters = {"param"})
    private native void nativeUpdateResMarker(BizResMarkerParam param);

    @JniNativeMethod(parameters = {"info"})
    private native void nativeUpdateDisplayInfo(BizDisplayInfo info);

    @JniNativeMethod(parameters = {"param", "enable"})
    private native void nativeSetSceneControl(int param, boolean enable);

    @JniNativeMethod(parameters = {"param"})
    private native boolean nativeGetSceneControl(int param);

    @JniNativeMethod(parameters = {"showWidth", "showHeight"})
    private native void nativeInitDynamicLevel(int showWidth, int showHeight);

    @JniNativeMethod(parameters = {"initParam"})
    private native void nativeInitDynamicLevel(DynamicLevelInitParam initParam);

    @JniNativeMethod(parameters = {})
    private native void nativeResetDynamicLevel();

    @JniNativeMethod(parameters = {})
    private native float nativeGetDynamicLevel();

    @JniNativeMethod(parameters = {})
    private native int nativeGetDynamicLevelMapHeadDegree();

    @JniNativeMethod(parameters = {})
    private native boolean nativeIsDynamicLevelLock();

    @JniNativeMethod(parameters = {"isLock"})
    private native void nativeSetDynamicLevelLock(boolean isLock);

    @JniNativeMethod(parameters = {"pNaviInfo"})
    private native void nativeUpdateNaviInfo(NaviInfo[] pNaviInfo);

    @JniNativeMethod(parameters = {"ob"})
    private native void nativeAddObserver(IBizSceneObserver ob);

    @JniNativeMethod(parameters = {"ob"})
    private native void nativeRemoveObserver(IBizSceneObserver ob);

    @JniNativeMethod(parameters = {"segmentIndex"})
    private native void nativeMoveToRouteSegmentPreviewPoint(int segmentIndex);
}
