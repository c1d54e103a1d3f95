package com.autonavi.common.utils;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.autonavi.amapauto.R;

import unnamed.ScreenShotManager;

final class FxService$2
  implements View.OnClickListener
{
  final FxService service;

  FxService$2(FxService service)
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
