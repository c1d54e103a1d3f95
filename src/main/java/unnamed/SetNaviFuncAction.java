/*
 * Wraps a navigation-function setting request as a BaseAction that requires a response and cannot
 * be cancelled. execute sends the request model. getProtocolModel then returns the reply parsed
 * from JSON as an RspSetNaviFuncModel, or a ProtocolErrorModel carrying 10032 when no data
 * arrived, or the reply's resultCode when the call failed.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetNaviFuncModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspSetNaviFuncModel;

import org.json.JSONObject;

public class SetNaviFuncAction extends BaseAction implements ProtocolModelProvider {
    public ReqSetNaviFuncModel request = new ReqSetNaviFuncModel();

    public SetNaviFuncAction(ReqSetNaviFuncModel request) {
        setResponseRequired(true);
        // Replaces the default model, so execute sends the caller's instance.
        this.request = request;
    }

    public SetNaviFuncAction() {
        setResponseRequired(true);
    }

    @Override
    public void execute() {
        sendRequest(this.request);
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.log("SetNaviFuncAction", "parseToAidlModel");
        ALResponeData respondData = getResponseData();
        return (this.succeeded && respondData != null) ? parseRespond() : new ProtocolErrorModel(respondData == null ? 10032 : respondData.resultCode);
    }

    /**
     * Returns null without response data. A parse exception is logged and returns the empty model
     * built up front.
     */
    public final RspSetNaviFuncModel parseRespond() {
        ALResponeData respondData = getResponseData();
        if (respondData == null) {
            return null;
        }
        RspSetNaviFuncModel rspSetNaviFuncModel = new RspSetNaviFuncModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(respondData.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(jsonObject, RspSetNaviFuncModel.class);
        } catch (Exception e) {
            Logger2.logError("SetNaviFuncAction", e.getMessage(), e);
            return rspSetNaviFuncModel;
        }
    }
}
