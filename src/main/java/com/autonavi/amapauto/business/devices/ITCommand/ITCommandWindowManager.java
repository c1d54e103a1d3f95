/*
 * Shows and hides a single full-screen floating ITCommandWindowView through the system
 * WindowManager, as a lazily created singleton. showWindow works as a toggle: if the view is
 * attached it is removed, otherwise a new one is added and its removal is scheduled after
 * MAX_TIME_OUT on a main-looper Handler. The Application given to showWindow is stored in
 * mContext, and the WindowManager can only be fetched once it is set.
 */
package com.autonavi.amapauto.business.devices.ITCommand;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

public class ITCommandWindowManager {
    /**
     * Milliseconds before an open window closes itself.
     */
    public static final int MAX_TIME_OUT = 6000;
    public Application mContext;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public WindowManager mWindowManager;
    public ITCommandWindowView mWindowView;

    private ITCommandWindowManager() {
    }

    /**
     * Holder idiom: MANAGER is created on the first getInstance call, and the JVM's class
     * initialization makes that creation happen only once.
     */
    public static class ViewHolder {
        public static final ITCommandWindowManager MANAGER = new ITCommandWindowManager();
    }

    public static ITCommandWindowManager getInstance() {
        return ViewHolder.MANAGER;
    }

    private WindowManager getWindowManager() {
        // Depends on mContext set by showWindow; removeWindow only gets here when a view exists,
        // which means showWindow has already run.
        if(mWindowManager == null) {
            mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public void removeWindow() {
        if(mWindowView != null) {
            getWindowManager().removeView(mWindowView);
            // Clearing the reference makes isShowWindow false and lets the next showWindow add a
            // new view.
            mWindowView = null;
        }
    }

    public boolean isShowWindow() {
        return mWindowView != null;
    }

    // 默认type为TYPE_PHONE
    public void showWindow(Application app) {
        showWindow(app, WindowManager.LayoutParams.TYPE_PHONE);
    }

    public void showWindow(Application app, int type) {
        mContext = app;

        // Cancels the timeout left by an earlier window, so an old timer cannot remove a window
        // shown later.
        mHandler.removeCallbacksAndMessages(null);

        // Without overlay permission nothing is shown; the caller must call again once permission
        // has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)){
            //先判断是否有悬浮窗权限
            Uri uri = Uri.parse("package:" + mContext.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }

        if(mWindowView != null) {
            removeWindow();
        } else {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = type;
            params.format = PixelFormat.RGBA_8888;
            // -1 is MATCH_PARENT, so the view covers the whole screen.
            params.width = -1;
            params.height = -1;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowView = new ITCommandWindowView(app);
            getWindowManager().addView(mWindowView, params);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    removeWindow();
                }
            }, MAX_TIME_OUT);
        }
    }
}
