/*
 * Runs a repeating check on its looper with message 0. startCheck replaces any queued check with
 * an immediate one, and each handled check schedules the next ten minutes later. Both startCheck
 * and handleMessage stop early while WidgetConfig.isStatus6On is false. The widget request goes
 * out only when a widget is added and navigation is not running. endCheck removes the queued
 * message, which ends the cycle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

// Periodically requests widget info for the home/company entries
public class HomeCompanyCheckHandler extends Handler {

    public final String tag="WidgetHomeCompanyCheckHandler";
    public HomeCompanyWidgetChecker checker;

    public HomeCompanyCheckHandler(Looper looper) {
        super(looper);
        initChecker();
    }

    public final void initChecker() {
        this.checker = HomeCompanyWidgetChecker.getInstance();
    }

    public void endCheck() {
        Logger2.log(tag, "endHomeCompanyCheck");
        removeMessages(0);
    }

    public boolean hasPendingCheck() {
        Logger2.log(tag, "hasHomeCompanyMessage");
        return hasMessages(0);
    }

    public void startCheck() {

        if (!WidgetConfig.isStatus6On()) {
            Logger2.log(tag, "startHomeCompanyCheck(). jingmoGoHomeCompany not configed");
            return;
        }
        Logger2.log(tag, "startHomeCompanyCheck");
        // Removing first keeps at most one check queued, so repeated starts do not stack parallel
        // loops.
        removeMessages(0);
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Logger2.log(tag, "handleMessage MSG_CHECK_HOME_COMPANY");
            if (!WidgetConfig.isStatus6On()) {
                Logger2.log(tag, "handleMessage MSG_CHECK_HOME_COMPANY jingmoGoHomeCompany not configed");
                // Returning here skips the reschedule, so turning the config off ends the cycle at
                // the next check.
                return;
            }


            if (WidgetLifeCycleManager.isWidgetAdded() && !AutoWidgetManager.getInstance().isInNavi()) {
                AndroidWidgetRequest.requestWidgetInfo(1);
            } else {
                Logger2.log(tag, "handleMessage MSG_CHECK_HOME_COMPANY isWidgetAdded={?}", WidgetLifeCycleManager.isWidgetAdded());
            }
            // Rescheduled whether or not the request was sent: 10 * 60 * 1000 = 600000 ms.
            removeMessages(0);
            sendEmptyMessageDelayed(0, 10 * 60 * 1000);
        }
    }
}
