/*
 * Defines the common module's function repository. One launcher-opening implementation is declared
 * here, and it is gathered with the USB and state-notification arrays into the 2D FUNC_GROUP. The
 * row order of FUNC_GROUP gives each function its position, and the order inside each array gives
 * each implementation its index.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.common;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.autonavi.amapauto.business.deviceadapter.AdapterUtils;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.BaseModuleFuncRepository;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;

import unnamed.x5;

public class CommonModuleFuncRepository extends BaseModuleFuncRepository {

    public static final CommonModuleFuncGroup.IOpenSystemLauncherFunc[] OPEN_SYSTEM_LAUNCHER_FUNCS = new CommonModuleFuncGroup.IOpenSystemLauncherFunc[]{
            new CommonModuleFuncGroup.IOpenSystemLauncherFunc() {
                // The launcher entry targets this fixed package and activity pair.
                private static final String PACKAGE_NAME = "com.glsx.ddbox";
                private static final String CLASS_NAME = "com.glsx.launcher.activity.LauncherActivity";

                @Override
                public boolean openSystemLauncher() {
                    // Starts the activity only when the package is installed. Otherwise it returns
                    // false without trying.
                    if(checkDidihu()) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(PACKAGE_NAME, CLASS_NAME));
                        // FLAG_ACTIVITY_NEW_TASK runs the launcher in its own task, and
                        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps that task out of the
                        // recent-apps list.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        return AdapterUtils.startActivity(intent, 0, 0);
                    } else {
                        return false;
                    }
                }

                // 检查桌面应用是否已安装
                private boolean checkDidihu() {
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed. That exception is the only failure mapped to false.
                        PackageManager pm = x5.t().e().getPackageManager();
                        pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
                        return true;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
    };

    /**
     * Row order fixes positions: 0 opens the launcher, 1 is UsbDiskPathFuncRepository.FUNCS, 2
     * handles USB device changes, and 3 handles state notifications. Reordering the rows shifts
     * every position.
     */
    public static final IAdapterFuncInterface[][] FUNC_GROUP = new IAdapterFuncInterface[][]{
            OPEN_SYSTEM_LAUNCHER_FUNCS,
            UsbDiskPathFuncRepository.FUNCS,
            UsbDeviceChangedFuncRepository.FUNCS,
            AutoStatusFuncRepository.FUNCS
    };
}
