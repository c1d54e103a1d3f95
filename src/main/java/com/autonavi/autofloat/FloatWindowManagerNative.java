/*
 * Static entry points that link native code to the floating window, plus native methods that go
 * the other way. Showing marks FloatActionController enabled and starts the floating-window
 * service with the layout type in a Bundle. Hiding posts window removal, disabling and service
 * stop to the main thread. Permission checks, the return to the main app and guidance-data updates
 * are handed to shared singletons, using the context held by JNIContext.
 */
package com.autonavi.autofloat;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

import unnamed.FloatActionController;
import unnamed.FloatPermissionManager;
import unnamed.FloatWindowManager;
import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.UiHandlerHolder;

/**
 * JNI层调用悬浮窗具体实现类
 */
@Keep
public class FloatWindowManagerNative {
    private static final String TAG = "FloatWindowManagerNative";

    /**
     * jni 同步猜测悬浮窗展示状态
     */
    public static boolean existFloatWindowShown() {
        // A window counts as shown if either the controller is enabled or the manager reports a
        // visible window. showFloatWindow enables the controller before the service starts, so
        // this can be true before the window exists.
        boolean isHasShown = FloatActionController.getInstance().isEnabled()
                || FloatWindowManager.getInstance().isShowing();
        Logger2.debug(TAG, "当前是否存在悬浮窗显示 from:JNI isHasShown:{?}", isHasShown);
        return isHasShown;
    }

    public static native void floatGuideInfoAcquire(int time);

    public static boolean checkFloatPermission() {
        return FloatPermissionManager.getInstance().hasFloatPermission(JNIContext.getInstance().getContext());
    }

    public static void requestFloatPermission() {
        FloatPermissionManager.getInstance().requestPermission(JNIContext.getInstance().getContext());
    }

    public static void backToAuto() {
        JNIContext.getInstance().backToAuto();
    }

    public static void hideFloatWindow() {
        // The three steps run later on the main thread, so the log below is written before the
        // window is gone. The window is removed first, then the controller is disabled and the
        // service stopped.
        UiHandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                FloatWindowManager.getInstance().removeFloatWindow();
                FloatActionController.getInstance().setEnabled(false);
                FloatActionController.getInstance().stopFloatService(JNIContext.getInstance().getContext());
            }
        });
        Logger2.debug(TAG, "AL关闭服务悬浮窗 hideFloatWindow from:JNI");
    }

    public static void showFloatWindow(int layoutType) {
        // With the static sEnabled flag off, the request is dropped and the controller stays as it
        // was.
        if (!FloatWindowManager.sEnabled) {
            return;
        }
        Bundle bundle = new Bundle();
        // FloatWindowService reads the layout type under this same key.
        bundle.putInt("bundle_layout_type", layoutType);
        FloatActionController.getInstance().setEnabled(true);
        Logger2.debug(TAG, "AL开启服务悬浮窗 showFloatWindow windowtype:{?} form JNI", layoutType);
        FloatActionController.getInstance().startFloatService(JNIContext.getInstance().getContext(), bundle);
    }

    public static void handleCloseFloatWidnowSetting() {
        FloatWindowManagerNative.nativeCloseFloatWidnowSetting();
    }

    public static void jniShowFloatWindow(int layoutType) {
        int ret = FloatWindowManagerNative.nativeShowFloatWindow(layoutType);
        Logger2.debug(TAG, "nativeShowFloatWindow ret:{?}", ret);
    }

    public static native int nativeShowFloatWindow(int layoutType);

    public static native int nativeBackToAuto();

    public static native void nativeCloseFloatWidnowSetting();

    public static void dispatchFloatGuideInfo(boolean routeStatus, GuideInfoProtocolData guideInfoProtocolData) {
        Logger2.debug(TAG, "dispatchFloatGuideInfo arrived:{?},GuideInfoProtocolData:{?}", routeStatus, guideInfoProtocolData == null ? "is null" : guideInfoProtocolData.toString());
        FloatWindowManager.getInstance().onSyncGuideInfoChange(routeStatus, guideInfoProtocolData);
    }

}
