/*
 * Adapts the Chery base interaction to one vehicle. Each getter answers a few integer keys itself
 * and passes every other key to the superclass, so the base behaviour applies unless a case here
 * overrides it. Lifecycle callbacks keep the window of the most recently created or resumed
 * activity in mWindow. They then lay its content out under the system bars with a transparent
 * status bar. A listener on the decor view reapplies that layout whenever the system clears it.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.Logger;


/**
 * 奇瑞T1D的适配实现
 */

public class CheryT1D_InteractionImpl extends CheryBaseInteractionImpl {
    private static final String TAG = "CheryT1D_InteractionImpl";
    private final String KEY_UUID = "key_uuid";

    static final String CAR_TYPE = "g6sh";

    public static final String ACTION_WIFI = "com.desaysv.setting.ACTION_WIFI_SETTING";
    private static final String PACKAGE_NAME_SETTING = "com.desaysv.setting";

    /**
     * Window of the last activity reported as created or resumed; it is cleared on destroy only
     * when it belongs to the activity being destroyed.
     */
    private Window mWindow;

    CheryT1D_InteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getSystemMaxVolume() {
        // T1D最大音量为10
        return 10;
    }

    @Override
    public String getStringValue(int key) {
        String result = "";
        switch (key) {
            case 15111: // GET_EXTENAL_CUSTOM_ID
                Logger.d(TAG, "GET_EXTENAL_CUSTOM_ID");
                result = "C04010241018";
                break;
            case 40003:
                // A missing setting reads as 0, so this key then returns "0" and does not fall
                // back to the superclass.
                int uuid = Settings.System.getInt(mContext.getContentResolver(), KEY_UUID, 0);
                Logger.d(TAG, "uuid = {?}", uuid);
                result = String.valueOf(uuid);
                break;
            default:
                result = super.getStringValue(key);
                break;
        }
        return result;
    }

    @Override
    public boolean getBooleanValue(int key) {
        boolean result = false;
        switch (key) {
            case 10001: // SHOW_NETWORK_SETTING
                Logger.d(TAG, "SHOW_NETWORK_SETTING");
                Intent intent = new Intent();
                intent.setAction(ACTION_WIFI);
                // NEW_TASK is needed when mContext is not an Activity; if no activity in that
                // package handles the action, startActivity throws, and nothing here catches it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(PACKAGE_NAME_SETTING);
                mContext.startActivity(intent);
                result = true;
                break;
            case 10002: // GET_IS_DYSMORPHISM_STATE
                Logger.d(TAG, "GET_IS_DYSMORPHISM_STATE");
                result = true;
                break;
            default:
                result = super.getBooleanValue(key);
                break;
        }
        return result;
    }

    @Override
    public int getIntValue(int key) {
        int result = 0;

        switch (key) {
            case 30001: // GET_DYSMORPHISM_LEFT
                Logger.d(TAG, "GET_DYSMORPHISM_LEFT");
                result = 0x011F;
                break;
            // These two keys return 0 here instead of reaching the superclass.
            case 30002:
            case 30004:
                break;
            case 30003:
                result = 0x0061;
                break;
            default:
                result = super.getIntValue(key);
                break;
        }
        return result;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int type) {
        Logger.d(TAG, "onActivityLifecycleChanged");
        // Base handling runs first, then the window tracking below.
        super.onActivityLifecycleChanged(activity, type);
        if (activity != null) {
            // 1: CREATED, 3: RESUMED, 6: DESTROYED
            if (type == 1 || type == 3) {
                Logger.d(TAG, "LifecycleType.CREATED || type == LifecycleType.RESUMED");
                mWindow = activity.getWindow();
            } else if (type == 6) {
                Logger.d(TAG, "LifecycleType.DESTROYED");
                // Only the matching window is dropped, so destroying an older activity after a
                // newer one has resumed keeps the newer window; windows are compared by hashCode.
                if (mWindow != null && mWindow.hashCode() == activity.getWindow().hashCode()) {
                    mWindow = null;
                }
            }

            if (type == 1 || type == 3) {
                // mWindow was just assigned in the branch above, so this targets the current
                // activity's window.
                enterImmersiveMode(mWindow);
                Logger.d(TAG, "run enterImmersiveMode");
            }
        }
    }

    /**
     * 进入沉浸模式
     */
    private void enterImmersiveMode(final Window window) {
        // Runs on every create and resume, so the flags are set again and the listener below
        // replaces any listener set earlier on this decor view.
        Logger.d(TAG, "enterImmersiveMode");

        View decorView = window.getDecorView();
        // Only LAYOUT_ flags are used: content is drawn under the status and navigation bars, but
        // the bars stay visible.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        // 设置状态栏颜色为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check.
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // 监听 UI 可见性的变化
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // decorView, uiOptions and window are captured from the enclosing call, so
                        // the listener keeps acting on the window it was installed for.
                        Logger.d(TAG, "onSystemUiVisibilityChange: visibility=0x{?}", Integer.toHexString(visibility));
                        // 检查全屏布局标志是否仍然存在
                        if ((visibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
                            // UI 不处于沉浸模式
                            decorView.setSystemUiVisibility(uiOptions);
                            // 设置状态栏颜色为透明
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                window.setStatusBarColor(Color.TRANSPARENT);
                            }

                        }
                        // Runs on every visibility change, whether or not the layout had to be
                        // reapplied.
                        GAdaAndroid.nativeSetNetWorkState(1);
                    }
                });
    }
}
