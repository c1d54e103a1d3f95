package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Function repository of the common module group (group 0). The row order is the position used
 * by the adapter configs: 0 open the system launcher, 1 USB disk path, 2 USB device changes,
 * 3 navigation status.
 */
public abstract class CommonModuleFuncs {
    /**
     * Opens the launcher of the glsx head unit; false when that launcher is not installed or the
     * start fails.
     */
    public static final CommonModuleFuncGroup.BooleanModuleFunc[] launcherFuncs = new CommonModuleFuncGroup.BooleanModuleFunc[]{
            new CommonModuleFuncGroup.BooleanModuleFunc() {
                private static final String PACKAGE_NAME = "com.glsx.ddbox";
                private static final String CLASS_NAME = "com.glsx.launcher.activity.LauncherActivity";

                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public boolean isEnabled() {
                    if (!isInstalled()) {
                        return false;
                    }
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(PACKAGE_NAME, CLASS_NAME));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    return AdapterUtils.startActivitySafely(intent, 0, 0);
                }

                private boolean isInstalled() {
                    try {
                        PackageManager pm = JNIContext.getInstance().getContext().getPackageManager();
                        pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
                        return true;
                    } catch (PackageManager.NameNotFoundException e) {
                        return false;
                    }
                }
            }
    };

    public static final ScreenEventCallbacks[][] repository = new ScreenEventCallbacks[][]{
            launcherFuncs,
            PathProviders.usbPathProviders,
            UsbDeviceChangedRepository.RECEIVERS,
            NavigationStatusRepository.statusFuncs
    };
}
