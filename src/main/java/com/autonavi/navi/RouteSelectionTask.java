/*
 * Runnable that tells the fragment's overlay manager to select the route at selectedRouteIndex,
 * read at the time it runs.
 */
package com.autonavi.navi;

final class RouteSelectionTask implements Runnable
{
  final AutoNaviFragment fragment;

  RouteSelectionTask(AutoNaviFragment paramAutoNaviFragment)
  {
    this.fragment = paramAutoNaviFragment;
  }

  public final void run()
  {
    this.fragment.overlayManager.selectRoute(this.fragment.selectedRouteIndex);
  }
}
