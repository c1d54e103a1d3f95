package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

final class DriveNavigationPresenter$16 implements NodeAlertDialogFragment.ButtonListener {
   final DriveNavigationPresenter presenter;
   final int type;

   DriveNavigationPresenter$16(DriveNavigationPresenter presenter, int type) {
      this.presenter = presenter;
      this.type = type;
   }

   @Override
   public final void onClick(NodeAlertDialogFragment fragment) {
      // Unlike the sibling listeners, this reopens the route card without resetting calcErrorState
      // first.
      this.presenter.openRouteCard(this.type, true, false);
   }
}
