/*
 * Dialog button handler that clears the presenter's calc error state and then reopens the route
 * card for the stored type with flags true and false.
 */
package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

final class RouteCardRetryListener implements NodeAlertDialogFragment.ButtonListener {
   final DriveNavigationPresenter presenter;
   final int type;

   RouteCardRetryListener(DriveNavigationPresenter presenter, int type) {
      this.presenter = presenter;
      this.type = type;
   }

   @Override
   public final void onClick(NodeAlertDialogFragment fragment) {
      // The reset runs before openRouteCard, so the retry starts from a cleared error state.
      this.presenter.calcErrorState.reset();
      this.presenter.openRouteCard(this.type, true, false);
   }
}
