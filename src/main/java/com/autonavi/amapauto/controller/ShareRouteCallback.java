/*
 * ShareCallback that reports how sharing a route ended. On success or on error it shows a
 * localized toast, sends the same text through the controller's adapter service, and finishes the
 * DriveService it was created with.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.DriveService;
import unnamed.ShareCallback;
import unnamed.ToastUtil;

final class ShareRouteCallback implements ShareCallback {
    final AutoIntentController controller;
    /**
     * This service is finished after either outcome, so each share result ends it.
     */
    final DriveService driveService;

    ShareRouteCallback(AutoIntentController controller, DriveService driveService) {
        this.controller = controller;
        this.driveService = driveService;
    }

    @Override
    public final void onShareSuccess(String strTransId, String phone, String straddr) {
        // The transaction id, phone and address from the share result are only logged; none of
        // them is passed on.
        Logger.logDebug("AutoIntentController", "shareSafe callBack id = {?},phoneNum= {?},url={?}", strTransId, phone, straddr);
        ToastUtil.show(AppContextHolder2.context.getResources().getString(R.string.msg_share_ok));
        this.controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.msg_share_ok));
        this.driveService.finish();
    }

    @Override
    public final void onShareError() {
        Logger.logDebug("AutoIntentController", "shareSafe errorCallBack");
        ToastUtil.show(AppContextHolder2.context.getResources().getString(R.string.msg_share_err));
        this.controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.msg_share_err));
        this.driveService.finish();
    }
}
