package com.autonavi.navi;

final class AutoNaviFragment$14 implements Runnable
{
  final AutoNaviFragment fragment;

  AutoNaviFragment$14(AutoNaviFragment paramAutoNaviFragment)
  {
    this.fragment = paramAutoNaviFragment;
  }

  /**
   * Re-applies the fragment's current selectedRouteIndex to the overlay manager each time it runs.
   */
  public final void run()
  {
    this.fragment.overlayManager.selectRoute(this.fragment.selectedRouteIndex);
  }
}
