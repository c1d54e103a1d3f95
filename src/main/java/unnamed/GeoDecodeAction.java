/*
 * Sends a ReqGeoDecodeModel through the base action and turns the reply into a protocol model. On
 * success the JSON text of the response is mapped onto RspGeoDecodeModel, and otherwise an error
 * model with a result code is returned.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGeoDecodeModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGeoDecodeModel;

import org.json.JSONObject;

public class GeoDecodeAction extends BaseAction implements ProtocolModelProvider {
    /**
     * Starts as an empty request, and the one-argument constructor replaces it with its argument,
     * even a null one.
     */
    public ReqGeoDecodeModel request = new ReqGeoDecodeModel();

    public GeoDecodeAction(ReqGeoDecodeModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    public GeoDecodeAction() {
        setNeedResponse(true);
    }

    @Override
    public void execute() {
        sendRequest(this.request);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel result;
        ALResponeData response;
        Logger2.debug("GeoDecodeAction", "parseToAidlModel");
        response = getResponseData();
        if (success && response != null) {
            result = parseResponse();
        } else {
            // With no response at all the code is 10032, and otherwise the response's own
            // resultCode is used, for example a failed response carrying code 5 yields an error
            // model with 5.
            result = new ProtocolErrorModel(response == null ? 10032 : response.resultCode);
        }

        return result;
    }

    public final RspGeoDecodeModel parseResponse() {
        ALResponeData response = getResponseData();
        if (response == null) {
            return null;
        }
        RspGeoDecodeModel result = new RspGeoDecodeModel();
        JSONObject jsonResult = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            // If mapping throws, the empty model built above is returned instead of null.
            return JsonLubeUtil.parseFromJson(jsonResult, RspGeoDecodeModel.class);
        } catch (Exception e) {
            Logger2.error("GeoDecodeAction", e.getMessage(), e);
            return result;
        }
    }

    @Override
    public boolean isRetryable() {
        // This action is never retried.
        return false;
    }
}
