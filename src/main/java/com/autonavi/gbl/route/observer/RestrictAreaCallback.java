package com.autonavi.gbl.route.observer;

import com.autonavi.gbl.route.model.RestrictAreaData;

/**
 * 限行区域请求回调: the restricted areas along a route, or the request's error.
 */
public interface RestrictAreaCallback {
    void onRequestRestrictAreaSuccess(int requestID, RestrictAreaData restrictAreaData);

    void onRequestRestrictAreaError(int requestID, int errorCode);
}
