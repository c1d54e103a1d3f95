package com.autonavi.gbl.route.observer;

import com.autonavi.gbl.common.path.model.result.PathResult;

/**
 * 算路结果观察者: gets the routes a request produced, or why it failed.
 */
public interface IRouteResultObserver {
    /**
     * @param requestId   请求ID
     * @param requestType 算路类型
     * @param result      算路结果
     * @param extra       请求时带的附加数据
     * @param isUpdate    是否为更新(离线)结果
     */
    void onNewRoute(int requestId, int requestType, PathResult result, Object extra, boolean isUpdate);

    /**
     * @param errorCode 错误码
     * @param isReroute 是否为偏航重算
     * @param isScheme  是否为偏好方案
     */
    void onNewRouteError(int requestId, int requestType, int errorCode, Object extra, boolean isReroute,
            boolean isScheme);
}
