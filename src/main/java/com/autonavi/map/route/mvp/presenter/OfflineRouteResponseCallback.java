/*
 * Receives offline route responses and acts by response type. On SUCCESS with a result, it shows a
 * success toast if offline mode is enabled and hands the result to the presenter. EXISTDATA does
 * nothing. On FAIL, it resets the request state and shows an error toast.
 */
package com.autonavi.map.route.mvp.presenter;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.map.engine.OfflineNaviQueryMgr;
import com.autonavi.minimap.navigation.model.CalcErrorType;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.offline.model.OfflineMsgCode;

import unnamed.AppContextHolder2;
import unnamed.ToastUtil;

final class OfflineRouteResponseCallback implements OfflineNaviQueryMgr.NaviResponseCallback {
	final RouteCarResultMapPresenter presenter;

	OfflineRouteResponseCallback(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onNaviResponse(OfflineNaviQueryMgr.EnumNaviResponseType enumResType,
			ICarRouteResult result, int resCode) {
		switch (enumResType) {
		case SUCCESS:
			// A SUCCESS with a null result is ignored.
			if (result != null) {
				if (AppContextHolder2.isOfflineEnabled()) {
					ToastUtil.showToast(OfflineMsgCode.CODE_NATIVE_TBT_SUCCESS
							.getStrCodeMsg());
				}
				presenter.handleRouteResult(result, true);
			}
			return;
		case EXISTDATA:
			return;
		case FAIL:
			presenter.resetRequestState();

			// The error text comes from the response code; an empty text falls back to the generic
			// route request error string.
			String errorMsg = CalcErrorType.fromCode(resCode)
					.message(0);
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = AppContextHolder2.appContext
						.getString(R.string.route_request_error);
			}
			ToastUtil.showErrorToast(errorMsg);
			return;
		}
	}
}
