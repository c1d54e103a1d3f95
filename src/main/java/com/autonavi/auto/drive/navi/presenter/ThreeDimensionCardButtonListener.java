/*
 * Dialog button handler that forwards an info panel action with argument true to the navigation
 * view. It does this only while the three-dimension card is visible, and does nothing otherwise.
 */
package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.auto.drive.navi.view.DriveNavigationView;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

final class ThreeDimensionCardButtonListener implements NodeAlertDialogFragment.ButtonListener {
   final DriveNavigationPresenter presenter;

   ThreeDimensionCardButtonListener(DriveNavigationPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onClick(NodeAlertDialogFragment fragment) {
      if(((DriveNavigationView)this.presenter.naviView).isCardVisible(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION)) {
         ((DriveNavigationView)this.presenter.naviView).onInfoPanelAction(true);
      }

   }
}
