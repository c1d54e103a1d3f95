/*
 * Picks the card the fragment shows once a holiday lookup finishes, by testing the current time
 * with HoldayAndVacationManager.isWorkday. On success a workday shows card 8 through
 * runOnUiThread, and any other day shows the car limit card. On error only a workday shows card 8;
 * otherwise nothing is shown. Neither the Boolean result nor the error is read.
 */
package com.autonavi.auto;

import com.autonavi.auto.holiday.HoldayAndVacationManager;
import com.autonavi.common.Callback;

import unnamed.Logger2;

class HolidayCardCallback implements Callback<Boolean> {
    final MapDefaultFragment fragment;

    HolidayCardCallback(MapDefaultFragment mapDefaultFragment) {
        fragment = mapDefaultFragment;
    }

    @Override
    public void callback(Boolean bool) {
        Logger2.log("chz.d", "Holday callback", new Object[0]);
        if (HoldayAndVacationManager.isWorkday(Long.valueOf(System.currentTimeMillis()))) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    HolidayCardCallback.this.fragment.showCard(8);
                }
            });
            Logger2.log("chz.d", "Holday 上班了", new Object[0]);
            return;
        }
        // Unlike card 8, this call is not posted through runOnUiThread, so it runs on whichever
        // thread delivers the callback.
        fragment.showCarLimitCard();
        Logger2.log("chz.d", "Holday 休息了", new Object[0]);
    }

    @Override
    public void error(Throwable th, boolean z) {
        if (HoldayAndVacationManager.isWorkday(Long.valueOf(System.currentTimeMillis()))) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    HolidayCardCallback.this.fragment.showCard(8);
                }
            });
        }
    }
}
