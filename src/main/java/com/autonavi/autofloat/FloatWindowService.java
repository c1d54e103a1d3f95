/*
 * Android service that hosts the floating window. A start intent with an int under
 * "bundle_layout_type" makes it create the window with that layout through FloatWindowManager, and
 * destroying the service removes the window again. Binding returns null, so no client interface is
 * offered.
 */
package com.autonavi.autofloat;

import android.app.Service;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;

import unnamed.FloatWindowManager;
import unnamed.Logger2;

/**
 * 悬浮窗服务
 */
public class FloatWindowService extends Service {

    public int layoutType;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.debug("FloatWindowService", " onStartCommand enter");
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                // -9999 marks a missing key. The assignment inside the log call stores the value
                // in the field either way, and only a real value creates a window.
                Logger2.debug("FloatWindowService", " onStartCommand layoutType:{?}", layoutType = bundle.getInt("bundle_layout_type", -9999));
                if (layoutType != -9999) {
                    showLayout(layoutType);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void showLayout(int layoutType) {
        FloatWindowManager.getInstance().createFloatWindow(this, layoutType);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Logger2.debug("FloatWindowService", " onCreate enter");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("FloatWindowService", " onDestroy enter");
        FloatWindowManager.getInstance().removeFloatWindow();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                // Unlike onStartCommand, a missing key here gives 0, and nothing is shown.
                layoutType = bundle.getInt("bundle_layout_type", 0);
            }
        }
        return null;
    }
}
