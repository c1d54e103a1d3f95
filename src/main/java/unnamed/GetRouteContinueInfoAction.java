/*
 * Synchronous query for route-continue information: sendRequest sends the stored request model,
 * and getProtocolModel later turns the response into either a parsed RspGetRouteContinueInfoModel
 * or a ProtocolErrorModel carrying a result code. Both getProtocolModel and parseResponse read the
 * response through getResponseData, so while no response data exists they yield an error model or
 * null.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetRouteContinueInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetRouteContinueInfoModel;

import org.json.JSONObject;

public class GetRouteContinueInfoAction extends BaseAction implements ProtocolModelProvider {
    public ReqGetRouteContinueInfoModel request;

    @Override
    public boolean isAutoSource() {
        return false;
    }

    public GetRouteContinueInfoAction() {
        this.request = new ReqGetRouteContinueInfoModel();
        setSyncMode(true);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger.debug("GetRouteContinueInfoAction", "parseToAidlModel");
        ALResponeData alResponeData = getResponseData();
        // Missing response data yields error code 10032; response data flagged as failed yields
        // its own resultCode.
        if (!this.success || alResponeData == null)
            return new ProtocolErrorModel(alResponeData == null ? 10032 : alResponeData.resultCode);
        return parseResponse();
    }

    public GetRouteContinueInfoAction(ReqGetRouteContinueInfoModel reqGetRouteContinueInfoModel) {
        this.request = new ReqGetRouteContinueInfoModel();
        setSyncMode(true);
        this.request = reqGetRouteContinueInfoModel;
    }

    @Override
    public void sendRequest() {
        sendProtocolModel(this.request);
    }

    public final RspGetRouteContinueInfoModel parseResponse() {
        ALResponeData alResponeData = getResponseData();
        if (alResponeData == null)
            return null;
        // If parsing throws, this default-constructed model is returned, so callers get an empty
        // response rather than null; null comes only from missing response data.
        RspGetRouteContinueInfoModel rspGetRouteContinueInfoModel = new RspGetRouteContinueInfoModel();
        // Any exception from this call is not caught here and reaches the caller.
        JSONObject responseJson = JsonHeader.parseJsonToJsonObj(alResponeData.jsonString);
        try {
            rspGetRouteContinueInfoModel = JsonLubeUtil.parseFromJson(responseJson, RspGetRouteContinueInfoModel.class);
        } catch (Exception exception) {
            Logger.error("GetRouteContinueInfoAction", exception.getMessage(), exception);
        }
        return rspGetRouteContinueInfoModel;
    }
}
