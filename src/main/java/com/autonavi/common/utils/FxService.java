package com.autonavi.common.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;

import unnamed.Logger2;
import unnamed.ScreenShotManager;
import unnamed.ScreenShotManager.SaveScreenshotCallback;
import unnamed.ToastUtil;

/**
 * Floating debug window over the app with two buttons: screenshot (ScreenShotClickListener: captures the
 * screen of the activity that ScreenShotManager holds) and close (CloseClickListener: stops this service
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
        floatView.findViewById(R.id.fx_btn_screen_shot).setOnClickListener(new ScreenShotClickListener(this));
        floatView.findViewById(R.id.fx_btn_close).setOnClickListener(new CloseClickListener(this));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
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

    static final class ScreenShotClickListener
      implements View.OnClickListener
    {
      final FxService service;

      ScreenShotClickListener(FxService service)
      {
        this.service = service;
      }

      public final void onClick(View view)
      {
        // Clicks are ignored once the shared manager has been cleared by the close button.
        if (ScreenShotManager.instance == null)
          return;
        Toast.makeText(this.service, R.string.fx_screen_shot, 0).show();
        ScreenShotManager manager = ScreenShotManager.instance;
        // The tip is checked before tipShown is set, so it appears from the second click on.
        if (manager.tipShown)
          ToastUtil.showToast(R.string.screen_shot_tips);
        manager.tipShown = true;
        Display display = manager.host.getActivity().getWindowManager().getDefaultDisplay();
        manager.width = display.getWidth();
        manager.height = display.getHeight();
        // Rounds the width down to a multiple of 4, e.g. 1366 becomes 1364. The capture receives this
        // rounded width.
        manager.width = (manager.width - manager.width % 4);
        Logger.logDebug("chz.d", "screen_shot mWidth = {?}", new Object[] { Integer.valueOf(manager.width) });
        Logger.logDebug("chz.d", "screen_shot mHeight = {?}", new Object[] { Integer.valueOf(manager.height) });
        // With no capturer, only the toasts appear and nothing is captured.
        if (manager.host.getCapturer() != null)
        {
          int i = manager.width;
          int j = manager.height;
          SaveScreenshotCallback callback = new SaveScreenshotCallback(manager);
          manager.host.getCapturer().capture(i, j, callback);
        }
      }
    }

    static final class CloseClickListener
      implements View.OnClickListener
    {
      final FxService service;

      CloseClickListener(FxService service)
      {
        this.service = service;
      }

      public final void onClick(View view)
      {
        // Besides stopping the service, this clears the shared manager, so screenshot clicks do
        // nothing afterwards.
        Intent intent = new Intent(this.service, FxService.class);
        this.service.stopService(intent);
        Toast.makeText(this.service, R.string.fx_close, 0).show();
        if (ScreenShotManager.instance != null)
          ScreenShotManager.instance = null;
      }
    }
}
