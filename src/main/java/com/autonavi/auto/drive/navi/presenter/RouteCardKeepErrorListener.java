/*
 * Dialog button handler that reopens the route card for the stored type with flags true and false.
 * Unlike the reopen and retry listeners, it leaves the calc error state as it is.
 */
package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

final class RouteCardKeepErrorListener implements NodeAlertDialogFragment.ButtonListener {
   final DriveNavigationPresenter presenter;
   final int type;

   RouteCardKeepErrorListener(DriveNavigationPresenter presenter, int type) {
      this.presenter = presenter;
      this.type = type;
   }

   @Override
   public final void onClick(NodeAlertDialogFragment fragment) {
      this.presenter.openRouteCard(this.type, true, false);
   }
}
