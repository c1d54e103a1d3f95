/*
 * Sends a traffic event report request and turns the answer into either an Intent or a protocol
 * model. The Intent constructor copies four report extras into both the fields and the request;
 * dispatch sends the model on newer versions or the four fields to a native call otherwise. The
 * task is asynchronous, and createIntent and getProtocolModel both read the response data, sharing
 * parseRspModel for the JSON form.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficReportResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficEventsReportModel;

import org.json.JSONObject;

/**
 * 点报事件
 */

public class ReqTrafficEventsReportTask extends BaseAction implements IntentProvider, ProtocolModelProvider {
    public ReqTrafficEventsReportModel request;

    public int operateType;
    public int reportType;
    public int eventType;
    public int viewOperate;


    public ReqTrafficEventsReportTask() {
        request = new ReqTrafficEventsReportModel();
    }

    // request
    public ReqTrafficEventsReportTask(ReqTrafficEventsReportModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    public ReqTrafficEventsReportTask(Intent intent) {
        request = new ReqTrafficEventsReportModel();

        // Missing extras default to 1 for operate and report type and to -1 for event type and
        // view operate; these fields also feed the native path in dispatch.
        operateType = intent.getIntExtra("REPORT_OPERATE_TYPE", 1);
        reportType = intent.getIntExtra("REPORT_TYPE", 1);
        eventType = intent.getIntExtra("REPORT_EVENT_TYPE", -1);
        viewOperate = intent.getIntExtra("REPORT_VIEW_OPERATE", -1);

        request.setReportOperateType(operateType);
        request.setReportType(reportType);
        request.setReportEventType(eventType);
        request.setReportViewOperate(viewOperate);
    }


    @Override
    public boolean shouldReply() {
        // A report operate type of 3 asks for no reply; any other value, including the default 1,
        // expects one.
        return request.getReportOperateType() != 3;
    }

    @Override
    public boolean isAsync() {
        // 异步接口
        return true;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();

        ALResponeData data = getResponseData();

        // With no response data at all, the Intent carries result code 2 and no other extras.
        if (data == null) {
            Logger2.debug(ReqTrafficEventsReportTask.class.getSimpleName(), "pareseToIntent data == null");
            intent.putExtra("REPORT_RESULT_CODE", 2);
            return intent;
        }

        // New-format responses are parsed from JSON and copied field by field; if parsing yields
        // null, the Intent stays empty.
        if (data.isNewJsonResult) {
            RspTrafficEventsReportModel rspTrafficEventsReportModel = parseRspModel();
            if (null != rspTrafficEventsReportModel) {
                intent.putExtra("REPORT_RESULT_CODE", rspTrafficEventsReportModel.getReportResultCode());
                intent.putExtra("IS_REPORT_VIEW_SHOW", rspTrafficEventsReportModel.getIsReportViewShow());
                intent.putExtra("IS_MANUAL_TRAFFIC_REPORT_GUIDE", rspTrafficEventsReportModel.getIsManualTrafficReportGuide());
                intent.putExtra("IS_REPORT_VIEW_CLOSE", rspTrafficEventsReportModel.getIsReportViewClose());
            } else {
                Logger2.debug("TrafficReportAction", "rspTrafficEventsReportModel==null");
            }
        } else {
            // Older responses carry a single type code and each case sets one extra, e.g. type 1
            // gives REPORT_RESULT_CODE 1 and type 3 sets the guide flag; a type outside 0 to 4
            // adds nothing. The cast requires non-JSON data to be this subclass.
            TrafficReportResultData trafficReportResultData = (TrafficReportResultData) data;
            switch (trafficReportResultData.type) {
                case 0:
                    intent.putExtra("REPORT_RESULT_CODE", 2);
                    break;
                case 1:
                    intent.putExtra("REPORT_RESULT_CODE", 1);
                    break;
                case 2:
                    intent.putExtra("IS_REPORT_VIEW_SHOW", true);
                    break;
                case 3:
                    intent.putExtra("IS_MANUAL_TRAFFIC_REPORT_GUIDE", true);
                    break;
                case 4:
                    intent.putExtra("IS_REPORT_VIEW_CLOSE", true);
                    break;
            }
        }
        // Extras stay null when no putExtra ran, so the log is skipped in those cases.
        if (null != intent.getExtras()) {
            Logger2.debug(ReqTrafficEventsReportTask.class.getSimpleName(), "pareseToIntent result="
                    + intent.getExtras().toString());
        }
        return intent;
    }

    @Override
    public void dispatch() {
        if(AutoVersion.isAtLeast490()){
            sendModel(request);
        } else{
            // Uses the fields read from the Intent, so a task built from a model or with no
            // arguments sends 0 for all four.
            AndroidProtocolExe.nativeTrafficReport(getRequestId(), operateType, reportType, eventType, viewOperate);
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("TrafficEventsReportAction", "parseToAidlModel");
        ProtocolBaseModel protocolErrorModel = null;
        ALResponeData data = getResponseData();

        // A model is parsed only when the inherited success flag is set and data exists; otherwise
        // an error model carries the response's resultCode, or 10032 when there is no data.
        if (success && null != data) {
            protocolErrorModel = parseRspModel();
        } else {
            int eCode;
            if (data != null) {
                eCode = data.resultCode;
            } else {
                eCode = 10032;
            }
            protocolErrorModel = new ProtocolErrorModel(eCode);
        }
        return protocolErrorModel;
    }

    /**
     * 解析json
     */
    public final RspTrafficEventsReportModel parseRspModel() {
        ALResponeData data = getResponseData();
        if (null == data) {
            return null;
        }
        // Callers get this empty model if parseFromJson throws, since the catch only logs; a null
        // returned by parseFromJson is passed on as null.
        RspTrafficEventsReportModel rspTrafficEventsReportModel = new RspTrafficEventsReportModel();

        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            rspTrafficEventsReportModel = JsonLubeUtil.parseFromJson(jsonObject, RspTrafficEventsReportModel.class);
        } catch (Exception e) {
            Logger2.error("TrafficEventsReportAction", e.getMessage(), e);
        }
        return rspTrafficEventsReportModel;
    }
}
