/*
 * Action that sends a charging-station reveal request and waits for a reply, then turns the
 * response data into either an error model or a parsed response model for the provider interface.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqRevealingChargingStaInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspRevealingChargingStaInfoModel;

import org.json.JSONObject;

public class RevealingChargingStaInfoAction extends BaseAction implements ProtocolModelProvider {
    public ReqRevealingChargingStaInfoModel request = new ReqRevealingChargingStaInfoModel();

    public RevealingChargingStaInfoAction(ReqRevealingChargingStaInfoModel request) {
        // Both constructors set this, so every instance expects a reply.
        setNeedsResponse(true);
        this.request = request;
    }

    @Override
    public void execute() {
        sendRequest(this.request);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.info("RevealingChargingStaInfoAction", "parseToAidlModel");
        ALResponeData data = getResponseData();
        // Missing data yields error 10032. A failed response yields the code the data carries.
        if (!this.success || data == null) {
            int errorCode;
            if (data == null) {
                errorCode = 10032;
            } else {
                errorCode = data.resultCode;
            }
            return new ProtocolErrorModel(errorCode);
        } else {
            return parseResponse();
        }
    }

    /**
     * Returns null when no data arrived; otherwise parses jsonString into a JSONObject and maps it
     * onto the response model, returning a blank model instead if the mapping throws.
     */
    public final RspRevealingChargingStaInfoModel parseResponse() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        // Built before parsing but only returned from the catch branch.
        RspRevealingChargingStaInfoModel emptyModel = new RspRevealingChargingStaInfoModel();
        JSONObject dataObj = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            return JsonLubeUtil.parseFromJson(dataObj, RspRevealingChargingStaInfoModel.class);
        } catch (Exception e) {
            Logger2.error("RevealingChargingStaInfoAction", e.getMessage(), e);
            return emptyModel;
        }
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    /**
     * The no-argument form keeps the default empty request model from the field initializer.
     */
    public RevealingChargingStaInfoAction() {
        setNeedsResponse(true);
    }
}
