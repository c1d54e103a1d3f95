/*
 * Click handler for the share button. It logs a tracking event, and when module services are ready
 * it clears the user's share badge and hides the badge view. It then looks up the travel share SMS
 * fragment through the view's node fragment. When services are not ready, it shows a toast that
 * sharing is unavailable.
 */
package com.autonavi.auto.drive.navi.view;

import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.fragment.TravelShareSmsFragment;
import com.autonavi.service.api.IModuleUserService;

import unnamed.AppContextHolder;
import unnamed.EventTracker;
import unnamed.ModuleServices;
import unnamed.ServiceRegistry;
import unnamed.ToastUtil;

final class ShareButtonClickListener implements View.OnClickListener {
   final DriveNavigationView navigationView;

   ShareButtonClickListener(DriveNavigationView navigationView) {
      this.navigationView = navigationView;
   }

   @Override
   public final void onClick(View view) {
      EventTracker.logEvent("P00030", "B026");
      if(ModuleServices.isReady()) {
         IModuleUserService userService;
         // The user service is fetched from the registry by key and asked whether a share badge is
         // pending.
         if((userService = (IModuleUserService)((ServiceRegistry)ModuleServices.serviceRegistry).getService("module_service_user")).hasShareBadge()) {
            userService.clearShareBadge();
            // 4 is View.INVISIBLE, so the badge keeps its layout space while hidden.
            this.navigationView.shareMoreView.setVisibility(4);
         }

         this.navigationView.autoNodeFragment.findFragment(TravelShareSmsFragment.class);
      } else {
         // Without ready services, no service lookup happens and only the toast is shown.
         int messageId = R.string.auto_setting_can_not_share_where;
         ToastUtil.show(AppContextHolder.getContext().getString(messageId));
      }
   }
}
