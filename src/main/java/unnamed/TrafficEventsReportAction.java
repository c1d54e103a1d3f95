/*
 * Carries a traffic-event report reply and exposes it both as a protocol model and as an Intent
 * tagged 12108. Which extras the Intent gets depends on isReady(), inherited from TaskBase. When
 * it holds, the four fields of the held report are copied. Otherwise the type selects a single
 * extra.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficEventsReportModel;

/**
 * Built either from a report, copied out when isReady() holds, or from a type that picks one
 * fixed extra. A report-built instance keeps type 0.
 */
public class TrafficEventsReportAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public RspTrafficEventsReportModel report;
    public int type;

    public TrafficEventsReportAction(int type) {
        this.type = type;
    }

    public TrafficEventsReportAction(RspTrafficEventsReportModel result) {
        this.report = result;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // Null for an instance built from a type only.
        return report;
    }

    @Override
    public Intent createIntent() {
        Intent i = new Intent();
        i.putExtra("KEY_TYPE", 12108);
        if (isReady()) {
            // When ready but holding no report, the Intent has only KEY_TYPE.
            if (this.report != null) {
                i.putExtra("REPORT_RESULT_CODE", report.getReportResultCode());
                i.putExtra("IS_REPORT_VIEW_SHOW", report.getIsReportViewShow());
                i.putExtra("IS_MANUAL_TRAFFIC_REPORT_GUIDE", report.getIsManualTrafficReportGuide());
                i.putExtra("IS_REPORT_VIEW_CLOSE", report.getIsReportViewClose());
            }
        } else {
            // Type 0 maps to result code 2 and type 1 to code 1. Types 2 to 4 each set one boolean
            // to true: for example, type 3 gives KEY_TYPE 12108 plus
            // IS_MANUAL_TRAFFIC_REPORT_GUIDE true. Any other type adds no extra.
            switch (type) {
                case 0:
                    i.putExtra("REPORT_RESULT_CODE", 2);
                    break;
                case 1:
                    i.putExtra("REPORT_RESULT_CODE", 1);
                    break;
                case 2:
                    i.putExtra("IS_REPORT_VIEW_SHOW", true);
                    break;
                case 3:
                    i.putExtra("IS_MANUAL_TRAFFIC_REPORT_GUIDE", true);
                    break;
                case 4:
                    i.putExtra("IS_REPORT_VIEW_CLOSE", true);
                    break;
            }
        }
        Logger2.debug(TrafficEventsReportAction.class.getSimpleName(), "type = {?}", type);
        return i;
    }

}
