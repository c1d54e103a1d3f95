/*
 * Runnable that fits the fragment's camera controller to a map bound: the search markers' bound
 * while searchResultShown is set, otherwise the bound of the main route line.
 */
package com.autonavi.navi;

import unnamed.MapCameraController;
import unnamed.NaviMapOverlayManager;

final class ShowRouteBoundTask implements Runnable
{
  final AutoNaviFragment fragment;

  ShowRouteBoundTask(AutoNaviFragment paramAutoNaviFragment)
  {
    this.fragment = paramAutoNaviFragment;
  }

  public final void run()
  {
    MapCameraController localMapCameraController = this.fragment.arrowController;
    NaviMapOverlayManager localNaviMapOverlayManager = this.fragment.overlayManager;
    // Both the flag and the bound are read when the task runs.
    localMapCameraController.showBound(this.fragment.searchResultShown
        ? localNaviMapOverlayManager.overlayController.getBoundForSearch()
        : localNaviMapOverlayManager.overlayController.getBoundForAllLine());
  }
}
