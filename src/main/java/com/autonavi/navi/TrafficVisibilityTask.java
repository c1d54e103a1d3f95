/*
 * Runnable that sets traffic visibility on the fragment's overlay manager: on when the "traffic"
 * preference is true, and otherwise on only while the engine reports preview mode.
 */
package com.autonavi.navi;

import com.autonavi.navi.tools.AutoNaviEngine;

import unnamed.NaviPrefs;
import unnamed.NaviRouteParams;

final class TrafficVisibilityTask implements Runnable
{
  final AutoNaviFragment fragment;

  TrafficVisibilityTask(AutoNaviFragment paramAutoNaviFragment)
  {
    this.fragment = paramAutoNaviFragment;
  }

  public final void run()
  {
    boolean bool = false;
    if (!NaviPrefs.getBoolean("traffic", false))
    {
      NaviRouteParams localNaviRouteParams = this.fragment.routeData;
      if (AutoNaviEngine.getInstance().isPreview())
        bool = true;
    }
    else
    {
      bool = true;
    }
    this.fragment.overlayManager.setTrafficVisible(bool);
  }
}
