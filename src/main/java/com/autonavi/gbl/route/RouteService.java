/*
 * Wraps a native routing engine: every public request, abort, config and version call forwards to
 * a private native method, and results come back on three anonymous observer fields that pass each
 * callback to every listener in a matching list. ptr is the native handle given to the private
 * constructor; isRecycled checks it and delete only sets it to 0. onCreate and onDestroy set up
 * and tear down the native observer link, while init and unInit manage the engine itself. AOS,
 * weather and restrict requests return an int id that their abort methods take; abortRequest takes
 * none.
 */
package com.autonavi.gbl.route;

import com.autonavi.auto.bl.puglin.annotations.JniField;
import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;
import com.autonavi.gbl.common.model.ElecInfoConfig;
import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.common.path.model.option.RouteOption;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.route.model.RouteAosOption;
import com.autonavi.gbl.route.model.RouteServiceParam;
import com.autonavi.gbl.route.model.WeatherLabelItem;
import com.autonavi.gbl.route.observer.IRouteResultObserver;
import com.autonavi.gbl.route.observer.IRouteWeatherObserver;
import com.autonavi.gbl.route.observer.RestrictAreaCallback;
import com.autonavi.gbl.route.model.RestrictAreaData;
import com.autonavi.gbl.servicemanager.IService;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航算路服务，定义算路基本功能接口
 */
public class RouteService implements IService {
    private static final String TAG = "RouteService";
    /**
     * Native handle set only by the private constructor and cleared by delete; isRecycled reads 0
     * as recycled.
     */
    @JniField
    private long ptr = 0;
    @JniField
    private long nativeRouteObserverPtr = 0;
    /**
     * Listeners for routeResultObserver to call; add and remove keep out null and duplicates, so
     * each registered listener gets one call per callback.
     */
    private List<IRouteResultObserver>     mObserverList   = new ArrayList<IRouteResultObserver>();
    @JniField
    private long nativeRouteWeatherObserverPtr = 0;
    /**
     * Listeners for routeWeatherObserver, kept free of null and duplicates the same way.
     */
    private List<IRouteWeatherObserver>    mWeatherObservers  = new ArrayList<IRouteWeatherObserver>();
    /**
     * Listeners for restrictAreaObserver, with the same null and duplicate rules.
     */
    private List<RestrictAreaCallback>     mRestrictObservers = new ArrayList<RestrictAreaCallback>();
    /**
     * Returns the raw handle, 0 once delete has run.
     */
    @Override
    public long getPtr() {
        return ptr;
    }

    /**
     * Private, so other classes cannot construct it with new; ptr comes straight from the argument
     * with no check for 0.
     */
    private RouteService(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Only zeroes ptr; no native method runs here, and isRecycled reports true from then on.
     */
    @Override
    public void delete() {
        ptr = 0;
    }


    /**
     * Calls nativeInitObserver and discards its boolean result; onDestroy is its counterpart.
     */
    @Override
    public void onCreate() {
        nativeInitObserver();
    }

    /**
     * Calls nativeUnInitObserver, dropping its boolean result.
     */
    @Override
    public void onDestroy() {
        nativeUnInitObserver();
    }

    /**
     * Returns the native int state directly, not a boolean.
     */
    @Override
    public int isInit() {
        return nativeIsInit();
    }

    /**
     * True when ptr is 0: after delete, or if the instance was constructed with 0.
     */
    @Override
    public boolean isRecycled() {
        return ptr == 0;
    }

    /**
     * 初始化
     * @param param 服务参数，见服务参数类
     * @return 错误码 0:成功    非零: 见错误码表
     */
    public int init(RouteServiceParam param) {
        // A null param returns -1 without a native call; any other nonzero code comes from
        // nativeInit.
        if (param == null) {
            return -1;
        }
        return nativeInit(param);
    }

    /**
     * 反初始化
     */
    public void unInit() {
        // Calls nativeUnInit only; the observer link from onCreate is left to onDestroy.
        nativeUnInit();
    }
    /**
     * 获取服务版本号
     *
     * @return 版本号
     */
    @Deprecated
    public String getVersion() {
        return nativeGetVersion();
    }

    /**
     * 日志开关
     */
    @Deprecated
    public void logSwitch(int nLevel) {
        nativeLogSwitch(nLevel);
    }

    /**
     * 获取算路引擎版本号
     *
     * @return 版本号
     */
    public static String getEngineVersion() {
        // Static, so it needs no service instance or handle.
        return nativeGetEngineVersion();
    }

    /**
     * 获得路线构造版本号
     *
     * @return 版本号
     */
    public static String getRouteVersion() {
        // Also static, so it can be called before any instance exists.
        return nativeGetRouteVersion();
    }

    /**
     * 控制算路引擎行为
     */
    public boolean control(int key, String value) {

        // key and value reach nativeControl with no checks, and its boolean comes back as is.
        return nativeControl(key, value);
    }


    /**
     * 设置电子眼配置
     *
     * @param config 电子眼配置
     */
    public void setElecInfoConfig(ElecInfoConfig config) {
        // No null check here, unlike init; config goes to native as given.
        nativeSetElecInfoConfig(config);
    }

    /**
     * 发起算路请求
     *
     * @param option 算路参数
     * @return the int
     *         return session request id 超时，返回不构造 小于0 错误
     */
    public int requestRoute(RouteOption option) {

        // option is passed on unchecked; route results come back later to the listeners in
        // mObserverList through routeResultObserver.
        return nativeRequestRoute(option);
    }

    /**
     * 请求重新构建修改后的路线
     * 请求修改后的重构路线, 返回结果结构体只包含修改后的路线段
     *
     * @param option 算路参数
     * @return the int
     * return session request id 超时，返回不构造 小于0 错误
     */
    public int requestReroute(RerouteOption option) {

        // Same unchecked pass-through and listener delivery as requestRoute.
        return nativeRequestReroute(option);
    }

    /**
     * 中止算路请求
     */
    public void abortRequest() {
        // Takes no id, unlike the AOS, weather and restrict aborts.
        nativeAbortRequest();
    }

    /**
     * 发起AOS算路请求
     *
     * @param routeAosOption 算路参数
     * @return the int
     *         return request id <=0 错误
     */
    public int requestAosRoute(RouteAosOption routeAosOption) {

        // The error test differs from requestRoute: here 0 is also an error (<=0), so a valid id
        // is at least 1.
        return nativeRequestAosRoute(routeAosOption);
    }

    /**
     * 中止AOS算路请求
     *
     * @param requestID AOS算路ID
     */
    public void abortAosRouteRequest(int requestID) {
        // Pass an id returned by requestAosRoute.
        nativeAbortAosRouteRequest(requestID);
    }

    /**
     * 中止所有AOS算路请求
     */
    public void abortAllAosRouteRequest() {
        nativeAbortAllAosRouteRequest();
    }

    /**
     * 请求路线天气
     *
     * @param variantPath 需要拉取天气的路线
     * @return the int
     *         <br错误码:
     *         <br>-1:算路参数为空
     *         <br>-2:算路类型错误
     *         <br>-3:未实现
     *         <br>-4:url请求失败
     *         <br>-5:数据解析失败
     *         <br>-6:服务器未返回数据
     *         <br>-7:未返回天气
     *         <br>-8:其他
     *         <br>-65535:自定义描述错误(case4+case2+case6)
     */
    public int requestPathWeather(VariantPath variantPath) {

        // variantPath goes to native unchecked; weather comes back to the mWeatherObservers
        // listeners, carrying the request id.
        return nativeRequestPathWeather(variantPath);
    }

    /**
     * 中止路线天气拉取请求
     *
     * @param requestId 需要终止天气拉取的路线id
     */
    public void abortPathWeatherRequest(int requestId) {
        // Takes the id from requestPathWeather.
        nativeAbortPathWeatherRequest(requestId);
    }

    /**
     * 中止所有路线天气请求
     */
    public void abortAllPathWeatherRequest() {
        nativeAbortAllPathWeatherRequest();
    }

    /**
     * 请求路线限行区域
     *
     * @param routeId      路线id
     * @param plate        车牌号
     * @param vehicleType  车辆类型
     * @param truckHeight  货车高度
     * @param truckLoad    货车载重
     * @param restrictType 限行类型
     * @param adcodes      以"|"连接的行政区域编码
     * @return the request's id; negative codes come back from native on failure
     */
    public int requestPathRestrict(long routeId, String plate, int vehicleType, float truckHeight, float truckLoad,
            int restrictType, String adcodes) {
        // All seven arguments go through unchanged; adcodes for two regions is written as "A|B".
        // Success or error then reaches every mRestrictObservers listener with the request id.
        return nativeRequestPathRestrict(routeId, plate, vehicleType, truckHeight, truckLoad, restrictType, adcodes);
    }

    /**
     * 中止路线限行区域请求
     */
    public void abortPathRestrictRequest(int requestId) {
        // Pass an id returned by requestPathRestrict.
        nativeAbortPathRestrictRequest(requestId);
    }

    /**
     * 添加限行区域回调监听；null 与重复的监听被忽略
     */
    public void addRestrictAreaObserver(RestrictAreaCallback observer) {
        if (observer == null) {
            return;
        }
        // contains uses equals, so an equal listener is not added twice.
        if (!mRestrictObservers.contains(observer)) {
            mRestrictObservers.add(observer);
        }
    }

    /**
     * 删除限行区域回调监听
     */
    public void removeRestrictAreaObserver(RestrictAreaCallback observer) {
        if (observer == null) {
            return;
        }
        // No contains check is needed: List.remove leaves the list unchanged when the observer is
        // absent, and add allows at most one copy.
        mRestrictObservers.remove(observer);
    }

    // Native 层回调入口，分发给所有已注册的限行区域监听
    @JniField
    private RestrictAreaCallback restrictAreaObserver = new RestrictAreaCallback() {
        // Passes each success to every restrict listener in registration order, with the same
        // restrictAreaData object for all of them.
        @Override
        public void onRequestRestrictAreaSuccess(int requestID, RestrictAreaData restrictAreaData) {
            // Listeners must not add or remove restrict observers from inside this call: the
            // for-each walks the live ArrayList, whose iterator throws
            // ConcurrentModificationException on such changes; the same holds for the other two
            // dispatch loops.
            for (RestrictAreaCallback observer : mRestrictObservers) {
                observer.onRequestRestrictAreaSuccess(requestID, restrictAreaData);
            }
        }

        // Errors fan out the same way; errorCode passes through unchanged.
        @Override
        public void onRequestRestrictAreaError(int requestID, int errorCode) {
            for (RestrictAreaCallback observer : mRestrictObservers) {
                observer.onRequestRestrictAreaError(requestID, errorCode);
            }
        }
    };

    /**
     * Parameter order here must match the public wrapper's call; the annotation names each
     * parameter in the same order.
     */
    @JniNativeMethod(parameters = {"routeId", "plate", "vehicleType", "truckHeight", "truckLoad", "restrictType", "adcodes"})
    private native int nativeRequestPathRestrict(long routeId, String plate, int vehicleType, float truckHeight,
            float truckLoad, int restrictType, String adcodes);

    @JniNativeMethod(parameters = {"requestId"})
    private native void nativeAbortPathRestrictRequest(int requestId);

    /**
     * 添加算路结果回调监听，算路结果会在添加的监听中进行回调
     *
     * @param observer 算路结果监听
     */
    public void addRouteResultObserver(IRouteResultObserver observer) {
        if (observer == null) {
            return;
        }
        // The duplicate check by equals keeps one entry per listener.
        if (!mObserverList.contains(observer)) {
            mObserverList.add(observer);
        }
    }

    /**
     * 删除算路结果监听
     *
     * @param observer 算路结果监听
     */
    public void removeRouteResultObserver(IRouteResultObserver observer) {
        if (observer == null) {
            return;
        }
        // contains then remove: drops the single entry add allowed, and does nothing when the
        // observer is absent.
        if (mObserverList.contains(observer)) {
            mObserverList.remove(observer);
        }
    }

    /**
     * 添加天气回调监听，天气结果会在添加的监听中进行回调
     *
     * @param observer 天气结果监听
     */
    public void addRouteWeatherObserver(IRouteWeatherObserver observer) {
        if (observer == null) {
            return;
        }
        // Same null and duplicate rules as the route listeners.
        if (!mWeatherObservers.contains(observer)) {
            mWeatherObservers.add(observer);
        }
    }

    /**
     * 删除天气结果监听
     *
     * @param observer 天气结果监听
     */
    public void removeRouteWeatherObserver(IRouteWeatherObserver observer) {
        if (observer == null) {
            return;
        }
        if (mWeatherObservers.contains(observer)) {
            mWeatherObservers.remove(observer);
        }
    }

    // Native 层回调入口，分发给所有已注册的算路结果监听
    @JniField
    private IRouteResultObserver  routeResultObserver = new IRouteResultObserver() {

        // Forwards every argument unchanged, listener by listener, in the order they were added.
        @Override
        public void onNewRoute(int requestId, int requestType, PathResult result, Object extra, boolean isUpdate) {
            for (IRouteResultObserver observer : mObserverList) {
                observer.onNewRoute(requestId, requestType, result, extra, isUpdate);
            }
        }

        // Same fan-out for failures; isReroute and isScheme pass through as given.
        @Override
        public void onNewRouteError(int requestId, int requestType, int errorCode, Object extra, boolean isReroute, boolean isScheme) {
            for (IRouteResultObserver observer : mObserverList) {
                observer.onNewRouteError(requestId, requestType, errorCode, extra, isReroute, isScheme);
            }
        }

    };

    // Native 层回调入口，分发给所有已注册的天气监听
    @JniField
    private IRouteWeatherObserver routeWeatherObserver = new IRouteWeatherObserver() {

        // The same list object goes to every weather listener, so a change one listener makes to
        // it is seen by the listeners after it.
        @Override
        public void onWeatherUpdated(int requestId, ArrayList<WeatherLabelItem> list) {
            for (IRouteWeatherObserver observer : mWeatherObservers) {
                observer.onWeatherUpdated(requestId, list);
            }
        }
    };

    /**
     * 获取AOS算路请求URL
     *
     */
    public String getAosRequestRouteURL(RouteAosOption option) {
        // A null option returns null without reaching native code; otherwise the URL string is
        // whatever nativeGetAosRequestRouteURL returns.
        if (option == null) {
            return null;
        }
        return nativeGetAosRequestRouteURL(option);
    }

    /**
     * aos算路url
     *
     */
    @JniNativeMethod(parameters = {"option"})
    private native String nativeGetAosRequestRouteURL(RouteAosOption option);

    /**
     * 中止所有路线天气请求
     *
     */
    @JniNativeMethod(parameters = {})
    private native void nativeAbortAllPathWeatherRequest();

    /**
     * 中止路线天气拉取请求
     *
     * @param requestId 需要终止天气拉取的路线id
     */
    @JniNativeMethod(parameters = {"requestId"})
    private native void nativeAbortPathWeatherRequest(int requestId);

    /**
     * 请求路线天气
     *
     * @param variantPath 需要拉取天气的路线
     * @return the int
     * <br错误码:
     * <br>-1:算路参数为空
     * <br>-2:算路类型错误
     * <br>-3:未实现
     * <br>-4:url请求失败
     * <br>-5:数据解析失败
     * <br>-6:服务器未返回数据
     * <br>-7:未返回天气
     * <br>-8:其他
     * <br>-65535:自定义描述错误(case4+case2+case6)
     */
    @JniNativeMethod(parameters = {"path"})
    private native int nativeRequestPathWeather(VariantPath variantPath);

    /**
     * 中止所有AOS算路请求
     *
     */
    @JniNativeMethod(parameters = {})
    private native void nativeAbortAllAosRouteRequest();

    /**
     * 中止AOS算路请求
     *
     * @param requestID AOS算路ID
     */
    @JniNativeMethod(parameters = {"requestId"})
    private native void nativeAbortAosRouteRequest(int requestID);

    /**
     * 发起AOS算路请求
     *
     * @param option 算路参数
     * @return the int
     * return request id <=0 错误
     */
    @JniNativeMethod(parameters = {"routeAosOption"})
    private native int nativeRequestAosRoute(RouteAosOption option);

    /**
     * 中止算路请求
     */
    @JniNativeMethod(parameters = {})
    private native void nativeAbortRequest();

    /**
     * 请求重新构建修改后的路线
     * 请求修改后的重构路线, 返回结果结构体只包含修改后的路线段
     *
     * @param option 算路参数
     * @return the int
     * return session request id 超时，返回不构造 小于0 错误
     */
    @JniNativeMethod(parameters = {"rerouteOption"})
    private native int nativeRequestReroute(RerouteOption option);

    /**
     * 发起算路请求
     *
     * @param option 算路参数
     * @return the int
     * return session request id 超时，返回不构造 小于0 错误
     */
    @JniNativeMethod(parameters = {"routeOption"})
    private native int nativeRequestRoute(RouteOption option);

    /**
     * 设置电子眼配置
     *
     * @param config 电子眼配置
     */
    @JniNativeMethod(parameters = {"config"})
    private native void nativeSetElecInfoConfig(ElecInfoConfig config);

    /**
     * 控制算路引擎行为
     */
    @JniNativeMethod(parameters = {"key", "value"})
    private native boolean nativeControl(int key, String value);

    /**
     * 日志开关
     */
    @JniNativeMethod(parameters = {"nLevel"})
    private native void nativeLogSwitch(int nLevel);

    /**
     * 获取服务版本号
     *
     * @return 服务版本号
     */
    @JniNativeMethod(parameters = {})
    private native String nativeGetVersion();

    /**
     * 获取算路引擎版本号
     *
     * @return 版本号
     */
    @JniNativeMethod(parameters = {})
    private static native String nativeGetEngineVersion();

    /**
     * Static native method that backs getRouteVersion.
     */
    @JniNativeMethod(parameters = {})
    private static native String nativeGetRouteVersion();

    /**
     * 反初始化
     */
    @JniNativeMethod(parameters = {})
    private native void nativeUnInit();

    /**
     * 初始化
     *
     * @param param 服务参数，见服务参数类
     * @return 错误码 0:成功    非零: 见错误码表
     */
    @JniNativeMethod(parameters = {"param"})
    private native int nativeInit(RouteServiceParam param);

    /**
     * Its boolean is ignored by onCreate.
     */
    @JniNativeMethod(parameters = {})
    private native boolean nativeInitObserver();

    /**
     * Its boolean is ignored by onDestroy.
     */
    @JniNativeMethod(parameters = {})
    private native boolean nativeUnInitObserver();

    /**
     * Backs isInit; the int is returned with no mapping.
     */
    @JniNativeMethod(parameters = {})
    private native int nativeIsInit();

}
