/*
 * Holds the user-module adapter functions, grouped in FUNC_GROUP, whose only group at index 0
 * holds one handler that opens an external QR-code login activity. The activity is addressed by
 * explicit package and class name, carries a sourceName extra, and is launched in a new task
 * through the object returned by x5.t().g(). The handler returns true whether or not the launch
 * succeeds.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.user;

import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.DeviceAdapterManager;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;
import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.utils.Logger;

import unnamed.x5;

public class UserModuleFuncRepository {
    public static String TAG = "UserModuleFuncRepository";

    public static final IAdapterFuncInterface[] SHOW_CAR_ENTERPRISE_LOGIN = new IAdapterFuncInterface[] {
        new UserModuleFuncGroup.IShowCarEnterpriseLogin() {
            @Override
            public boolean showCarEnterpriseLogin() {
                try {
                    Intent intentQR = new Intent();
                    intentQR.putExtra("sourceName", "Gaode");
                    intentQR.setClassName("com.szlanyou.usercenter",
                            "com.szlanyou.usercenter.view.user.QRCodeActivity");
                    intentQR.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    x5.t().g().startActivity(intentQR);
                } catch (Exception e) {
                    Logger.e(TAG, "showCarEnterpriseLogin exception", e);
                    // Any exception from building or launching the intent is logged and then
                    // reported through collectResult with the current version string and the
                    // method name as label. For example, startActivity throws when the target
                    // package is not installed. The method then falls through to return true.
                    AdapteResultCollectionUtils.collectResult(6,
                        0,
                        2,
                        0,
                        DeviceAdapterManager.getInstance().getCurrentVersionStr(),
                        "showCarEnterpriseLogin");
                }
                return true;
            }
        }
    };

    public static final IAdapterFuncInterface[][] FUNC_GROUP = {
        /*0*/SHOW_CAR_ENTERPRISE_LOGIN,    // 弹出车企登录
    };
}
