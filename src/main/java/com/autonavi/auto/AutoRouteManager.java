/*
 * Keeps a single process-wide route requester that holds origin, destination and via points,
 * checks them, and asks RouteRequestManager for an online car route with itself as the callback.
 * Online success goes to every registered RouteListener and clears the origin and via points while
 * keeping the destination. A failure that is not a way-point error starts an offline route with
 * the same points, and an offline success goes back through onRouteResult. CustomCarRouteListener
 * is a separate path that delivers results to routeResultCallback and, on an error code or
 * exception, falls back to startOfflineRouteSilently using startPoi and endPoi. Each step also
 * reports calculation start, success or failure through AudioStreamConfig.
 */
package com.autonavi.auto;

import android.content.Context;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.engine.OfflineNaviQueryMgr;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.route.request.RouteRequestManager;
import com.autonavi.minimap.R;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.navi.tools.AutoNaviEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AudioStreamConfig;
import unnamed.CarRouteParam;
import unnamed.CarRouteResponse;
import unnamed.CarRouteResultCallback;
import unnamed.Logger2;
import unnamed.RouteResultCallback;

/**
 * 负责接受POI变换请求，进行路线请求及结果派发
 *
 */
public final class AutoRouteManager implements RouteResultCallback {
    /**
     * Created by init and cleared by release; peekInstance returns null before init and after
     * release.
     */
    private static AutoRouteManager instance;
    public static boolean enabled = true;

    /**
     * 起点超过支持范围
     */
    private final int CODE_START_OUT_OF_RANGE = 3;

    /**
     * 终点超过支持范围
     */
    private final int CODE_END_OUT_OF_RANGE = 6;

    /**
     * 路径计算失败
     */
    private final int CODE_CALC_FAILED = 4;

    private final int codeTen = 10;
    private final int codeEleven = 11;
    private final int codeTwelve = 12;

    /**
     * RouteListener(路线请求完成监听器)
     */
    List<RouteListener> routeListeners = new CopyOnWriteArrayList<>();
    /**
     * 途径点集合
     */
    public ArrayList<POI> viaPois = new ArrayList<>();

    /**
     * fromPoi is cleared after every online result or error, so each request must set the origin
     * again; toPoi persists across requests.
     */
    public POI fromPoi = null;
    private POI toPoi = null;
    public int state = 0;
    private Context context;
    CarRouteResultCallback routeResultCallback;
    Callback.Cancelable pendingRequest;
    /**
     * Points used only by startOfflineRouteSilently; if either is null, the silent offline route
     * does nothing.
     */
    POI startPoi,endPoi;

    /**
     * 路径请求完成监听器
     */
    public interface RouteListener {
        /**
         * 当路径请求之后，回调该接口
         *
         * @param resultData 路线 计算结果数据模型
         * @param method     路线计算 类型
         */
        void onRouteResult(IRouteResultData resultData, RouteType method);
    }

    /**
     * The context is kept for resource lookups in getString and is passed to the offline route
     * engine.
     */
    private AutoRouteManager(Context xcontext) {
        this.context = xcontext;
    }//end constructor

    /**
     * 初始化，获取AutoRouteManager实例
     */
    public static synchronized AutoRouteManager init(Context context) {
        // Only the first call's context is kept; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new AutoRouteManager(context);
        }
        return instance;
    }

    public static synchronized AutoRouteManager peekInstance() {
        return instance;
    }

    /**
     * Clears listeners and the result callback before dropping the singleton, so the next init
     * builds a fresh instance with an empty listener list.
     */
    public static void release() {
        if (instance != null) {
            instance.clearRouteListeners();
            instance.routeResultCallback = null;
            instance = null;
        }
    }

    public class CustomCarRouteListener implements Callback<CarRouteResponse> {

        private boolean mIsHomeLineRequest;

        public CustomCarRouteListener(boolean isHomeLineRequest) {
            mIsHomeLineRequest = isHomeLineRequest;
        }//end constructor

        @Override
        public void callback(CarRouteResponse responser) {

            // An errorCode of 0 with a non-null result is forwarded only when routeResultCallback
            // is set; a null result with code 0 is silently dropped.
            ICarRouteResult routeresult = responser.routeResult;
            Logger2.log("chz.d","responser.errorCode = {?}", responser.errorCode);

            if (responser.errorCode == 0) {
                if (routeresult != null && routeResultCallback != null) {
                    routeResultCallback.onResult(routeresult);
                }
            } else {
                Logger2.log("chz.d","Trafficbar responser.errorCode！= 0");
                // Both a non-zero error code and a thrown error fall back to a silent offline
                // calculation instead of reporting failure.
                AutoRouteManager.this.startOfflineRouteSilently();
            }
        }//end method callback

        @Override
        public void error(Throwable ex, boolean isOnCallback) {
            Logger2.log("chz.d","Trafficbar error");
            AutoRouteManager.this.startOfflineRouteSilently();
        }//end method error

    }//end inner class

    /**
     * 切换离线算路，无提示消息
     */
    final void startOfflineRouteSilently() {
        Logger2.log("chz.d","Trafficbar startOffLineRouteWithOutMessage");
        // Offline outcomes map onto routeResultCallback: SUCCESS with a result delivers that
        // result, EXISTDATA delivers nothing, and every other type delivers null, so the callback
        // must treat null as failure.
        if(startPoi != null && endPoi != null) {
            AutoNaviEngine.startOffLineRouteWithoutMessage(context,startPoi, null, endPoi, new OfflineNaviQueryMgr.NaviQueryListener() {
                @Override
                public void onNaviQueryResult(OfflineNaviQueryMgr.EnumNaviResponseType responseType, ICarRouteResult iCarRouteResult) {
                    Logger2.log("chz.d","Trafficbar startOffLineRouteWithOutMessage responseType = {?}" ,responseType);
                    switch (responseType) {
                        case SUCCESS:
                            if (iCarRouteResult != null && routeResultCallback != null) {
                                Logger2.log("chz.d","Trafficbar startOffLineRouteWithOutMessage SUCCESS");
                                routeResultCallback.onResult(iCarRouteResult);
                            }
                            break;
                        case EXISTDATA:
                            // 静默切换离线，不做提示
                            break;
                        default:
                            // 其他类型视为失败
                            if (routeResultCallback != null) {
                                Logger2.log("chz.d","Trafficbar startOffLineRouteWithOutMessage fail");
                                routeResultCallback.onResult(null);
                            }
                    }
                }
            });
        }
    }

    /**
     * 路径请求
     */
    public final void requestRoute() {
        // Nothing is requested until both endpoints are set; routeFromMyLocation leaves fromPoi
        // null when there is no position fix, which ends here.
        if (fromPoi == null || toPoi == null) {
            return;
        }

        //如果是途经点路线，判断是否是同一点
        if (viaPois != null && viaPois.size() > 0) {
            // With via points, each non-null one is compared against the origin and then the
            // destination, and the first match shows a toast and aborts; for example, from A with
            // via [A] gives route_same_from_mid. Origin and destination are compared with each
            // other only when there are no via points.
            for (POI via : viaPois) {
                if (via != null) {
                    if (RouteUtil.isSamePoi(fromPoi, via)) {
                        ToastHelper.showLongToast(getString(R.string.route_same_from_mid));
                        return;
                    } else if (RouteUtil.isSamePoi(via, toPoi)) {
                        ToastHelper.showLongToast(getString(R.string.route_same_mid_to));
                        return;
                    }
                }
            }
        } else if (RouteUtil.isSamePoi(fromPoi, toPoi)) {
            ToastHelper.showLongToast(getString(R.string.route_same_from_to));
            return;
        }
        // 状态：开始计算路线
        AudioStreamConfig.getInstance().notifyState(AmapAutoState.CALCULATE_ROUTE_START);
        // The via list object itself is passed to CarRouteParam and is cleared after a result or
        // error.
        RouteRequestManager.requestRoute(new CarRouteParam(fromPoi, toPoi, viaPois, "plan"), this);
    }

    private String getString(int strInt) {
        return context.getResources().getString(strInt);
    }

    /**
     * 设置终点
     */
    public final void setToPoi(POI poi) {
        // A null argument leaves the previous destination in place.
        if (poi != null) {
            toPoi = poi;
        }
    }

    /**
     * 从我的位置算路
     */
    public final void routeFromMyLocation(POI poi) {
        // The origin is a synthetic POI named RouteUtil.MY_LOCATION_DES at the latest position;
        // fromPoi is assigned even when that is null, so a missing fix replaces any earlier
        // origin.
        GeoPoint latest = CC.getLatestPosition();
        POI fromPOI = null;
        if (latest != null) {
            fromPOI = POIFactory.createPOI();
            fromPOI.setName(RouteUtil.MY_LOCATION_DES);
            fromPOI.setPoint(latest);
        }
        this.fromPoi = fromPOI;
        this.toPoi = poi;
        requestRoute();
    }

    @Override
    public final void onRouteResult(IRouteResultData iRouteResultData, RouteType routeMethod) {
        // 状态：计算路线成功
        AudioStreamConfig.getInstance().notifyState(AmapAutoState.CALCUATE_ROUTE_FINISH_SUCC);

        // The CopyOnWriteArrayList is iterated over a snapshot, so a listener that adds or removes
        // listeners during this callback does not disturb the loop.
        for (RouteListener rListener : routeListeners) {
            rListener.onRouteResult(iRouteResultData, routeMethod);
        }
        // Origin and via points are reset after delivery, while toPoi is kept for a later request.
        fromPoi = null;
        viaPois.clear();

    }

    @Override
    public final void onRouteError(int errorCode, String errorMsg) {
        // 状态：计算路线失败
        AudioStreamConfig.getInstance().notifyState(AmapAutoState.CALCUATE_ROUTE_FINISH_FAIL);

        // Error codes 3, 4 and 6 get specific messages; any other code shows the generic
        // route_request_error text.
        switch (errorCode) {
            case CODE_START_OUT_OF_RANGE:
                ToastHelper.showLongToast("起点不在支持范围内");
                break;
            case CODE_CALC_FAILED:
                ToastHelper.showLongToast("路径计算失败");
                break;
            case CODE_END_OUT_OF_RANGE:
                ToastHelper.showLongToast("终点不在支持范围内");
                break;
            default:
                ToastHelper.showLongToast(CC.getApplication().getString(R.string.route_request_error));
                break;
        }
        for (RouteListener rListener : routeListeners) {
        }
        // As on success, origin and via points are reset so the next request starts clean.
        fromPoi = null;
        viaPois.clear();
    }

    @Override
    public final void onRouteFailure(ArrayList<POI> notVerifyWayList, Throwable exception, boolean isWayError) {
        // 状态：计算路线失败
        AudioStreamConfig.getInstance().notifyState(AmapAutoState.CALCUATE_ROUTE_FINISH_FAIL);
        // A way-point error ends here with the state reset; any other failure tries an offline
        // route with the same endpoints, and fromPoi and viaPois then stay set unless that offline
        // route succeeds through onRouteResult.
        if (!isWayError) {
            //切换离线算路
            if (fromPoi != null && toPoi != null) {
                // 状态：开始计算路线
                AudioStreamConfig.getInstance().notifyState(AmapAutoState.CALCULATE_ROUTE_START);
                // The FAIL state has already been reported, so START is sent again before the
                // offline attempt.
                AutoNaviEngine.startOffLineRoute(context,fromPoi, null, toPoi, new OfflineNaviQueryMgr.NaviQueryListener() {
                    @Override
                    public void onNaviQueryResult(OfflineNaviQueryMgr.EnumNaviResponseType responseType, ICarRouteResult iCarRouteResult) {
                        switch (responseType) {
                            case SUCCESS:
                                if (iCarRouteResult != null) {
                                    // An offline success reuses onRouteResult, which notifies
                                    // listeners as RouteType.CAR and clears the origin and via
                                    // points.
                                    onRouteResult(iCarRouteResult, RouteType.CAR);
                                    // 状态：计算成功
                                    AudioStreamConfig.getInstance().notifyState(AmapAutoState.CALCUATE_ROUTE_FINISH_SUCC);
                                }
                                break;
                            // EXISTDATA neither notifies listeners nor changes the reported state.
                            case EXISTDATA:
                                break;
                            default:
                                // 状态：计算失败
                                AudioStreamConfig.getInstance().notifyState(AmapAutoState.CALCUATE_ROUTE_FINISH_FAIL);
                                break;

                        }
                    }
                });
            }
        } else {
            for (RouteListener rListener : routeListeners) {
            }
            fromPoi = null;
            viaPois.clear();
        }
    }

    /**
     * 注册RouteListener
     */
    public final synchronized void addRouteListener(RouteListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice for each result.
        if (routeListeners != null) {
            routeListeners.add(listener);
        }
    }

    /**
     * 注销RouteListener
     */
    public final synchronized void removeRouteListener(RouteListener listener) {
        if (routeListeners != null) {
            routeListeners.remove(listener);
        }
    }

    /**
     * Used only by release; the null check mirrors the add and remove methods.
     */
    private synchronized void clearRouteListeners() {
        if (routeListeners != null) {
            routeListeners.clear();
        }
    }

}
