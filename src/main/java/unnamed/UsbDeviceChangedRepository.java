/*
 * Turns removable-storage broadcasts into native storage notifications. RECEIVERS holds five
 * receivers; each lists the actions it wants through getPendingIntents and handles a matching
 * intent in onPendingIntent. Each handler reads a path from the intent extras and calls
 * GAdaAndroid.nativeStorageActionChange, with 1 for mount and -1 for removal. Three receivers go
 * through notifyStorageChanged, whose native call sits inside a catch that logs exceptions. The
 * other two call the native method directly.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UsbDeviceChangedRepository {

    // receive usb device changed action
    public static final CommonModuleFuncGroup.StringModuleFunc[] RECEIVERS = new CommonModuleFuncGroup.StringModuleFunc[]{
            new BaseFuncReceiver() {

                // Last non-empty path this receiver has seen, from either action. getString
                // returns it, and it stays null until such an intent arrives.
                public String mountPath;

                @Override
                public String getString() {
                    return mountPath;
                }

                @Override
                public List getPendingIntents() {
                    List actions = new ArrayList();
                    actions.add("com.adayo.devmgr.action.STORAGE_MOUNT");
                    actions.add("com.adayo.devmgr.action.STORAGE_UNMOUNT");
                    return actions;
                }

                @Override
                public boolean onPendingIntent(String action, Intent intent) {
                    // An empty or absent MountPath returns false without notifying. Any action
                    // other than the mount action is treated as unmount.
                    String path = intent.getStringExtra("MountPath");
                    Logger2.info("UsbDeviceChangedFuncRepository", "onReceive: action={?},path={?}",
                            intent.getAction(), path);
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    this.mountPath = path;
                    // The action parameter, not intent.getAction(), decides whether this is a
                    // mount.
                    UsbDeviceChangedRepository.notifyStorageChanged("com.adayo.devmgr.action.STORAGE_MOUNT".equals(action), path);
                    return true;
                }
            },
            new BaseFuncReceiver() {

                // Keeps no path, so getString always returns null.
                @Override
                public String getString() {
                    return null;
                }

                @Override
                public List getPendingIntents() {
                    List actions = new ArrayList();
                    actions.add("DA2APP_STORAGE_USB_MOUNT");
                    actions.add("DA2APP_STORAGE_USB_UNMOUNT");
                    return actions;
                }

                @Override
                public boolean onPendingIntent(String action, Intent intent) {
                    // The path comes from the external_usb_dir extra, and an empty value returns
                    // false. Otherwise the mount action maps to 1 and any other action to -1.
                    String path = intent.getStringExtra("external_usb_dir");
                    Logger2.info("UsbDeviceChangedFuncRepository", "onReceive: action={?},path={?}",
                            intent.getAction(), path);
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    UsbDeviceChangedRepository.notifyStorageChanged("DA2APP_STORAGE_USB_MOUNT".equals(action), path);
                    return true;
                }
            },
            new BaseFuncReceiver() {
                @Override
                public String getString() {
                    return null;
                }

                @Override
                public List getPendingIntents() {
                    return Collections.singletonList("com.ofilm.mapservice.action.USB_EVENT");
                }

                /**
                 * udisk插拔接收广播
                 */
                @Override
                public boolean onPendingIntent(String action, Intent intent) {
                    // Both extras must be non-null. Only the states mounted and removed lead to a
                    // native call; any other state is ignored. The method returns true in every
                    // case, even when nothing was sent, and this call sits outside the catch used
                    // by dispatchStorageChange.
                    String usbState = intent.getStringExtra("com.ofilm.mapservice.extra.USB_STATE");
                    String usbPath = intent.getStringExtra("com.ofilm.mapservice.extra.USB_PATH");
                    Logger2.info("UsbDeviceChangedFuncRepository"
                            , "onReceive: udisk usbState={?} usbPath={?}", usbState, usbPath);
                    if (usbState != null && usbPath != null) {
                        if ("mounted".equals(usbState)) {
                            GAdaAndroid.nativeStorageActionChange(1, usbPath);
                        } else if ("removed".equals(usbState)) {
                            GAdaAndroid.nativeStorageActionChange(-1, usbPath);
                        }
                    }

                    return true;
                }
            },
            new BaseFuncReceiver() {
                @Override
                public String getString() {
                    return null;
                }

                @Override
                public List getPendingIntents() {
                    return Collections.singletonList("adayo_navi_device_changed_action");
                }

                /**
                 * udisk插拔接收广播
                 */
                @Override
                public boolean onPendingIntent(String action, Intent intent) {
                    // Same shape as the previous receiver, except that empty strings are rejected
                    // too and the removal state is spelled unmounted.
                    String deviceUsbState = intent.getStringExtra("state");
                    String devicePath = intent.getStringExtra("path");
                    Logger2.info("UsbDeviceChangedFuncRepository", "device is {?}，path:{?}", deviceUsbState, devicePath);
                    if (!TextUtils.isEmpty(deviceUsbState) && ! TextUtils.isEmpty(devicePath)) {
                        if ("mounted".equals(deviceUsbState)) {
                            GAdaAndroid.nativeStorageActionChange(1, devicePath);
                        } else if ("unmounted".equals(deviceUsbState)) {
                            GAdaAndroid.nativeStorageActionChange(-1, devicePath);
                        }
                    }

                    return true;
                }
            },
            new BaseFuncReceiver() {
                @Override
                public String getString() {
                    return null;
                }

                @Override
                public List getPendingIntents() {
                    List actions = new ArrayList();
                    actions.add("sky.car.action.usb.device.mounted");
                    actions.add("sky.car.action.usb.device.unmounted");
                    return actions;
                }

                @Override
                public boolean onPendingIntent(String action, Intent intent) {
                    // Here intent.getAction() decides mount, where the first receiver uses the
                    // action parameter.
                    String path = intent.getStringExtra("path");
                    Logger2.info("UsbDeviceChangedFuncRepository", "onReceive: action={?},path={?}",
                            intent.getAction(), path);
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    UsbDeviceChangedRepository.notifyStorageChanged("sky.car.action.usb.device.mounted".equals(intent.getAction()), path);
                    return true;
                }
            }
    };

    /**
     * Entry point for the receivers; passes its arguments through unchanged.
     */
    public static void notifyStorageChanged(boolean isMountAction, String mountPath) {
        dispatchStorageChange(isMountAction, mountPath);
    }

    /**
     * Maps the flag to the native code, true to 1 and false to -1. Any exception from the native
     * call is logged, not rethrown.
     */
    public static void dispatchStorageChange(boolean isMountAction, String path) {
        Logger2.info("UsbDeviceChangedFuncRepository", "nativeStorageActionChange, isMounted:{?}, path:{?}", isMountAction, path);
        try {
            if (isMountAction) {
                GAdaAndroid.nativeStorageActionChange(1, path);
            } else {
                GAdaAndroid.nativeStorageActionChange(-1, path);
            }
        } catch (Exception e) {
            Logger2.error("UsbDeviceChangedFuncRepository", "nativeStorageActionChange exception:", e);
        }
    }

    /**
     * Base class for all five receivers; isHandled always returns true.
     */
    public abstract static class BaseFuncReceiver implements CommonModuleFuncGroup.StringModuleFunc {
        @Override
        public boolean isHandled() {
            return true;
        }
    }

}
