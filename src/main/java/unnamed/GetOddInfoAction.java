/*
 * Sends an ODD-info request over the JSON protocol and turns the reply into a response model.
 * doAction ships the stored request model through sendJsonRequest. Afterwards getProtocolModel
 * checks the inherited success flag and the response data: on success it parses the reply JSON
 * into RspGetODDInfoModel, otherwise it wraps an error code. The action reports itself as
 * synchronous.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetODDInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetODDInfoModel;

import org.json.JSONObject;

public class GetOddInfoAction extends BaseAction implements ProtocolModelProvider {
    public ReqGetODDInfoModel request = new ReqGetODDInfoModel();

    public GetOddInfoAction(ReqGetODDInfoModel reqGetODDInfoModel) {
        setUseJsonProtocol(true);
        this.request = reqGetODDInfoModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("GetODDInfoAction", "parseToAidlModel");
        ALResponeData responseData = getResponseData();
        if (this.success && responseData != null) {
            return parseResponseModel();
        }
        // With no response data at all the fixed code 10032 is used; otherwise the response's own
        // resultCode is passed on.
        return new ProtocolErrorModel(responseData == null ? 10032 : responseData.resultCode);
    }

    @Override
    public void doAction() {
        sendJsonRequest(this.request);
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    public final RspGetODDInfoModel parseResponseModel() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RspGetODDInfoModel rspGetODDInfoModel = new RspGetODDInfoModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            // If parsing throws, the error is logged and the empty model built above is returned
            // instead of null.
            rspGetODDInfoModel = JsonLubeUtil.parseFromJson(jsonObject, RspGetODDInfoModel.class);
        } catch (Exception e) {
            Logger2.error("GetODDInfoAction", e.getMessage(), e);
        }
        return rspGetODDInfoModel;
    }

    public GetOddInfoAction() {
        setUseJsonProtocol(true);
    }
}
