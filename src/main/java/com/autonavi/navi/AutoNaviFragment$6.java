package com.autonavi.navi;

import unnamed.MapCameraController;
import unnamed.NaviMapOverlayManager;

final class AutoNaviFragment$6 implements Runnable
{
  final AutoNaviFragment fragment;

  AutoNaviFragment$6(AutoNaviFragment paramAutoNaviFragment)
  {
    this.fragment = paramAutoNaviFragment;
  }

  public final void run()
  {
    MapCameraController localMapCameraController = this.fragment.arrowController;
    NaviMapOverlayManager localNaviMapOverlayManager = this.fragment.overlayManager;
    // Fits the camera to the search results while they are shown, and otherwise to the whole main
    // route line.
    localMapCameraController.showBound(this.fragment.searchResultShown
        ? localNaviMapOverlayManager.overlayController.getBoundForSearch()
        : localNaviMapOverlayManager.overlayController.getBoundForAllLine());
  }
}
