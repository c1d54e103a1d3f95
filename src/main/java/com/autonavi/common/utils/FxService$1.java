package com.autonavi.common.utils;

import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;

import unnamed.ScreenShotManager;
import unnamed.ScreenShotManager.SaveScreenshotCallback;
import unnamed.ToastUtil;

final class FxService$1
  implements View.OnClickListener
{
  final FxService service;

  FxService$1(FxService service)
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
