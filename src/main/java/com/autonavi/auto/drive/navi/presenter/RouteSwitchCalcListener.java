/*
 * Callback for a finished card route calculation. It resets the route view, switches the presenter
 * to the route result, index and flag captured at construction, and then clears the presenter's
 * routeCalcListener.
 */
package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.auto.drive.navi.view.DriveNavigationView;
import com.autonavi.gbl.common.path.model.result.PathResult;

import unnamed.Card;

final class RouteSwitchCalcListener implements Card.RouteCalcListener {
   final DriveNavigationPresenter presenter;
   final boolean flag;
   final int index;
   final PathResult result;

   RouteSwitchCalcListener(DriveNavigationPresenter presenter, PathResult result, int index, boolean flag) {
      this.presenter = presenter;
      this.result = result;
      this.index = index;
      this.flag = flag;
   }

   @Override
   public final void onCalcFinished() {
      ((DriveNavigationView)this.presenter.naviView).resetRouteView();
      this.presenter.switchRoute(this.result, this.index, this.flag);
      // Clearing the field drops the presenter's reference once the switch is done, so this
      // listener is not kept for a later calculation.
      this.presenter.routeCalcListener = null;
   }
}
