package com.autonavi.common.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.autonavi.amapauto.R;

import unnamed.Logger2;

/**
 * Floating debug window over the app with two buttons: screenshot (FxService$1: captures the
 * screen of the activity that ScreenShotManager holds) and close (FxService$2: stops this service
 * and ends the screenshots).
 */
public class FxService extends Service {
    private static final String TAG = "FxService";

    private WindowManager windowManager;
    View floatView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatView = LayoutInflater.from(this).inflate(R.layout.fx_float_window, null);
        floatView.findViewById(R.id.fx_btn_screen_shot).setOnClickListener(new FxService$1(this));
        floatView.findViewById(R.id.fx_btn_close).setOnClickListener(new FxService$2(this));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        try {
            windowManager.addView(floatView, params);
        } catch (RuntimeException e) {
            // Without the overlay permission the window cannot be shown.
            Logger2.log(TAG, "floating window not shown: {?}", e.getMessage());
            floatView = null;
        }
    }

    @Override
    public void onDestroy() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        super.onDestroy();
    }
}
