/*
 * Dialog button handler that restores the presenter's calc error state to its previous type and
 * subtype. Then, unless the stored type is 4, it hands that type back to the presenter's
 * handleCalcError.
 */
package com.autonavi.auto.drive.navi.presenter;

import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.minimap.navigation.model.CalcErrorType;

final class CalcErrorRollbackListener implements NodeAlertDialogFragment.ButtonListener {
   final DriveNavigationPresenter presenter;
   final int type;

   CalcErrorRollbackListener(DriveNavigationPresenter presenter, int type) {
      this.presenter = presenter;
      this.type = type;
   }

   @Override
   public final void onClick(NodeAlertDialogFragment fragment) {
      CalcErrorType.ErrorState state = this.presenter.calcErrorState;
      // Type and subtype are both restored before handleCalcError runs, so any later call happens
      // after the rollback has finished.
      state.setType(state.previousType);
      state.setSubType(state.previousSubType);
      if(this.type != 4) {
         this.presenter.handleCalcError(this.type);
      }

   }
}
