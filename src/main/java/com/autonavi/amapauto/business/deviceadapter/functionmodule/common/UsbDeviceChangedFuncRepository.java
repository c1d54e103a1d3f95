/*
 * Collects alternative handlers for USB storage broadcasts. Each handler lists the actions it
 * accepts, reads a state or mount path from the Intent in onReceive, and reports a mount as 1 or a
 * removal as -1 through GAdaAndroid.nativeStorageActionChange. Most handlers go through
 * notifyStorageActionChange, which logs and catches exceptions. Two handlers call the native
 * method directly. Only the first handler remembers the current path for getUsbDevicePath.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.common;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbDeviceChangedFuncRepository {
    public static final String TAG = "UsbDeviceChangedFuncRepository";

    /**
     * A handler's array index is what a config selects, so entries must keep their order.
     */
    public static final CommonModuleFuncGroup.IUsbDeviceChangedFunc[] FUNCS = new CommonModuleFuncGroup.IUsbDeviceChangedFunc[] {
            new CommonModuleFuncGroup.IUsbDeviceChangedFunc() {
                // Per-instance state of this handler only, shared between onReceive and
                // getUsbDevicePath.
                private String mUdiskPath;

                private static final String ACTION_USB_MOUNT = "com.adayo.devmgr.action.STORAGE_MOUNT";

                private static final String ACTION_USB_UNMOUNT = "com.adayo.devmgr.action.STORAGE_UNMOUNT";

                @Override
                public List<String> getActionList() {
                    // A new list is built on each call, holding both the mount and the unmount
                    // action.
                    List<String> list = new ArrayList<>();
                    list.add(ACTION_USB_MOUNT);
                    list.add(ACTION_USB_UNMOUNT);
                    return list;
                }

                @Override
                public boolean onReceive(final String action, final Intent intent) {
                    // The path comes from the "MountPath" extra. If it is missing or empty, the
                    // method returns false and nothing is reported.
                    final String path = intent.getStringExtra("MountPath");
                    Logger.d(TAG, "onReceive: action={?},path={?}", intent.getAction(), path);
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    // Recorded on mount and cleared on unmount, so this holds no path after
                    // removal.
                    mUdiskPath = ACTION_USB_MOUNT.equals(action) ? path : null;
                    // Any action other than the mount action, including the unmount action, is
                    // reported as a removal. For example, an unmount with "/mnt/usb" leads to
                    // nativeStorageActionChange(-1, "/mnt/usb").
                    notifyStorageActionChange(ACTION_USB_MOUNT.equals(action), path);
                    return true;
                }

                @Override
                public String getUsbDevicePath() {
                    return mUdiskPath;
                }

            },

            new CommonModuleFuncGroup.IUsbDeviceChangedFunc() {
                private static final String ACTION_USB_MOUNT = "DA2APP_STORAGE_USB_MOUNT";
                private static final String ACTION_USB_UNMOUNT = "DA2APP_STORAGE_USB_UNMOUNT";

                @Override
                public List<String> getActionList() {
                    List<String> list = new ArrayList<>();
                    list.add(ACTION_USB_MOUNT);
                    list.add(ACTION_USB_UNMOUNT);
                    return list;
                }

                @Override
                public boolean onReceive(final String action, final Intent intent) {
                    // This handler reads its path from "external_usb_dir" and otherwise behaves
                    // like the first handler, except that it stores no path.
                    final String path = intent.getStringExtra("external_usb_dir");
                    Logger.d(TAG, "onReceive: action={?},path={?}", intent.getAction(), path);
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    notifyStorageActionChange(ACTION_USB_MOUNT.equals(action), path);
                    return true;
                }

                @Override
                public String getUsbDevicePath() {
                    return null;
                }

            },

            new CommonModuleFuncGroup.IUsbDeviceChangedFunc() {

                private static final String NAVI_USB_ACTION = "com.ofilm.mapservice.action.USB_EVENT";
                private static final String NAVI_USB_STATE = "com.ofilm.mapservice.extra.USB_STATE";
                private static final String NAVI_USB_PATH = "com.ofilm.mapservice.extra.USB_PATH";
                private static final String USB_MOUNTED = "mounted";
                private static final String USB_REMOVED = "removed";

                @Override
                public List<String> getActionList() {
                    // A single action is handled, and mount or removal is carried in a state extra
                    // rather than in the action.
                    return Collections.singletonList(NAVI_USB_ACTION);
                }

                @Override
                public boolean onReceive(final String action, final Intent intent) {
                    String usbState = intent.getStringExtra(NAVI_USB_STATE);
                    String usbPath = intent.getStringExtra(NAVI_USB_PATH);
                    Logger.d(TAG, "onReceive: udisk usbState={?} usbPath={?}", usbState, usbPath);
                    // Both extras are required. Any other state, or a missing extra, is ignored,
                    // yet onReceive still returns true.
                    if (usbState != null && usbPath != null) {
                        if (USB_MOUNTED.equals(usbState)) {
                            // The native method is called directly, without the try/catch in
                            // notifyStorageActionChange, so an exception here reaches the caller.
                            GAdaAndroid.nativeStorageActionChange(1, usbPath);
                        } else if (USB_REMOVED.equals(usbState)) {
                            GAdaAndroid.nativeStorageActionChange(-1, usbPath);
                        }
                    }
                    return true;
                }

                @Override
                public String getUsbDevicePath() {
                    return null;
                }

            },

            new CommonModuleFuncGroup.IUsbDeviceChangedFunc() {
                private final static String ADAYO_NAVI_DEVICE_CHANGED_ACTION = "adayo_navi_device_changed_action";  //广播 Action
                private final static String BROADCAST_KEY_DEVICE_STATE = "state";  //设备状态
                private final static String BROADCAST_KEY_DEVICE_PATH = "path";  // 路径

                private final static String BROADCAST_VALUE_DEVICE_MOUNTED = "mounted";  //已挂载
                private final static String BROADCAST_VALUE_DEVICE_UNMOUNTED = "unmounted";  //未挂载

                @Override
                public List<String> getActionList() {
                    return Collections.singletonList(ADAYO_NAVI_DEVICE_CHANGED_ACTION);
                }

                @Override
                public boolean onReceive(String action, Intent intent) {
                    final String state = intent.getStringExtra(BROADCAST_KEY_DEVICE_STATE);
                    final String path = intent.getStringExtra(BROADCAST_KEY_DEVICE_PATH);
                    Logger.d(TAG, "device is {?}，path:{?}", state, path);
                    // Unlike the path-only handlers, which return false on a missing path, this
                    // one returns true when the state or path is empty.
                    if (TextUtils.isEmpty(state) || TextUtils.isEmpty(path)) {
                        return true;
                    }
                    if (BROADCAST_VALUE_DEVICE_MOUNTED.equals(state)) {
                        // Also called directly, so exceptions are not caught here. States other
                        // than mounted or unmounted report nothing.
                        GAdaAndroid.nativeStorageActionChange(1, path);
                    } else if (BROADCAST_VALUE_DEVICE_UNMOUNTED.equals(state)) {
                        GAdaAndroid.nativeStorageActionChange(-1, path);
                    }
                    return true;
                }

                @Override
                public String getUsbDevicePath() {
                    return null;
                }
            },

            new CommonModuleFuncGroup.IUsbDeviceChangedFunc() {
                private static final String ACTION_USB_MOUNT = "sky.car.action.usb.device.mounted";
                private static final String ACTION_USB_UNMOUNT = "sky.car.action.usb.device.unmounted";

                @Override
                public List<String> getActionList() {
                    List<String> list = new ArrayList<>();
                    list.add(ACTION_USB_MOUNT);
                    list.add(ACTION_USB_UNMOUNT);
                    return list;
                }

                @Override
                public boolean onReceive(final String action, final Intent intent) {
                    // Reads the "path" extra. An empty path returns false.
                    final String path = intent.getStringExtra("path");
                    Logger.d(TAG, "onReceive: action={?},path={?}", intent.getAction(), path);
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    } else {
                        // The mount decision uses the Intent's own action rather than the action
                        // parameter that the other handlers compare.
                        notifyStorageActionChange(ACTION_USB_MOUNT.equals(intent.getAction()), path);

                        return true;
                    }
                }

                @Override
                public String getUsbDevicePath() {
                    return null;
                }

            }

    };

    /**
     * Maps true to 1 and false to -1. For example, (false, "/mnt/udisk") calls
     * nativeStorageActionChange(-1, "/mnt/udisk"). Any Exception is logged, not rethrown, so the
     * handler that called it still returns normally.
     */
    public static void notifyStorageActionChange(boolean isMounted, final String path) {
        Logger.d(TAG, "nativeStorageActionChange, isMounted:{?}, path:{?}", isMounted, path);
        try {
            if (isMounted) {
                GAdaAndroid.nativeStorageActionChange(1, path);
            } else {
                GAdaAndroid.nativeStorageActionChange(-1, path);
            }
        } catch (Exception e) {
            Logger.e(TAG, "nativeStorageActionChange exception:", e);
        }
    }

}
