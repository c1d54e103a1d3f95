package unnamed;

import com.autonavi.common.model.Callback;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;

/**
 * Sends the user's reports to the server through the engine's SNS service (see AosRequests): the
 * answer reaches the callback of the report.
 */
public class AccountLogoutHelper {

    /** Joins the app's observer to the SNS service before a report is sent. */
    public static class ReportRequestInitializer {
        public static void init() {
            AosRequests.trafficEventService.prepare();
        }
    }

    /** Sends the report; returns the request's id (0 or less: not sent, the callback hears an error). */
    public static int sendReport(GFeedbackReportRequestParam param, Callback<GFeedbackReportResponseParam> callback) {
        return AosRequests.trafficEventService.requestFeedback(param, callback);
    }
}
