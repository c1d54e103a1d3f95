/*
 * Turns an ExitDirectionInfo result into one sentence about the exits ahead and hands it to the
 * controller's adapter service. onFinish formats the distance and rounds the remaining seconds to
 * minutes, split into hours and minutes. It then joins the localized prefix, exit count, optional
 * direction and the distance and time into a StringBuilder. onError sends a fixed not-found
 * message instead.
 */
package com.autonavi.amapauto.controller;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.guide.model.ExitDirectionInfo;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.DistanceCalculator;
import unnamed.ExitInfoCallback;
import unnamed.StringUtils;

final class ExitInfoReporter implements ExitInfoCallback {
    final AutoIntentController controller;

    ExitInfoReporter(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFinish(ExitDirectionInfo exitInfo) {
        String exitName = StringUtils.getDirectionName(exitInfo.directionInfo);
        // Distances under 1000 use a fixed Chinese phrase; only values of 1000 and above go
        // through formatDistance.
        String distance = exitInfo.disToCurrentPos >= 1000 ? DistanceCalculator.formatDistance(exitInfo.disToCurrentPos) : "小于一公里";
        int time = exitInfo.remainTime;
        String minuteStr = AppContextHolder2.context.getString(R.string.minute);
        String hourStr = AppContextHolder2.context.getString(R.string.hour);
        // Seconds rounded to the nearest minute
        int minute = (time + 30) / 60;
        String timeInfo;
        // Example: remainTime 89 gives (89 + 30) / 60 = 1 minute, while 29 gives 0 and selects the
        // fixed less-than-one text.
        if (minute < 60) {
            if (minute == 0) {
                timeInfo = "小于一" + minuteStr;
            } else {
                timeInfo = minute + minuteStr;
            }
        } else {
            // Example: 150 minutes gives hour 2 and remainMinute 30, while exactly 120 gives hour
            // 2 with no minute part.
            int remainMinute = minute % 60;
            int hour = minute / 60;
            if (remainMinute > 0) {
                timeInfo = hour + hourStr + remainMinute + minuteStr;
            } else {
                timeInfo = hour + hourStr;
            }
        }
        Logger.logDebug("AutoIntentController", "getETAInfo onFinish exitName={?}, ETADistance={?}, ETATime={?}", exitName, distance, timeInfo);
        StringBuilder info = new StringBuilder();
        info.append(AppContextHolder.getContext().getString(R.string.auto_front_exports));
        // The count is appended only for a non-empty list; a null or empty list leaves the prefix
        // followed directly by the comma.
        if (!(exitInfo.exitNameInfo == null || exitInfo.exitNameInfo.size() <= 0)) {
            info.append(exitInfo.exitNameInfo.size());
        }
        info.append(",");
        if (!TextUtils.isEmpty(exitName)) {
            info.append(String.format(AppContextHolder2.context.getResources().getString(R.string.auto_direction_of_what), new Object[]{exitName}));
        }
        // The distance and time part is always appended, even when the direction part is skipped.
        info.append(String.format(AppContextHolder2.context.getResources().getString(R.string.auto_route_info_distance_time), new Object[]{distance, timeInfo}));
        Logger.logDebug("AutoIntentController", "getETAInfo: info={?}", info.toString());
        this.controller.adapterService.notifyMessageResult(info.toString());
    }

    @Override
    public final void onError() {
        Logger.logDebug("AutoIntentController", "getETAInfo onError");
        this.controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_no_export_info_found));
    }
}
