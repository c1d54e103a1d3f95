/*
 * Handler callback that retries a silent route calculation when an offline result should switch to
 * online. It cancels any pending message 1000 and asks the presenter to recalculate. While
 * presenter.retryCount is below 5, it queues message 1000 again after 15 seconds. Otherwise it
 * cancels the presenter's auto refresh and stops.
 */
package com.autonavi.auto.drive.navi.presenter;

import android.os.Handler;
import android.os.Message;

import com.autonavi.core.utils.Logger;

final class OfflineToOnlineRetryCallback implements Handler.Callback {
   final DriveNavigationPresenter presenter;

   OfflineToOnlineRetryCallback(DriveNavigationPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final boolean handleMessage(Message message) {
      if(this.presenter.batteryHandler != null) {
         // Dropping the queued message first means only one retry is pending at a time, even if
         // this callback was reached before the scheduled one fired.
         this.presenter.batteryHandler.removeMessages(1000);
      }

      this.presenter.retryCalcRoute();
      Logger.logDebug("[drive]DriveNavigationPresenter", "offlineToOnline: calcRouteError，发起离线转在线静默算路，mOfflineAutoOnlineTimes={?}", new Object[]{Integer.valueOf(this.presenter.retryCount)});
      // With retryCount 4 the next attempt is queued for 15000 ms. With 5 or more, or with no
      // handler, the timer is torn down.
      if(this.presenter.retryCount < 5 && this.presenter.batteryHandler != null) {
         this.presenter.batteryHandler.sendEmptyMessageDelayed(1000, 15000L);
         // Returning false lets the Handler's own handleMessage also run for this message.
         return false;
      } else {
         this.presenter.cancelAutoRefresh();
         Logger.logDebug("[drive]DriveNavigationPresenter", "offlineToOnline: calcRouteError，超过5次，停止离线转在线静默算路并销毁定时器");
         return false;
      }
   }
}
